/*
 * Converts RegistrationByPhoneRequest to and from JSON using only the "device" and "user" keys,
 * each delegated to the nested mapper held in a static field. phoneNumber and timestamp have no
 * key in this mapper, so they are neither read nor written. serialize writes device first, then
 * user, and omits whichever is null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationByPhoneRequest$$JsonObjectMapper extends JsonMapper<RegistrationByPhoneRequest> {
  /**
   * Both nested mappers are looked up once, when the class loads, and every call shares them.
   */
  private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);
  private static final JsonMapper<RegistrationByPhoneRequest.User> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_REGISTRATIONBYPHONEREQUEST_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegistrationByPhoneRequest.User.class);

  @Override
  public RegistrationByPhoneRequest parse(JsonParser jsonParser) throws IOException {
    RegistrationByPhoneRequest instance = new RegistrationByPhoneRequest();
    // The parser is advanced only when it has not been started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null makes parse return null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField consumes each value, skipChildren steps over any nested value left unread,
    // so the next token is a key or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegistrationByPhoneRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only "device" and "user" are recognised. Other keys, including any that look like
    // phone_number, are skipped.
    if ("device".equals(fieldName)) {
      instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.user = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_REGISTRATIONBYPHONEREQUEST_USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RegistrationByPhoneRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null member is omitted, so a request with only user set is written as {"user":{...}}.
    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_REGISTRATIONBYPHONEREQUEST_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
