/*
 * Reads and writes Device as JSON. The object holds four string fields and a nested adjust object,
 * which is handed to the Device.Adjust mapper that LoganSquare provides. parse loops over the
 * object's fields through parseField, which ignores unknown names. serialize writes each field
 * only when it is non-null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Device$$JsonObjectMapper extends JsonMapper<Device> {
  /**
   * Fetched once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<Device.Adjust> ADJUST_JSON_OBJECT_MAPPER = LoganSquare.mapperFor(Device.Adjust.class);

  @Override
  public Device parse(JsonParser jsonParser) throws IOException {
    Device instance = new Device();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an opening brace, such as JSON null, is skipped and gives null rather
    // than an empty Device.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, so an unknown key holding an object or array does
      // not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Device instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adjust".equals(fieldName)) {
      // A non-object adjust value makes the Adjust mapper return null, so adjust ends up null.
      instance.adjust = ADJUST_JSON_OBJECT_MAPPER.parse(jsonParser);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("sms_hash".equals(fieldName)) {
      instance.smsHash = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Device object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.adjust != null) {
      jsonGenerator.writeFieldName("adjust");
      // Passing true makes the Adjust mapper write its own braces, which produces "adjust": {...}.
      ADJUST_JSON_OBJECT_MAPPER.serialize(object.adjust, jsonGenerator, true);
    }

    String lslocallanguage = object.language;
    if (lslocallanguage != null) {
      jsonGenerator.writeStringField("language", lslocallanguage);
    }

    String lslocalsmsHash = object.smsHash;
    if (lslocalsmsHash != null) {
      jsonGenerator.writeStringField("sms_hash", lslocalsmsHash);
    }

    String lslocaltoken = object.token;
    if (lslocaltoken != null) {
      jsonGenerator.writeStringField("token", lslocaltoken);
    }

    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
