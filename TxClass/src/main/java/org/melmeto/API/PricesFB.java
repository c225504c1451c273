/*
 * Holds book levels as parallel arrays, with bid[i] priced against bidAmount[i] and ask[i] against
 * askAmount[i], level 0 best; a side not asked for stays null.
 */
package org.melmeto.API;

/**
 * Book depth of a security on a trading instrument, best level first.
 */
public class PricesFB {
	private byte security;
	/**
	 * ID of the trading instrument the depth was read on.
	 */
	private int ti;
	private int[] bid;
	private int[] bidAmount;
	private int[] ask;
	private int[] askAmount;

	public PricesFB() {
		super();
	}

	public byte getSecurity() {
		return security;
	}

	public void setSecurity(byte security) {
		this.security = security;
	}

	public int getTi() {
		return ti;
	}

	public void setTi(int ti) {
		this.ti = ti;
	}

	public int[] getBid() {
		return bid;
	}

	public void setBid(int[] bid) {
		this.bid = bid;
	}

	public int[] getBidAmount() {
		return bidAmount;
	}

	public void setBidAmount(int[] bidAmount) {
		this.bidAmount = bidAmount;
	}

	public int[] getAsk() {
		return ask;
	}

	public void setAsk(int[] ask) {
		this.ask = ask;
	}

	public int[] getAskAmount() {
		return askAmount;
	}

	public void setAskAmount(int[] askAmount) {
		this.askAmount = askAmount;
	}
}
