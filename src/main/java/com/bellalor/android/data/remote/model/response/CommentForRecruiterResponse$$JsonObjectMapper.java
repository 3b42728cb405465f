/*
 * Parses and writes the wrapper object that holds a single comment key, handing the nested object
 * to the CommentForRecruiter mapper. That nested mapper is looked up once when the class loads and
 * is shared by every call. parse and parseField follow the same key-by-key loop as the other
 * mappers, with the nested value parsed recursively.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommentForRecruiterResponse$$JsonObjectMapper extends JsonMapper<CommentForRecruiterResponse> {
  /**
   * Obtained from LoganSquare when the class is initialised; both parseField and serialize
   * delegate to it.
   */
  private static final JsonMapper<CommentForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentForRecruiter.class);

  @Override
  public CommentForRecruiterResponse parse(JsonParser jsonParser) {
    CommentForRecruiterResponse instance = new CommentForRecruiterResponse();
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
  public void parseField(CommentForRecruiterResponse instance, String fieldName, JsonParser jsonParser) {
    if ("comment".equals(fieldName)) {
      // The nested parse consumes input through the inner closing brace, so the skipChildren back
      // in the loop has nothing left to skip. A value that is not an object, such as null, yields
      // null here.
      instance.comment = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CommentForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.comment != null) {
      // The key is written first, then the nested mapper is told to write its own braces, which
      // gives "comment": {...}.
      jsonGenerator.writeFieldName("comment");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.serialize(object.comment, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
