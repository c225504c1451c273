/*
 * Wraps one AccountingData value together with the error message and status code passed up to
 * GenericTxREST, so a single object can carry a result, a failure, or both.
 */
package org.melmeto.REST.TxClass;

import org.melmeto.API.AccountingData;

public class AccountingDataTxREST extends GenericTxREST {
	private AccountingData data;

	public AccountingDataTxREST() {
		super();
	}

	public AccountingDataTxREST(AccountingData data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public AccountingDataTxREST(AccountingData data) {
		super();
		this.data = data;
	}

	/**
	 * Leaves data null.
	 */
	public AccountingDataTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public AccountingData getData() {
		return data;
	}

	public void setData(AccountingData data) {
		this.data = data;
	}
}
