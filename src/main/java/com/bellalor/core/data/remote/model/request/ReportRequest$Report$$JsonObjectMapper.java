/*
 * Reads and writes the inner report object: four string fields keyed body, report_reason_id,
 * reportable_id and reportable_type. parse creates an empty Report, checks for an opening '{',
 * then feeds each key and its value to parseField until the closing '}'. serialize writes the
 * non-null fields in that alphabetical key order.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportRequest$Report$$JsonObjectMapper extends JsonMapper<ReportRequest.Report> {

    @Override
    public ReportRequest.Report parse(JsonParser jsonParser) throws IOException {
        ReportRequest.Report instance = new ReportRequest.Report();
        // Only a parser with no current token is advanced. This lets the outer ReportRequest
        // mapper call parse while already positioned on this object's '{'.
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
    public void parseField(ReportRequest.Report instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("body".equals(fieldName)) {
            // A JSON null body, or an object or array given as the body, leaves body null, while
            // numbers and booleans are kept as their text.
            instance.body = jsonParser.getValueAsString(null);
        } else if ("report_reason_id".equals(fieldName)) {
            instance.reportReasonId = jsonParser.getValueAsString(null);
        } else if ("reportable_id".equals(fieldName)) {
            instance.reportableId = jsonParser.getValueAsString(null);
        } else if ("reportable_type".equals(fieldName)) {
            instance.reportableType = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ReportRequest.Report object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Passing false writes the four fields without braces, for a caller that has opened the
        // object itself.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        String str = object.body;
        if (str != null) {
            generator.writeStringField("body", str);
        }

        str = object.reportReasonId;
        if (str != null) {
            generator.writeStringField("report_reason_id", str);
        }

        str = object.reportableId;
        if (str != null) {
            generator.writeStringField("reportable_id", str);
        }

        str = object.reportableType;
        if (str != null) {
            generator.writeStringField("reportable_type", str);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
