/*
 * Converts JobRequest to and from JSON. Its single key "job" holds a nested object handled by the
 * Job mapper. parse loops over the object's fields, parseField hands "job" to that mapper, and
 * serialize writes the field name and then lets the Job mapper write the braces and contents.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bellalor.android.data.remote.model.response.Job;

public final class JobRequest$$JsonObjectMapper extends JsonMapper<JobRequest> {
	/**
	 * Looked up once when the class loads and reused for every nested job value.
	 */
	private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);

    @Override
    public JobRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        JobRequest instance = new JobRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(JobRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("job".equals(fieldName)) {
            // Called with the parser already on the value's first token, because parse has stepped
            // past the "job" key. Any other key is ignored here and skipped by parse.
            instance.job = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }


    @Override
    public void serialize(JobRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.job != null) {
            jsonGenerator.writeFieldName("job");
            // Passing true makes the Job mapper emit its own braces after the field name written
            // above.
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
