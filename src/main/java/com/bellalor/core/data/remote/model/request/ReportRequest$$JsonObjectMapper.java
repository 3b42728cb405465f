/*
 * Converts a ReportRequest to and from a JSON object with a single "report" key whose value is the
 * nested report object. parse reads keys until the closing '}', and parseField sends the "report"
 * value to the Report mapper. serialize writes that key only when report is set, so a request with
 * no report becomes {}.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReportRequest$$JsonObjectMapper extends JsonMapper<ReportRequest> {
    private static final JsonMapper<ReportRequest.Report> reportMapper = LoganSquare.mapperFor(ReportRequest.Report.class);

    @Override
    public ReportRequest parse(JsonParser jsonParser) throws IOException {
        ReportRequest instance = new ReportRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A body that is JSON null, or any other non-object value, parses to null and not to
            // an empty ReportRequest.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After the Report mapper has read its object, the parser sits on that object's '}',
            // where skipChildren does nothing; it only matters for unknown keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ReportRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("report".equals(fieldName)) {
            instance.report = reportMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ReportRequest object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        if (object.report != null) {
            generator.writeFieldName("report");
            reportMapper.serialize(object.report, generator, true);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

}
