/*
 * Reads and writes Experience records as JSON, mapping snake_case keys such as "profession_id"
 * onto the camelCase fields. parse checks that the value is an object, then loops over its keys
 * and lets parseField set one field per key. The nested profession is handed to the Profession
 * mapper, which consumes that whole sub-object. serialize mirrors this: it always writes the two
 * primitive fields and leaves out null references.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class Experience$$JsonObjectMapper extends JsonMapper<Experience> {
  /**
   * Looked up once through LoganSquare when this class loads, then shared by parse and serialize
   * for the nested profession object.
   */
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);

  @Override
  public Experience parse(JsonParser jsonParser) throws IOException {
    Experience instance = new Experience();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key and moves to its value. After parseField, any object or array it left
    // unread is skipped, so unknown keys with nested values do not derail the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Experience instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("current".equals(fieldName)) {
      // getValueAsBoolean and getValueAsInt fall back to false and 0 when the value is null or
      // cannot be converted; for example, "duration": null leaves duration at 0.
      instance.current = jsonParser.getValueAsBoolean();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("profession".equals(fieldName)) {
      instance.profession = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("profession_id".equals(fieldName)) {
      instance.professionId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Experience object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // current and duration are primitives, so they are written even when unset, as false and 0.
    jsonGenerator.writeBooleanField("current", object.current);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.profession != null) {
      jsonGenerator.writeFieldName("profession");
      // Passing true makes the Profession mapper open and close its own braces after the field
      // name.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(object.profession, jsonGenerator, true);
    }
    if (object.professionId != null) {
      jsonGenerator.writeStringField("profession_id", object.professionId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
