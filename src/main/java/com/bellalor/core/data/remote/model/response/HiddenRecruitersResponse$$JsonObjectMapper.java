/*
 * Parses a response holding a "hidden_recruiters" array and a "meta" object into
 * HiddenRecruitersResponse, and writes it back. parse walks the top-level object and passes each
 * field to parseField. parseField sends each array element to the HiddenRecruiter mapper and the
 * meta object to the Meta mapper. serialize writes the array before meta, and writes each only
 * when it is non-null.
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

public final class HiddenRecruitersResponse$$JsonObjectMapper extends JsonMapper<HiddenRecruitersResponse> {

  private static final JsonMapper<HiddenRecruitersResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITERSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiddenRecruitersResponse.Meta.class);

  private static final JsonMapper<HiddenRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiddenRecruiter.class);

  @Override
  public HiddenRecruitersResponse parse(JsonParser jsonParser) throws IOException {
    HiddenRecruitersResponse instance = new HiddenRecruitersResponse();
    // Advances an unstarted parser onto its first token, so this works both at the top level and
    // as a nested mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A response that is not a JSON object, such as an array or null, produces null instead of an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key if it is an object or array. After a consumed nested
      // value, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiddenRecruitersResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hidden_recruiters".equals(fieldName)) {
      // "hidden_recruiters": null, or a string value, leaves the field null rather than an empty
      // list. Callers must check for null before iterating.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HiddenRecruiter> collection = new ArrayList<HiddenRecruiter>();
        // Each element goes to HiddenRecruiter's parse, which returns null for a non-object entry.
        // [null, {...}] therefore gives a two-item list that starts with null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.hiddenRecruiters = collection;
      }
      else {
        instance.hiddenRecruiters = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITERSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HiddenRecruitersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the keys are written into an object that the caller has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HiddenRecruiter> list = object.hiddenRecruiters;
    if (list != null) {
      jsonGenerator.writeFieldName("hidden_recruiters");
      jsonGenerator.writeStartArray();
      for (HiddenRecruiter element : list) {
        // Null items are skipped here, so the list from [null, {...}] is written back as a
        // one-element array.
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_HIDDENRECRUITERSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
