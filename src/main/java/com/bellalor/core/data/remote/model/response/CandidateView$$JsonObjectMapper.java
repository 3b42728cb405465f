/*
 * Converts CandidateView objects to and from JSON by stepping through Jackson tokens. parse checks
 * that the value opens an object, then reads each field name and passes the value token to
 * parseField, which fills the matching field. The company value is handed to the shared Company
 * mapper, and view_times is read as an array of strings. serialize writes the fields back under
 * their underscore names and leaves out null references.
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

public final class CandidateView$$JsonObjectMapper extends JsonMapper<CandidateView> {
  /**
   * Looked up from LoganSquare once, when the class loads, and reused for every company value on
   * both the read and write paths.
   */
  private static final JsonMapper<CandidateView.Company> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateView.Company.class);

  @Override
  public CandidateView parse(JsonParser jsonParser) throws IOException {
    CandidateView instance = new CandidateView();
    // A parser that has not been advanced has no current token, so it takes one step before the
    // START_OBJECT check. A parser already placed on a value by an outer mapper is left where it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value other than an object, such as JSON null or a number, is skipped whole, and the
      // result is null rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of an unhandled object or array.
      // skipChildren moves past it so that the next nextToken lands on the following field name or
      // on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company".equals(fieldName)) {
      instance.company = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW_COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("seen".equals(fieldName)) {
      // Non-boolean tokens are converted by Jackson, and false is the fallback when no conversion
      // applies.
      instance.seen = jsonParser.getValueAsBoolean();
    } else if ("view_date_title".equals(fieldName)) {
      // Gives null for JSON null and for object or array values; other scalars come back as their
      // text.
      instance.viewDateTitle = jsonParser.getValueAsString(null);
    } else if ("view_times".equals(fieldName)) {
      // A view_times value that is not an array, JSON null included, sets the list to null, and []
      // gives an empty list. Elements are read as strings, so a null element becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> tempList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList.add(jsonParser.getValueAsString(null));
        }
        instance.viewTimes = tempList;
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
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW_COMPANY__JSONOBJECTMAPPER.serialize(object.company, jsonGenerator, true);
    }

    // seen is a primitive, so it is always written, false included.
    jsonGenerator.writeBooleanField("seen", object.seen);
    if (object.viewDateTitle != null) {
      jsonGenerator.writeStringField("view_date_title", object.viewDateTitle);
    }

    List<String> list = object.viewTimes;
    if (list != null) {
      jsonGenerator.writeFieldName("view_times");
      jsonGenerator.writeStartArray();
      for (String _item : list) {
        // Null entries are dropped, so ["a", null] is written as ["a"] and parses back with one
        // element.
        if (_item != null) {
          jsonGenerator.writeString(_item);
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
