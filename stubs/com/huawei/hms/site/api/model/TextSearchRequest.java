package com.huawei.hms.site.api.model;

/*
 * Stand-in for Huawei HMS Site Kit (not served by any Maven registry here). There is no HMS on
 * this device: every search answers onSearchError.
 */
public class TextSearchRequest {
    private String query;
    private HwLocationType hwPoiType;
    private Integer pageSize;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setHwPoiType(HwLocationType hwPoiType) {
        this.hwPoiType = hwPoiType;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
