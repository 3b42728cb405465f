/*
 * Converts GhostBlogResponse to and from JSON, handling only the "posts" array. parse moves
 * through the top-level object and calls parseField for each key. parseField builds the post list,
 * passing each element to the Post mapper looked up from LoganSquare. serialize writes the list
 * back through the same mapper.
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

public final class GhostBlogResponse$$JsonObjectMapper extends JsonMapper<GhostBlogResponse> {
  /**
   * Looked up once at class load and shared by every call.
   */
  private static final JsonMapper<GhostBlogResponse.Post> POST_MAPPER = LoganSquare.mapperFor(GhostBlogResponse.Post.class);

  @Override
  public GhostBlogResponse parse(JsonParser jsonParser) throws IOException {
    GhostBlogResponse instance = new GhostBlogResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an unconsumed object or array value, so unknown keys with nested content
      // do not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GhostBlogResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("posts".equals(fieldName)) {
      // A "posts" value that is not an array, for example null, resets posts to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GhostBlogResponse.Post> collection1 = new ArrayList<GhostBlogResponse.Post>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GhostBlogResponse.Post item1;

          // A non-object element, such as JSON null, comes back as null and is still added.
          item1 = POST_MAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.posts = collection1;
      } else {
        instance.posts = null;
      }
    }
  }

  @Override
  public void serialize(GhostBlogResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<GhostBlogResponse.Post> list = object.posts;
    // A null list leaves the "posts" key out of the output.
    if (list != null) {
      jsonGenerator.writeFieldName("posts");
      jsonGenerator.writeStartArray();
      for (GhostBlogResponse.Post item1 : list) {
        // Null posts are dropped, so the written array can be shorter than the list.
        if (item1 != null) {
          POST_MAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
