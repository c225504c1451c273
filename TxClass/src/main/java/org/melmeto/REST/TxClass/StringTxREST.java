/*
 * Pairs a String result with an error message and status code given to GenericTxREST.
 */
package org.melmeto.REST.TxClass;

public class StringTxREST extends GenericTxREST {
	private String data;

	public StringTxREST() {
		super();
	}

	public StringTxREST(String data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public StringTxREST(String data) {
		super();
		this.data = data;
	}

	/**
	 * This and the data-only constructor both take a String first, so the trailing int is what
	 * selects this error form.
	 */
	public StringTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
