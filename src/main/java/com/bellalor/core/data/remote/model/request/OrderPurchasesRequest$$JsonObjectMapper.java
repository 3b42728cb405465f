/*
 * Reads and writes OrderPurchasesRequest as a flat JSON object with the string fields account and
 * order_id. parse moves the parser onto the object, loops over its fields calling parseField for
 * each, and returns null for any input that is not an object. serialize writes each field only
 * when it is non-null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderPurchasesRequest$$JsonObjectMapper extends JsonMapper<OrderPurchasesRequest> {

    @Override
    public OrderPurchasesRequest parse(JsonParser jsonParser) throws IOException {
        OrderPurchasesRequest instance = new OrderPurchasesRequest();
        // Steps onto the first token when the parser has not been advanced yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves to its value, lets parseField read it, and then
        // skips any nested structure left under an unrecognised key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OrderPurchasesRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Other names are ignored; getValueAsString(null) turns a JSON null into a null String.
        if ("account".equals(fieldName)) {
            instance.account = jsonParser.getValueAsString(null);
        } else if ("order_id".equals(fieldName)) {
            instance.order_id = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(OrderPurchasesRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller append these two fields inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        String field_account = object.account;
        if (field_account != null) {
            jsonGenerator.writeStringField("account", field_account);
        }

        String field_orderId = object.order_id;
        if (field_orderId != null) {
            jsonGenerator.writeStringField("order_id", field_orderId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
