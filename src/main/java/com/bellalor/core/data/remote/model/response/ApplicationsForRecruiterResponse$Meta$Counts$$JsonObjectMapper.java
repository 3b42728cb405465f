package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys here must stay in step with the status strings in Counts.countByStatus. Both use
 * snake_case, e.g. "out_of_reach".
 */
public final class ApplicationsForRecruiterResponse$Meta$Counts$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse.Meta.Counts> {
  @Override
  public ApplicationsForRecruiterResponse.Meta.Counts parse(JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse.Meta.Counts instance = new ApplicationsForRecruiterResponse.Meta.Counts();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // A non-object value returns null, so Meta.counts ends up null rather than holding zeros.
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
  public void parseField(ApplicationsForRecruiterResponse.Meta.Counts instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only these twelve keys are read; any other status key in the input is ignored because it has
    // no field to land in.
    if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.I();
    }
    else if ("declined".equals(fieldName)) {
      instance.declined = jsonParser.I();
    }
    else if ("improper".equals(fieldName)) {
      instance.improper = jsonParser.I();
    }
    else if ("invited".equals(fieldName)) {
      instance.invited = jsonParser.I();
    }
    else if ("missed".equals(fieldName)) {
      instance.missed = jsonParser.I();
    }
    else if ("out_of_reach".equals(fieldName)) {
      instance.outOfReach = jsonParser.I();
    }
    else if ("read".equals(fieldName)) {
      instance.read = jsonParser.I();
    }
    else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.I();
    }
    else if ("rejected_by_filter".equals(fieldName)) {
      instance.rejectedByFilter = jsonParser.I();
    }
    else if ("reserved".equals(fieldName)) {
      instance.reserved = jsonParser.I();
    }
    else if ("selected".equals(fieldName)) {
      instance.selected = jsonParser.I();
    }
    else if ("unread".equals(fieldName)) {
      instance.unread = jsonParser.I();
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse.Meta.Counts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // All twelve counts are always written, including zeros, so the output never distinguishes a
    // count the server omitted from one that was 0.
    jsonGenerator.R("closed", object.closed);
    jsonGenerator.R("declined", object.declined);
    jsonGenerator.R("improper", object.improper);
    jsonGenerator.R("invited", object.invited);
    jsonGenerator.R("missed", object.missed);
    jsonGenerator.R("out_of_reach", object.outOfReach);
    jsonGenerator.R("read", object.read);
    jsonGenerator.R("rejected", object.rejected);
    jsonGenerator.R("rejected_by_filter", object.rejectedByFilter);
    jsonGenerator.R("reserved", object.reserved);
    jsonGenerator.R("selected", object.selected);
    jsonGenerator.R("unread", object.unread);
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
