/*
 * Maps a single blog post to and from JSON using four string fields. parse checks for an object
 * and hands each key to parseField. serialize writes each non-null field under its underscore key.
 * The ignored flags and counter on Post are neither read nor written here.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GhostBlogResponse$Post$$JsonObjectMapper extends JsonMapper<GhostBlogResponse.Post> {

  @Override
  public GhostBlogResponse.Post parse(JsonParser jsonParser) throws IOException {
    GhostBlogResponse.Post instance = new GhostBlogResponse.Post();
    if ((jsonParser.getCurrentToken()) == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null element in the posts array, gives null, and the list
    // mapper still adds that null.
    if ((jsonParser.getCurrentToken()) != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GhostBlogResponse.Post instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Keys are matched exactly, so "featureImage" or "Title" is ignored.
    if ("feature_image".equals(fieldName)) {
      // getValueAsString(null) leaves JSON null as null and turns other scalars into text; a
      // numeric uuid 7 becomes "7".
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
  public void serialize(GhostBlogResponse.Post object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalfeatureImage = object.featureImage;
    if (lslocalfeatureImage != null) {
      jsonGenerator.writeStringField("feature_image", lslocalfeatureImage);
    }
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    String lslocalurl = object.url;
    if (lslocalurl != null) {
      jsonGenerator.writeStringField("url", lslocalurl);
    }
    String lslocaluuid = object.uuid;
    // Null fields are omitted, so a post with only a uuid serializes as an object with a single
    // uuid key.
    if (lslocaluuid != null) {
      jsonGenerator.writeStringField("uuid", lslocaluuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
