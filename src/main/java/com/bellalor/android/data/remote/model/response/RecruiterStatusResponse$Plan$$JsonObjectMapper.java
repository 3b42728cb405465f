/*
 * Maps the plan object of the recruiter status between JSON and RecruiterStatusResponse.Plan.
 * parse loops over the keys and hands each value to parseField, and serialize writes them back
 * alphabetically. Nine fields are ints or a boolean and are always written. description and name
 * are strings and are omitted when null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$Plan$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.Plan> {
  @Override
  public RecruiterStatusResponse.Plan parse(JsonParser jp) throws IOException {
    RecruiterStatusResponse.Plan instance = new RecruiterStatusResponse.Plan();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value returns null, so the outer mapper sets plan to null. skipChildren steps
    // over an array value so that the caller's loop stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any nested object or array held under a key of this plan, because parseField reads
      // only scalar values.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse.Plan instance, String fieldName, JsonParser jp) throws IOException {
    // Strings use getValueAsString(null). A number such as 100 becomes "100", while JSON null, an
    // object or an array give null.
    if ("description".equals(fieldName)) {
      instance.description = jp.getValueAsString(null);
    }
    else if ("highlights_limit".equals(fieldName)) {
      instance.highlightsLimit = jp.getValueAsInt();
    }
    else if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsInt();
    }
    else if ("is_default".equals(fieldName)) {
      instance.isDefault = jp.getValueAsBoolean();
    }
    else if ("jobs_limit".equals(fieldName)) {
      instance.jobsLimit = jp.getValueAsInt();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    }
    else if ("price".equals(fieldName)) {
      // price and price_discount are read with getValueAsInt, so a fractional value is truncated;
      // for example, 99.9 becomes 99.
      instance.price = jp.getValueAsInt();
    }
    else if ("price_discount".equals(fieldName)) {
      instance.priceDiscount = jp.getValueAsInt();
    }
    else if ("refreshes_limit".equals(fieldName)) {
      instance.refreshesLimit = jp.getValueAsInt();
    }
    else if ("user_limit".equals(fieldName)) {
      instance.userLimit = jp.getValueAsInt();
    }
    else if ("views_limit".equals(fieldName)) {
      instance.viewsLimit = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.Plan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the two string fields are guarded. Every numeric and boolean field is written even when
    // it was never present in the input.
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("highlights_limit", object.highlightsLimit);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeBooleanField("is_default", object.isDefault);
    jsonGenerator.writeNumberField("jobs_limit", object.jobsLimit);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("price_discount", object.priceDiscount);
    jsonGenerator.writeNumberField("refreshes_limit", object.refreshesLimit);
    jsonGenerator.writeNumberField("user_limit", object.userLimit);
    jsonGenerator.writeNumberField("views_limit", object.viewsLimit);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
