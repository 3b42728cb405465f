/*
 * Reads and writes ApiError as JSON for LoganSquare. parse walks the object's keys and passes each
 * value to parseField. parseField fills the error string, builds the errors, field_errors and
 * missing_requirements lists one element at a time, and hands common_error to the CommonError
 * mapper. serialize writes these keys back, omitting null fields and null list entries.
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

public final class ApiError$$JsonObjectMapper extends JsonMapper<ApiError> {
  /**
   * These three mappers are looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<Error> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);
  private static final JsonMapper<CommonError> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommonError.class);
  private static final JsonMapper<ApiError.FieldError> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APIERROR_FIELDERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiError.FieldError.class);

  @Override
  public ApiError parse(JsonParser jsonParser) throws IOException {
    ApiError instance = new ApiError();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a bare string or JSON null, is stepped over and gives null
    // rather than an empty ApiError.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each value, any unread nested object or array, such as an unknown key's value, is
      // stepped over so the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApiError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common_error".equals(fieldName)) {
      instance.commonError = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = jsonParser.getValueAsString(null);
    } else if ("errors".equals(fieldName)) {
      // Only a JSON array builds a list; any other value, including null, sets errors to null, not
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Error> list = new ArrayList<Error>();
        // Each element goes through the Error mapper, and its result is appended even if null, so
        // indices match the JSON array.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Error item = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.errors = list;
      } else {
        instance.errors = null;
      }
    } else if ("field_errors".equals(fieldName)) {
      // Same array rule as errors: a non-array value leaves fieldErrors null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ApiError.FieldError> list = new ArrayList<ApiError.FieldError>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ApiError.FieldError item = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APIERROR_FIELDERROR__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.fieldErrors = list;
      } else {
        instance.fieldErrors = null;
      }
    } else if ("missing_requirements".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element gives null here and is still appended; for example ["a", null] is
          // read as a list of two with a null second entry.
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.missingRequirements = list;
      } else {
        instance.missingRequirements = null;
      }
    }
  }

  @Override
  public void serialize(ApiError object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.commonError != null) {
      jsonGenerator.writeFieldName("common_error");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.serialize(object.commonError, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeStringField("error", object.error);
    }
    List<Error> lista = object.errors;
    // A null list writes no key at all, while an empty list writes an empty array.
    if (lista != null) {
      jsonGenerator.writeFieldName("errors");
      jsonGenerator.writeStartArray();
      for (Error item : lista) {
        if (item != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ApiError.FieldError> lista2 = object.fieldErrors;
    if (lista2 != null) {
      jsonGenerator.writeFieldName("field_errors");
      jsonGenerator.writeStartArray();
      for (ApiError.FieldError item : lista2) {
        if (item != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APIERROR_FIELDERROR__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lista3 = object.missingRequirements;
    if (lista3 != null) {
      jsonGenerator.writeFieldName("missing_requirements");
      jsonGenerator.writeStartArray();
      // Null strings are skipped, so ["a", null] read earlier is written back as ["a"].
      for (String item : lista3) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
