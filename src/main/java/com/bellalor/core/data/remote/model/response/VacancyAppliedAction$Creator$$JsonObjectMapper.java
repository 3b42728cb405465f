package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedAction$Creator$$JsonObjectMapper extends JsonMapper<VacancyAppliedAction.Creator> {
  /**
   * Looked up once and shared by every creator this mapper handles.
   */
  private static final JsonMapper<Avatar> AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public VacancyAppliedAction.Creator parse(JsonParser jp) throws IOException {
    VacancyAppliedAction.Creator instance = new VacancyAppliedAction.Creator();
    if (jp.q() == null) {
      jp.U();
    }
    if (jp.q() != JsonToken.START_OBJECT) {
      jp.W();
      return null;
    }
    while (jp.U() != JsonToken.END_OBJECT) {
      String fieldName = jp.o();
      jp.U();
      parseField(instance, fieldName, jp);
      jp.W();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedAction.Creator instance, String fieldName, JsonParser jp) throws IOException {
    if ("avatar".equals(fieldName)) {
      // An avatar that is not a JSON object leaves the field null.
      instance.avatar = AVATAR__JSONOBJECTMAPPER.parse(jp);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jp.R(null);
    } else if ("id".equals(fieldName)) {
      instance.creatorId = jp.R(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jp.R(null);
    }
  }

  @Override
  public void serialize(VacancyAppliedAction.Creator object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.b0();
    }

    if (object.avatar != null) {
      jg.w("avatar");
      AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jg, true);
    }

    String lelocalfirstName = object.firstName;
    if (lelocalfirstName != null) {
      jg.f0("first_name", lelocalfirstName);
    }

    String lelocalcreatorId = object.creatorId;
    if (lelocalcreatorId != null) {
      jg.f0("id", lelocalcreatorId);
    }

    String lelocallastName = object.lastName;
    if (lelocallastName != null) {
      jg.f0("last_name", lelocallastName);
    }

    if (writeStartAndEnd) {
      jg.v();
    }
  }
}
