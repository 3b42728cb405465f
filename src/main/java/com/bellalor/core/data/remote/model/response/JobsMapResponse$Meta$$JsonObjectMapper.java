/*
 * Maps JobsMapResponse.Meta to and from JSON: the total, near_distance_in_meters, and a list of
 * grid buckets whose items go through the MapGridBucket mapper. parse loops over the object's
 * fields and dispatches each one to parseField, and serialize writes the list followed by the two
 * integers.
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

public final class JobsMapResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsMapResponse.Meta> {
  /**
   * The bucket mapper is looked up once and reused for every list item.
   */
  private static final JsonMapper<JobsMapResponse.Meta.MapGridBucket> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsMapResponse.Meta.MapGridBucket.class);
  
  @Override
  public JobsMapResponse.Meta parse(JsonParser jsonParser) throws IOException {
    JobsMapResponse.Meta instance = new JobsMapResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object meta value, such as null, is skipped and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
    // After each field is handled, skipChildren skips the remainder of any unrecognised nested
    // value so the loop stays aligned on field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(JobsMapResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("map_grid_buckets".equals(fieldName)) {
      // Each array item is handed to the bucket mapper. Because that mapper returns null for a
      // non-object item, a JSON null item is added to the list as a null entry. A non-array value
      // sets mapGridBuckets to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobsMapResponse.Meta.MapGridBucket> collection1 = new ArrayList<JobsMapResponse.Meta.MapGridBucket>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobsMapResponse.Meta.MapGridBucket collection1Entry1;
          collection1Entry1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Entry1);
        }
        instance.mapGridBuckets = collection1;
      } else {
        instance.mapGridBuckets = null;
      }
    } else if ("near_distance_in_meters".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values, and an absent key keeps the default
      // 0.
      instance.nearDistanceInMeters = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }
  
  @Override
  public void serialize(JobsMapResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no map_grid_buckets key; null buckets inside the list are skipped.
    List<JobsMapResponse.Meta.MapGridBucket> lslocalmapGridBuckets = object.mapGridBuckets;
    if (lslocalmapGridBuckets != null) {
      jsonGenerator.writeFieldName("map_grid_buckets");
      jsonGenerator.writeStartArray();
      for (JobsMapResponse.Meta.MapGridBucket element : lslocalmapGridBuckets) {
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Both integers are primitives and are always written, even when they are 0.
    jsonGenerator.writeNumberField("near_distance_in_meters", object.nearDistanceInMeters);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
