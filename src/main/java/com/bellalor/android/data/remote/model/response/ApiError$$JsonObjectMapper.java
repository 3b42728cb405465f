package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Maps ApiError to and from JSON. Fields absent from the input stay null.
 */
public final class ApiError$$JsonObjectMapper extends JsonMapper<ApiError> {
  private static final JsonMapper<Error> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);
  private static final JsonMapper<com.bellalor.android.data.remote.model.response.CommonError> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.CommonError.class);

  @Override
  public ApiError parse(JsonParser jsonParser) throws IOException {
    ApiError instance = new ApiError();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // Any top-level value other than an object, a JSON null included, yields null instead of an
    // empty ApiError.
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
  public void parseField(ApiError instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys match no branch and are ignored.
    if ("common_error".equals(fieldName)) {
      instance.commonError = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = jsonParser.o0(null);
    } else if ("errors".equals(fieldName)) {
      // A value that is not an array sets the field to null; an empty array gives an empty list.
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<Error> collection1 = new ArrayList<Error>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          Error collection1Entry = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Entry);
        }
        instance.errors = collection1;
      } else {
        instance.errors = null;
      }
    } else if ("missing_requirements".equals(fieldName)) {
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          String collection1Entry = jsonParser.o0(null);
          collection1.add(collection1Entry);
        }
        instance.missingRequirements = collection1;
      } else {
        instance.missingRequirements = null;
      }
    }
  }

  @Override
  public void serialize(ApiError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }

    // Null fields are left out rather than written as JSON null, and parsing the output leaves
    // them null again.
    if (object.commonError != null) {
      jsonGenerator.p("common_error");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.serialize(object.commonError, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.n0("error", object.error);
    }
    java.util.List<Error> list = object.errors;
    if (list != null) {
      jsonGenerator.p("errors");
      jsonGenerator.a0();

      for (Error _item : list) {
        // Null Error entries are skipped, so the written array can be shorter than the list.
        if (_item != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    java.util.List<String> list1 = object.missingRequirements;
    if (list1 != null) {
      jsonGenerator.p("missing_requirements");
      jsonGenerator.a0();

      for (String _item : list1) {
        // Null strings are dropped: ["a", null] is written as ["a"].
        if (_item != null) {
          jsonGenerator.h0(_item);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
