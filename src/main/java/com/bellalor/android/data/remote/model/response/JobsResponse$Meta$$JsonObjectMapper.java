package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class JobsResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsResponse.Meta> {
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
  private static final JsonMapper<BrandBlock> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandBlock.class);
  private static final JsonMapper<JobsMapResponse.Meta.MapGridBucket> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsMapResponse.Meta.MapGridBucket.class);

  @Override
  public JobsResponse.Meta parse(JsonParser jsonParser) {
    JobsResponse.Meta instance = new JobsResponse.Meta();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(JobsResponse.Meta instance, String fieldName, JsonParser jsonParser) {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.a0();
    } else if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.a0();
    } else if ("company_blocks".equals(fieldName)) {
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<BrandBlock> collection1 = new ArrayList<BrandBlock>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.companyBlocks = collection1;
      } else {
        instance.companyBlocks = null;
      }
    } else if ("elevated_plus_jobs".equals(fieldName)) {
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<Job> collection2 = new ArrayList<Job>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          collection2.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.elevatedPlusJobs = collection2;
      } else {
        instance.elevatedPlusJobs = null;
      }
    } else if ("elevated_plus_positions".equals(fieldName)) {
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        List<Integer> collection3 = new ArrayList<Integer>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          collection3.add(jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.a0());
        }
        instance.elevatedPlusPositions = collection3.toArray(new Integer[collection3.size()]);
      } else {
        instance.elevatedPlusPositions = null;
      }
    } else if ("job_searches_position".equals(fieldName)) {
      instance.jobSearchesPosition = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.a0();
    } else if ("job_selection".equals(fieldName)) {
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<Job> collection4 = new ArrayList<Job>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          collection4.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.jobSelection = collection4;
      } else {
        instance.jobSelection = null;
      }
    } else if ("map_grid_buckets".equals(fieldName)) {
      if (jsonParser.j() == JsonToken.START_ARRAY) {
        ArrayList<JobsMapResponse.Meta.MapGridBucket> collection1 = new ArrayList<JobsMapResponse.Meta.MapGridBucket>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mapGridBuckets = collection1;
      } else {
        instance.mapGridBuckets = null;
      }
    } else if ("near_distance_in_meters".equals(fieldName)) {
      instance.nearDistanceInMeters = jsonParser.a0();
    } else if ("preferred_profession_position".equals(fieldName)) {
      instance.preferredProfessionPosition = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.a0();
    } else if ("seed".equals(fieldName)) {
      instance.seed = jsonParser.o0(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.a0();
    }
  }

  @Override
  public void serialize(JobsResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    jsonGenerator.U("active", object.active);
    jsonGenerator.U("closed", object.closed);
    java.util.List<BrandBlock> lclist = object.companyBlocks;
    if (lclist != null) {
      jsonGenerator.p("company_blocks");
      jsonGenerator.a0();
      for (BrandBlock lcitem : lclist) {
        if (lcitem != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.serialize(lcitem, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    java.util.List<Job> lclist1 = object.elevatedPlusJobs;
    if (lclist1 != null) {
      jsonGenerator.p("elevated_plus_jobs");
      jsonGenerator.a0();
      for (Job lcitem1 : lclist1) {
        if (lcitem1 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lcitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    java.lang.Integer[] lcarray = object.elevatedPlusPositions;
    if (lcarray != null) {
      jsonGenerator.p("elevated_plus_positions");
      jsonGenerator.a0();
      for (Integer item : lcarray) {
        if (item != null) {
          jsonGenerator.F(((int) item));
        }
      }
      jsonGenerator.f();
    }
    if (object.jobSearchesPosition != null) {
      jsonGenerator.U("job_searches_position", object.jobSearchesPosition);
    }
    java.util.List<Job> lclist2 = object.jobSelection;
    if (lclist2 != null) {
      jsonGenerator.p("job_selection");
      jsonGenerator.a0();
      for (Job lcitem2 : lclist2) {
        if (lcitem2 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(lcitem2, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    java.util.List<JobsMapResponse.Meta.MapGridBucket> lclist3 = object.mapGridBuckets;
    if (lclist3 != null) {
      jsonGenerator.p("map_grid_buckets");
      jsonGenerator.a0();
      for (JobsMapResponse.Meta.MapGridBucket lcitem3 : lclist3) {
        if (lcitem3 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.serialize(lcitem3, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    jsonGenerator.U("near_distance_in_meters", object.nearDistanceInMeters);
    if (object.preferredProfessionPosition != null) {
      jsonGenerator.U("preferred_profession_position", object.preferredProfessionPosition);
    }
    if (object.seed != null) {
      jsonGenerator.n0("seed", object.seed);
    }
    jsonGenerator.U("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
