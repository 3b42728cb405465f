/*
 * Maps the meta block of the candidate job list between JSON and JobsForCandidateResponse.Meta.
 * parse uses the same key-by-key walk as the other mappers, and parseField has one branch per key.
 * Arrays of job, brand block and map grid bucket objects go to mappers resolved once from
 * LoganSquare, while the integer array, the boxed and primitive ints and the seed string are read
 * directly from the parser. serialize writes lists, the array and boxed values only when they are
 * non-null, and it always writes the two primitive counters.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class JobsForCandidateResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsForCandidateResponse.Meta> {
  /**
   * The bucket type is JobsMapResponse's nested class, so buckets here are read and written by the
   * same mapper as that response's buckets.
   */
  private static final JsonMapper<JobsMapResponse.Meta.MapGridBucket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsMapResponse.Meta.MapGridBucket.class);
  private static final JsonMapper<BrandBlock> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandBlock.class);
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public JobsForCandidateResponse.Meta parse(JsonParser jsonParser) throws IOException {
    JobsForCandidateResponse.Meta instance = new JobsForCandidateResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys may arrive in any order because parseField dispatches by name, so the branch order
    // there does not need to match the input.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobsForCandidateResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key that matches no branch is left untouched here and skipped by the caller. A list key
    // holding a value of the wrong kind, such as an object, sets that list to null, and the caller
    // then skips the object.
    if ("company_blocks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BrandBlock> collection1 = new ArrayList<BrandBlock>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BrandBlock item1;
          item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.companyBlocks = collection1;
      } else {
        instance.companyBlocks = null;
      }
    } else if ("elevated_plus_jobs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobForCandidate> collection2 = new ArrayList<JobForCandidate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobForCandidate item2;
          item2 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.elevatedPlusJobs = collection2;
      } else {
        instance.elevatedPlusJobs = null;
      }
    } else if ("elevated_plus_positions".equals(fieldName)) {
      // Positions are gathered into a list first because their count is not known up front, then
      // copied into an Integer[] of exactly that size.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection3 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item3;
          // Checking the token before reading is what lets a JSON null element become a null
          // entry, so [3, null, 7] becomes {3, null, 7}.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) { item3 = null; } else { item3 = jsonParser.getIntValue(); }
          collection3.add(item3);
        }
        instance.elevatedPlusPositions = collection3.toArray(new Integer[collection3.size()]);
      } else {
        instance.elevatedPlusPositions = null;
      }
    } else if ("job_searches_position".equals(fieldName)) {
      // The boxed field keeps a JSON null as null, and an absent key also leaves it null; in both
      // cases serialize omits the key.
      if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) { instance.jobSearchesPosition = null; } else { instance.jobSearchesPosition = jsonParser.getIntValue(); }
    } else if ("job_selection".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobForCandidate> collection5 = new ArrayList<JobForCandidate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobForCandidate item5;
          item5 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(item5);
        }
        instance.jobSelection = collection5;
      } else {
        instance.jobSelection = null;
      }
    } else if ("map_grid_buckets".equals(fieldName)) {
      // Each bucket is parsed from its own opening token by the shared bucket mapper and added as
      // returned.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JobsMapResponse.Meta.MapGridBucket> collection6 = new ArrayList<JobsMapResponse.Meta.MapGridBucket>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          JobsMapResponse.Meta.MapGridBucket item6;
          item6 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.parse(jsonParser);
          collection6.add(item6);
        }
        instance.mapGridBuckets = collection6;
      } else {
        instance.mapGridBuckets = null;
      }
    } else if ("near_distance_in_meters".equals(fieldName)) {
      // This is a primitive int with no null branch, so an absent key leaves it at 0.
      instance.nearDistanceInMeters = jsonParser.getIntValue();
    } else if ("preferred_profession_position".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) { instance.preferredProfessionPosition = null; } else { instance.preferredProfessionPosition = jsonParser.getIntValue(); }
    } else if ("seed".equals(fieldName)) {
      // getValueAsString returns the text of a string token and the given default, null here, for
      // a JSON null.
      instance.seed = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getIntValue();
    }
  }

  @Override
  public void serialize(JobsForCandidateResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<BrandBlock> lslocalcompanyBlocks = object.companyBlocks;
    // A list is written only when it is non-null; an empty list still produces the key with [], so
    // null and empty stay distinct in the output.
    if (lslocalcompanyBlocks != null) {
      jsonGenerator.writeFieldName("company_blocks");
      jsonGenerator.writeStartArray();
      for (BrandBlock element1 : lslocalcompanyBlocks) {
        if (element1 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<JobForCandidate> lslocalelevatedPlusJobs = object.elevatedPlusJobs;
    if (lslocalelevatedPlusJobs != null) {
      jsonGenerator.writeFieldName("elevated_plus_jobs");
      jsonGenerator.writeStartArray();
      for (JobForCandidate element2 : lslocalelevatedPlusJobs) {
        if (element2 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Integer[] lslocalelevatedPlusPositions = object.elevatedPlusPositions;
    if (lslocalelevatedPlusPositions != null) {
      jsonGenerator.writeFieldName("elevated_plus_positions");
      jsonGenerator.writeStartArray();
      for (Integer element3 : lslocalelevatedPlusPositions) {
        // Null positions are skipped, so {3, null, 7} is written as [3, 7], and after reparsing
        // the later entries sit at shifted indices.
        if (element3 != null) {
          jsonGenerator.writeNumber(element3);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Null boxed values are left out entirely rather than written as JSON null.
    if (object.jobSearchesPosition != null) {
      jsonGenerator.writeNumberField("job_searches_position", object.jobSearchesPosition);
    }
    java.util.List<JobForCandidate> lslocaljobSelection = object.jobSelection;
    if (lslocaljobSelection != null) {
      jsonGenerator.writeFieldName("job_selection");
      jsonGenerator.writeStartArray();
      for (JobForCandidate element5 : lslocaljobSelection) {
        if (element5 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(element5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<JobsMapResponse.Meta.MapGridBucket> lslocalmapGridBuckets = object.mapGridBuckets;
    if (lslocalmapGridBuckets != null) {
      jsonGenerator.writeFieldName("map_grid_buckets");
      jsonGenerator.writeStartArray();
      for (JobsMapResponse.Meta.MapGridBucket element6 : lslocalmapGridBuckets) {
        if (element6 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.serialize(element6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // This is written even when the input lacked the key, so parsing {} and serializing the result
    // gives "near_distance_in_meters":0 and, below, "total":0.
    jsonGenerator.writeNumberField("near_distance_in_meters", object.nearDistanceInMeters);
    if (object.preferredProfessionPosition != null) {
      jsonGenerator.writeNumberField("preferred_profession_position", object.preferredProfessionPosition);
    }
    String lsseed = object.seed;
    if (lsseed != null) {
      jsonGenerator.writeStringField("seed", lsseed);
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
