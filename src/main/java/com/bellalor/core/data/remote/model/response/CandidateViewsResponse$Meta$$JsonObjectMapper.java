/*
 * Reads and writes the meta block of the views response, which holds two nested counter objects,
 * current and total. Each nested object has its own mapper from LoganSquare. parse requires an
 * object and passes each field to parseField. serialize writes each nested object only when it is
 * not null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateViewsResponse$Meta$$JsonObjectMapper extends JsonMapper<CandidateViewsResponse.Meta> {
  /**
   * Mappers for the two nested counter objects, resolved once when the class loads.
   */
  private static final JsonMapper<CandidateViewsResponse.Meta.Current> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_CURRENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewsResponse.Meta.Current.class);

  private static final JsonMapper<CandidateViewsResponse.Meta.Total> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_TOTAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewsResponse.Meta.Total.class);

  @Override
  public CandidateViewsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CandidateViewsResponse.Meta instance = new CandidateViewsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object meta value, JSON null included, yields null, so the response's meta field is
      // null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content that parseField did not read, so the next token read is a field name
      // or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("current".equals(fieldName)) {
      // A JSON null value gives null here rather than an object with zero counters, because the
      // nested parse returns null for non-object tokens.
      instance.current = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_CURRENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("total".equals(fieldName)) {
      instance.total = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_TOTAL__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateViewsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // current and total are written independently, so a Meta with only total set produces an
    // object holding just the total key.
    if (object.current != null) {
      jsonGenerator.writeFieldName("current");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_CURRENT__JSONOBJECTMAPPER.serialize(object.current, jsonGenerator, true);
    }

    if (object.total != null) {
      jsonGenerator.writeFieldName("total");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_TOTAL__JSONOBJECTMAPPER.serialize(object.total, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
