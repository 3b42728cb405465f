/*
 * Converts JobsForCandidateResponse to and from JSON. Each job is delegated to the JobForCandidate
 * mapper and the meta block to the Meta mapper. parse and parseField use the same key loop as the
 * filter mapper, and serialize writes jobs and then meta, omitting either one when it is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JobsForCandidateResponse$$JsonObjectMapper extends JsonMapper<JobsForCandidateResponse> {
    /**
     * Both nested mappers are looked up once, when this class is initialised, and shared by every
     * parse and serialize call.
     */
    private static final JsonMapper<JobsForCandidateResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsForCandidateResponse.Meta.class);
    private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

    @Override
    // com.bluelinelabs.logansquare.JsonMapper
    public JobsForCandidateResponse parse(JsonParser jsonParser) throws IOException {
        JobsForCandidateResponse jobsForCandidateResponse = new JobsForCandidateResponse();
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object input is skipped and yields null, so a JSON null body gives a null response
        // rather than an empty one.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.currentName();
            jsonParser.nextToken();
            parseField(jobsForCandidateResponse, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return jobsForCandidateResponse;
    }

    @Override
    // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(JobsForCandidateResponse jobsForCandidateResponse, String fieldName, JsonParser jsonParser) throws IOException {
        // An array under "jobs" is parsed element by element. nextToken moves onto each element's
        // first token, the job mapper consumes the element, and the next nextToken continues past
        // it until END_ARRAY. The early return stops the null assignment below, which runs only
        // for a non-array value such as JSON null.
        if ("jobs".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<JobForCandidate> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                jobsForCandidateResponse.jobs = arrayList;
                return;
            }
            jobsForCandidateResponse.jobs = null;
        } else if ("meta".equals(fieldName)) {
            // The Meta mapper returns null for anything that is not an object, so "meta": null
            // leaves meta null.
            jobsForCandidateResponse.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(JobsForCandidateResponse jobsForCandidateResponse, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<JobForCandidate> list = jobsForCandidateResponse.jobs;
        if (list != null) {
            jsonGenerator.writeFieldName("jobs");
            jsonGenerator.writeStartArray();
            // Null jobs are skipped, so the written array can be shorter than the list. Each job
            // is serialized with true so it gets its own braces inside the array.
            for (JobForCandidate jobForCandidate : list) {
                if (jobForCandidate != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(jobForCandidate, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (jobsForCandidateResponse.meta != null) {
            jsonGenerator.writeFieldName("meta");
            // The key is written first, and the nested mapper then supplies the object, braces
            // included.
            COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.serialize(jobsForCandidateResponse.meta, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
