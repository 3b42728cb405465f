/*
 * Maps a ResumeHighlightResponse to and from a JSON object with one string field,
 * highlighted_till. parse walks every key of the object and passes each value to parseField, which
 * keeps only highlighted_till. The nested values of other keys are skipped. serialize writes that
 * field only when it is set.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResumeHighlightResponse$$JsonObjectMapper extends JsonMapper<ResumeHighlightResponse> {

    @Override
    public ResumeHighlightResponse parse(JsonParser fieldGenerator) throws IOException {
        ResumeHighlightResponse resumeHighlightResponse = new ResumeHighlightResponse();
        if (fieldGenerator.getCurrentToken() == null) {
            fieldGenerator.nextToken();
        }
        // A JSON null or scalar body gives null, not an empty response.
        if (fieldGenerator.getCurrentToken() != JsonToken.START_OBJECT) {
            fieldGenerator.skipChildren();
            return null;
        }
        while (fieldGenerator.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = fieldGenerator.getCurrentName();
            fieldGenerator.nextToken();
            parseField(resumeHighlightResponse, fieldName, fieldGenerator);
            // Steps over an object or array under an unknown key so its inner keys are not read as
            // top-level ones.
            fieldGenerator.skipChildren();
        }
        return resumeHighlightResponse;
    }

    @Override
    public void parseField(ResumeHighlightResponse resumeHighlightResponse, String fieldName, JsonParser fieldGenerator) throws IOException {
        if ("highlighted_till".equals(fieldName)) {
            // A JSON null or a non-scalar value gives null. The time is kept as raw text.
            resumeHighlightResponse.highlightedTill = fieldGenerator.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ResumeHighlightResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false the field goes into an object the caller has already opened,
        // and nothing is added when highlightedTill is null.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.highlightedTill != null) {
            jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
