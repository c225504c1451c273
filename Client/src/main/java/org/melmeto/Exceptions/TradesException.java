/*
 * Lets callers catch trades refusals apart, or every family at once through ArthikaException.
 */
package org.melmeto.Exceptions;

/**
 * A refusal of a trades/ call, with the server's code and message.
 */
public class TradesException extends ArthikaException {

    public TradesException(int code, String message) {
        super(code, message);
    }
}
