/*
 * Converts between JSON and ApplicationsForRecruiterResponse using Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and
 * hands each value to parseField, which fills application, applications and meta. The two nested
 * types are read and written by the mappers held in the static fields. serialize writes the same
 * three keys back and leaves out any that is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApplicationsForRecruiterResponse$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse> {
  /**
   * Looked up once when the class loads, then shared by the single application field and by every
   * element of the applications list.
   */
  private static final JsonMapper<ApplicationForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForRecruiter.class);
  private static final JsonMapper<ApplicationsForRecruiterResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsForRecruiterResponse.Meta.class);

  @Override
  public ApplicationsForRecruiterResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse instance = new ApplicationsForRecruiterResponse();
    // A fresh parser has no current token yet, so one step is needed to reach the opening brace. A
    // parser already positioned by an enclosing mapper is left as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any value that parseField did not consume, such as an object or array
      // under an unknown key. It does nothing for scalars or for values a nested mapper has
      // already read to their end, so the loop stays aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("applications".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null, while an empty array []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ApplicationForRecruiter> collection1 = new ArrayList<ApplicationForRecruiter>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // A null array element comes back from the nested mapper as null and is still added, so
          // [null, {...}] parses to a list of two entries.
          ApplicationForRecruiter mapped1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened. The
    // nested mappers are always called with true.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    List<ApplicationForRecruiter> collection1 =
        object.applications;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (ApplicationForRecruiter element1 : collection1) {
        // Null elements are dropped here, so a list parsed from [null, {...}] is written back as a
        // one-element array.
        if (element1 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
