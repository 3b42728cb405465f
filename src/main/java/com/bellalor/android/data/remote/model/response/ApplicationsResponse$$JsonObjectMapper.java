/*
 * Maps the response that carries a list of applications, an optional single application and a meta
 * block between JSON and ApplicationsResponse. parse feeds each member to parseField; the list is
 * built element by element with the shared Application mapper, while application and meta go to
 * their own mappers. serialize writes the members in the order application, applications, meta,
 * omitting null ones.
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

public final class ApplicationsResponse$$JsonObjectMapper extends JsonMapper<ApplicationsResponse> {
  private static final JsonMapper<Application> APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
  private static final JsonMapper<ApplicationsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsResponse.Meta.class);

  @Override
  public ApplicationsResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationsResponse instance = new ApplicationsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("applications".equals(fieldName)) {
      // Only an array value builds a list; JSON null or any other scalar sets the field to null,
      // and an object value is later stepped over by skipChildren in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Application> collection1 = new ArrayList<Application>();
        // Each nextToken moves onto the next element, which the Application mapper consumes up to
        // its closing brace; an empty array [] gives an empty list rather than null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element comes back from the nested mapper as null and is kept in the list, so
          // [null, {...}] gives two entries.
          Application object1 = APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      APPLICATION__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    List<Application> lista = object.applications;
    if (lista != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (Application element1 : lista) {
        // Null entries are left out of the written array, so a list read from [null, {...}] is
        // written back with one element.
        if (element1 != null) {
          APPLICATION__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
