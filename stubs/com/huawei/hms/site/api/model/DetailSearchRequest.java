package com.huawei.hms.site.api.model;

/*
 * Stand-in for Huawei HMS Site Kit (not served by any Maven registry here). There is no HMS on
 * this device: every search answers onSearchError.
 */
public class DetailSearchRequest {
}
