package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommentRequest$$JsonObjectMapper extends JsonMapper<CommentRequest> {
  @Override
  public CommentRequest parse(JsonParser jsonParser) {
    CommentRequest instance = new CommentRequest();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    // A non-object value returns null rather than an empty CommentRequest.
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(CommentRequest instance, String fieldName, JsonParser jsonParser) {
    // Any other key is ignored, leaving comment null.
    if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.o0(null);
    }
  }

  @Override
  public void serialize(CommentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // A null comment omits the key instead of writing JSON null.
    if (object.comment != null) {
      jsonGenerator.n0("comment", object.comment);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
