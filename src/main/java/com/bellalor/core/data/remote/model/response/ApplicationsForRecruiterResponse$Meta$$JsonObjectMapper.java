package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsForRecruiterResponse$Meta$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse.Meta> {
  private static final JsonMapper<ApplicationsForRecruiterResponse.Meta.Counts> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsForRecruiterResponse.Meta.Counts.class);

  @Override
  public ApplicationsForRecruiterResponse.Meta parse(JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse.Meta instance = new ApplicationsForRecruiterResponse.Meta();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A non-object value yields null, which leaves meta null in the enclosing response.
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
  public void parseField(ApplicationsForRecruiterResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and ints absent from the input stay 0.
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.I();
    }
    else if ("counts".equals(fieldName)) {
      // A "counts" value that is not an object sets counts to null, overwriting any earlier value.
      instance.counts = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.I();
    }
    else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.I();
    }
    else if ("total".equals(fieldName)) {
      instance.total = jsonParser.I();
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // The four ints are always written, even when 0, while counts is omitted when null. A
    // parse-then-serialize round trip therefore turns a missing "total" into "total": 0.
    jsonGenerator.R("active", object.active);
    if (object.counts != null) {
      jsonGenerator.w("counts");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META_COUNTS__JSONOBJECTMAPPER.serialize(object.counts, jsonGenerator, true);
    }
    jsonGenerator.R("filtered", object.filtered);
    jsonGenerator.R("new_applications", object.newApplications);
    jsonGenerator.R("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
