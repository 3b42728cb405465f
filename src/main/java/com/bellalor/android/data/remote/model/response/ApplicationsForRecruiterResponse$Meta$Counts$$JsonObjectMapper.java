/*
 * Reads and writes the Counts object, which holds eleven per-status int tallies. parse steps
 * through the object's keys and parseField copies each known key into the matching int field. Keys
 * that are not listed are skipped without error. serialize writes all eleven keys every time, in
 * alphabetical order, so fields absent from the input come out as 0.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class ApplicationsForRecruiterResponse$Meta$Counts$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse.Meta.Counts> {

  @Override
  public ApplicationsForRecruiterResponse.Meta.Counts parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse.Meta.Counts instance = new ApplicationsForRecruiterResponse.Meta.Counts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null yields a null Counts rather than one with all zeros.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because every value this mapper reads is a scalar, this call only matters for an object or
      // array that appears under a key it does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse.Meta.Counts instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("closed".equals(fieldName)) {
      // getValueAsInt turns "5" or 5 into 5 and turns null or a non-numeric value into 0, so a bad
      // value never stops the parse.
      instance.closed = jsonParser.getValueAsInt();
    } else if ("declined".equals(fieldName)) {
      instance.declined = jsonParser.getValueAsInt();
    } else if ("improper".equals(fieldName)) {
      instance.improper = jsonParser.getValueAsInt();
    } else if ("invited".equals(fieldName)) {
      instance.invited = jsonParser.getValueAsInt();
    } else if ("missed".equals(fieldName)) {
      instance.missed = jsonParser.getValueAsInt();
    } else if ("read".equals(fieldName)) {
      instance.read = jsonParser.getValueAsInt();
    } else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.getValueAsInt();
    } else if ("rejected_by_filter".equals(fieldName)) {
      // The JSON key uses underscores, while the field uses camel case, matching the naming policy
      // declared on Counts.
      instance.rejectedByFilter = jsonParser.getValueAsInt();
    } else if ("reserved".equals(fieldName)) {
      instance.reserved = jsonParser.getValueAsInt();
    } else if ("selected".equals(fieldName)) {
      instance.selected = jsonParser.getValueAsInt();
    } else if ("unread".equals(fieldName)) {
      instance.unread = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse.Meta.Counts object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No null checks are needed because every field is a primitive int, so each key always appears
    // in the output even when its count is 0.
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
      jsonGenerator.writeEndObject();
    }
  }
}
