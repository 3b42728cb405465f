/*
 * Maps ProfessionsResponse to and from a JSON object whose only recognised key is "professions".
 * That key holds an array of profession objects, each parsed and written through the Profession
 * mapper stored once in a static field. parse walks the keys through parseField and skips
 * everything else, including nested content of unknown keys. serialize leaves the key out entirely
 * when the list is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfessionsResponse$$JsonObjectMapper extends JsonMapper<ProfessionsResponse> {
  private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);

  public ProfessionsResponse parse(JsonParser jsonParser) throws IOException {
    ProfessionsResponse _object = new ProfessionsResponse();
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
      parseField(_object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _object;
  }

  public void parseField(ProfessionsResponse _object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("professions".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets the list to null, while [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection1 = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as a bare null, comes back as null and is still
          // added, so the list keeps the array's length.
          Profession profession1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(profession1);
        }
        _object.professions = collection1;
      } else {
        _object.professions = null;
      }
    }
  }

  public void serialize(ProfessionsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Profession> lslist = object.professions;
    if (lslist != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession lsItem : lslist) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lsItem != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
