/*
 * Maps a JSON category object to Category and back, one key per property. Because Category keeps
 * its fields private, every value goes through its setters when reading and its getters when
 * writing. parse loops over the keys and hands each to parseField; unknown keys are skipped.
 * serialize writes the primitive flags and the sorting value in every case and writes string
 * fields only when they are non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Category$$JsonObjectMapper extends JsonMapper<Category> {
  @Override
  public Category parse(JsonParser jsonParser) throws IOException {
    Category instance = new Category();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A category that is a JSON null or not an object gives null; the list mappers then store that
    // null as an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField did not read, so the next nextToken
      // reads the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("all".equals(fieldName)) {
      // getValueAsBoolean gives false for null and for values it cannot read as a boolean, so a
      // missing flag and an explicit false look the same.
      instance.setAll(jsonParser.getValueAsBoolean());
    }
    else if ("analytics_name".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for objects or arrays, and gives the
      // text form of numbers and booleans.
      instance.setAnalyticsName(jsonParser.getValueAsString(null));
    }
    else if ("background_color".equals(fieldName)) {
      instance.setBackgroundColor(jsonParser.getValueAsString(null));
    }
    else if ("color".equals(fieldName)) {
      instance.setColor(jsonParser.getValueAsString(null));
    }
    else if ("icon_image_url".equals(fieldName)) {
      instance.setIconImageUrl(jsonParser.getValueAsString(null));
    }
    else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("loading".equals(fieldName)) {
      instance.setLoading(jsonParser.getValueAsBoolean());
    }
    else if ("marketing_name".equals(fieldName)) {
      instance.setMarketingName(jsonParser.getValueAsString(null));
    }
    else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("popular".equals(fieldName)) {
      instance.setPopular(jsonParser.getValueAsBoolean());
    }
    else if ("popular_icon_image_url".equals(fieldName)) {
      instance.setPopularIconImageUrl(jsonParser.getValueAsString(null));
    }
    else if ("selected".equals(fieldName)) {
      instance.setSelected(jsonParser.getValueAsBoolean());
    }
    else if ("slug".equals(fieldName)) {
      instance.setSlug(jsonParser.getValueAsString(null));
    }
    else if ("sorting_value".equals(fieldName)) {
      // A missing, null or non-numeric sorting value becomes 0 through getValueAsInt.
      instance.setSortingValue(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive properties cannot be null, so all, loading, popular and selected are always
    // written, even when false.
    jsonGenerator.writeBooleanField("all", object.isAll());
    // String properties are written only when non-null, so a null read from JSON is left out on
    // output rather than written as null.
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
    jsonGenerator.writeBooleanField("loading", object.isLoading());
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
    // sorting_value is always written, and 0 is written when it was never set.
    jsonGenerator.writeNumberField("sorting_value", object.getSortingValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
