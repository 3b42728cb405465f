/*
 * Reads and writes one Sphere as a JSON object with the string fields id and name. parse loops
 * over the object's keys and lets parseField fill the two known ones. serialize writes back only
 * the fields that are not null. The selected and all flags are never read or written here.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.ProfessionSpheresResponse.Sphere;

import java.io.IOException;

public final class ProfessionSpheresResponse$Sphere$$JsonObjectMapper extends JsonMapper<Sphere> {

    @Override
    public Sphere parse(JsonParser fieldGenerator) throws IOException {
        Sphere sphere = new Sphere();
        if (fieldGenerator.getCurrentToken() == null) {
            fieldGenerator.nextToken();
        }
        // Returns null for a JSON null or scalar, and the list mapper then stores that null as an
        // element.
        if (fieldGenerator.getCurrentToken() != JsonToken.START_OBJECT) {
            fieldGenerator.skipChildren();
            return null;
        }
        while (fieldGenerator.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = fieldGenerator.getCurrentName();
            fieldGenerator.nextToken();
            parseField(sphere, fieldName, fieldGenerator);
            fieldGenerator.skipChildren();
        }
        return sphere;
    }

    @Override
    public void parseField(Sphere sphere, String fieldName, JsonParser fieldGenerator) throws IOException {
        if ("id".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or for an object or array value,
            // so a value that is not text never throws. A number comes back as its text.
            sphere.id = fieldGenerator.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            sphere.name = fieldGenerator.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Sphere object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
