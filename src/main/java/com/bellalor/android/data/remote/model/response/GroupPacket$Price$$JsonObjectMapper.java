/*
 * Converts a GroupPacket.Price between the object and its JSON form, a "code" string and a "price"
 * number. parse passes each key to parseField and skips nested content under unknown keys.
 * serialize writes "price" every time and "code" only when it is set.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GroupPacket$Price$$JsonObjectMapper extends JsonMapper<GroupPacket.Price> {

  @Override
  public GroupPacket.Price parse(JsonParser jsonParser) throws IOException {
    GroupPacket.Price instance = new GroupPacket.Price();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element in a "prices" array comes back as null here.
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
  public void parseField(GroupPacket.Price instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    }
    else if ("price".equals(fieldName)) {
      // price is read as a long, so a value past the int range, such as 3000000000, is kept. A
      // non-numeric value reads as 0.
      instance.price = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(GroupPacket.Price object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("price", object.price);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
