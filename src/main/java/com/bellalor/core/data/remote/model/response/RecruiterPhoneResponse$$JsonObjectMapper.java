package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterPhoneResponse$$JsonObjectMapper extends JsonMapper<RecruiterPhoneResponse> {
  private static final JsonMapper<Phone> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Phone.class);

  @Override
  public RecruiterPhoneResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterPhoneResponse instance = new RecruiterPhoneResponse();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Returns null instead of an instance when the input is not a JSON object.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterPhoneResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key other than phone is ignored.
    if ("phone".equals(fieldName)) {
      instance.phone = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterPhoneResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    // A null phone is omitted, so the output is {} rather than {"phone":null}.
    if (object.phone != null) {
      jsonGenerator.w("phone");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(object.phone, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
