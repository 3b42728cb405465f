/*
 * Maps one page of applied actions to and from JSON. parse reads one object and passes each key to
 * parseField. For "applied_actions", parseField builds a list by running the VacancyAppliedAction
 * mapper on each array element, and it hands "meta" to the Meta mapper. serialize writes the list
 * as a JSON array, skipping null elements, then writes meta, and leaves out either one when it is
 * null. Both nested mappers are fetched once at class load and shared by all calls.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VacancyAppliedActionsResponse$$JsonObjectMapper extends JsonMapper<VacancyAppliedActionsResponse> {
	private static final JsonMapper<VacancyAppliedActionsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTIONSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyAppliedActionsResponse.Meta.class);
private static final JsonMapper<VacancyAppliedAction> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyAppliedAction.class);

  @Override
  public VacancyAppliedActionsResponse parse(JsonParser jsonParser) throws IOException {
    VacancyAppliedActionsResponse instance = new VacancyAppliedActionsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object yields null instead of a response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, so unknown keys with object or array values are
      // passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedActionsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applied_actions".equals(fieldName)) {
      // Only a JSON array builds a list. JSON null or any other value sets the field to null, so
      // an empty list comes only from [].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VacancyAppliedAction> collection1 = new ArrayList<VacancyAppliedAction>();
        // Each nextToken lands on an element's first token, and the element mapper reads up to
        // that element's closing brace. A non-object element is skipped and adds null to the list.
        // For example, [{...}, null, {...}] gives a three-element list with null in the middle.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.appliedActions = collection1;
      } else {
        instance.appliedActions = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTIONSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(VacancyAppliedActionsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<VacancyAppliedAction> collection1 = object.appliedActions;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("applied_actions");
      jsonGenerator.writeStartArray();
      for (VacancyAppliedAction element1 : collection1) {
        // Null entries are dropped on output, so parsing [{...}, null] and writing it back gives a
        // one-element array.
        if (element1 != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Meta is written as its own nested object with braces; a null meta leaves the key out
    // entirely.
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTIONSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
