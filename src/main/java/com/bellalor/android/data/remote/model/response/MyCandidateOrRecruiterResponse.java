package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/** Моя анкета кандидата или моя анкета рекрутера
 */

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MyCandidateOrRecruiterResponse {

    // Анкета моего кандидата
    public MyCandidate candidate;

    // Анкета моего рекрутера
    public MyRecruiter recruiter;
}
