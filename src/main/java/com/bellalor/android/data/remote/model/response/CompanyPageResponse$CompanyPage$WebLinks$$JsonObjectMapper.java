/*
 * Maps the web_links object to and from WebLinks, whose five string fields hold links under short
 * JSON keys. parseField matches each key against fb, in, ok, vk and web. It stores fb in facebook,
 * in in linkedIn and web in website, following the @JsonField names, while ok and vk keep their
 * own names. serialize writes the same short keys and leaves out null fields.
 */
package com.bellalor.android.data.remote.model.response;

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
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input such as null gives null, so CompanyPage.webLinks stays null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // No key here holds a nested mapper. skipChildren therefore only passes over objects or
      // arrays under unknown keys, or under a link key that held one.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompanyPageResponse.CompanyPage.WebLinks instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fb".equals(fieldName)) {
      // If a link is given as an object or array, the field becomes null here rather than failing,
      // and the parse loop then skips that value.
      instance.facebook = jsonParser.getValueAsString(null);
    } else if ("in".equals(fieldName)) {
      instance.linkedIn = jsonParser.getValueAsString(null);
    } else if ("ok".equals(fieldName)) {
      instance.ok = jsonParser.getValueAsString(null);
    } else if ("vk".equals(fieldName)) {
      instance.vk = jsonParser.getValueAsString(null);
    } else if ("web".equals(fieldName)) {
      instance.website = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CompanyPageResponse.CompanyPage.WebLinks object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A link absent from the parsed input stays null and is left out here, so the key is not
    // written at all.
    if (object.facebook != null) {
      jsonGenerator.writeStringField("fb", object.facebook);
    }
    if (object.linkedIn != null) {
      jsonGenerator.writeStringField("in", object.linkedIn);
    }
    if (object.ok != null) {
      jsonGenerator.writeStringField("ok", object.ok);
    }
    if (object.vk != null) {
      jsonGenerator.writeStringField("vk", object.vk);
    }
    if (object.website != null) {
      jsonGenerator.writeStringField("web", object.website);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
