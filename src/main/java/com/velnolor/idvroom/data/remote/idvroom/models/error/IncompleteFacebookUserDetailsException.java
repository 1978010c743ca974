/*
 * Carries the user the server built as an exception, so a caller that catches it can fill the
 * signup form from user. The message and cause are left unset.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.error;

import com.velnolor.idvroom.data.remote.idvroom.models.User;

/**
 * Signing up with Facebook failed validation: the user the server made from the Facebook profile
 * misses details the signup form must complete.
 */
public class IncompleteFacebookUserDetailsException extends Exception {

    public final User user;

    public IncompleteFacebookUserDetailsException(User user) {
        this.user = user;
    }
}
