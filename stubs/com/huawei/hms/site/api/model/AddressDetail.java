package com.huawei.hms.site.api.model;

/*
 * Stand-in for Huawei HMS Site Kit (not served by any Maven registry here). There is no HMS on
 * this device: every search answers onSearchError.
 */
public class AddressDetail {
    private String locality;
    private String subAdminArea;
    private String adminArea;
    private String thoroughfare;

    public String getLocality() {
        return locality;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getThoroughfare() {
        return thoroughfare;
    }
}
