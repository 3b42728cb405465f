/*
 * Converts crop data to and from JSON: two URI strings, rotation, sample size and three numeric
 * arrays. Arrays are read element by element into a boxed list and then copied into a primitive
 * array, because the length is known only at END_ARRAY. serialize writes each array and string
 * only when non-null, while rotation and sample_size are always written.
 */
package com.bellalor.android.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class VacancyModel$CropResult$$JsonObjectMapper extends JsonMapper<VacancyModel.CropResult> {
  @Override
  public VacancyModel.CropResult parse(JsonParser jsonParser) throws IOException {
    VacancyModel.CropResult instance = new VacancyModel.CropResult();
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
  public void parseField(VacancyModel.CropResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("crop_points".equals(fieldName)) {
      // A non-array value, JSON null included, sets cropPoints to null instead of keeping an
      // earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<Float> collection = new java.util.ArrayList<Float>();
        // The loop consumes every token through END_ARRAY, so the skipChildren call in parse then
        // has nothing left to skip.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as a double and narrowed to float, so for example 0.1 becomes the
          // nearest float value.
          collection.add((float) jsonParser.getValueAsDouble());
        }
        // Copies the list into an array of exactly its size, e.g. four elements give a float[4].
        float[] array = new float[collection.size()];
        int index = 0;
        for (float v : collection) {
          array[index++] = v;
        }
        instance.cropPoints = array;
      } else {
        instance.cropPoints = null;
      }
    } else if ("crop_rect".equals(fieldName)) {
      // Same pattern as crop_points with int elements; a non-array value sets cropRect to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<Integer> collection = new java.util.ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsInt());
        }
        int[] array = new int[collection.size()];
        int index = 0;
        for (int v : collection) {
          array[index++] = v;
        }
        instance.cropRect = array;
      } else {
        instance.cropRect = null;
      }
    } else if ("original_uri_str".equals(fieldName)) {
      instance.originalUriStr = jsonParser.getValueAsString(null);
    } else if ("rotation".equals(fieldName)) {
      // A missing rotation or sample_size key leaves the field at its default 0.
      instance.rotation = jsonParser.getValueAsInt();
    } else if ("sample_size".equals(fieldName)) {
      instance.sampleSize = jsonParser.getValueAsInt();
    } else if ("uri_str".equals(fieldName)) {
      instance.uriStr = jsonParser.getValueAsString(null);
    } else if ("whole_image_rect".equals(fieldName)) {
      // Same pattern for the whole image bounds, stored as ints.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<Integer> collection = new java.util.ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsInt());
        }
        int[] array = new int[collection.size()];
        int index = 0;
        for (int v : collection) {
          array[index++] = v;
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
    // A null array drops its key; otherwise the elements are written in order inside a JSON array.
    if (object.cropPoints != null) {
      jsonGenerator.writeFieldName("crop_points");
      jsonGenerator.writeStartArray();
      for (float _item : object.cropPoints) {
        jsonGenerator.writeNumber(_item);
      }
      jsonGenerator.writeEndArray();
    }
    if (object.cropRect != null) {
      jsonGenerator.writeFieldName("crop_rect");
      jsonGenerator.writeStartArray();
      for (int _item : object.cropRect) {
        jsonGenerator.writeNumber(_item);
      }
      jsonGenerator.writeEndArray();
    }
    if (object.originalUriStr != null) {
      jsonGenerator.writeStringField("original_uri_str", object.originalUriStr);
    }
    jsonGenerator.writeNumberField("rotation", object.rotation);
    jsonGenerator.writeNumberField("sample_size", object.sampleSize);
    if (object.uriStr != null) {
      jsonGenerator.writeStringField("uri_str", object.uriStr);
    }
    if (object.wholeImageRect != null) {
      jsonGenerator.writeFieldName("whole_image_rect");
      jsonGenerator.writeStartArray();
      for (int _item : object.wholeImageRect) {
        jsonGenerator.writeNumber(_item);
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
