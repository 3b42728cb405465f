/*
 * Carries a chatbot answer and the id of the question it replies to, sent as answer and
 * question_id.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ChatBotAnswerRequest {

    public String questionId;
    public String answer;
}
