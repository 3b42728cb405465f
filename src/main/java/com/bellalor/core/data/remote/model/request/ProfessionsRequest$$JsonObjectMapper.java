/*
 * Reads and writes ProfessionsRequest as a JSON object using Jackson's streaming parser and
 * generator. parse checks that the input starts an object. It then walks the object's fields one
 * key at a time and hands each value to parseField, which fills the matching member and ignores
 * unknown keys. serialize does the reverse, writing one snake_case key per non-null member, so a
 * member left null never appears in the output.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfessionsRequest$$JsonObjectMapper extends JsonMapper<ProfessionsRequest> {

    @Override
    public ProfessionsRequest parse(JsonParser jsonParser) throws IOException {
        ProfessionsRequest instance = new ProfessionsRequest();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one before the type check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other root, such as an array or a bare number, is skipped whole and yields null
        // rather than an empty request.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If an unknown key held an object or array, parseField left the parser on its opening
            // token. This call jumps to the matching close so the next nextToken lands on a key.
            // For scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ProfessionsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("category_id".equals(fieldName)) {
            instance.categoryId = jsonParser.getValueAsString(null);
        } else if ("chosen_for_sphere".equals(fieldName)) {
            // getValueAsBoolean would turn a JSON null into false, so the token is checked first
            // to keep an explicit null as null.
            instance.chosenForSphere = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean());
        } else if ("limit".equals(fieldName)) {
            // Integers get the same guard because getValueAsInt gives 0 for null; without it a
            // null limit and a limit of 0 could not be told apart. A string such as "20" still
            // converts to 20.
            instance.limit = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        } else if ("popular".equals(fieldName)) {
            instance.popular = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        } else if ("profession_sphere_id".equals(fieldName)) {
            instance.professionSphereId = jsonParser.getValueAsString(null);
        } else if ("query".equals(fieldName)) {
            instance.query = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ProfessionsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, the caller has already opened the enclosing object and only the fields are
        // appended.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each member is written only when set, so a key missing here and a key sent as null both
        // read back as null in parse.
        if (object.categoryId != null) {
            jsonGenerator.writeStringField("category_id", object.categoryId);
        }
        if (object.chosenForSphere != null) {
            jsonGenerator.writeBooleanField("chosen_for_sphere", object.chosenForSphere);
        }
        if (object.limit != null) {
            jsonGenerator.writeNumberField("limit", object.limit);
        }
        if (object.popular != null) {
            jsonGenerator.writeNumberField("popular", object.popular);
        }
        if (object.professionSphereId != null) {
            jsonGenerator.writeStringField("profession_sphere_id", object.professionSphereId);
        }
        if (object.query != null) {
            jsonGenerator.writeStringField("query", object.query);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
