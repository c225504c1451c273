/*
 * Holds one accounting row as MapREST.getAccounting returns it, filled through setters after the
 * no-argument constructor; each figure is 0.0 until set.
 */
package org.melmeto.API;

/**
 * Accounting record of a portfolio in a broker's account.
 */
public class AccountingData {
	private double equity;
	private double usedMargin;
	private double reserveMargin;
	/**
	 * Not limited to positive values; the tests read -100 at broker 20.
	 */
	private double profitAndLoss;

	public AccountingData() {
		super();
	}

	public double getEquity() {
		return equity;
	}

	public void setEquity(double equity) {
		this.equity = equity;
	}

	public double getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	public double getReserveMargin() {
		return reserveMargin;
	}

	public void setReserveMargin(double reserveMargin) {
		this.reserveMargin = reserveMargin;
	}

	public double getProfitAndLoss() {
		return profitAndLoss;
	}

	public void setProfitAndLoss(double profitAndLoss) {
		this.profitAndLoss = profitAndLoss;
	}
}
