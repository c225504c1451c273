/*
 * Lets callers catch exposures refusals apart, or every family at once through ArthikaException.
 */
package org.melmeto.Exceptions;

/**
 * A refusal of a exposures/ call, with the server's code and message.
 */
public class ExposuresException extends ArthikaException {

    public ExposuresException(int code, String message) {
        super(code, message);
    }
}
