package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class CandidateView$$JsonObjectMapper extends JsonMapper<CandidateView> {
  /**
   * Resolved once when the class loads, then shared by every parse and serialize call.
   */
  private static final JsonMapper<CandidateView.Company> COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateView.Company.class);

  @Override
  public CandidateView parse(JsonParser jsonParser) {
    CandidateView instance = new CandidateView();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Anything but START_OBJECT yields null instead of an empty instance, so callers must handle a
    // null result.
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateView instance, String fieldName, JsonParser jsonParser) {
    // Keys not matched here are ignored, and fields they would fill keep their defaults.
    if ("company".equals(fieldName)) {
      instance.company = COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("seen".equals(fieldName)) {
      instance.seen = jsonParser.P();
    } else if ("view_date_title".equals(fieldName)) {
      instance.viewDateTitle = jsonParser.o0(null);
    } else if ("view_times".equals(fieldName)) {
      // A value other than START_ARRAY sets viewTimes to null, not to an empty list.
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<String> viewTimesList = new ArrayList<String>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          String viewTime = jsonParser.o0(null);
          viewTimesList.add(viewTime);
        }
        instance.viewTimes = viewTimesList;
      } else {
        instance.viewTimes = null;
      }
    } else if ("view_year".equals(fieldName)) {
      instance.viewYear = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(CandidateView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }

    if (object.company != null) {
      jsonGenerator.p("company");
      COMPANY__JSONOBJECTMAPPER.serialize(object.company, jsonGenerator, true);
    }
    // seen is primitive, so it is always written, as false when unset; the nullable fields are
    // left out when null.
    jsonGenerator.writeBooleanField("seen", object.seen);
    if (object.viewDateTitle != null) {
      jsonGenerator.writeStringField("view_date_title", object.viewDateTitle);
    }
    List<String> viewTimes = object.viewTimes;
    if (viewTimes != null) {
      jsonGenerator.p("view_times");
      jsonGenerator.a0();
      for (String viewTime : viewTimes) {
        // Null entries are dropped on output, so the written array can be shorter than viewTimes.
        if (viewTime != null) {
          jsonGenerator.h0(viewTime);
        }
      }
      jsonGenerator.f();
    }
    if (object.viewYear != null) {
      jsonGenerator.writeStringField("view_year", object.viewYear);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
