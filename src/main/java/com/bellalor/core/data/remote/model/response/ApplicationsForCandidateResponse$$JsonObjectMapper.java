/*
 * Reads and writes ApplicationsForCandidateResponse as JSON with Jackson's streaming API. parse
 * walks the top-level object and passes each value to parseField, which fills a single
 * "application", an "applications" list and "meta". It delegates each application and the meta
 * block to the mappers for those types. serialize writes the same keys in that order and leaves
 * out null fields.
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

public final class ApplicationsForCandidateResponse$$JsonObjectMapper extends JsonMapper<ApplicationsForCandidateResponse> {
  private static final JsonMapper<ApplicationsForCandidateResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsForCandidateResponse.Meta.class);
  /**
   * One mapper serves both the single application and every element of the applications list.
   */
  private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

  @Override
  public ApplicationsForCandidateResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationsForCandidateResponse instance = new ApplicationsForCandidateResponse();
    // Null means nothing has been read yet. A parent mapper leaves the parser on the value
    // already.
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
      // Skips an unrecognised object or array value. After a nested mapper has run, the parser
      // sits on an end token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForCandidateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("applications".equals(fieldName)) {
      // Anything other than an array, such as JSON null or a number, sets the list to null rather
      // than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApplicationForCandidate> collection1 = new ArrayList<ApplicationForCandidate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element makes the element mapper return null, and that null is kept, so [{...},
          // null] gives a list of size 2.
          collection1.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationsForCandidateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    List<ApplicationForCandidate> applicationsList = object.applications;
    // A null list omits the key, while an empty list is written as [].
    if (applicationsList != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (ApplicationForCandidate applicationsListItem : applicationsList) {
        // Null elements are dropped, so a list parsed from [{...}, null] is written back with one
        // element.
        if (applicationsListItem != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(applicationsListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORCANDIDATERESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
