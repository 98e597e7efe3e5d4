package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error reply.
 */
public class UiError {

    public final String errorDetail;

    /**
     * The QQ SDK's UiError also carries errorCode and errorMessage; this stub has neither.
     */
    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
