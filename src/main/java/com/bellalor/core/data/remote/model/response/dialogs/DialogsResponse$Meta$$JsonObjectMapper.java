/*
 * Maps the meta object of a dialogs response: two int counters under "new" and "total" and three
 * boolean flags, read by parseField from one object and written back by serialize.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DialogsResponse$Meta$$JsonObjectMapper extends JsonMapper<DialogsResponse.Meta> {
  @Override
  public DialogsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    DialogsResponse.Meta instance = new DialogsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object meta value gives null, so the response's meta field is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under an unknown key so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DialogsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("new".equals(fieldName)) {
      // Every field is primitive, so a key missing from the input leaves 0 or false.
      instance.newCount = jsonParser.getIntValue();
    } else if ("already_contacted".equals(fieldName)) {
      instance.alreadyContacted = jsonParser.getBooleanValue();
    } else if ("contact_bought".equals(fieldName)) {
      instance.contactBought = jsonParser.getBooleanValue();
    } else if ("contact_used".equals(fieldName)) {
      instance.contactUsed = jsonParser.getBooleanValue();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(DialogsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All five keys are written on every call, even when zero or false, so a Meta that was never
    // filled still produces "new": 0, "total": 0 and three false flags.
    jsonGenerator.writeNumberField("new", object.newCount);
    jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
    jsonGenerator.writeBooleanField("contact_bought", object.contactBought);
    jsonGenerator.writeBooleanField("contact_used", object.contactUsed);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
