/*
 * Models an OAuth error body: a meta object with a code and an error message.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.error;

public class OauthError {

    private Meta meta;

    private class Meta{
        private String code;
        private String error_message;
    }
}
