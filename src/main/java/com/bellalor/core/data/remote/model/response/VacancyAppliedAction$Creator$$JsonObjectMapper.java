/*
 * Reads and writes the creator object with the keys "avatar", "first_name", "id" and "last_name",
 * storing "id" in creatorId. "avatar" is handed to the Avatar mapper. Other keys are parsed into
 * the string fields, and serialize leaves out any field that is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedAction$Creator$$JsonObjectMapper extends JsonMapper<VacancyAppliedAction.Creator> {
  /**
   * Avatar mapper, fetched once from LoganSquare and shared by parse and serialize.
   */
  private static final JsonMapper<Avatar> AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public VacancyAppliedAction.Creator parse(JsonParser jp) throws IOException {
    VacancyAppliedAction.Creator instance = new VacancyAppliedAction.Creator();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, including JSON null, makes the whole creator null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any nested value that parseField did not consume, keeping the loop on key
      // boundaries.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedAction.Creator instance, String fieldName, JsonParser jp) throws IOException {
    // avatar is null when the value is not a JSON object.
    if ("avatar".equals(fieldName)) {
      instance.avatar = AVATAR__JSONOBJECTMAPPER.parse(jp);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The key "id" fills creatorId.
      instance.creatorId = jp.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VacancyAppliedAction.Creator object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // A null avatar leaves the key out; otherwise the Avatar mapper writes a complete object.
    if (object.avatar != null) {
      jg.writeFieldName("avatar");
      AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jg, true);
    }

    String lelocalfirstName = object.firstName;
    if (lelocalfirstName != null) {
      jg.writeStringField("first_name", lelocalfirstName);
    }

    String lelocalcreatorId = object.creatorId;
    if (lelocalcreatorId != null) {
      jg.writeStringField("id", lelocalcreatorId);
    }

    String lelocallastName = object.lastName;
    if (lelocallastName != null) {
      jg.writeStringField("last_name", lelocallastName);
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
