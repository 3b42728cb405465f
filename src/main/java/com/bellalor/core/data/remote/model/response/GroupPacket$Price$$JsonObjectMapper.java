package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Price to the keys code and price. A value that is not an object parses to null.
 */
public final class GroupPacket$Price$$JsonObjectMapper extends JsonMapper<GroupPacket.Price> {
  @Override
  public GroupPacket.Price parse(JsonParser jsonParser) throws IOException {
    GroupPacket.Price instance = new GroupPacket.Price();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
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
  public void parseField(GroupPacket.Price instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.R(null);
    } else if ("price".equals(fieldName)) {
      // The price is read as a long and matches the long field, so large amounts are not narrowed
      // to int.
      instance.price = jsonParser.M();
    }
  }

  @Override
  public void serialize(GroupPacket.Price object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    if (object.code != null) {
      jsonGenerator.f0("code", object.code);
    }
    // The price is always written, even when it was absent on input, in which case it is written
    // as 0.
    jsonGenerator.T("price", object.price);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
