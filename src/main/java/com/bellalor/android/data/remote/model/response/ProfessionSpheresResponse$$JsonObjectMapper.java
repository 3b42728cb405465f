/*
 * Turns a JSON object with a profession_spheres array into a ProfessionSpheresResponse and back.
 * parse walks the object's keys and hands each value to parseField, which builds the list by
 * passing every array element to the Sphere mapper. serialize writes the list through that same
 * mapper. Other keys are read past and dropped.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.ProfessionSpheresResponse.Sphere;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfessionSpheresResponse$$JsonObjectMapper extends JsonMapper<ProfessionSpheresResponse> {
    /**
     * Looked up once when the class loads, then shared by parse and serialize for every element.
     */
    private static final JsonMapper<Sphere> sphereMapper = LoganSquare.mapperFor(Sphere.class);

    @Override
    public ProfessionSpheresResponse parse(JsonParser fieldGenerator) throws IOException {
        ProfessionSpheresResponse professionSpheresResponse = new ProfessionSpheresResponse();
        if (fieldGenerator.getCurrentToken() == null) {
            fieldGenerator.nextToken();
        }
        // A JSON null or any scalar at the top level gives null rather than an empty response.
        // skipChildren moves past an array so the caller's parser stays in step.
        if (fieldGenerator.getCurrentToken() != JsonToken.START_OBJECT) {
            fieldGenerator.skipChildren();
            return null;
        }
        while (fieldGenerator.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = fieldGenerator.getCurrentName();
            fieldGenerator.nextToken();
            parseField(professionSpheresResponse, fieldName, fieldGenerator);
            // Skips the object or array value of an unknown key. After a known value the parser
            // already sits on a scalar or closing token, so this call does nothing there.
            fieldGenerator.skipChildren();
        }
        return professionSpheresResponse;
    }

    @Override
    public void parseField(ProfessionSpheresResponse professionSpheresResponse, String fieldName, JsonParser fieldGenerator) throws IOException {
        if ("profession_spheres".equals(fieldName)) {
            if (fieldGenerator.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sphere> arraySphere = new ArrayList<Sphere>();
                while (fieldGenerator.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object comes back as null and is still added, so
                    // the list can hold nulls.
                    Sphere item = sphereMapper.parse(fieldGenerator);
                    arraySphere.add(item);
                }
                professionSpheresResponse.professionSpheres = arraySphere;
            } else {
                // Any non-array value, JSON null included, sets the list to null.
                professionSpheresResponse.professionSpheres = null;
            }
        }
    }

    @Override
    public void serialize(ProfessionSpheresResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Sphere> list = object.professionSpheres;
        if (list != null) {
            jsonGenerator.writeFieldName("profession_spheres");
            jsonGenerator.writeStartArray();
            for (Sphere element : list) {
                // Null entries are left out, so the written array can be shorter than the list.
                if(element != null) {
                    sphereMapper.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
