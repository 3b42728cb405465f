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
  private static final JsonMapper<CandidateView.Company> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW_COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateView.Company.class);

  @Override
  public CandidateView parse(JsonParser jsonParser) throws IOException {
    CandidateView instance = new CandidateView();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Input that is not a JSON object gives null, not an empty instance.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateView instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored. A field whose key is absent keeps its default, so seen
    // stays false.
    if ("company".equals(fieldName)) {
      instance.company = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW_COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("seen".equals(fieldName)) {
      instance.seen = jsonParser.z();
    } else if ("view_date_title".equals(fieldName)) {
      instance.viewDateTitle = jsonParser.R(null);
    } else if ("view_times".equals(fieldName)) {
      // Any non-array value clears viewTimes. Each array element adds one entry, so the list size
      // matches the JSON array.
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<String> tempList = new ArrayList<>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          tempList.add(jsonParser.R(null));
        }
        instance.viewTimes = tempList;
      } else {
        instance.viewTimes = null;
      }
    } else if ("view_year".equals(fieldName)) {
      instance.viewYear = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(CandidateView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    if (object.company != null) {
      jsonGenerator.w("company");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW_COMPANY__JSONOBJECTMAPPER.serialize(object.company, jsonGenerator, true);
    }

    // seen is always written, even when false. The other fields are omitted when null.
    jsonGenerator.s("seen", object.seen);
    if (object.viewDateTitle != null) {
      jsonGenerator.f0("view_date_title", object.viewDateTitle);
    }

    List<String> list = object.viewTimes;
    if (list != null) {
      jsonGenerator.w("view_times");
      jsonGenerator.Z();
      for (String _item : list) {
        // Null entries are skipped, so a list that holds nulls comes back shorter after a round
        // trip.
        if (_item != null) {
          jsonGenerator.d0(_item);
        }
      }
      jsonGenerator.t();
    }

    if (object.viewYear != null) {
      jsonGenerator.f0("view_year", object.viewYear);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
