/*
 * Converts ApiError to and from JSON with Jackson streaming. parse accepts only an object and
 * passes each key's value to parseField. parseField fills a plain error string, a common_error
 * object, a list of Error objects and a list of requirement strings, with nested objects going
 * through mappers cached in static fields. serialize writes back only the fields that are not
 * null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class ApiError$$JsonObjectMapper extends JsonMapper<ApiError> {
  private static final JsonMapper<Error> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);
  private static final JsonMapper<com.bellalor.android.data.remote.model.response.CommonError> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.bellalor.android.data.remote.model.response.CommonError.class);

  @Override
  public ApiError parse(JsonParser jsonParser) throws IOException {
    ApiError instance = new ApiError();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object yields null. The value is skipped first, so the
    // caller's parser stays positioned after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure that parseField left unread, such as an object under an
      // unrecognised key, so the next nextToken lands on a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApiError instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common_error".equals(fieldName)) {
      instance.commonError = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for an object or array value.
      instance.error = jsonParser.getValueAsString(null);
    } else if ("errors".equals(fieldName)) {
      // Only an array is accepted; any other value, including JSON null, leaves errors null rather
      // than an empty list. Elements that are not objects become null entries, because the Error
      // mapper returns null for them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Error> collection1 = new ArrayList<Error>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Error collection1Entry = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Entry);
        }
        instance.errors = collection1;
      } else {
        instance.errors = null;
      }
    } else if ("missing_requirements".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-string scalars such as numbers are turned into their text, and JSON null elements
          // become null entries.
          String collection1Entry = jsonParser.getValueAsString(null);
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
      jsonGenerator.writeStartObject();
    }

    if (object.commonError != null) {
      jsonGenerator.writeFieldName("common_error");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.serialize(object.commonError, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeStringField("error", object.error);
    }
    java.util.List<Error> list = object.errors;
    if (list != null) {
      jsonGenerator.writeFieldName("errors");
      jsonGenerator.writeStartArray();

      // Null items are skipped on output, so a list holding nulls is written shorter than it is.
      for (Error _item : list) {
        if (_item != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_ERROR__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<String> list1 = object.missingRequirements;
    if (list1 != null) {
      jsonGenerator.writeFieldName("missing_requirements");
      jsonGenerator.writeStartArray();

      for (String _item : list1) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
