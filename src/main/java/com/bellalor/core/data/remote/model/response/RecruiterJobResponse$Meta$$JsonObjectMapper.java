/*
 * Reads and writes the "meta" object of a recruiter job response, whose only handled key is
 * "balance". Each value is passed to the shared RecruiterBalance mapper in both directions. parse
 * and parseField follow the same loop-and-dispatch order as the enclosing response's mapper, which
 * calls this one for its "meta" value.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterJobResponse$Meta$$JsonObjectMapper extends JsonMapper<RecruiterJobResponse.Meta> {
  private static final JsonMapper<RecruiterBalance> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBalance.class);

  @Override
  public RecruiterJobResponse.Meta parse(JsonParser jsonParser) throws IOException {
    RecruiterJobResponse.Meta instance = new RecruiterJobResponse.Meta();
    // A parser that has not yet been advanced has no current token, so it moves once. When an
    // enclosing mapper calls, the parser already sits on the value's first token.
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
  public void parseField(RecruiterJobResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balance".equals(fieldName)) {
      // Any other key is ignored, and a non-object "balance" value leaves the field null.
      instance.balance = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterJobResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has opened the object and these fields are
    // written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null balance writes no key at all.
    if (object.balance != null) {
      jsonGenerator.writeFieldName("balance");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBALANCE__JSONOBJECTMAPPER.serialize(object.balance, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
