package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReportResponse$Report$ReportReason$$JsonObjectMapper extends JsonMapper<ReportResponse.Report.ReportReason> {

    @Override
    public ReportResponse.Report.ReportReason parse(JsonParser jsonParser) {
        ReportResponse.Report.ReportReason object = new ReportResponse.Report.ReportReason();
        if (jsonParser.j() == null) {
            jsonParser.q0();
        }
        // A value that is not an object returns null, and the report's reportReason stays null.
        if (jsonParser.j() != JsonToken.START_OBJECT) {
            jsonParser.r0();
            return null;
        }
        while (jsonParser.q0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.q0();
            parseField(object, fieldName, jsonParser);
            jsonParser.r0();
        }
        return object;
    }

    @Override
    public void parseField(ReportResponse.Report.ReportReason object, String fieldName, JsonParser jsonParser) {
        if ("id".equals(fieldName)) {
            object.id = jsonParser.o0(null);
        } else if ("position".equals(fieldName)) {
            // An absent "position" key leaves the Java default of 0.
            object.position = jsonParser.a0();
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.o0(null);
        } 
    }

    @Override
    public void serialize(ReportResponse.Report.ReportReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }

        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        // Written even when it was never received, so a reason that lacked the key serializes as
        // position 0 and can't be told apart from a real 0.
        jsonGenerator.writeNumberField("position", object.position);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.j();
        }
    }
}
