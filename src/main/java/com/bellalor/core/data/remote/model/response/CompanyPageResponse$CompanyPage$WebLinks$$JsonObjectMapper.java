/*
 * Maps the web_links object, with three optional string keys ok, vk and web, to a WebLinks
 * instance and back. parse dispatches each key to parseField, and serialize writes only the keys
 * whose fields are non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CompanyPageResponse$CompanyPage$WebLinks$$JsonObjectMapper extends JsonMapper<CompanyPageResponse.CompanyPage.WebLinks> {
  @Override
  public CompanyPageResponse.CompanyPage.WebLinks parse(JsonParser jsonParser) throws IOException {
    CompanyPageResponse.CompanyPage.WebLinks instance = new CompanyPageResponse.CompanyPage.WebLinks();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object value makes the whole web_links entry null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the value of any other key if it is an object or array, so unknown nested data
      // does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyPageResponse.CompanyPage.WebLinks instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ok".equals(fieldName)) {
      // Because the default is null, a JSON null or non-scalar value gives null.
      instance.ok = jsonParser.getValueAsString(null);
    } else if ("vk".equals(fieldName)) {
      instance.vk = jsonParser.getValueAsString(null);
    } else if ("web".equals(fieldName)) {
      instance.web = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CompanyPageResponse.CompanyPage.WebLinks object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Absent links are left out. A key missing on input stays missing on output, and a key sent as
    // null is dropped.
    String lok = object.ok;
    if (lok != null) {
      jsonGenerator.writeStringField("ok", lok);
    }

    String lvk = object.vk;
    if (lvk != null) {
      jsonGenerator.writeStringField("vk", lvk);
    }

    String lweb = object.web;
    if (lweb != null) {
      jsonGenerator.writeStringField("web", lweb);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
