/*
 * Reads and writes the Meta block of the jobs map response: a list of grid buckets plus two
 * integer counters. parse loops over the fields and hands each to parseField, which decodes bucket
 * arrays through the shared MapGridBucket mapper. serialize always writes both counters but writes
 * the bucket list only when it is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class JobsMapResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsMapResponse.Meta> {
	/**
	 * The bucket mapper is fetched once and shared by every bucket in every call.
	 */
	private static final JsonMapper<JobsMapResponse.Meta.MapGridBucket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsMapResponse.Meta.MapGridBucket.class);

  @Override
  public JobsMapResponse.Meta parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    JobsMapResponse.Meta instance = new JobsMapResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, gives a null Meta instead of an empty
    // one.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips over any nested value that belongs to an unrecognised key, so the next
      // nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsMapResponse.Meta instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Buckets follow the same rule as jobs. An array builds the list, any other value nulls it,
    // and each non-object element is added as null.
    if ("map_grid_buckets".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<JobsMapResponse.Meta.MapGridBucket> collection1 = new java.util.ArrayList<JobsMapResponse.Meta.MapGridBucket>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          JobsMapResponse.Meta.MapGridBucket item1;

          item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.mapGridBuckets = collection1;
      }
      else {
        instance.mapGridBuckets = null;
      }
    }
    else if ("near_distance_in_meters".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or text that does not parse as a number. A missing key
      // also leaves the primitive at 0.
      instance.nearDistanceInMeters = jsonParser.getValueAsInt();
    }
    else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JobsMapResponse.Meta object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<JobsMapResponse.Meta.MapGridBucket> lslocalmapGridBuckets = object.mapGridBuckets;
    if (lslocalmapGridBuckets != null) {
      jsonGenerator.writeFieldName("map_grid_buckets");
      jsonGenerator.writeStartArray();

      for (JobsMapResponse.Meta.MapGridBucket lslocalmapGridBucketsElement : lslocalmapGridBuckets) {
        if (lslocalmapGridBucketsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.serialize(lslocalmapGridBucketsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The counters are primitives and are always written, so an input of {"total":null} is written
    // back as "total":0.
    jsonGenerator.writeNumberField("near_distance_in_meters", object.nearDistanceInMeters);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
