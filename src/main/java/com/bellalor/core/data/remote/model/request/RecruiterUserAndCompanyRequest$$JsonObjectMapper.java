/*
 * Converts RecruiterUserAndCompanyRequest to and from JSON with LoganSquare, on top of Jackson's
 * streaming parser and generator. The nested "company" and "user" objects are handed to the two
 * mappers held in static fields. parse walks one JSON object token by token and calls parseField
 * for each key. serialize writes the two nested objects in a fixed order and leaves out any that
 * is null.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterUserAndCompanyRequest$$JsonObjectMapper extends JsonMapper<RecruiterUserAndCompanyRequest> {
  /**
   * Both nested mappers are resolved once, when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<RecruiterUserAndCompanyRequest.Company> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSERANDCOMPANYREQUEST_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterUserAndCompanyRequest.Company.class);
  private static final JsonMapper<RecruiterUserAndCompanyRequest.RecruiterUser> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSERANDCOMPANYREQUEST_RECRUITERUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterUserAndCompanyRequest.RecruiterUser.class);

  @Override
  public RecruiterUserAndCompanyRequest parse(JsonParser jsonParser) throws IOException {
    RecruiterUserAndCompanyRequest instance = new RecruiterUserAndCompanyRequest();
    // A parser that has not been started has no current token yet, so it is advanced once. A
    // parser that an outer mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, makes parse return null after
    // skipChildren steps over that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value, and lets parseField consume it. skipChildren then
    // jumps past any object or array that parseField left unread, so an unknown key with a nested
    // value does not derail the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterUserAndCompanyRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. A repeated key overwrites the value stored for it earlier.
    if ("company".equals(fieldName)) {
      instance.company = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSERANDCOMPANYREQUEST_COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.user = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSERANDCOMPANYREQUEST_RECRUITERUSER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterUserAndCompanyRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it opened itself. The nested
    // mappers are always called with true, so each child gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are omitted rather than written as JSON null, so a request with a null user
    // produces {"company":{...}}.
    if (object.company != null) {
      jsonGenerator.writeFieldName("company");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSERANDCOMPANYREQUEST_COMPANY__JSONOBJECTMAPPER.serialize(object.company, jsonGenerator, true);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_RECRUITERUSERANDCOMPANYREQUEST_RECRUITERUSER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
