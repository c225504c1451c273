/*
 * Lets callers catch prices refusals apart, or every family at once through ArthikaException.
 */
package org.melmeto.Exceptions;

/**
 * A refusal of a prices/ call, with the server's code and message.
 */
public class PricesException extends ArthikaException {

    public PricesException(int code, String message) {
        super(code, message);
    }
}
