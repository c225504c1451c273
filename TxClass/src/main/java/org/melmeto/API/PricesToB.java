/*
 * Holds one level per side as plain ints, for example bid 11000 and ask 11002; a side not asked
 * for therefore reads 0 instead of null.
 */
package org.melmeto.API;

/**
 * Top of book of a security: best bid and best ask with their amounts.
 */
public class PricesToB {
	private byte security;
	private int bid;
	private int bidAmount;
	private int ask;
	private int askAmount;

	public PricesToB() {
		super();
	}

	public byte getSecurity() {
		return security;
	}

	public void setSecurity(byte security) {
		this.security = security;
	}

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getBidAmount() {
		return bidAmount;
	}

	public void setBidAmount(int bidAmount) {
		this.bidAmount = bidAmount;
	}

	public int getAsk() {
		return ask;
	}

	public void setAsk(int ask) {
		this.ask = ask;
	}

	public int getAskAmount() {
		return askAmount;
	}

	public void setAskAmount(int askAmount) {
		this.askAmount = askAmount;
	}
}
