/*
 * Reads and writes VacancyModel.CropResult as a JSON object. parse loops over the field names and
 * passes each value to parseField, and serialize writes the fields back under the same keys. The
 * float and int arrays are read by collecting boxed values into a list and then copying them into
 * a primitive array of exact size, because the element count is only known at the closing bracket.
 * Null arrays and strings are left out on write, and a non-array value for an array key sets that
 * field to null on read.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class VacancyModel$CropResult$$JsonObjectMapper extends JsonMapper<VacancyModel.CropResult> {

  @Override
  public VacancyModel.CropResult parse(JsonParser jsonParser) throws IOException {
    VacancyModel.CropResult instance = new VacancyModel.CropResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // As in the vacancy mapper, a value that is not an object yields null after being skipped.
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
  public void parseField(VacancyModel.CropResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("crop_points".equals(fieldName)) {
      // A JSON null or scalar for crop_points resets the field to null instead of leaving the old
      // array in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Float> values = new ArrayList<Float>();
        // The loop consumes tokens up to and including END_ARRAY, so the skipChildren in parse has
        // nothing left to skip. Example: [1.5, 2, "3"] becomes {1.5f, 2.0f, 3.0f}, since
        // getValueAsDouble also parses numeric text.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The double is narrowed to float, so any precision beyond float's is lost.
          values.add((float) jsonParser.getValueAsDouble()); }
        float[] array = new float[values.size()];
        int i = 0;
        for (Float item : values) {
          // Unboxing cannot meet null here because every element was added from a primitive
          // getter.
          array[i] = item;
          i++;
        }
        instance.cropPoints = array;
      } else {
        instance.cropPoints = null;
      }
    } else if ("crop_rect".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsInt truncates fractional numbers, so 10.9 becomes 10.
          values.add(jsonParser.getValueAsInt()); }
        int[] array = new int[values.size()];
        int i = 0;
        for (Integer item : values) {
          array[i] = item;
          i++;
        }
        instance.cropRect = array;
      } else {
        instance.cropRect = null;
      }
    } else if ("flipped_horizontally".equals(fieldName)) {
      instance.flippedHorizontally = jsonParser.getValueAsBoolean();
    } else if ("flipped_vertically".equals(fieldName)) {
      instance.flippedVertically = jsonParser.getValueAsBoolean();
    } else if ("original_uri_str".equals(fieldName)) {
      instance.originalUri = jsonParser.getValueAsString(null);
    } else if ("rotation".equals(fieldName)) {
      instance.rotation = jsonParser.getValueAsInt();
    } else if ("sample_size".equals(fieldName)) {
      instance.sampleSize = jsonParser.getValueAsInt();
    } else if ("uri_str".equals(fieldName)) {
      instance.uri = jsonParser.getValueAsString(null);
    } else if ("whole_image_rect".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          values.add(jsonParser.getValueAsInt()); }
        int[] array = new int[values.size()];
        int i = 0;
        for (Integer item : values) {
          array[i] = item;
          i++;
        }
        instance.wholeImageRect = array;
      } else {
        instance.wholeImageRect = null;
      }
    }
  }

  @Override
  public void serialize(VacancyModel.CropResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Elements are written in stored order, so crop_rect keeps the left, top, right, bottom layout
    // that VacancyModel.CropResult builds.
    if (object.cropPoints != null) {
      jsonGenerator.writeFieldName("crop_points");
      jsonGenerator.writeStartArray();
      for (float item : object.cropPoints) {
        jsonGenerator.writeNumber(item);
      }
      jsonGenerator.writeEndArray();
    }
    if (object.cropRect != null) {
      jsonGenerator.writeFieldName("crop_rect");
      jsonGenerator.writeStartArray();
      for (int item : object.cropRect) {
        jsonGenerator.writeNumber(item);
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("flipped_horizontally", object.flippedHorizontally);
    jsonGenerator.writeBooleanField("flipped_vertically", object.flippedVertically);
    if (object.originalUri != null) {
      jsonGenerator.writeStringField("original_uri_str", object.originalUri);
    }
    // rotation and sample_size are always written, and are 0 for a result built with the
    // no-argument constructor.
    jsonGenerator.writeNumberField("rotation", object.rotation);
    jsonGenerator.writeNumberField("sample_size", object.sampleSize);
    if (object.uri != null) {
      jsonGenerator.writeStringField("uri_str", object.uri);
    }
    if (object.wholeImageRect != null) {
      jsonGenerator.writeFieldName("whole_image_rect");
      jsonGenerator.writeStartArray();
      for (int item : object.wholeImageRect) {
        jsonGenerator.writeNumber(item);
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
