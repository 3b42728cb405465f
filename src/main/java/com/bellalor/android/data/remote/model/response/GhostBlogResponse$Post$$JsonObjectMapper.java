/*
 * Reads and writes one blog post as a flat object of four string fields. parse steps through the
 * object's keys, and parseField matches each name against the snake_case JSON keys, ignoring the
 * rest. serialize writes only the fields that are non-null, so a post with just a uuid becomes an
 * object with one key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GhostBlogResponse$Post$$JsonObjectMapper extends JsonMapper<GhostBlogResponse.Post> {
  @Override
  public GhostBlogResponse.Post parse(JsonParser jsonParser) throws IOException {
    GhostBlogResponse.Post instance = new GhostBlogResponse.Post();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element gives null, which the list mapper stores as it is.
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
  public void parseField(GhostBlogResponse.Post instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key feature_image fills featureImage, following the snake_case naming of the model.
    if ("feature_image".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null or a nested value, and gives the text
      // form of numbers and booleans.
      instance.featureImage = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GhostBlogResponse.Post object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out instead of being written as JSON null.
    if (object.featureImage != null) {
      jsonGenerator.writeStringField("feature_image", object.featureImage);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
