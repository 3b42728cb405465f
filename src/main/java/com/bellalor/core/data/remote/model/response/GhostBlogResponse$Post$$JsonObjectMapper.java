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
    if ((jsonParser.q()) == null) {
      jsonParser.U();
    }
    if ((jsonParser.q()) != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while ((jsonParser.U()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(GhostBlogResponse.Post instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Only these four keys are matched. The ignored fields can never be set from JSON.
    if ("feature_image".equals(fieldName)) {
      instance.featureImage = jsonParser.R(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.R(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.R(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.R(null);
    }
  }

  /**
   * Only the four mapped fields are written, so the ignored flag and counters are lost on
   * serialisation.
   */
  @Override
  public void serialize(GhostBlogResponse.Post object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    String lslocalfeatureImage = object.featureImage;
    if (lslocalfeatureImage != null) {
      jsonGenerator.f0("feature_image", lslocalfeatureImage);
    }
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.f0("title", lslocaltitle);
    }
    String lslocalurl = object.url;
    if (lslocalurl != null) {
      jsonGenerator.f0("url", lslocalurl);
    }
    String lslocaluuid = object.uuid;
    // A null uuid is left out of the output. After a round trip such a post equals every other
    // post without a uuid.
    if (lslocaluuid != null) {
      jsonGenerator.f0("uuid", lslocaluuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
