/*
 * Maps RecruiterBalance.Item to and from JSON: "fias_id" and "job_category_uuid" as strings, plus
 * the "balance" array, whose elements go through the shared Balance mapper. parse drives
 * parseField key by key and skips whatever is left of each value. serialize omits null fields and
 * null list entries.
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

public final class RecruiterBalance$Item$$JsonObjectMapper extends JsonMapper<RecruiterBalance.Item> {
  /**
   * Looked up once at class load and reused for every element of every "balance" array.
   */
  private static final JsonMapper<RecruiterBalance.Balance> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_BALANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.Balance.class);

  @Override
  public RecruiterBalance.Item parse(JsonParser jsonParser) throws IOException {
    RecruiterBalance.Item instance = new RecruiterBalance.Item();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterBalance.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balance".equals(fieldName)) {
      // Any non-array value for "balance", such as null, leaves balances null.
      // RecruiterBalance.countBalance treats a null list as having no matching balance and returns
      // 0.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecruiterBalance.Balance> results = new ArrayList<RecruiterBalance.Balance>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry in the list, so the list length always equals
          // the array length.
          RecruiterBalance.Balance result = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_BALANCE__JSONOBJECTMAPPER.parse(jsonParser);
          results.add(result);
        }
        instance.balances = results;
      } else {
        instance.balances = null;
      }
    } else if ("fias_id".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null or for a non-scalar value.
      // RecruiterBalance later compares these strings when it looks up an item by fias id and
      // category.
      instance.fiasId = jsonParser.getValueAsString(null);
    } else if ("job_category_uuid".equals(fieldName)) {
      instance.jobCategoryUuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterBalance.Item object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecruiterBalance.Balance> lslocalbalances = object.balances;
    if (lslocalbalances != null) {
      // Written under the singular key "balance", matching what parseField reads, so a serialized
      // item parses back to the same list minus any null entries.
      jsonGenerator.writeFieldName("balance");
      jsonGenerator.writeStartArray();
      for (RecruiterBalance.Balance lslocalbalancesElement : lslocalbalances) {
        if (lslocalbalancesElement != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE_BALANCE__JSONOBJECTMAPPER.serialize(lslocalbalancesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String locallocal_fiasId = object.fiasId;
    if (locallocal_fiasId != null) {
      jsonGenerator.writeStringField("fias_id", locallocal_fiasId);
    }
    String locallocal_jobCategoryUuid = object.jobCategoryUuid;
    if (locallocal_jobCategoryUuid != null) {
      jsonGenerator.writeStringField("job_category_uuid", locallocal_jobCategoryUuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
