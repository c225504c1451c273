/*
 * Wraps a PricesToB value with an error message and status code passed to GenericTxREST, so one
 * object can carry the prices, an error, or both.
 */
package org.melmeto.REST.TxClass;

import org.melmeto.API.PricesToB;

public class PricesToBTxREST extends GenericTxREST {
	private PricesToB data;

	public PricesToBTxREST() {
		super();
	}

	public PricesToBTxREST(PricesToB data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public PricesToBTxREST(PricesToB data) {
		super();
		this.data = data;
	}

	/**
	 * Data is left null.
	 */
	public PricesToBTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public PricesToB getData() {
		return data;
	}

	public void setData(PricesToB data) {
		this.data = data;
	}
}
