/*
 * Reads and writes RecruiterStatusResponse.ViewsAccessInfo: a text description, a long duration
 * and four integer settings. parse moves onto the value and returns null if it is not a JSON
 * object. Otherwise it sends each key to parseField, then skips any nested value left unread.
 * serialize writes every numeric key every time, but the description only when it is set. A round
 * trip therefore turns absent numbers into explicit zeros but keeps an absent description absent.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterStatusResponse$ViewsAccessInfo$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.ViewsAccessInfo> {
  @Override
  public RecruiterStatusResponse.ViewsAccessInfo parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse.ViewsAccessInfo instance = new RecruiterStatusResponse.ViewsAccessInfo();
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
  public void parseField(RecruiterStatusResponse.ViewsAccessInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contact_lifetime_in_days".equals(fieldName)) {
      instance.contactLifetimeInDays = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      // A JSON null gives null; a number or boolean is kept as text, so true becomes "true".
      instance.description = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      // Read as a long, unlike the other numbers here, so a value past the int range, such as
      // 3000000000, is kept whole.
      instance.duration = jsonParser.getValueAsLong();
    } else if ("initial_views_limit".equals(fieldName)) {
      instance.initialViewsLimit = jsonParser.getValueAsInt();
    } else if ("mobile_offset".equals(fieldName)) {
      instance.mobileOffset = jsonParser.getValueAsInt();
    } else if ("mobile_position".equals(fieldName)) {
      instance.mobilePosition = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.ViewsAccessInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in this fixed order, whatever order they arrived in when parsed.
    jsonGenerator.writeNumberField("contact_lifetime_in_days", object.contactLifetimeInDays);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("initial_views_limit", object.initialViewsLimit);
    jsonGenerator.writeNumberField("mobile_offset", object.mobileOffset);
    jsonGenerator.writeNumberField("mobile_position", object.mobilePosition);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
