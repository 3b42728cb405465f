package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps the eleven per-status counts; unknown keys are ignored and missing ones stay 0.
 */
public final class ApplicationsForRecruiterResponse$Meta$Counts$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse.Meta.Counts> {

  @Override
  public ApplicationsForRecruiterResponse.Meta.Counts parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse.Meta.Counts instance = new ApplicationsForRecruiterResponse.Meta.Counts();
    if (jsonParser.n() == null) {
      jsonParser.c0();
    }
    // A non-object value, including JSON null, yields null, so Meta.counts can be null after
    // parsing.
    if (jsonParser.n() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.c0() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.h();
      jsonParser.c0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse.Meta.Counts instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // These keys are the same strings Counts.countByStatus matches on. Renaming one without the
    // other makes lookups by that status return 0.
    if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.P();
    } else if ("declined".equals(fieldName)) {
      instance.declined = jsonParser.P();
    } else if ("improper".equals(fieldName)) {
      instance.improper = jsonParser.P();
    } else if ("invited".equals(fieldName)) {
      instance.invited = jsonParser.P();
    } else if ("missed".equals(fieldName)) {
      instance.missed = jsonParser.P();
    } else if ("read".equals(fieldName)) {
      instance.read = jsonParser.P();
    } else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.P();
    } else if ("rejected_by_filter".equals(fieldName)) {
      // The snake_case key maps to rejectedByFilter, per the class's naming policy.
      instance.rejectedByFilter = jsonParser.P();
    } else if ("reserved".equals(fieldName)) {
      instance.reserved = jsonParser.P();
    } else if ("selected".equals(fieldName)) {
      instance.selected = jsonParser.P();
    } else if ("unread".equals(fieldName)) {
      instance.unread = jsonParser.P();
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse.Meta.Counts object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.i0();
    }
    // All eleven counts are always written, zeros included. Keys go out in alphabetical order,
    // which parsing doesn't depend on.
    jsonGenerator.writeNumberField("closed", object.closed);
    jsonGenerator.writeNumberField("declined", object.declined);
    jsonGenerator.writeNumberField("improper", object.improper);
    jsonGenerator.writeNumberField("invited", object.invited);
    jsonGenerator.writeNumberField("missed", object.missed);
    jsonGenerator.writeNumberField("read", object.read);
    jsonGenerator.writeNumberField("rejected", object.rejected);
    jsonGenerator.writeNumberField("rejected_by_filter", object.rejectedByFilter);
    jsonGenerator.writeNumberField("reserved", object.reserved);
    jsonGenerator.writeNumberField("selected", object.selected);
    jsonGenerator.writeNumberField("unread", object.unread);
    if (writeStartAndEnd) {
      jsonGenerator.w();
    }
  }
}
