/*
 * Maps ApplicationsForCandidateResponse to and from JSON, where the body may hold a single
 * "application", an "applications" array and a "meta" object. parse loops over the object's
 * members, and parseField fills the field whose name matches. The same ApplicationForCandidate
 * mapper reads both the single item and each array element. serialize writes the fields that are
 * present in the order application, applications, meta, and leaves out null ones.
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

public final class ApplicationsForCandidateResponse$$JsonObjectMapper extends JsonMapper<ApplicationsForCandidateResponse> {
  private static final JsonMapper<ApplicationsForCandidateResponse.Meta> metaMapper = LoganSquare.mapperFor(ApplicationsForCandidateResponse.Meta.class);
  private static final JsonMapper<ApplicationForCandidate> applicationMapper = LoganSquare.mapperFor(ApplicationForCandidate.class);
  
  @Override
  public ApplicationsForCandidateResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationsForCandidateResponse instance = new ApplicationsForCandidateResponse();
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
      // After an array has been read, the current token is END_ARRAY, so this call only has an
      // effect for unrecognised members that hold an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(ApplicationsForCandidateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = applicationMapper.parse(jsonParser);
    } else if ("applications".equals(fieldName)) {
        // Any value other than an array, such as null, sets the list to null instead of an empty
        // list.
        if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<ApplicationForCandidate> list = new ArrayList<>();
            while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // An element that is not an object, for instance null, is stored as a null entry,
                // so [{...}, null] gives a two-item list whose second item is null.
                list.add(applicationMapper.parse(jsonParser));
            }
            instance.applications = list;
        } else {
            instance.applications = null;
        }
    } else if ("meta".equals(fieldName)) {
      instance.meta = metaMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationsForCandidateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      applicationMapper.serialize(object.application, jsonGenerator, true);
    }
      List<ApplicationForCandidate> lista = object.applications;
      if (lista != null) {
          jsonGenerator.writeFieldName("applications");
          jsonGenerator.writeStartArray();
          for (ApplicationForCandidate element : lista) {
              // Null entries are dropped on output, so a list read from [{...}, null] is written
              // back as a one-element array.
              if (element != null) {
                  applicationMapper.serialize(element, jsonGenerator, true);
              }
          }
          jsonGenerator.writeEndArray();
      }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      metaMapper.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
