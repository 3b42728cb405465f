/*
 * Converts between JSON and ReportResponse objects through the Jackson streaming parser and
 * generator. The only key it handles is "report", and its value is handed to the Report mapper for
 * both reading and writing. parse walks the object's keys and parseField fills the matching field,
 * while serialize writes the field back only when it is set.
 */
package com.bellalor.android.data.remote.model.response;

import java.io.IOException;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReportResponse$$JsonObjectMapper extends JsonMapper<ReportResponse> {
    /**
     * Looked up once when the class loads and shared by parse and serialize on every call.
     */
    private static final JsonMapper<ReportResponse.Report> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportResponse.Report.class);

    @Override
    public ReportResponse parse(JsonParser jsonParser) throws IOException {
        ReportResponse object = new ReportResponse();
        // A fresh parser has no current token yet, so it is advanced once; a nested caller has
        // already placed it on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Unknown keys are ignored, and skipChildren then jumps over their object or array values
        // so the loop resumes at the next key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(ReportResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("report".equals(fieldName)) {
            // A JSON null or any non-object value makes the nested parse return null, which leaves
            // report null.
            object.report = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ReportResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.report != null) {
            jsonGenerator.writeFieldName("report");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER.serialize(object.report, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
