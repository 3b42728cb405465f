/*
 * Maps one PaidAction between JSON and its fields. These are the status, the error type and
 * message, a CommonError, the Job, the originating PayDataRequest.Action, and a valid_price
 * number. Nested objects go to their own mappers, while strings and the price are read straight
 * off the parser. parse drives the key loop, parseField assigns one key at a time, and serialize
 * writes the fields back in alphabetical key order.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.request.PayDataRequest;

import java.io.IOException;

public final class PaidActionsStatusResponse$PaidAction$$JsonObjectMapper extends JsonMapper<PaidActionsStatusResponse.PaidAction> {
  private static final JsonMapper<PayDataRequest.Action> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayDataRequest.Action.class);
  private static final JsonMapper<CommonError> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommonError.class);
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);

  @Override
  public PaidActionsStatusResponse.PaidAction parse(JsonParser jsonParser) throws IOException {
    PaidActionsStatusResponse.PaidAction instance = new PaidActionsStatusResponse.PaidAction();
    // Steps onto the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null element in the paid_actions array, is skipped and returns
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any unread nested value so the next nextToken lands on a key or on the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaidActionsStatusResponse.PaidAction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common_error".equals(fieldName)) {
      instance.commonError = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error_message".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, object or array. For numbers and
      // booleans it returns their text.
      instance.errorMessage = jsonParser.getValueAsString(null);
    } else if ("error_type".equals(fieldName)) {
      instance.errorType = jsonParser.getValueAsString(null);
    } else if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("origin".equals(fieldName)) {
      instance.origin = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("valid_price".equals(fieldName)) {
      // A numeric string converts, so "150" gives 150, and a value that cannot be read as a number
      // gives 0. A missing key also leaves the default 0.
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
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_COMMONERROR__JSONOBJECTMAPPER.serialize(object.commonError, jsonGenerator, true);
    }
    if (object.errorMessage != null) {
      jsonGenerator.writeStringField("error_message", object.errorMessage);
    }
    if (object.errorType != null) {
      jsonGenerator.writeStringField("error_type", object.errorType);
    }
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (object.origin != null) {
      jsonGenerator.writeFieldName("origin");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_REQUEST_PAYDATAREQUEST_ACTION__JSONOBJECTMAPPER.serialize(object.origin, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    // validPrice is a primitive, so it is always written, and an input with no valid_price comes
    // back out with 0.
    jsonGenerator.writeNumberField("valid_price", object.validPrice);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
