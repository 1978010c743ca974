/*
 * Stand-in for the HiPay Fullservice SDK (not served): the reasons of the API errors, with their
 * codes.
 */
package com.hipay.fullservice.core.errors;

public class Errors {

    /**
     * Only three of the HiPay SDK's API error reasons are listed in this stub.
     */
    public enum APIReason {
        APILuhnCheckFailed(409),
        APIInvalidCardNumber(410),
        APICardRefused(4010201);

        private final Integer integerValue;

        APIReason(Integer integerValue) {
            this.integerValue = integerValue;
        }

        public Integer getIntegerValue() {
            return integerValue;
        }
    }
}
