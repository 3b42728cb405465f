/*
 * Converts PayDataRequest to and from JSON. parse walks one object, and parseField maps
 * promo_code_id and use_account to strings, price to a boxed long, and actions to a list whose
 * elements the Action mapper parses one by one. serialize writes the same keys back and leaves out
 * null fields.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class PayDataRequest$$JsonObjectMapper extends JsonMapper<PayDataRequest> {
	/**
	 * Action mapper looked up once at class load and reused for each element of actions.
	 */
	private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

    @Override
    public PayDataRequest parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        PayDataRequest instance = new PayDataRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PayDataRequest instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
        if ("actions".equals(fieldName)) {
            // Only a JSON array fills the list. A null or any other token sets actions to null,
            // and if that token opens an object, skipChildren in parse steps over it.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                java.util.ArrayList<PayDataRequest.Action> list = new java.util.ArrayList<PayDataRequest.Action>();
                // Each nextToken moves to the next element's first token, which the Action mapper
                // takes as its starting point. The loop ends at the array's END_ARRAY, and an
                // empty array gives an empty list rather than null.
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    PayDataRequest.Action item;
                    item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser);
                    // A null element, as in [null], is stored as null, because the Action mapper
                    // returns null for any token but START_OBJECT.
                    list.add(item);
                }
                instance.actions = list;
            } else {
                instance.actions = null;
            }
        } else if ("price".equals(fieldName)) {
            // A JSON null keeps price null. Any other token is read with getLongValue and boxed.
            instance.price = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Long) jsonParser.getLongValue() : null;
        } else if ("promo_code_id".equals(fieldName)) {
            instance.promoCodeId = jsonParser.getValueAsString(null);
        } else if ("use_account".equals(fieldName)) {
            instance.useAccount = jsonParser.getValueAsString(null);
        }
    }


    @Override
    public void serialize(PayDataRequest object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.actions != null) {
            jsonGenerator.writeFieldName("actions");
            jsonGenerator.writeStartArray();

            for (PayDataRequest.Action action : object.actions) {
                // Null entries are skipped, so a list holding one action and one null serializes
                // as a one-element array.
                if (action != null) {
                    COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(action, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (object.price != null) {
            jsonGenerator.writeNumberField("price", object.price);
        }
        if (object.promoCodeId != null) {
            jsonGenerator.writeStringField("promo_code_id", object.promoCodeId);
        }
        if (object.useAccount != null) {
            jsonGenerator.writeStringField("use_account", object.useAccount);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
