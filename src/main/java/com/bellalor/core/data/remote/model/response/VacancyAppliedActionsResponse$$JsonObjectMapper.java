/*
 * Converts between JSON and VacancyAppliedActionsResponse: a list of actions under
 * "applied_actions" and a "meta" object. parse walks the top-level keys and sends each to
 * parseField. parseField reads the array element by element through the action mapper, and reads
 * meta through the Meta mapper. serialize writes the list and then meta, each only when non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VacancyAppliedActionsResponse$$JsonObjectMapper extends JsonMapper<VacancyAppliedActionsResponse> {
  /**
   * Meta mapper, fetched once from LoganSquare.
   */
  private static final JsonMapper<VacancyAppliedActionsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTIONSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyAppliedActionsResponse.Meta.class);
  
  /**
   * Action mapper, used for every list element in both directions.
   */
  private static final JsonMapper<VacancyAppliedAction> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyAppliedAction.class);

  @Override
  public VacancyAppliedActionsResponse parse(JsonParser jp) throws IOException {
    VacancyAppliedActionsResponse instance = new VacancyAppliedActionsResponse();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object top-level value yields null rather than an empty response.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Jumps past an unread nested value so the loop stays on key boundaries.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedActionsResponse instance, String fieldName, JsonParser jp) throws IOException {
    // A value that is not an array leaves appliedActions null. Each array element goes through the
    // action mapper, which returns null for non-objects. The list therefore keeps the array's
    // length: [{...}, null] gives two entries, the second null.
    if ("applied_actions".equals(fieldName)) {
      ArrayList<VacancyAppliedAction> collection0 = null;
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection0 = new ArrayList<VacancyAppliedAction>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          VacancyAppliedAction item0;
          item0 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION__JSONOBJECTMAPPER.parse(jp);
          collection0.add(item0);
        }
      }
      instance.appliedActions = collection0;
    } else if ("meta".equals(fieldName)) {
      // Null when "meta" is not a JSON object.
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTIONSRESPONSE_META__JSONOBJECTMAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(VacancyAppliedActionsResponse object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // A null list leaves the key out; an empty list is written as [].
    List<VacancyAppliedAction> lelocalappliedActions = object.appliedActions;
    if (lelocalappliedActions != null) {
      jg.writeFieldName("applied_actions");
      jg.writeStartArray();
      for (VacancyAppliedAction lelocalappliedActionsElement : lelocalappliedActions) {
        // Null entries are skipped on write, so a list read from [{...}, null] is written back
        // with one object.
        if (lelocalappliedActionsElement != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION__JSONOBJECTMAPPER.serialize(lelocalappliedActionsElement, jg, true);
        }
      }
      jg.writeEndArray();
    }

    if (object.meta != null) {
      jg.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTIONSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jg, true);
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
