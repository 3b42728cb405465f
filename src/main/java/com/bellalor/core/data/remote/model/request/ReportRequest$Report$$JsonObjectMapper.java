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
        if (jsonParser.q() == null) {
            jsonParser.U();
        }
        // Input that is not an object yields null, not a Report with null fields.
        if (jsonParser.q() != JsonToken.START_OBJECT) {
            jsonParser.W();
            return null;
        }
        while (jsonParser.U() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.o();
            jsonParser.U();
            parseField(instance, fieldName, jsonParser);
            jsonParser.W();
        }
        return instance;
    }

    @Override
    public void parseField(ReportRequest.Report instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys must match the snake_case names exactly. Unknown keys are ignored, and a duplicate
        // key keeps its last value.
        if ("body".equals(fieldName)) {
            instance.body = jsonParser.R(null);
        } else if ("report_reason_id".equals(fieldName)) {
            instance.reportReasonId = jsonParser.R(null);
        } else if ("reportable_id".equals(fieldName)) {
            instance.reportableId = jsonParser.R(null);
        } else if ("reportable_type".equals(fieldName)) {
            instance.reportableType = jsonParser.R(null);
        }
    }

    @Override
    public void serialize(ReportRequest.Report object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // With false, the caller supplies the surrounding braces.
        if (writeStartAndEnd) {
            generator.b0();
        }

        // Each null field is omitted. For example, a Report with only reportableId set writes just
        // the reportable_id entry. Keys come out in this fixed alphabetical order.
        String str = object.body;
        if (str != null) {
            generator.f0("body", str);
        }

        str = object.reportReasonId;
        if (str != null) {
            generator.f0("report_reason_id", str);
        }

        str = object.reportableId;
        if (str != null) {
            generator.f0("reportable_id", str);
        }

        str = object.reportableType;
        if (str != null) {
            generator.f0("reportable_type", str);
        }

        if (writeStartAndEnd) {
            generator.v();
        }
    }
}
