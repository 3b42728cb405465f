/*
 * Maps a ResumeHighlightRequest to and from a JSON object whose only known key is "reason". parse
 * walks the keys, and parseField stores the reason text. serialize writes "reason" only when it is
 * set, so an unset reason gives {}.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResumeHighlightRequest$$JsonObjectMapper extends JsonMapper<ResumeHighlightRequest> {
    @Override
    public ResumeHighlightRequest parse(JsonParser jsonParser) throws IOException {
        ResumeHighlightRequest instance = new ResumeHighlightRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // For input such as null or a bare string, parse returns null; an array is skipped
            // whole before returning.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unknown keys with object or array values are stepped over here so the loop resumes
            // at the next key; scalar values need no skipping.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResumeHighlightRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("reason".equals(fieldName)) {
            instance.reason = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ResumeHighlightRequest object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        String str = object.reason;
        if (str != null) {
            generator.writeStringField("reason", str);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
