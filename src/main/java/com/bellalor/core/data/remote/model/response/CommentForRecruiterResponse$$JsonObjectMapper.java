/*
 * Maps a response object whose single mapped key, comment, holds a nested CommentForRecruiter
 * object. The outer loop reads keys as the other mappers do, and the nested value goes to the
 * CommentForRecruiter mapper, which reads from the same parser. serialize writes the key itself
 * and lets that mapper write the braced object.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommentForRecruiterResponse$$JsonObjectMapper extends JsonMapper<CommentForRecruiterResponse> {
  /**
   * Looked up once when the class loads and shared by parseField and serialize.
   */
  private static final JsonMapper<CommentForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentForRecruiter.class);

  @Override
  public CommentForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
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
      // After a nested parse the parser sits on the inner END_OBJECT, where skipChildren does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      // The parser is already on the value token, so the nested mapper sees START_OBJECT and reads
      // through its matching END_OBJECT; a JSON null or other non-object leaves comment null.
      instance.comment = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CommentForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.comment != null) {
      jsonGenerator.writeFieldName("comment");
      // true makes the nested mapper write its own braces, since only the field name has been
      // written here.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.serialize(object.comment, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
