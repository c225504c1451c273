/*
 * Carries an AssetExposure result alongside an error message and status code kept by
 * GenericTxREST; the four constructors choose which of the two parts are filled in.
 */
package org.melmeto.REST.TxClass;

import org.melmeto.API.AssetExposure;

public class AssetExposureTxREST extends GenericTxREST {
	private AssetExposure data;

	public AssetExposureTxREST() {
		super();
	}

	public AssetExposureTxREST(AssetExposure data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public AssetExposureTxREST(AssetExposure data) {
		super();
		this.data = data;
	}

	/**
	 * Failure form, in which data remains null.
	 */
	public AssetExposureTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public AssetExposure getData() {
		return data;
	}

	public void setData(AssetExposure data) {
		this.data = data;
	}
}
