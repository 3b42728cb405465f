package com.huawei.hms.site.api.model;

/*
 * Stand-in for Huawei HMS Site Kit (not served by any Maven registry here). There is no HMS on
 * this device: every search answers onSearchError.
 */
public class Site {
    private String formatAddress;
    private AddressDetail address;
    private Coordinate location;

    public String getFormatAddress() {
        return formatAddress;
    }

    public AddressDetail getAddress() {
        return address;
    }

    public Coordinate getLocation() {
        return location;
    }
}
