/*
 * Converts VideoResume to and from a JSON object with the keys small_video_url and video_url.
 * parse steps to the opening brace, then for each key moves to its value and hands it to
 * parseField. serialize writes only the fields that are non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoResume$$JsonObjectMapper extends JsonMapper<VideoResume> {

  @Override
  public VideoResume parse(JsonParser jsonParser) throws IOException {
    VideoResume instance = new VideoResume();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, a JSON null included, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that was left unread, such as the value of an unknown key,
      // so the next token is either a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoResume instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("small_video_url".equals(fieldName)) {
      instance.smallVideoUrl = jsonParser.getValueAsString(null);
    }
    else if ("video_url".equals(fieldName)) {
      instance.videoUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoResume object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened the object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.smallVideoUrl != null) {
      jsonGenerator.writeStringField("small_video_url", object.smallVideoUrl);
    }
    if (object.videoUrl != null) {
      jsonGenerator.writeStringField("video_url", object.videoUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
