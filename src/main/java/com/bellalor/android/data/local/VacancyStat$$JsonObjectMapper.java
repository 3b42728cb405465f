/*
 * LoganSquare JsonMapper for VacancyStat: parse walks a Jackson token stream one object at a time,
 * passing each named value to parseField, and serialize writes the object braces only when asked.
 */
package com.bellalor.android.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyStat$$JsonObjectMapper extends JsonMapper<VacancyStat> {

    @Override
    public VacancyStat parse(JsonParser jsonParser) throws IOException {
        VacancyStat instance = new VacancyStat();
        // A parser that has not been advanced has no current token yet, so it steps once to reach
        // the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as an array, scalar or null, is skipped whole and yields null
        // instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past a nested object or array value so the next nextToken lands on a field
            // name or END_OBJECT; on a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(VacancyStat instance, String fieldName, JsonParser jsonParser) {
    }

    @Override
    public void serialize(VacancyStat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
