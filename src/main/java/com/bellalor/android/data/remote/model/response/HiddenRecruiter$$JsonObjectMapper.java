/*
 * Converts between JSON objects and HiddenRecruiter using Jackson's streaming parser and
 * generator. parse walks the object's keys and passes each one to parseField, which fills
 * recruiter through the Recruiter mapper. serialize writes recruiter back under the same key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final  class HiddenRecruiter$$JsonObjectMapper extends JsonMapper<HiddenRecruiter> {
  /**
   * Looked up once at class load and shared by every parse and serialize call.
   */
  private static final JsonMapper<Recruiter> RECRUITER_MAPPER = LoganSquare.mapperFor(Recruiter.class);

  @Override
  public HiddenRecruiter parse(JsonParser jp) {
    HiddenRecruiter instance = new HiddenRecruiter();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips the whole value of a key that parseField ignored when that value is an object or
      // array, so the loop's next token is the next key. Scalar values need no skipping.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiddenRecruiter instance, String fieldName, JsonParser jp) {
    if ("recruiter".equals(fieldName)) {
      instance.recruiter = RECRUITER_MAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(HiddenRecruiter object, JsonGenerator jgen, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    if (object.recruiter != null) {
      jgen.writeFieldName("recruiter");
      RECRUITER_MAPPER.serialize(object.recruiter, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
