/*
 * Maps PayDataRequest to and from JSON and hands each element of the actions array to the Action
 * mapper. parse checks for an object and walks its fields through parseField. serialize writes
 * actions as an array of objects, then price as a number, then the two string fields, skipping any
 * null field. Parsing keeps null list elements but serializing skips them, so [{"action":"x"},
 * null] becomes a list of two and is written back with one element.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.List;

public final class PayDataRequest$$JsonObjectMapper extends JsonMapper<PayDataRequest> {
    /**
     * Resolved once when the class loads and reused for every element in both directions.
     */
    private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

    @Override
    public PayDataRequest parse(JsonParser jsonParser) throws java.io.IOException {
        PayDataRequest instance = new PayDataRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object gives null after skipChildren moves past any array it
        // starts.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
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
    public void parseField(PayDataRequest instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("actions".equals(fieldName)) {
            // Any value that is not an array, including JSON null, sets actions to null rather
            // than to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<PayDataRequest.Action> collection = new java.util.ArrayList<PayDataRequest.Action>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The Action mapper starts on each element's first token; a null element comes
                    // back as null and is still added.
                    PayDataRequest.Action action = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(action);
                }
                instance.actions = collection;
            } else {
                instance.actions = null;
            }
        } else if ("price".equals(fieldName)) {
            // A JSON null keeps price null; otherwise Jackson's getValueAsLong converts the value,
            // so the string "150" becomes 150 and a value it cannot convert becomes 0.
            instance.price = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (long) jsonParser.getValueAsLong());
        } else if ("promo_code_id".equals(fieldName)) {
            instance.promo_code_id = jsonParser.getValueAsString(null);
        } else if ("use_account".equals(fieldName)) {
            instance.use_account = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PayDataRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // An empty list still writes "actions": [], while a null list leaves the key out.
        List<PayDataRequest.Action> field_actions = object.actions;
        if (field_actions != null) {
            jsonGenerator.writeFieldName("actions");
            jsonGenerator.writeStartArray();
            for (PayDataRequest.Action action : field_actions) {
                // Null elements are skipped, so the written array can be shorter than the list.
                if (action != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(action, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        Long field_price = object.price;
        if (field_price != null) {
            // Unboxed so it is written as a plain JSON number.
            jsonGenerator.writeNumberField("price", field_price);
        }

        String field_promoCodeId = object.promo_code_id;
        if (field_promoCodeId != null) {
            jsonGenerator.writeStringField("promo_code_id", field_promoCodeId);
        }

        String field_useAccount = object.use_account;
        if (field_useAccount != null) {
            jsonGenerator.writeStringField("use_account", field_useAccount);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
