/*
 * Lets callers catch accounting refusals apart, or every family at once through ArthikaException.
 */
package org.melmeto.Exceptions;

/**
 * A refusal of a accounting/ call, with the server's code and message.
 */
public class AccountingException extends ArthikaException {

    public AccountingException(int code, String message) {
        super(code, message);
    }
}
