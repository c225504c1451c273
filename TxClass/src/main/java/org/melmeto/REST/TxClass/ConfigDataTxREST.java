/*
 * Holds a ConfigData payload next to the error message and status code handed to GenericTxREST,
 * with a setter so the payload can also be filled in after construction.
 */
package org.melmeto.REST.TxClass;

import org.melmeto.API.ConfigData;

public class ConfigDataTxREST extends GenericTxREST {
	private ConfigData data;

	public ConfigDataTxREST() {
		super();
	}

	public ConfigDataTxREST(ConfigData data, String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
		this.data = data;
	}

	public ConfigDataTxREST(ConfigData data) {
		super();
		this.data = data;
	}

	public ConfigDataTxREST(String errorMessage, int statusCode) {
		super(errorMessage, statusCode);
	}

	public ConfigData getData() {
		return data;
	}

	public void setData(ConfigData data) {
		this.data = data;
	}
}
