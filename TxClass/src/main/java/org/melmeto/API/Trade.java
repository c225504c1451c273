/*
 * Carries one trade in both directions. The caller sets type, side, price, amount, instrument and
 * security to send it. The server's answers fill the ID, result, status and price back in.
 */
package org.melmeto.API;

/**
 * A trade: type (1 market, else limit), side (1 buy, 2 sell), and its result and status as the server reports them.
 */
public class Trade {
	/**
	 * 0 until set from an answer; the modify, cancel and info calls pick the trade by it.
	 */
	private int id;
	private int tradeType;
	private int side;
	/**
	 * 0 in every trade the tests and the example send.
	 */
	private int timeInForce;
	private int price;
	private int amount;
	private int tiId;
	private byte security;
	/**
	 * Filled amount: 0 while a trade waits, and 10 once a buy of 10 fills.
	 */
	private int result;
	/**
	 * Read by the tests as 1 alive, 2 filled, 3 cancelled.
	 */
	private int status;

	public Trade() {
		super();
	}

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public int getSide() {
		return side;
	}

	public void setSide(int side) {
		this.side = side;
	}

	public int getTimeInForce() {
		return timeInForce;
	}

	public void setTimeInForce(int timeInForce) {
		this.timeInForce = timeInForce;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getTiId() {
		return tiId;
	}

	public void setTiId(int tiId) {
		this.tiId = tiId;
	}

	public byte getSecurity() {
		return security;
	}

	public void setSecurity(byte security) {
		this.security = security;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
