/*
 * Converts VacancyStat to and from JSON with a streaming Jackson parser and generator, using
 * snake_case keys. parse walks one object token by token and hands each field to parseField.
 * parseField assigns the matching field and passes category and map_data to the mappers for those
 * types. serialize writes the object back, leaving out null object and Boolean fields but always
 * writing the primitive ones.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.response.Category;

import java.io.IOException;

public final class VacancyStat$$JsonObjectMapper extends JsonMapper<VacancyStat> {
  /**
   * Mappers for the nested types are looked up once from LoganSquare and reused by both parse and
   * serialize.
   */
  private static final JsonMapper<VacancyStat.MapData> COM_BELLALOR_CORE_DATA_LOCAL_VACANCYSTAT_MAPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyStat.MapData.class);
  private static final JsonMapper<Category> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);

  @Override
  public VacancyStat parse(JsonParser jsonParser) throws IOException {
    VacancyStat instance = new VacancyStat();
    // A parser that has not yet been advanced has no current token, so it is moved to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop step reads a field name, moves to its value, and lets parseField consume it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This jumps past any array or object the field left unread, such as an unknown key with a
      // nested value, so the next loop step starts at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyStat instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched by any branch are ignored, and the field keeps its default.
    if ("after_auth".equals(fieldName)) {
      // The nullable Booleans keep a JSON null as null. The primitive fields below call
      // getBooleanValue or getIntValue directly, which expects a token of the matching kind.
      instance.afterAuth = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getBooleanValue() : null;
    } else if ("anl_source_to_backend_str".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and the text form for other scalar
      // values.
      instance.anlSourceToBackendStr = jsonParser.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so category can end up
      // null.
      instance.category = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.getIntValue();
    } else if ("distance_increased".equals(fieldName)) {
      instance.distanceIncreased = jsonParser.getBooleanValue();
    } else if ("feed_position".equals(fieldName)) {
      instance.feedPosition = jsonParser.getIntValue();
    } else if ("filters_count".equals(fieldName)) {
      instance.filtersCount = jsonParser.getIntValue();
    } else if ("from_brand_block".equals(fieldName)) {
      instance.fromBrandBlock = jsonParser.getBooleanValue();
    } else if ("from_swiping".equals(fieldName)) {
      instance.fromSwiping = jsonParser.getBooleanValue();
    } else if ("from_vacancy_screen".equals(fieldName)) {
      instance.fromVacancyScreen = jsonParser.getBooleanValue();
    } else if ("is_call".equals(fieldName)) {
      instance.isCall = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getBooleanValue() : null;
    } else if ("map_data".equals(fieldName)) {
      instance.mapData = COM_BELLALOR_CORE_DATA_LOCAL_VACANCYSTAT_MAPDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("saved_search_anl_src".equals(fieldName)) {
      instance.savedSearchAnlSrc = jsonParser.getValueAsString(null);
    } else if ("search_parameters".equals(fieldName)) {
      instance.searchParameters = jsonParser.getValueAsString(null);
    } else if ("search_string".equals(fieldName)) {
      instance.searchString = jsonParser.getValueAsString(null);
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    } else if ("src".equals(fieldName)) {
      instance.src = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VacancyStat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, an outer writer that has already opened an object can embed these fields in it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null object and Boolean fields are left out entirely, so parsing the output leaves them null
    // again.
    if (object.afterAuth != null) {
      jsonGenerator.writeBooleanField("after_auth", object.afterAuth.booleanValue());
    }
    if (object.anlSourceToBackendStr != null) {
      jsonGenerator.writeStringField("anl_source_to_backend_str", object.anlSourceToBackendStr);
    }
    if (object.category != null) {
      jsonGenerator.writeFieldName("category");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.serialize(object.category, jsonGenerator, true);
    }
    // Primitives are always written, so an unset distance or feed_position goes out as -1.
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeBooleanField("distance_increased", object.distanceIncreased);
    jsonGenerator.writeNumberField("feed_position", object.feedPosition);
    jsonGenerator.writeNumberField("filters_count", object.filtersCount);
    jsonGenerator.writeBooleanField("from_brand_block", object.fromBrandBlock);
    jsonGenerator.writeBooleanField("from_swiping", object.fromSwiping);
    jsonGenerator.writeBooleanField("from_vacancy_screen", object.fromVacancyScreen);
    if (object.isCall != null) {
      jsonGenerator.writeBooleanField("is_call", object.isCall.booleanValue());
    }
    if (object.mapData != null) {
      jsonGenerator.writeFieldName("map_data");
      COM_BELLALOR_CORE_DATA_LOCAL_VACANCYSTAT_MAPDATA__JSONOBJECTMAPPER.serialize(object.mapData, jsonGenerator, true);
    }
    if (object.savedSearchAnlSrc != null) {
      jsonGenerator.writeStringField("saved_search_anl_src", object.savedSearchAnlSrc);
    }
    if (object.searchParameters != null) {
      jsonGenerator.writeStringField("search_parameters", object.searchParameters);
    }
    if (object.searchString != null) {
      jsonGenerator.writeStringField("search_string", object.searchString);
    }
    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }
    if (object.src != null) {
      jsonGenerator.writeStringField("src", object.src);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
