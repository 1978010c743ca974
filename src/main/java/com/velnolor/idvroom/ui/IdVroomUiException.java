/*
 * Unchecked exception with a message and an optional cause, so methods that throw it need not
 * declare it.
 */
package com.velnolor.idvroom.ui;

/**
 * Thrown by a screen that was started without what it needs to show.
 */
public class IdVroomUiException extends RuntimeException {

    public IdVroomUiException(String message) {
        super(message);
    }

    public IdVroomUiException(String message, Throwable cause) {
        super(message, cause);
    }
}
