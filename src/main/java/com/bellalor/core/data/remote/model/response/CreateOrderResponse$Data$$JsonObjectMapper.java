/*
 * Reads and writes the data object of an order response: an id, a type and a nested attributes
 * object, which goes to the Attributes mapper. parse loops over the keys and lets parseField pick
 * them out, while serialize writes only the members that are non-null, so a missing id stays
 * missing after a round trip instead of becoming an explicit null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateOrderResponse$Data$$JsonObjectMapper extends JsonMapper<CreateOrderResponse.Data> {
  private static final JsonMapper<CreateOrderResponse.Data.Attributes> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA_ATTRIBUTES__JSONOBJECTMAPPER = LoganSquare.mapperFor(CreateOrderResponse.Data.Attributes.class);

  @Override
  public CreateOrderResponse.Data parse(JsonParser jsonParser) throws IOException {
    CreateOrderResponse.Data instance = new CreateOrderResponse.Data();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value; the Data instance made above is then discarded.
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
  public void parseField(CreateOrderResponse.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attributes".equals(fieldName)) {
      instance.attributes = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA_ATTRIBUTES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // getValueAsString with a null default gives null for a JSON null, an object or an array,
      // and the text form for a number, so an id sent as 42 is stored as "42".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CreateOrderResponse.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.attributes != null) {
      jsonGenerator.writeFieldName("attributes");
      // Passing true makes the nested mapper open and close its own object after the field name.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA_ATTRIBUTES__JSONOBJECTMAPPER.serialize(object.attributes, jsonGenerator, true);
    }
    String id = object.id;
    if (id != null) {
      jsonGenerator.writeStringField("id", id);
    }
    String type = object.type;
    if (type != null) {
      jsonGenerator.writeStringField("type", type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
