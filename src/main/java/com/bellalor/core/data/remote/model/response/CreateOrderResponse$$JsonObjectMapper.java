/*
 * Maps the outer order-creation envelope, whose only recognized key is data, onto
 * CreateOrderResponse, handing the nested object to the Data mapper for both reading and writing.
 * Each value goes to parseField, and whatever it did not consume is skipped.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateOrderResponse$$JsonObjectMapper extends JsonMapper<CreateOrderResponse> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<CreateOrderResponse.Data> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CreateOrderResponse.Data.class);

  @Override
  public CreateOrderResponse parse(JsonParser jsonParser) throws IOException {
    CreateOrderResponse instance = new CreateOrderResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object input, for example a top-level JSON null, produces null instead of an empty
      // response.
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
  public void parseField(CreateOrderResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The Data mapper reads the nested object through its closing brace, so the skipChildren
      // that follows in parse does nothing; for a JSON null it returns null.
      instance.data = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CreateOrderResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data is left out entirely rather than written as a JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CREATEORDERRESPONSE_DATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
