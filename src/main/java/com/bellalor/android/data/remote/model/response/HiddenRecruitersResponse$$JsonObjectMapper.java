/*
 * Converts between JSON and HiddenRecruitersResponse. parse loops over the top-level keys and
 * routes each through parseField, which builds the hidden_recruiters array item by item with the
 * HiddenRecruiter mapper and reads meta with the Meta mapper. serialize writes the same two keys
 * and leaves out any that are null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final  class HiddenRecruitersResponse$$JsonObjectMapper extends JsonMapper<HiddenRecruitersResponse> {
  private static final JsonMapper<HiddenRecruitersResponse.Meta> META_MAPPER = LoganSquare.mapperFor(HiddenRecruitersResponse.Meta.class);
  private static final JsonMapper<HiddenRecruiter> HIDDEN_RECRUITER_MAPPER = LoganSquare.mapperFor(HiddenRecruiter.class);

  @Override
  public HiddenRecruitersResponse parse(JsonParser jp) {
    HiddenRecruitersResponse instance = new HiddenRecruitersResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A JSON null, a scalar or an array at the top gives null instead of an object. skipChildren
    // passes over a whole array, so the parser ends past it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiddenRecruitersResponse instance, String fieldName, JsonParser jp) {
    if ("hidden_recruiters".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HiddenRecruiter> collection1 = new ArrayList<HiddenRecruiter>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          HiddenRecruiter item1;
          item1 = HIDDEN_RECRUITER_MAPPER.parse(jp);

          // A JSON null element parses to null and is still added, so [null, {...}] yields a
          // two-item list whose first entry is null.
          collection1.add(item1);
        }
        instance.hiddenRecruiterList = collection1;
      } else {
        // Any value that is not an array, including JSON null, sets the list to null rather than
        // to an empty list.
        instance.hiddenRecruiterList = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = META_MAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(HiddenRecruitersResponse object, JsonGenerator jgen, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    List<HiddenRecruiter> lvalue1 = object.hiddenRecruiterList;
    if (lvalue1 != null) {
      jgen.writeFieldName("hidden_recruiters");
      jgen.writeStartArray();
      for (HiddenRecruiter object1 : lvalue1) {
        // Null entries are dropped on write, so a list parsed from [null, {...}] serializes back
        // as a one-element array.
        if (object1 != null) {
          HIDDEN_RECRUITER_MAPPER.serialize(object1, jgen, true);
        }
      }
      jgen.writeEndArray();
    }

    if (object.meta != null) {
      jgen.writeFieldName("meta");
      META_MAPPER.serialize(object.meta, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
