/*
 * Checked exception that carries only a message, handed to Exception.
 */
package com.velnolor.idvroom.data.remote.idvroom.oauth;

public class RequestWithNoTokenException extends Exception {

    public RequestWithNoTokenException(String message) {
        super(message);
    }
}
