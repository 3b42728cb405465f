package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Category through its public accessors. Keys are the snake_case forms of the
 * property names.
 */
public final class Category$$JsonObjectMapper extends JsonMapper<Category> {
  @Override
  public Category parse(JsonParser jsonParser) throws IOException {
    Category instance = new Category();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Unknown keys fall through parseField untouched. A non-object value yields null, not an empty
    // Category.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly. Any field whose key is missing keeps its default of false, 0 or
    // null.
    if ("all".equals(fieldName)) {
      instance.setAll(jsonParser.z());
    }
    else if ("analytics_name".equals(fieldName)) {
      instance.setAnalyticsName(jsonParser.R(null));
    }
    else if ("background_color".equals(fieldName)) {
      instance.setBackgroundColor(jsonParser.R(null));
    }
    else if ("color".equals(fieldName)) {
      instance.setColor(jsonParser.R(null));
    }
    else if ("icon_image_url".equals(fieldName)) {
      instance.setIconImageUrl(jsonParser.R(null));
    }
    else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.R(null));
    }
    else if ("loading".equals(fieldName)) {
      instance.setLoading(jsonParser.z());
    }
    else if ("marketing_name".equals(fieldName)) {
      instance.setMarketingName(jsonParser.R(null));
    }
    else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.R(null));
    }
    else if ("popular".equals(fieldName)) {
      instance.setPopular(jsonParser.z());
    }
    else if ("popular_icon_image_url".equals(fieldName)) {
      instance.setPopularIconImageUrl(jsonParser.R(null));
    }
    else if ("selected".equals(fieldName)) {
      instance.setSelected(jsonParser.z());
    }
    else if ("slug".equals(fieldName)) {
      instance.setSlug(jsonParser.R(null));
    }
    else if ("sorting_value".equals(fieldName)) {
      instance.setSortingValue(jsonParser.I());
    }
  }

  @Override
  public void serialize(Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // The four booleans and sorting_value are always written. String fields are written only when
    // non-null, so a null string becomes a missing key and parses back to null.
    jsonGenerator.s("all", object.isAll());
    if (object.getAnalyticsName() != null) {
      jsonGenerator.f0("analytics_name", object.getAnalyticsName());
    }
    if (object.getBackgroundColor() != null) {
      jsonGenerator.f0("background_color", object.getBackgroundColor());
    }
    if (object.getColor() != null) {
      jsonGenerator.f0("color", object.getColor());
    }
    if (object.getIconImageUrl() != null) {
      jsonGenerator.f0("icon_image_url", object.getIconImageUrl());
    }
    if (object.getId() != null) {
      jsonGenerator.f0("id", object.getId());
    }
    // Loading and selected are serialized too, so this local state survives a JSON round trip.
    jsonGenerator.s("loading", object.isLoading());
    if (object.getMarketingName() != null) {
      jsonGenerator.f0("marketing_name", object.getMarketingName());
    }
    if (object.getName() != null) {
      jsonGenerator.f0("name", object.getName());
    }
    jsonGenerator.s("popular", object.isPopular());
    if (object.getPopularIconImageUrl() != null) {
      jsonGenerator.f0("popular_icon_image_url", object.getPopularIconImageUrl());
    }
    jsonGenerator.s("selected", object.isSelected());
    if (object.getSlug() != null) {
      jsonGenerator.f0("slug", object.getSlug());
    }
    jsonGenerator.R("sorting_value", object.getSortingValue());
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
