/*
 * Maps one entry of the "paid_actions" array to and from PaidAction. Status and error fields are
 * plain strings, "valid_price" is a long, and "common_error", "job" and "origin" are nested
 * objects handled by the CommonError, JobForCandidate and PayDataRequest.Action mappers, each
 * fetched once from LoganSquare. parse walks the object and passes each field to parseField,
 * ignoring unknown keys. serialize writes the non-null fields and always writes "valid_price".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.core.data.remote.model.request.PayDataRequest;

import java.io.IOException;

public final class PaidActionsStatusResponse$PaidAction$$JsonObjectMapper extends JsonMapper<PaidActionsStatusResponse.PaidAction> {
  private static final JsonMapper<CommonError> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommonError.class);
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);
  private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);

  @Override
  public PaidActionsStatusResponse.PaidAction parse(JsonParser jsonParser) throws IOException {
    PaidActionsStatusResponse.PaidAction instance = new PaidActionsStatusResponse.PaidAction();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element inside the outer array arrives here and yields null, which the outer
    // list then holds.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value left unread, such as one under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaidActionsStatusResponse.PaidAction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common_error".equals(fieldName)) {
      instance.commonError = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error_message".equals(fieldName)) {
      // getValueAsString(null) gives the text of a scalar value and null for JSON null, an object
      // or an array.
      instance.errorMessage = jsonParser.getValueAsString(null);
    } else if ("error_type".equals(fieldName)) {
      instance.errorType = jsonParser.getValueAsString(null);
    } else if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("origin".equals(fieldName)) {
      instance.origin = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("valid_price".equals(fieldName)) {
      // getValueAsLong() yields 0 when the value cannot be read as a number, for example JSON
      // null; a missing key also leaves the primitive at 0.
      instance.validPrice = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PaidActionsStatusResponse.PaidAction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.commonError != null) {
      jsonGenerator.writeFieldName("common_error");
      // Passing true makes the nested mapper open and close its own object after the field name.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.serialize(object.commonError, jsonGenerator, true);
    }
    if (object.errorMessage != null) {
      jsonGenerator.writeStringField("error_message", object.errorMessage);
    }
    if (object.errorType != null) {
      jsonGenerator.writeStringField("error_type", object.errorType);
    }
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (object.origin != null) {
      jsonGenerator.writeFieldName("origin");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(object.origin, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    // Written unconditionally because the field is a primitive long, so an action parsed without
    // "valid_price" is written back with 0.
    jsonGenerator.writeNumberField("valid_price", object.validPrice);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
