/*
 * Pairs a double result with an error message and status code given to GenericTxREST.
 */
package org.melmeto.REST.TxClass;

public class DoubleTxREST extends GenericTxREST {
	private double data;

	public DoubleTxREST() {
		super();
	}

	public DoubleTxREST(double data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public DoubleTxREST(double data) {
		super();
		this.data = data;
	}

	public DoubleTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		// Primitive data cannot be null, so failures report 0, which only the status code tells
		// apart from a real zero.
		this.data = 0;
	}

	public double getData() {
		return data;
	}

	public void setData(double data) {
		this.data = data;
	}
}
