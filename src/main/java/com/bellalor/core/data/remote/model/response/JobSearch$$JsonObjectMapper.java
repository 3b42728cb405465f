/*
 * Maps JobSearch to and from JSON with snake_case keys. The nested "category" and "filters"
 * objects and each entry of the "metro" array go through their own mappers, fetched once from
 * LoganSquare. parse loops over the keys until the closing brace and lets parseField fill the one
 * field that matches; it ignores unknown keys. serialize writes the keys in alphabetical order and
 * leaves out null references. It always emits items_count and notifications_enabled, because
 * primitives cannot be absent.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JobSearch$$JsonObjectMapper extends JsonMapper<JobSearch> {
  private static final JsonMapper<JobSearch.Metro> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH_METRO__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobSearch.Metro.class);
  private static final JsonMapper<JobsFilter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsFilter.class);
  private static final JsonMapper<Category> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);

  @Override
  public JobSearch parse(JsonParser jsonParser) throws IOException {
    JobSearch instance = new JobSearch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null rather than a
    // partly filled instance. skipChildren consumes an array's contents so the caller's parser
    // stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();

        parseField(instance, fieldName, jsonParser);

        // This only acts when parseField left the parser on the start of an object or array that
        // it did not consume, as with an unrecognised key. It then jumps to the matching closing
        // token so the next turn reads a field name.
        jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobSearch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      instance.category = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("filters".equals(fieldName)) {
      instance.filters = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFILTER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // Numbers and booleans come back as their text, and a JSON null gives null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("items_count".equals(fieldName)) {
      // A string such as "12" is converted to 12, while null or non-numeric text gives 0.
      instance.itemsCount = jsonParser.getValueAsInt();
    } else if ("metro".equals(fieldName)) {
      // A JSON null or any non-array value leaves metro null instead of an empty list, so callers
      // must tell "no array" from "empty array".
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobSearch.Metro> list = new ArrayList<JobSearch.Metro>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is still added, so the list can
          // hold null entries.
          JobSearch.Metro metro = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH_METRO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(metro);
        }

        instance.metro = list;
      } else {
        instance.metro = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("notifications_enabled".equals(fieldName)) {
      instance.notificationsEnabled = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(JobSearch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.category != null) {
      jsonGenerator.writeFieldName("category");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.serialize(object.category, jsonGenerator, true);
    }

    if (object.filters != null) {
      jsonGenerator.writeFieldName("filters");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSFILTER__JSONOBJECTMAPPER.serialize(object.filters, jsonGenerator, true);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    jsonGenerator.writeNumberField("items_count", object.itemsCount);

    List<JobSearch.Metro> metros = object.metro;
    if (metros != null) {
      jsonGenerator.writeFieldName("metro");
      jsonGenerator.writeStartArray();
      for (JobSearch.Metro metro : metros) {
        // Null entries are dropped here, so a list read with nulls in it shrinks when written
        // back; for example, [A, null] is written as a one-element array.
        if (metro != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSEARCH_METRO__JSONOBJECTMAPPER.serialize(metro, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    jsonGenerator.writeBooleanField("notifications_enabled", object.notificationsEnabled);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
