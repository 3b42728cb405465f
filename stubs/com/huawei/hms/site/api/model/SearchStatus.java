package com.huawei.hms.site.api.model;

/*
 * Stand-in for Huawei HMS Site Kit (not served by any Maven registry here). There is no HMS on
 * this device: every search answers onSearchError.
 */
public class SearchStatus {
    private final String errorCode;
    private final String errorMessage;

    public SearchStatus(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
