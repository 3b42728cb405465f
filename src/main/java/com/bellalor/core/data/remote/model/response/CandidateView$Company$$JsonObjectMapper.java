/*
 * Reads and writes the company object nested in a CandidateView, which has three string fields:
 * company_path, id and title. parse makes sure there is a current token, requires an object start
 * and passes each field to parseField. serialize writes only the fields that are not null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateView$Company$$JsonObjectMapper extends JsonMapper<CandidateView.Company> {
  @Override
  public CandidateView.Company parse(JsonParser jsonParser) throws IOException {
    CandidateView.Company instance = new CandidateView.Company();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, JSON null included, is skipped and yields null, so the enclosing
      // view's company becomes null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under a field so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateView.Company instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown field names match no branch and are ignored. Numbers and booleans are stored as
    // their text by getValueAsString.
    if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CandidateView.Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted rather than written as JSON null, so they read back as null either
    // way.
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
