/*
 * Converts the meta block of the candidate job listing to and from JSON. parse drives the same key
 * loop as the response mapper, and parseField dispatches on the key. Arrays of nested objects go
 * through four shared mappers: brand blocks, jobs, experience entries and map grid buckets.
 * Position fields keep JSON null as null, and counts are read as plain ints. serialize writes each
 * field back under the same key, skipping null references and null list entries, and always writes
 * the two int fields.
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

public final class JobsForCandidateResponse$Meta$$JsonObjectMapper extends JsonMapper<JobsForCandidateResponse.Meta> {
    /**
     * Each mapper is looked up once at class initialisation and reused across calls. The
     * JobForCandidate mapper serves both elevated_plus_jobs and job_selection, and the grid bucket
     * type is the one nested in JobsMapResponse.Meta.
     */
    private static final JsonMapper<JobsMapResponse.Meta.MapGridBucket> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsMapResponse.Meta.MapGridBucket.class);
    private static final JsonMapper<BrandBlock> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandBlock.class);
    private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);
    private static final JsonMapper<Experience> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Experience.class);

    @Override
    // com.bluelinelabs.logansquare.JsonMapper
    public JobsForCandidateResponse.Meta parse(JsonParser jsonParser) throws IOException {
        // The Meta instance is created before the token checks, so it is simply discarded when the
        // input turns out not to be an object.
        JobsForCandidateResponse.Meta meta = new JobsForCandidateResponse.Meta();
        // A fresh parser has no current token yet, and advancing once puts it on the opening
        // brace. A call from the response mapper already sits on the value's first token, so this
        // step is skipped there.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each value is handed to parseField positioned on its first token. skipChildren then
        // steps over anything parseField left unread, such as an object under an unknown key. It
        // is a no-op after scalars and after the arrays read in full below.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.currentName();
            jsonParser.nextToken();
            parseField(meta, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return meta;
    }

    @Override
    // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(JobsForCandidateResponse.Meta meta, String fieldName, JsonParser jsonParser) throws IOException {
        // Holds one entry of elevated_plus_positions at a time and is reassigned for every
        // element.
        Integer position;
        // The five list keys share one shape. A START_ARRAY value is read element by element until
        // END_ARRAY and then assigned, and return skips the null assignment. Any other value, JSON
        // null included, sets the field to null.
        if ("company_blocks".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<BrandBlock> companyBlocks = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    companyBlocks.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.parse(jsonParser));
                }
                meta.companyBlocks = companyBlocks;
                return;
            }
            meta.companyBlocks = null;
        } else if ("elevated_plus_jobs".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<JobForCandidate> elevatedPlusJobs = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    elevatedPlusJobs.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                meta.elevatedPlusJobs = elevatedPlusJobs;
                return;
            }
            meta.elevatedPlusJobs = null;
        } else if ("elevated_plus_positions".equals(fieldName)) {
            // Positions are collected in an ArrayList first because the element count is unknown
            // until END_ARRAY, then copied into the Integer[] field.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> positions = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // JSON null entries stay as null elements, so [3, null, 7] becomes an array of
                    // length 3 with null in the middle. getIntValue is reached only for other
                    // tokens.
                    if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                        position = null;
                    } else {
                        position = Integer.valueOf(jsonParser.getIntValue());
                    }
                    positions.add(position);
                }
                // toArray fills the presized array, so an empty JSON array gives a zero-length
                // array, not null.
                meta.elevatedPlusPositions = positions.toArray(new Integer[positions.size()]);
                return;
            }
            meta.elevatedPlusPositions = null;
        } else if ("job_searches_position".equals(fieldName)) {
            // Both single position fields are boxed Integers, so JSON null is stored as null and a
            // number is boxed; an absent key also leaves them null.
            if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                meta.jobSearchesPosition = null;
            } else {
                meta.jobSearchesPosition = Integer.valueOf(jsonParser.getIntValue());
            }
        } else if ("experience".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<Experience> experience = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    experience.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                meta.experience = experience;
                return;
            }
            meta.experience = null;
        } else if ("job_selection".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<JobForCandidate> jobSelection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    jobSelection.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                meta.jobSelection = jobSelection;
                return;
            }
            meta.jobSelection = null;
        } else if ("map_grid_buckets".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<JobsMapResponse.Meta.MapGridBucket> mapGridBuckets = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    mapGridBuckets.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.parse(jsonParser));
                }
                meta.mapGridBuckets = mapGridBuckets;
                return;
            }
            meta.mapGridBuckets = null;
        } else if ("near_distance_in_meters".equals(fieldName)) {
            // nearDistanceInMeters and total are primitive ints read with getIntValue. When their
            // keys are absent, they keep the default 0.
            meta.nearDistanceInMeters = jsonParser.getIntValue();
        } else if ("preferred_profession_position".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                meta.preferredProfessionPosition = null;
            } else {
                meta.preferredProfessionPosition = Integer.valueOf(jsonParser.getIntValue());
            }
        } else if ("seed".equals(fieldName)) {
            // seed is stored as the raw string value; JSON null stores null.
            meta.seed = jsonParser.getValueAsString(null);
        } else if ("total".equals(fieldName)) {
            meta.total = jsonParser.getIntValue();
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(JobsForCandidateResponse.Meta meta, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The response mapper passes true, so this block gets its own braces after the "meta" key.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each list is copied to a local before the null check and loop. A null list omits the key
        // entirely, while an empty list writes an empty array.
        List<BrandBlock> companyBlocks = meta.companyBlocks;
        if (companyBlocks != null) {
            jsonGenerator.writeFieldName("company_blocks");
            jsonGenerator.writeStartArray();
            for (BrandBlock brandBlock : companyBlocks) {
                if (brandBlock != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BRANDBLOCK__JSONOBJECTMAPPER.serialize(brandBlock, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<JobForCandidate> elevatedPlusJobs = meta.elevatedPlusJobs;
        if (elevatedPlusJobs != null) {
            jsonGenerator.writeFieldName("elevated_plus_jobs");
            jsonGenerator.writeStartArray();
            for (JobForCandidate jobForCandidate : elevatedPlusJobs) {
                if (jobForCandidate != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(jobForCandidate, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        Integer[] positions = meta.elevatedPlusPositions;
        if (positions != null) {
            jsonGenerator.writeFieldName("elevated_plus_positions");
            jsonGenerator.writeStartArray();
            // Null positions are dropped on output, so the array {3, null, 7} is written as [3,7]
            // and parses back as a length-2 array.
            for (Integer position : positions) {
                if (position != null) {
                    jsonGenerator.writeNumber(position.intValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Null position fields are omitted rather than written as JSON null, and parsing the
        // result leaves them null either way.
        if (meta.jobSearchesPosition != null) {
            jsonGenerator.writeNumberField("job_searches_position", meta.jobSearchesPosition.intValue());
        }
        List<Experience> experience = meta.experience;
        if (experience != null) {
            jsonGenerator.writeFieldName("experience");
            jsonGenerator.writeStartArray();
            for (Experience item : experience) {
                if (item != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<JobForCandidate> jobSelection = meta.jobSelection;
        if (jobSelection != null) {
            jsonGenerator.writeFieldName("job_selection");
            jsonGenerator.writeStartArray();
            for (JobForCandidate jobForCandidate : jobSelection) {
                if (jobForCandidate != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(jobForCandidate, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<JobsMapResponse.Meta.MapGridBucket> mapGridBuckets = meta.mapGridBuckets;
        if (mapGridBuckets != null) {
            jsonGenerator.writeFieldName("map_grid_buckets");
            jsonGenerator.writeStartArray();
            for (JobsMapResponse.Meta.MapGridBucket mapGridBucket : mapGridBuckets) {
                if (mapGridBucket != null) {
                    COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBSMAPRESPONSE_META_MAPGRIDBUCKET__JSONOBJECTMAPPER.serialize(mapGridBucket, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The int fields are always written, so a default Meta still produces
        // "near_distance_in_meters": 0 and "total": 0.
        jsonGenerator.writeNumberField("near_distance_in_meters", meta.nearDistanceInMeters);
        if (meta.preferredProfessionPosition != null) {
            jsonGenerator.writeNumberField("preferred_profession_position", meta.preferredProfessionPosition.intValue());
        }
        if (meta.seed != null) {
            jsonGenerator.writeStringField("seed", meta.seed);
        }
        jsonGenerator.writeNumberField("total", meta.total);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
