/*
 * Reads and writes CandidateViewResponse.Meta.Counts, a set of eleven int counters. parse walks
 * the object token by token and hands each value to parseField. Each key is matched against a
 * chain of name checks, and the order of the branches does not matter because every key is
 * distinct. Keys that match nothing are ignored and their nested values skipped. serialize writes
 * all eleven fields unconditionally. Input {"read":3} therefore comes back as an object with read
 * 3 and the other ten counters as 0.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CandidateViewResponse$Meta$Counts$$JsonObjectMapper extends JsonMapper<CandidateViewResponse.Meta.Counts> {
  @Override
  public CandidateViewResponse.Meta.Counts parse(JsonParser jsonParser) throws IOException {
    CandidateViewResponse.Meta.Counts instance = new CandidateViewResponse.Meta.Counts();
    // Only an unstarted parser is advanced. Nested calls from the Meta mapper already sit on the
    // value token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, gives null, so Meta.counts stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skips any object or array under an unrecognised key so the next token is
      // a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewResponse.Meta.Counts instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch uses getValueAsInt, which turns JSON null or a non-numeric value into 0.
    if ("closed".equals(fieldName)) {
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
      // The key uses underscores, "rejected_by_filter", while the Java field is rejectedByFilter.
      // serialize must write the same key for round trips to keep the value.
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
  public void serialize(CandidateViewResponse.Meta.Counts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // No null checks are needed here: every counter is a primitive int and always appears in the
    // output.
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
