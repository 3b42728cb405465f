/*
 * Converts a SaveSearchRequest to and from a JSON object with a "filters" key holding a
 * JobsFilter. Both directions hand the nested object to the JobsFilter mapper, so its rules decide
 * what appears under "filters"; this mapper only reads or writes the wrapping key.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.JobsFilter;

import java.io.IOException;

public final class SaveSearchRequest$$JsonObjectMapper extends JsonMapper<SaveSearchRequest> {
    /**
     * Fetched from LoganSquare once, when the class loads, and shared by every parse and serialize
     * call.
     */
    private static final JsonMapper<JobsFilter> jobsFilterMapper = LoganSquare.mapperFor(JobsFilter.class);

    @Override
    public SaveSearchRequest parse(JsonParser jsonParser) throws IOException {
        SaveSearchRequest instance = new SaveSearchRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SaveSearchRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("filters".equals(fieldName)) {
            // Whatever the JobsFilter mapper returns is stored as is, so its handling of null or
            // non-object values decides this field.
            instance.filters = jobsFilterMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SaveSearchRequest object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        if (object.filters != null) {
            generator.writeFieldName("filters");
            // Passing true makes the nested mapper write its own braces, giving {"filters":
            // {...}}.
            jobsFilterMapper.serialize(object.filters, generator, true);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
