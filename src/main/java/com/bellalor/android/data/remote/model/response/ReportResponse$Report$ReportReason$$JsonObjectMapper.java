/*
 * Reads and writes a report reason made of the string keys "id" and "title" and the integer key
 * "position". parse hands each key's value to parseField, which ignores any other key, and
 * serialize writes the three fields back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReportResponse$Report$ReportReason$$JsonObjectMapper extends JsonMapper<ReportResponse.Report.ReportReason> {

    @Override
    public ReportResponse.Report.ReportReason parse(JsonParser jsonParser) throws IOException {
        ReportResponse.Report.ReportReason object = new ReportResponse.Report.ReportReason();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as a JSON null returns null, and the Report mapper stores that
        // as its reportReason.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(ReportResponse.Report.ReportReason object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            object.id = jsonParser.getValueAsString(null);
        } else if ("position".equals(fieldName)) {
            // getValueAsInt falls back to 0 for JSON null or text that is not a number, so the
            // string "3" gives 3 but "x" gives 0. A missing key also leaves the field at 0.
            object.position = jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.getValueAsString(null);
        } 
    }

    @Override
    public void serialize(ReportResponse.Report.ReportReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        // Written with no null check because position is a primitive int, so a reason parsed
        // without it comes back out as "position": 0.
        jsonGenerator.writeNumberField("position", object.position);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
