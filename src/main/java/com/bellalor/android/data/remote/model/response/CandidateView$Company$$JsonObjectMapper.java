/*
 * Reads and writes CandidateView.Company, using the same token loop as the CandidateView mapper.
 * parse either returns null for a non-object value or fills the three string fields through
 * parseField. serialize writes only the non-null fields, so a Company with every field null
 * becomes {}.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CandidateView$Company$$JsonObjectMapper extends JsonMapper<CandidateView.Company> {
  @Override
  public CandidateView.Company parse(JsonParser jsonParser) throws IOException {
    CandidateView.Company instance = new CandidateView.Company();
    // Advances only on a parser that has not started yet. A nested call from the CandidateView
    // mapper is already on the value token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null company arrives here, so CandidateView.company ends up null rather than
      // holding an empty Company.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any object or array value under a key that parseField did not recognise.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateView.Company instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_path".equals(fieldName)) {
      // getValueAsString(null) returns text for scalar values, so a number 42 is stored as "42".
      // JSON null, objects and arrays give null.
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" feeds companyId. serialize writes it back under "id", so the two methods
      // must be changed together.
      instance.companyId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CandidateView.Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    if (object.companyId != null) {
      jsonGenerator.writeStringField("id", object.companyId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
