/*
 * Wraps a Trade with the error message and status code held by GenericTxREST, letting one object
 * carry the trade, an error, or both.
 */
package org.melmeto.REST.TxClass;

import org.melmeto.API.Trade;

public class TradeTxREST extends GenericTxREST {
	private Trade data;

	public TradeTxREST() {
		super();
	}

	public TradeTxREST(Trade data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public TradeTxREST(Trade data) {
		super();
		this.data = data;
	}

	/**
	 * Data stays null.
	 */
	public TradeTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public Trade getData() {
		return data;
	}

	public void setData(Trade data) {
		this.data = data;
	}
}
