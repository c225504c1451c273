/*
 * Common checked parent of every family's refusal, so one catch covers them all; getCode gives the
 * number and getMessage the server's text.
 */
package org.melmeto.Exceptions;

/**
 * A refusal from the server: the non-zero code and the message it answered.
 */
public class ArthikaException extends Exception {

    private final int code;

    public ArthikaException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Get the code the server answered.
     * @return Non-zero code of the refusal.
     */
    public int getCode() {
        return code;
    }
}
