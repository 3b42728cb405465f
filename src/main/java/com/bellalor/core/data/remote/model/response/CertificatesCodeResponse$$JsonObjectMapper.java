/*
 * Reads and writes a certificate response object whose one known key is "certificate_type". Every
 * other key is skipped while parsing. The type is written back only when it is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CertificatesCodeResponse$$JsonObjectMapper extends JsonMapper<CertificatesCodeResponse> {
  @Override
  public CertificatesCodeResponse parse(JsonParser jsonParser) throws IOException {
    CertificatesCodeResponse instance = new CertificatesCodeResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level JSON null or any value that is not an object gives null instead of an empty
      // response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value under a key that was not read, so the loop stays
      // aligned on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CertificatesCodeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("certificate_type".equals(fieldName)) {
      // A JSON null, an object or an array gives null here, and numbers or booleans are kept as
      // their text.
      instance.certificateType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CertificatesCodeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null type is left out, so a round trip of a null value produces an object with no key.
    if (object.certificateType != null) {
      jsonGenerator.writeStringField("certificate_type", object.certificateType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
