/*
 * Converts between JSON and VacancyAppliedAction: five string keys plus a nested "creator" object
 * handled by the Creator mapper. parse walks the keys of one object and sends each to parseField,
 * skipping any nested value that was left unread. serialize writes the non-null fields in the
 * order action, application_date, creator, job_id, origin, status.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedAction$$JsonObjectMapper extends JsonMapper<VacancyAppliedAction> {
  /**
   * Creator mapper, fetched once from LoganSquare and used for both reading and writing "creator".
   */
  private static final JsonMapper<VacancyAppliedAction.Creator> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyAppliedAction.Creator.class);

  @Override
  public VacancyAppliedAction parse(JsonParser jp) throws IOException {
    VacancyAppliedAction instance = new VacancyAppliedAction();
    // A fresh parser has no current token, so it is advanced once.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value gives null. This also lets the list mapper turn a null or scalar array
    // element into a null entry without losing its place.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Jumps past an unread nested value, such as an object under an unknown key, so the next
      // nextToken lands on a key or the closing brace.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedAction instance, String fieldName, JsonParser jp) throws IOException {
    // String keys use getValueAsString(null): JSON null gives null, and numbers or booleans give
    // their text. An object or array gives null, and parse then skips it.
    if ("action".equals(fieldName)) {
      instance.action = jp.getValueAsString(null);
    } else if ("application_date".equals(fieldName)) {
      instance.applicationDate = jp.getValueAsString(null);
    } else if ("creator".equals(fieldName)) {
      // Null when "creator" is not a JSON object.
      instance.creator = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER.parse(jp);
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jp.getValueAsString(null);
    } else if ("origin".equals(fieldName)) {
      instance.origin = jp.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VacancyAppliedAction object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // Each string field is written only when non-null, so absent fields stay absent on a round
    // trip.
    String lelocalaction = object.action;
    if (lelocalaction != null) {
      jg.writeStringField("action", lelocalaction);
    }

    String lelocalapplicationDate = object.applicationDate;
    if (lelocalapplicationDate != null) {
      jg.writeStringField("application_date", lelocalapplicationDate);
    }

    if (object.creator != null) {
      jg.writeFieldName("creator");
      // Passing true makes the Creator mapper open and close its own braces after the field name.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER.serialize(object.creator, jg, true);
    }

    String lelocaljobId = object.jobId;
    if (lelocaljobId != null) {
      jg.writeStringField("job_id", lelocaljobId);
    }

    String lelocalorigin = object.origin;
    if (lelocalorigin != null) {
      jg.writeStringField("origin", lelocalorigin);
    }

    String lelocalstatus = object.status;
    if (lelocalstatus != null) {
      jg.writeStringField("status", lelocalstatus);
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
