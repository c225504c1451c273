/*
 * Lets callers catch config refusals apart, or every family at once through ArthikaException.
 */
package org.melmeto.Exceptions;

/**
 * A refusal of a config/ call, with the server's code and message.
 */
public class ConfigException extends ArthikaException {

    public ConfigException(int code, String message) {
        super(code, message);
    }
}
