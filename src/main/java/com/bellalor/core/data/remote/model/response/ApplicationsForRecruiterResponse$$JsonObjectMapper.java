/*
 * Converts between JSON objects and ApplicationsForRecruiterResponse by reading and writing
 * Jackson stream tokens under LoganSquare's JsonMapper contract. parse walks the object's keys and
 * hands each one to parseField. parseField fills application, applications and meta, and passes
 * nested objects to the ApplicationForRecruiter and Meta mappers, which are fetched once from
 * LoganSquare. Keys it does not recognize are stepped over. serialize writes the same three keys
 * back and leaves out any that are null.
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

public final class ApplicationsForRecruiterResponse$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse> {
  /**
   * Looked up once when the class loads, then shared by the single application, every list element
   * and serialization.
   */
  private static final JsonMapper<ApplicationForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForRecruiter.class);
  private static final JsonMapper<ApplicationsForRecruiterResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsForRecruiterResponse.Meta.class);

  @Override
  public ApplicationsForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse instance = new ApplicationsForRecruiterResponse();
    // A fresh parser has no current token yet, so one advance is needed before testing for the
    // opening brace. A parser already sitting on a value, as when a parent mapper calls in, is
    // left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, yields null. If the value is an array,
    // skipChildren consumes all of it so the caller's parser moves past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it. skipChildren
    // then jumps over an object or array that parseField ignored, so nested values under unknown
    // keys cannot throw the loop off its key tokens.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("applications".equals(fieldName)) {
      // A value that is not an array, such as null or a number, sets applications to null rather
      // than to an empty list. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApplicationForRecruiter> list = new ArrayList<ApplicationForRecruiter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element parses to null and is still added, so [null, {...}] gives a
          // two-item list.
          ApplicationForRecruiter application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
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
    // writeStartAndEnd is false when the caller has already opened the enclosing object and wants
    // only the fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }

    List<ApplicationForRecruiter> lista = object.applications;
    if (lista != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (ApplicationForRecruiter element : lista) {
        // Null elements are dropped on output, so that two-item list is written back as a one-item
        // array.
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORRECRUITER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSFORRECRUITERRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
