/*
 * Converts GhostBlogResponse, a list of posts, to and from JSON and passes each element to the
 * Post mapper from LoganSquare. parse steps through the object's fields and fills posts from the
 * "posts" array. serialize writes the array back when the list is not null.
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

public final class GhostBlogResponse$$JsonObjectMapper extends JsonMapper<GhostBlogResponse> {

  /**
   * Resolved once when the class loads and reused for every post in every call.
   */
  private static final JsonMapper<GhostBlogResponse.Post> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GHOSTBLOGRESPONSE_POST__JSONOBJECTMAPPER = LoganSquare.mapperFor(GhostBlogResponse.Post.class);

  @Override
  public GhostBlogResponse parse(JsonParser jsonParser) throws IOException {
    GhostBlogResponse instance = new GhostBlogResponse();
    if ((jsonParser.getCurrentToken()) == null) {
      jsonParser.nextToken();
    }
    if ((jsonParser.getCurrentToken()) != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys other than "posts" are ignored. skipChildren after parseField passes over their nested
    // values, so the loop lands on the next key.
    while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GhostBlogResponse instance, String fieldName, JsonParser jsonParser) throws
      IOException {
    if ("posts".equals(fieldName)) {
      if ((jsonParser.getCurrentToken()) == JsonToken.START_ARRAY) {
        ArrayList<GhostBlogResponse.Post> collection1 = new ArrayList<GhostBlogResponse.Post>();
        // Each element is parsed as a post. A non-object element comes back null and is still
        // added, so [{...}, null] gives two entries and the second is null.
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          GhostBlogResponse.Post instance1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GHOSTBLOGRESPONSE_POST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.posts = collection1;
      } else {
        // A non-array value such as JSON null sets the list to null.
        instance.posts = null;
      }
    }
  }

  @Override
  public void serialize(GhostBlogResponse object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GhostBlogResponse.Post> lslocalposts = object.posts;
    if (lslocalposts != null) {
      jsonGenerator.writeFieldName("posts");
      jsonGenerator.writeStartArray();
      for (GhostBlogResponse.Post lslocalposts_item : lslocalposts) {
        // Null posts are dropped, so the array written can be shorter than the list.
        if (lslocalposts_item != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GHOSTBLOGRESPONSE_POST__JSONOBJECTMAPPER.serialize(lslocalposts_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
