/*
 * Reads and writes the meta block of a candidate views response, which holds a "current" and a
 * "total" counter set. parse checks for an object and hands each field to parseField. parseField
 * passes the value to the Current or Total mapper and ignores any other name. serialize writes
 * "current" and then "total", leaving out either one when it is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateViewsResponse$Meta$$JsonObjectMapper extends JsonMapper<CandidateViewsResponse.Meta> {
  /**
   * These mappers are resolved once from LoganSquare and shared by all calls. Each one reads and
   * writes its own nested counter object.
   */
  private static final JsonMapper<CandidateViewsResponse.Meta.Current> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_CURRENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewsResponse.Meta.Current.class);
  private static final JsonMapper<CandidateViewsResponse.Meta.Total> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_TOTAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewsResponse.Meta.Total.class);

  @Override
  public CandidateViewsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CandidateViewsResponse.Meta instance = new CandidateViewsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example "meta": null, is skipped and returns null, so the caller
    // stores null in its meta field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This moves past the body of an unrecognised object or array field, keeping the loop lined
      // up on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("current".equals(fieldName)) {
      // The Current mapper returns null when the value is not an object, so current can end up
      // null even when the key is present.
      instance.current = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_CURRENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("total".equals(fieldName)) {
      instance.total = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_TOTAL__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateViewsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null current or total is left out of the output, not written as a JSON null.
    if (object.current != null) {
      jsonGenerator.writeFieldName("current");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_CURRENT__JSONOBJECTMAPPER.serialize(object.current, jsonGenerator, true);
    }
    if (object.total != null) {
      jsonGenerator.writeFieldName("total");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META_TOTAL__JSONOBJECTMAPPER.serialize(object.total, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
