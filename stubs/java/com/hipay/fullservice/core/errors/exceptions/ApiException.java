/*
 * Stand-in for the HiPay Fullservice SDK (not served): an error answered by the HiPay API, with its
 * code (one of Errors.APIReason).
 */
package com.hipay.fullservice.core.errors.exceptions;

public class ApiException extends Exception {

    private final Integer apiCode;

    public ApiException(String message, Integer apiCode) {
        super(message);
        this.apiCode = apiCode;
    }

    public Integer getApiCode() {
        return apiCode;
    }
}
