/*
 * Reads and writes the inner report object, where five string keys map straight onto fields and
 * "report_reason" is delegated to the ReportReason mapper. parse loops over keys until the closing
 * brace and passes each value to parseField. serialize emits only the non-null fields, so a
 * missing value stays missing instead of becoming a JSON null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ReportResponse$Report$$JsonObjectMapper extends JsonMapper<ReportResponse.Report> {
    private static final JsonMapper<ReportResponse.Report.ReportReason> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT_REPORTREASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportResponse.Report.ReportReason.class);

    @Override
    public ReportResponse.Report parse(JsonParser jsonParser) throws IOException {
        ReportResponse.Report object = new ReportResponse.Report();
        // Only a top-level call starts without a token; when called from the ReportResponse
        // mapper, the parser already sits on the START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as null or a string, yields null; skipChildren does nothing
        // for scalars and skips a whole array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Needed for keys that parseField ignores, because an unmatched object value would
            // otherwise be read as further keys. After a nested parse the parser sits on
            // END_OBJECT, and this call does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(ReportResponse.Report object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("body".equals(fieldName)) {
            // getValueAsString(null) gives the text of strings, numbers and booleans, and null for
            // JSON null, objects or arrays. For example, the number 42 becomes "42".
            object.body = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            object.id = jsonParser.getValueAsString(null);
        } else if ("report_reason".equals(fieldName)) {
            object.reportReason = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT_REPORTREASON__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("reportable_id".equals(fieldName)) {
            object.reportableId = jsonParser.getValueAsString(null);
        } else if ("reportable_type".equals(fieldName)) {
            object.reportableType = jsonParser.getValueAsString(null);
        } else if ("user_id".equals(fieldName)) {
            object.userId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ReportResponse.Report object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.body != null) {
            jsonGenerator.writeStringField("body", object.body);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.reportReason != null) {
            jsonGenerator.writeFieldName("report_reason");
            // true makes the reason its own nested JSON object, with its own braces.
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT_REPORTREASON__JSONOBJECTMAPPER.serialize(object.reportReason, jsonGenerator, true);
        }
        if (object.reportableId != null) {
            jsonGenerator.writeStringField("reportable_id", object.reportableId);
        }
        if (object.reportableType != null) {
            jsonGenerator.writeStringField("reportable_type", object.reportableType);
        }
        if (object.userId != null) {
            jsonGenerator.writeStringField("user_id", object.userId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
