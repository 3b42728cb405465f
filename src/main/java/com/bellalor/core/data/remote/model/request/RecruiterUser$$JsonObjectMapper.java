/*
 * Reads and writes RecruiterUser as a JSON object, covering names, company, address, coordinates,
 * contact details and two flags. parse requires an object at the root. It then loops over the
 * keys, letting parseField fill the matching member and skipping any value it does not recognise.
 * serialize emits each member only when it is non-null. The longitude member is bound to the key
 * "long" in both directions, while every other key is the snake_case form of its member name.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterUser$$JsonObjectMapper extends JsonMapper<RecruiterUser> {

    @Override
    public RecruiterUser parse(JsonParser jsonParser) throws IOException {
        RecruiterUser instance = new RecruiterUser();
        // Moves a parser that has not been read from yet onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A root that is not an object gives null, after skipChildren has passed over it if it
            // was an array.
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
    public void parseField(RecruiterUser instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("long".equals(fieldName)) {
            // getValueAsDouble returns 0.0 for a JSON null, so the token is checked first;
            // otherwise a null coordinate would read as 0.0, which is a valid position. A numeric
            // string such as "48.5" still converts.
            instance.lng = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble());
        } else if ("accept_calls".equals(fieldName)) {
            // Boolean flags get the same null guard, because getValueAsBoolean maps null to false.
            instance.acceptCalls = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean());
        } else if ("address".equals(fieldName)) {
            instance.address = jsonParser.getValueAsString(null);
        } else if ("company_name".equals(fieldName)) {
            instance.companyName = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("displayed_phone".equals(fieldName)) {
            instance.displayedPhone = jsonParser.getValueAsString(null);
        } else if ("email".equals(fieldName)) {
            instance.email = jsonParser.getValueAsString(null);
        } else if ("first_name".equals(fieldName)) {
            instance.firstName = jsonParser.getValueAsString(null);
        } else if ("has_displayed_phone".equals(fieldName)) {
            instance.hasDisplayedPhone = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean());
        } else if ("last_name".equals(fieldName)) {
            instance.lastName = jsonParser.getValueAsString(null);
        } else if ("lat".equals(fieldName)) {
            instance.lat = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble());
        }
    }

    @Override
    public void serialize(RecruiterUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // false is for a caller that has already opened the object and wants these fields written
        // into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // writeNumberField takes a primitive double, so the null check also keeps auto-unboxing
        // from throwing on an unset coordinate.
        if (object.lng != null) {
            jsonGenerator.writeNumberField("long", object.lng);
        }
        if (object.acceptCalls != null) {
            jsonGenerator.writeBooleanField("accept_calls", object.acceptCalls);
        }
        if (object.address != null) {
            jsonGenerator.writeStringField("address", object.address);
        }
        if (object.companyName != null) {
            jsonGenerator.writeStringField("company_name", object.companyName);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        if (object.displayedPhone != null) {
            jsonGenerator.writeStringField("displayed_phone", object.displayedPhone);
        }
        if (object.email != null) {
            jsonGenerator.writeStringField("email", object.email);
        }
        if (object.firstName != null) {
            jsonGenerator.writeStringField("first_name", object.firstName);
        }
        // A null flag is left out instead of being written as false.
        if (object.hasDisplayedPhone != null) {
            jsonGenerator.writeBooleanField("has_displayed_phone", object.hasDisplayedPhone);
        }
        if (object.lastName != null) {
            jsonGenerator.writeStringField("last_name", object.lastName);
        }
        if (object.lat != null) {
            jsonGenerator.writeNumberField("lat", object.lat);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
