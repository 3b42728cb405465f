/*
 * Converts CandidateView objects to and from JSON for LoganSquare, using a Jackson streaming
 * parser and generator. parse moves onto the opening brace of the object. It then reads each field
 * name, steps to that field's value and passes it to parseField, which picks a branch by key name.
 * The nested "company" object is read and written by the Company mapper, which is stored in a
 * static field. serialize writes the fields back in a fixed order and leaves out any null
 * references.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CandidateView$$JsonObjectMapper extends JsonMapper<CandidateView> {
  /**
   * Looked up once when the class loads and shared by parseField and serialize for the nested
   * company object.
   */
  private static final JsonMapper<CandidateView.Company> COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateView.Company.class);

  @Override
  public CandidateView parse(JsonParser jsonParser) throws IOException {
    CandidateView instance = new CandidateView();
    // A fresh parser has no current token yet, so it is advanced once. A nested call arrives
    // already positioned on the value token and skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a number or an array, yields null rather
    // than an empty instance. skipChildren first consumes an array's contents so the caller stays
    // in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a field whose value is an object or array, this skips past it, so
      // the next nextToken lands on the following field name. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateView instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names that match no branch are ignored, and the matching instance field keeps its default.
    if ("company".equals(fieldName)) {
      instance.company = COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("seen".equals(fieldName)) {
      instance.seen = jsonParser.getValueAsBoolean();
    } else if ("view_date_title".equals(fieldName)) {
      instance.viewDateTitle = jsonParser.getValueAsString(null);
    } else if ("view_times".equals(fieldName)) {
      // Any value other than an array, for example JSON null, sets viewTimes to null. An empty
      // array gives an empty list, and JSON null elements are stored as null strings.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> viewTimesList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String viewTime = jsonParser.getValueAsString(null);
          viewTimesList.add(viewTime);
        }
        instance.viewTimes = viewTimesList;
      } else {
        instance.viewTimes = null;
      }
    } else if ("view_year".equals(fieldName)) {
      instance.viewYear = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CandidateView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.company != null) {
      jsonGenerator.writeFieldName("company");
      COMPANY__JSONOBJECTMAPPER.serialize(object.company, jsonGenerator, true);
    }
    // seen is a primitive, so it is always written, as false when it was never set.
    jsonGenerator.writeBooleanField("seen", object.seen);
    if (object.viewDateTitle != null) {
      jsonGenerator.writeStringField("view_date_title", object.viewDateTitle);
    }
    List<String> viewTimes = object.viewTimes;
    if (viewTimes != null) {
      jsonGenerator.writeFieldName("view_times");
      jsonGenerator.writeStartArray();
      for (String viewTime : viewTimes) {
        // Null elements are dropped. A list of ["a", null, "b"] is written as ["a","b"] and reads
        // back with two entries.
        if (viewTime != null) {
          jsonGenerator.writeString(viewTime);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.viewYear != null) {
      jsonGenerator.writeStringField("view_year", object.viewYear);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
