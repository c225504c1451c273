/*
 * Bundles a SecurityExposure result with the error message and status code passed to
 * GenericTxREST; the payload can be set at construction or later through setData.
 */
package org.melmeto.REST.TxClass;

import org.melmeto.API.SecurityExposure;

public class SecurityExposureTxREST extends GenericTxREST {
	private SecurityExposure data;

	public SecurityExposureTxREST() {
		super();
	}

	public SecurityExposureTxREST(SecurityExposure data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public SecurityExposureTxREST(SecurityExposure data) {
		super();
		this.data = data;
	}

	/**
	 * Only the error parts are set, and data stays null.
	 */
	public SecurityExposureTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public SecurityExposure getData() {
		return data;
	}

	public void setData(SecurityExposure data) {
		this.data = data;
	}
}
