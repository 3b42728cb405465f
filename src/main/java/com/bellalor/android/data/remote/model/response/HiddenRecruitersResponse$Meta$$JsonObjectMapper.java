/*
 * Reads and writes the meta object of a hidden-recruiters response, which carries one count. parse
 * walks the object's keys, parseField stores total, and serialize writes it back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final  class HiddenRecruitersResponse$Meta$$JsonObjectMapper extends JsonMapper<HiddenRecruitersResponse.Meta> {
  @Override
  public HiddenRecruitersResponse.Meta parse(JsonParser jp) throws IOException {
    HiddenRecruitersResponse.Meta instance = new HiddenRecruitersResponse.Meta();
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
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiddenRecruitersResponse.Meta instance, String fieldName, JsonParser jp) throws IOException {
    if ("total".equals(fieldName)) {
      // This is a coercing read: a whole number is taken as is, a numeric string such as "7" gives
      // 7, and JSON null or text that is not a number gives 0.
      instance.total = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(HiddenRecruitersResponse.Meta object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Written every time because an int cannot be null, so a response with no total key
    // round-trips as total 0.
    jgen.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
