/*
 * Converts a UserRequest to and from a JSON object with two keys: "user", a nested User object,
 * and "experiences", an array of Experience objects. Both nested types are handled by mappers
 * fetched once from LoganSquare. parseField builds the list element by element while the parser
 * moves through the array. serialize writes the array and the user object, leaving out any field
 * that is null.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.Experience;
import com.bellalor.android.data.remote.model.response.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserRequest$$JsonObjectMapper extends JsonMapper<UserRequest> {
  /**
   * Both mappers are fetched once when the class loads and reused for every element and call.
   */
  private static final JsonMapper<Experience> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Experience.class);
  private static final JsonMapper<User> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public UserRequest parse(JsonParser jsonParser) throws IOException {
    UserRequest instance = new UserRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(UserRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("experiences".equals(fieldName)) {
      // Only a real array produces a list; JSON null or any other value sets experiences to null
      // rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Experience> collection1 = new ArrayList<Experience>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed in place with the parser on its first token, so a JSON null
          // element returns null and is added to the list as null; [{...}, null] gives a list of
          // two.
          Experience item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.experiences = collection1;
      } else {
        instance.experiences = null;
      }
    }
    else if ("user".equals(fieldName)) {
      instance.user = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UserRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The list is read into a local once, and the whole array is skipped when it is null, so an
    // empty list still writes "experiences": [].
    List<Experience> lsttmpExperiences = object.experiences;
    if (lsttmpExperiences != null) {
      jsonGenerator.writeFieldName("experiences");
      jsonGenerator.writeStartArray();
      for (Experience _item : lsttmpExperiences) {
        // Null elements are dropped from the output, so a two-element list holding one null is
        // written as a one-element array.
        if (_item != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
