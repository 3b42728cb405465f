package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.local.LocalRecord;

import java.util.List;

/**
 * A company brand banner shown in the candidate's vacancy feed (from "company_blocks" in the
 * feed's meta). position is the index of the vacancy it follows; opening it searches the
 * brand's companies in its regions. Keys are snake_case.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class BrandBlock implements LocalRecord {

    public String name;
    public int position;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String titleColor;
    public String subtitleColor;
    public String backgroundColor;
    public String tintColor;
    public List<String> companyIds;
    public List<String> regionIds;
}
