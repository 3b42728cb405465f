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
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Input that is not an object yields null, which leaves the parent's data field null.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CreateOrderResponse.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    // attributes ends up null when its JSON value is not an object, because the attributes mapper
    // returns null in that case.
    if ("attributes".equals(fieldName)) {
      instance.attributes = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA_ATTRIBUTES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.R(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(CreateOrderResponse.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Null members are left out rather than written as JSON null, so re-parsing gives null back.
    if (object.attributes != null) {
      jsonGenerator.w("attributes");
      // Passing true has the nested mapper write its own start and end.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA_ATTRIBUTES__JSONOBJECTMAPPER.serialize(object.attributes, jsonGenerator, true);
    }
    String id = object.id;
    if (id != null) {
      jsonGenerator.f0("id", id);
    }
    String type = object.type;
    if (type != null) {
      jsonGenerator.f0("type", type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
