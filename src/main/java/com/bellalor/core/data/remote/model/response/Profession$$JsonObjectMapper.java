package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Profession$$JsonObjectMapper extends JsonMapper<Profession> {
  @Override
  public Profession parse(JsonParser jsonParser) throws IOException {
    Profession _object = new Profession();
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
      parseField(_object, fieldName, jsonParser);
      jsonParser.W();
    }
    return _object;
  }

  @Override
  public void parseField(Profession _object, String fieldName, JsonParser jsonParser) throws
          IOException {
    if ("available_for_temporary".equals(fieldName)) {
      _object.availableForTemporary = jsonParser.z();
    } else if ("custom".equals(fieldName)) {
      _object.custom = jsonParser.z();
    } else if ("id".equals(fieldName)) {
      // A JSON null id stays null instead of becoming 0.
      _object.id = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
    } else if ("job_category_uuid".equals(fieldName)) {
      _object.jobCategoryUuid = jsonParser.R(null);
    } else if ("profession_sphere_id".equals(fieldName)) {
      _object.professionSphereId = jsonParser.R(null);
    } else if ("title".equals(fieldName)) {
      _object.title = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(Profession object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Both booleans are always written, so false is sent explicitly, while a null id or null
    // strings are omitted.
    jsonGenerator.s("available_for_temporary", object.isAvailableForTemporary());
    jsonGenerator.s("custom", object.custom);
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    if (object.jobCategoryUuid != null) {
      jsonGenerator.f0("job_category_uuid", object.jobCategoryUuid);
    }
    if (object.professionSphereId != null) {
      jsonGenerator.f0("profession_sphere_id", object.professionSphereId);
    }
    if (object.title != null) {
      jsonGenerator.f0("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
