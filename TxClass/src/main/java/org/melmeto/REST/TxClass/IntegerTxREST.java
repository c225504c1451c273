/*
 * Pairs an int result with an error message and status code given to GenericTxREST.
 */
package org.melmeto.REST.TxClass;

public class IntegerTxREST extends GenericTxREST {
	private int data;

	public IntegerTxREST() {
		super();
	}

	public IntegerTxREST(int data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public IntegerTxREST(int data) {
		super();
		this.data = data;
	}

	public IntegerTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		// As with the no-argument constructor, failures report data 0, which only the status code
		// tells apart from a real zero.
		this.data = 0;
	}

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}
}
