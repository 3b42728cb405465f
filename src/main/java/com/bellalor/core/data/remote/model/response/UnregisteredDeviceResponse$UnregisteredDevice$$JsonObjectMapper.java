/*
 * Reads and writes the device object with the keys "experiments", "id" and "push_token", storing
 * "id" in deviceId. parse uses the same token walk as the outer mapper and sends each key to
 * parseField. serialize writes the three keys in a fixed order and leaves out any field that is
 * null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class UnregisteredDeviceResponse$UnregisteredDevice$$JsonObjectMapper extends JsonMapper<UnregisteredDeviceResponse.UnregisteredDevice> {
  @Override
  public UnregisteredDeviceResponse.UnregisteredDevice parse(JsonParser jp) throws IOException {
    UnregisteredDeviceResponse.UnregisteredDevice instance = new UnregisteredDeviceResponse.UnregisteredDevice();
    // A fresh parser has no current token, so it is advanced once before the type check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Returns null for a non-object value; skipChildren passes over an array so the caller stays
    // aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips a nested value under a key that parseField ignored, so the loop resumes at the next
      // key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnregisteredDeviceResponse.UnregisteredDevice instance, String fieldName, JsonParser jp) throws IOException {
    // A value that is not an array, including JSON null, leaves experiments null. An array becomes
    // a HashSet, so duplicates collapse and order is lost: ["a","b","a"] gives a set of two.
    if ("experiments".equals(fieldName)) {
      HashSet<String> collection1 = null;
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection1 = new HashSet<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // getValueAsString(null) returns the text of strings, numbers and booleans, and returns
          // null for JSON null, so a null element is stored as a null entry.
          item1 = jp.getValueAsString(null);
          collection1.add(item1);
        }
      }
      instance.experiments = collection1;
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills deviceId, not a key named after the field.
      instance.deviceId = jp.getValueAsString(null);
    }
    else if ("push_token".equals(fieldName)) {
      instance.pushToken = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UnregisteredDeviceResponse.UnregisteredDevice object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller is expected to have opened the object already.
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    Set<String> lslocalexperiments = object.experiments;
    if (lslocalexperiments != null) {
      jg.writeFieldName("experiments");
      jg.writeStartArray();
      // Null entries are dropped on write, so a set read from ["a", null] is written back as
      // ["a"].
      for (String lslocalexperimentsElement : lslocalexperiments) {
        if (lslocalexperimentsElement != null) {
          jg.writeString(lslocalexperimentsElement);
        }
      }
      jg.writeEndArray();
    }

    // Each string field is written only when non-null; a null one leaves its key out.
    String lelocaldeviceId = object.deviceId;
    if (lelocaldeviceId != null) {
      jg.writeStringField("id", lelocaldeviceId);
    }

    String lelocalpushToken = object.pushToken;
    if (lelocalpushToken != null) {
      jg.writeStringField("push_token", lelocalpushToken);
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
