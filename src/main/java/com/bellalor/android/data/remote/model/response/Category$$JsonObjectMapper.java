/*
 * Reads a JSON object into a Category and writes a Category back out as JSON, matching snake_case
 * keys to the Category setters and getters. parse moves the parser onto the object's opening
 * brace, then walks each key/value pair and hands the value to parseField, which picks the setter
 * by key name. serialize always writes the booleans and the sorting value but writes string
 * properties only when they are non-null, so strings that were absent stay absent after a round
 * trip.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class Category$$JsonObjectMapper extends JsonMapper<Category> {
  @Override
  public Category parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but it is discarded and null is returned
    // when the input is not an object.
    Category instance = new Category();
    // On a fresh parser no token has been read yet, so one is read to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a scalar, is skipped whole and yields
    // null rather than a Category.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so that parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, for example under an
      // unknown key, this skips to its end so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Category instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Unknown keys fall through every branch and are ignored. Booleans are read through
    // getValueAsBoolean, so a JSON null or a value it cannot convert becomes false.
    if ("all".equals(fieldName)) {
      instance.setAll(jsonParser.getValueAsBoolean());
    } else if ("analytics_name".equals(fieldName)) {
      instance.setAnalyticsName(jsonParser.getValueAsString(null));
    } else if ("background_color".equals(fieldName)) {
      instance.setBackgroundColor(jsonParser.getValueAsString(null));
    } else if ("color".equals(fieldName)) {
      instance.setColor(jsonParser.getValueAsString(null));
    } else if ("icon_image_url".equals(fieldName)) {
      instance.setIconImageUrl(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("marketing_name".equals(fieldName)) {
      instance.setMarketingName(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("popular".equals(fieldName)) {
      instance.setPopular(jsonParser.getValueAsBoolean());
    } else if ("popular_icon_image_url".equals(fieldName)) {
      instance.setPopularIconImageUrl(jsonParser.getValueAsString(null));
    } else if ("selected".equals(fieldName)) {
      instance.setSelected(jsonParser.getValueAsBoolean());
    } else if ("slug".equals(fieldName)) {
      instance.setSlug(jsonParser.getValueAsString(null));
    } else if ("sorting_value".equals(fieldName)) {
      // A missing sorting_value leaves 0, and a value getValueAsInt cannot convert also yields 0.
      instance.setSortingValue(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // With writeStartAndEnd false the caller has already opened the enclosing object, so only the
    // fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so they are written even when false or 0.
    jsonGenerator.writeBooleanField("all", object.isAll());
    if (object.getAnalyticsName() != null) {
      jsonGenerator.writeStringField("analytics_name", object.getAnalyticsName());
    }
    if (object.getBackgroundColor() != null) {
      jsonGenerator.writeStringField("background_color", object.getBackgroundColor());
    }
    if (object.getColor() != null) {
      jsonGenerator.writeStringField("color", object.getColor());
    }
    if (object.getIconImageUrl() != null) {
      jsonGenerator.writeStringField("icon_image_url", object.getIconImageUrl());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getMarketingName() != null) {
      jsonGenerator.writeStringField("marketing_name", object.getMarketingName());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeBooleanField("popular", object.isPopular());
    if (object.getPopularIconImageUrl() != null) {
      jsonGenerator.writeStringField("popular_icon_image_url", object.getPopularIconImageUrl());
    }
    jsonGenerator.writeBooleanField("selected", object.isSelected());
    if (object.getSlug() != null) {
      jsonGenerator.writeStringField("slug", object.getSlug());
    }
    jsonGenerator.writeNumberField("sorting_value", object.getSortingValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
