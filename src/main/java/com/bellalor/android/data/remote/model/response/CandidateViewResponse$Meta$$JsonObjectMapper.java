/*
 * Converts CandidateViewResponse.Meta to and from JSON. It handles four int counters and a nested
 * Counts object, the latter through the Counts mapper held in a static field. parse loops over the
 * fields and dispatches each one by key in parseField. Unknown keys are skipped together with any
 * nested value. serialize always writes the four ints and writes "counts" only when it is
 * non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CandidateViewResponse$Meta$$JsonObjectMapper extends JsonMapper<CandidateViewResponse.Meta> {
  /**
   * Looked up once and used both to read and to write the nested "counts" object.
   */
  private static final JsonMapper<CandidateViewResponse.Meta.Counts> COUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewResponse.Meta.Counts.class);

  @Override
  public CandidateViewResponse.Meta parse(JsonParser jsonParser) throws IOException {
    CandidateViewResponse.Meta instance = new CandidateViewResponse.Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, yields null instead of a Meta.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned after a field whose object or array value was not consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or a non-numeric value, the same as when the key is
      // absent.
      instance.active = jsonParser.getValueAsInt();
    } else if ("counts".equals(fieldName)) {
      // A JSON null here leaves counts null, because the Counts mapper returns null for non-object
      // values.
      instance.counts = COUNTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("filtered".equals(fieldName)) {
      instance.filtered = jsonParser.getValueAsInt();
    } else if ("new_applications".equals(fieldName)) {
      instance.newApplications = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CandidateViewResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive ints have no null case, so parsing {} and serializing the result writes "active",
    // "filtered", "new_applications" and "total" all as 0.
    jsonGenerator.writeNumberField("active", object.active);
    if (object.counts != null) {
      jsonGenerator.writeFieldName("counts");
      COUNTS__JSONOBJECTMAPPER.serialize(object.counts, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("filtered", object.filtered);
    jsonGenerator.writeNumberField("new_applications", object.newApplications);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
