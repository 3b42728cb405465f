package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VacancyAppliedAction$$JsonObjectMapper extends JsonMapper<VacancyAppliedAction> {
  /**
   * Resolved once and shared, so every creator in every response goes through the same mapper
   * instance.
   */
  private static final JsonMapper<VacancyAppliedAction.Creator> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(VacancyAppliedAction.Creator.class);

  @Override
  public VacancyAppliedAction parse(JsonParser jp) throws IOException {
    VacancyAppliedAction instance = new VacancyAppliedAction();
    if (jp.q() == null) {
      jp.U();
    }
    if (jp.q() != JsonToken.START_OBJECT) {
      jp.W();
      return null;
    }
    while (jp.U() != JsonToken.END_OBJECT) {
      String fieldName = jp.o();
      jp.U();
      parseField(instance, fieldName, jp);
      jp.W();
    }
    return instance;
  }

  @Override
  public void parseField(VacancyAppliedAction instance, String fieldName, JsonParser jp) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jp.R(null);
    } else if ("application_date".equals(fieldName)) {
      instance.applicationDate = jp.R(null);
    } else if ("creator".equals(fieldName)) {
      // A creator value that is not a JSON object leaves creator null, which getCreatorName turns
      // into "".
      instance.creator = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER.parse(jp);
    } else if ("job_id".equals(fieldName)) {
      instance.jobId = jp.R(null);
    } else if ("origin".equals(fieldName)) {
      instance.origin = jp.R(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jp.R(null);
    }
  }

  @Override
  public void serialize(VacancyAppliedAction object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.b0();
    }

    String lelocalaction = object.action;
    if (lelocalaction != null) {
      jg.f0("action", lelocalaction);
    }

    String lelocalapplicationDate = object.applicationDate;
    if (lelocalapplicationDate != null) {
      jg.f0("application_date", lelocalapplicationDate);
    }

    if (object.creator != null) {
      // The nested creator always brings its own object delimiters because the flag passed is
      // true.
      jg.w("creator");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VACANCYAPPLIEDACTION_CREATOR__JSONOBJECTMAPPER.serialize(object.creator, jg, true);
    }

    String lelocaljobId = object.jobId;
    if (lelocaljobId != null) {
      jg.f0("job_id", lelocaljobId);
    }

    String lelocalorigin = object.origin;
    if (lelocalorigin != null) {
      jg.f0("origin", lelocalorigin);
    }

    String lelocalstatus = object.status;
    if (lelocalstatus != null) {
      jg.f0("status", lelocalstatus);
    }

    if (writeStartAndEnd) {
      jg.v();
    }
  }
}
