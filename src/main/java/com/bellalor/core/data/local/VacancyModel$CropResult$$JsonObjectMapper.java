package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * URIs are stored under "original_uri_str" and "uri_str", not under the field names. Parse and
 * serialize must stay paired.
 */
public final class VacancyModel$CropResult$$JsonObjectMapper extends JsonMapper<VacancyModel.CropResult> {

  @Override
  public VacancyModel.CropResult parse(JsonParser jsonParser) throws IOException {
    VacancyModel.CropResult instance = new VacancyModel.CropResult();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyModel.CropResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The element count is unknown until the array closes, so values are collected first and
    // copied afterwards. A value that is not an array sets the field to null.
    if ("crop_points".equals(fieldName)) {
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<Float> values = new ArrayList<Float>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          // Values are read as double and narrowed to float.
          values.add((float) jsonParser.E()); }
        float[] array = new float[values.size()];
        int i = 0;
        for (Float item : values) {
          array[i] = item;
          i++;
        }
        instance.cropPoints = array;
      } else {
        instance.cropPoints = null;
      }
    } else if ("crop_rect".equals(fieldName)) {
      // An empty array yields a zero-length array, which getCropRect cannot index.
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          values.add(jsonParser.I()); }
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
      instance.flippedHorizontally = jsonParser.z();
    } else if ("flipped_vertically".equals(fieldName)) {
      instance.flippedVertically = jsonParser.z();
    } else if ("original_uri_str".equals(fieldName)) {
      instance.originalUri = jsonParser.R(null);
    } else if ("rotation".equals(fieldName)) {
      instance.rotation = jsonParser.I();
    } else if ("sample_size".equals(fieldName)) {
      instance.sampleSize = jsonParser.I();
    } else if ("uri_str".equals(fieldName)) {
      instance.uri = jsonParser.R(null);
    } else if ("whole_image_rect".equals(fieldName)) {
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          values.add(jsonParser.I()); }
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
      jsonGenerator.b0();
    }

    // Null arrays are omitted, so on load they stay null.
    if (object.cropPoints != null) {
      jsonGenerator.w("crop_points");
      jsonGenerator.Z();
      for (float item : object.cropPoints) {
        jsonGenerator.z(item);
      }
      jsonGenerator.t();
    }
    if (object.cropRect != null) {
      jsonGenerator.w("crop_rect");
      jsonGenerator.Z();
      for (int item : object.cropRect) {
        jsonGenerator.A(item);
      }
      jsonGenerator.t();
    }
    jsonGenerator.s("flipped_horizontally", object.flippedHorizontally);
    jsonGenerator.s("flipped_vertically", object.flippedVertically);
    if (object.originalUri != null) {
      jsonGenerator.f0("original_uri_str", object.originalUri);
    }
    // Always written. Missing keys in older data load as 0.
    jsonGenerator.R("rotation", object.rotation);
    jsonGenerator.R("sample_size", object.sampleSize);
    if (object.uri != null) {
      jsonGenerator.f0("uri_str", object.uri);
    }
    if (object.wholeImageRect != null) {
      jsonGenerator.w("whole_image_rect");
      jsonGenerator.Z();
      for (int item : object.wholeImageRect) {
        jsonGenerator.A(item);
      }
      jsonGenerator.t();
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
