/*
 * Reads and writes the meta block of a jobs response: counts, job lists, positions, map grid
 * buckets, company blocks and a seed. parse walks the object member by member and passes each
 * value to parseField. parseField matches the member name and either reads a scalar or hands each
 * array element to the Job, BrandBlock or MapGridBucket mapper. serialize writes the members back
 * in the same alphabetical order. The int counts are always written; the other members are written
 * only when non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JobsResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsResponse.Meta> {
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
  private static final JsonMapper<BrandBlock> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandBlock.class);
  /**
   * Map grid buckets reuse the MapGridBucket type and mapper from JobsMapResponse.Meta, so a
   * change to that type changes this format too.
   */
  private static final JsonMapper<JobsMapResponse.Meta.MapGridBucket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsMapResponse.Meta.MapGridBucket.class);

  @Override
  public JobsResponse.Meta parse(JsonParser jsonParser) throws IOException {
    JobsResponse.Meta instance = new JobsResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example "meta": null, is skipped and gives null, so
    // JobsResponse.meta can be null after parsing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array value that parseField ignored, so an unknown member
      // with nested content does not upset the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or a value it cannot convert, so a null count looks
      // the same as a real zero.
      instance.active = jsonParser.getValueAsInt();
    } else if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.getValueAsInt();
    } else if ("company_blocks".equals(fieldName)) {
      // An absent member leaves companyBlocks as it was, while null or a non-array value sets it
      // to null. Each element goes to the BrandBlock mapper, which returns null for a null
      // element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BrandBlock> collection1 = new ArrayList<BrandBlock>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.companyBlocks = collection1;
      } else {
        instance.companyBlocks = null;
      }
    } else if ("elevated_plus_jobs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Job> collection2 = new ArrayList<Job>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.elevatedPlusJobs = collection2;
      } else {
        instance.elevatedPlusJobs = null;
      }
    } else if ("elevated_plus_positions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection3 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null entries are kept as null Integers, so [3, null, 7] becomes a three-element array.
          collection3.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        }
        // The list only collects the values; the field holds an Integer array of the same length.
        instance.elevatedPlusPositions = collection3.toArray(new Integer[collection3.size()]);
      } else {
        instance.elevatedPlusPositions = null;
      }
    } else if ("job_searches_position".equals(fieldName)) {
      // Checking VALUE_NULL first keeps the boxed field null; getValueAsInt alone would turn a
      // null into 0.
      instance.jobSearchesPosition = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("job_selection".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Job> collection4 = new ArrayList<Job>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection4.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.jobSelection = collection4;
      } else {
        instance.jobSelection = null;
      }
    } else if ("map_grid_buckets".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobsMapResponse.Meta.MapGridBucket> collection1 = new ArrayList<JobsMapResponse.Meta.MapGridBucket>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mapGridBuckets = collection1;
      } else {
        instance.mapGridBuckets = null;
      }
    } else if ("near_distance_in_meters".equals(fieldName)) {
      // As with the other int counts, a null or unconvertible distance becomes 0.
      instance.nearDistanceInMeters = jsonParser.getValueAsInt();
    } else if ("preferred_profession_position".equals(fieldName)) {
      instance.preferredProfessionPosition = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("seed".equals(fieldName)) {
      // A JSON null, object or array gives null here, and the seed is stored exactly as received.
      instance.seed = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JobsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int counts are written every time, so a meta parsed without "active" or "closed" writes
    // them as 0.
    jsonGenerator.writeNumberField("active", object.active);
    jsonGenerator.writeNumberField("closed", object.closed);
    java.util.List<BrandBlock> lclist = object.companyBlocks;
    if (lclist != null) {
      jsonGenerator.writeFieldName("company_blocks");
      jsonGenerator.writeStartArray();
      for (BrandBlock lcitem : lclist) {
        if (lcitem != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.serialize(lcitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<Job> lclist1 = object.elevatedPlusJobs;
    if (lclist1 != null) {
      jsonGenerator.writeFieldName("elevated_plus_jobs");
      jsonGenerator.writeStartArray();
      for (Job lcitem1 : lclist1) {
        if (lcitem1 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lcitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.lang.Integer[] lcarray = object.elevatedPlusPositions;
    if (lcarray != null) {
      jsonGenerator.writeFieldName("elevated_plus_positions");
      jsonGenerator.writeStartArray();
      for (Integer item : lcarray) {
        // Null positions are skipped rather than written as null, so [3, null, 7] is written as
        // [3, 7] and the later entries move to lower indices.
        if (item != null) {
          jsonGenerator.writeNumber(((int) item));
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Boxed positions are written only when set, so a null goes out as an absent member, and
    // parseField then leaves the field null again.
    if (object.jobSearchesPosition != null) {
      jsonGenerator.writeNumberField("job_searches_position", object.jobSearchesPosition);
    }
    java.util.List<Job> lclist2 = object.jobSelection;
    if (lclist2 != null) {
      jsonGenerator.writeFieldName("job_selection");
      jsonGenerator.writeStartArray();
      for (Job lcitem2 : lclist2) {
        if (lcitem2 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lcitem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<JobsMapResponse.Meta.MapGridBucket> lclist3 = object.mapGridBuckets;
    if (lclist3 != null) {
      jsonGenerator.writeFieldName("map_grid_buckets");
      jsonGenerator.writeStartArray();
      for (JobsMapResponse.Meta.MapGridBucket lcitem3 : lclist3) {
        if (lcitem3 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.serialize(lcitem3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("near_distance_in_meters", object.nearDistanceInMeters);
    if (object.preferredProfessionPosition != null) {
      jsonGenerator.writeNumberField("preferred_profession_position", object.preferredProfessionPosition);
    }
    if (object.seed != null) {
      jsonGenerator.writeStringField("seed", object.seed);
    }
    // total is written last to keep the alphabetical member order that parseField also follows.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
