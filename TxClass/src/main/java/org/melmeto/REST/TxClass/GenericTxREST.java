/*
 * The no-argument constructor leaves message null and code 0. The other constructor takes the
 * message first and the code second, the reverse of ArthikaException's (code, message).
 */
package org.melmeto.REST.TxClass;

/**
 * Base of the TxREST classes: the message and the status code of an answer.
 * Code 0 is success; any other code is a refusal and the message says why.
 */
public class GenericTxREST {
	private String message;
	private int code;

	public GenericTxREST() {
		super();
	}

	public GenericTxREST(String errorMessage, int statusCode) {
		this.message = errorMessage;
		this.code = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
