/*
 * An unchecked exception that carries only a message; it is final, so it cannot be subclassed.
 */
package com.obletix.error;

public final class UnauthorisedException extends RuntimeException {

    public UnauthorisedException(String message) {
        super(message);
    }
}
