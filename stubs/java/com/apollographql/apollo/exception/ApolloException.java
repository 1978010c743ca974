package com.apollographql.apollo.exception;

/**
 * Stand-in for the error type of the Apollo runtime that the AppSync client bundles (not served;
 * see README, "Stand-ins"): a failed GraphQL call.
 */
public class ApolloException extends Exception {
    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
