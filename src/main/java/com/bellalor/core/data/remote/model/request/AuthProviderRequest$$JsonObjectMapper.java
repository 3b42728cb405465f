/*
 * Reads and writes a request holding two nested objects, "auth_provider" and "device", each handed
 * to the mapper LoganSquare supplies for its type. parse walks the keys of the outer object, and
 * parseField sends each recognised value to the matching nested mapper. serialize writes a nested
 * object only for members that are not null. Input key order does not matter, and a repeated key
 * overwrites the earlier value.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthProviderRequest$$JsonObjectMapper extends JsonMapper<AuthProviderRequest> {

  /**
   * The mappers for both nested types are resolved once when the class loads and reused on every
   * call.
   */
  private static final JsonMapper<Device> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Device.class);

  private static final JsonMapper<AuthProviderRequest.AuthProvider> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_AUTHPROVIDERREQUEST_AUTHPROVIDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthProviderRequest.AuthProvider.class);

  @Override
  public AuthProviderRequest parse(JsonParser jsonParser) throws IOException {
    AuthProviderRequest instance = new AuthProviderRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the parser aligned after a key this mapper does not recognise, whose value may be a
      // whole object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthProviderRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_provider".equals(fieldName)) {
      // When the value is not an object, the nested mapper skips it and returns null, so
      // authProvider ends up null.
      instance.authProvider = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_AUTHPROVIDERREQUEST_AUTHPROVIDER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("device".equals(fieldName)) {
      instance.device = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AuthProviderRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Members are written in a fixed order, auth_provider then device, whatever order they were
    // read in.
    if (object.authProvider != null) {
      jsonGenerator.writeFieldName("auth_provider");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_AUTHPROVIDERREQUEST_AUTHPROVIDER__JSONOBJECTMAPPER.serialize(object.authProvider, jsonGenerator, true);
    }

    if (object.device != null) {
      jsonGenerator.writeFieldName("device");
      // Passing true makes the Device mapper open and close its own object after the field name.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_DEVICE__JSONOBJECTMAPPER.serialize(object.device, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
