package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReportResponse$$JsonObjectMapper extends JsonMapper<ReportResponse> {
    /**
     * Looked up once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<ReportResponse.Report> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportResponse.Report.class);

    @Override
    public ReportResponse parse(JsonParser jsonParser) {
        ReportResponse object = new ReportResponse();
        if (jsonParser.j() == null) {
            jsonParser.q0();
        }
        // Any top-level value other than an object yields null instead of a partly filled
        // ReportResponse.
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
    public void parseField(ReportResponse object, String fieldName, JsonParser jsonParser) {
        // Only "report" is kept. Other keys are ignored, and a repeated "report" key overwrites
        // the earlier value.
        if ("report".equals(fieldName)) {
            object.report = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ReportResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }

        // A null report is left out entirely, not written as a JSON null.
        if (object.report != null) {
            jsonGenerator.p("report");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REPORTRESPONSE_REPORT__JSONOBJECTMAPPER.serialize(object.report, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.j();
        }
    }
}
