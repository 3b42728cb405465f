package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys not named in parseField are passed over, so their fields keep their defaults.
 */
public final class ApplicationsForRecruiterResponse$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse> {
  private static final JsonMapper<ApplicationForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForRecruiter.class);
  private static final JsonMapper<ApplicationsForRecruiterResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsForRecruiterResponse.Meta.class);

  @Override
  public ApplicationsForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse instance = new ApplicationsForRecruiterResponse();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Anything other than a JSON object yields null, not an empty response, so callers must check
    // the result.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // A key repeated in the object is handled again, and the later value overwrites the earlier
    // one.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("applications".equals(fieldName)) {
      // Any non-array value for "applications", such as JSON null, leaves the list null rather
      // than empty.
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<ApplicationForRecruiter> list = new ArrayList<ApplicationForRecruiter>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          ApplicationForRecruiter application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that are not objects parse to null and are kept in the list as null entries.
          list.add(application);
        }
        instance.applications = list;
      }
      else {
        instance.applications = null;
      }
    }
    else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    if (object.application != null) {
      jsonGenerator.w("application");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }

    List<ApplicationForRecruiter> lista = object.applications;
    if (lista != null) {
      jsonGenerator.w("applications");
      jsonGenerator.Z();
      for (ApplicationForRecruiter element : lista) {
        // Null entries are skipped here, so a list parsed from [obj, null] has two elements but
        // serializes back with one.
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t();
    }

    if (object.meta != null) {
      jsonGenerator.w("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
