/*
 * Maps the views access object between JSON and RecruiterStatusResponse.ViewsAccessInfo. parse
 * checks for an object, then loops over the keys and lets parseField store each known one. The
 * outer status mapper reaches this class through a static mapper lookup. serialize writes the six
 * fields alphabetically and leaves out description only when it is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$ViewsAccessInfo$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.ViewsAccessInfo> {
  @Override
  public RecruiterStatusResponse.ViewsAccessInfo parse(JsonParser jp) throws IOException {
    RecruiterStatusResponse.ViewsAccessInfo instance = new RecruiterStatusResponse.ViewsAccessInfo();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Returns null for any non-object value, so viewsAccessInfo on the parent ends up null.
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
  public void parseField(RecruiterStatusResponse.ViewsAccessInfo instance, String fieldName, JsonParser jp) throws IOException {
    if ("contact_lifetime_in_days".equals(fieldName)) {
      instance.contactLifetimeInDays = jp.getValueAsInt();
    }
    else if ("description".equals(fieldName)) {
      // JSON null, a nested object or an array gives a null description, which serialize then
      // skips.
      instance.description = jp.getValueAsString(null);
    }
    else if ("duration".equals(fieldName)) {
      // duration is the only field here read as a long, so it can hold values beyond the int range
      // used by the others, such as 3000000000.
      instance.duration = jp.getValueAsLong();
    }
    else if ("initial_views_limit".equals(fieldName)) {
      instance.initialViewsLimit = jp.getValueAsInt();
    }
    else if ("mobile_offset".equals(fieldName)) {
      instance.mobileOffset = jp.getValueAsInt();
    }
    else if ("mobile_position".equals(fieldName)) {
      instance.mobilePosition = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.ViewsAccessInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("contact_lifetime_in_days", object.contactLifetimeInDays);
    // description is the only field that can be omitted on output.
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
