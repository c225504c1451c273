/*
 * Wraps a PricesFB value with the error message and status code held by GenericTxREST; the
 * constructors fill in the payload, the error, or both.
 */
package org.melmeto.REST.TxClass;

import org.melmeto.API.PricesFB;

public class PricesFBTxREST extends GenericTxREST {
	private PricesFB data;

	public PricesFBTxREST() {
		super();
	}

	public PricesFBTxREST(PricesFB data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public PricesFBTxREST(PricesFB data) {
		super();
		this.data = data;
	}

	/**
	 * Data stays null here.
	 */
	public PricesFBTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public PricesFB getData() {
		return data;
	}

	public void setData(PricesFB data) {
		this.data = data;
	}
}
