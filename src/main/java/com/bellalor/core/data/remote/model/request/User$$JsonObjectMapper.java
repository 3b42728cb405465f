/*
 * Converts the User request model to and from JSON with Jackson's streaming parser and generator,
 * for LoganSquare. parse walks one JSON object key by key and hands each value to parseField,
 * which sets the matching field or ignores an unknown key. serialize writes the fields in a fixed
 * order and leaves out every null one. The key "vaccinated" maps to extraOption in both
 * directions, and the two list fields are read and written element by element.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    User instance = new User();
    // A fresh parser has no current token yet, so it is advanced once. A parser already standing
    // on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null. skipChildren
    // first consumes an array or object value, so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, steps to its value and lets parseField consume it. The
    // loop ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an object or array it did not read, such as the value of
      // an unknown key, this skips the whole value. After a list was read the parser is on
      // END_ARRAY, and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Strings go through getValueAsString(null), so a JSON null, an object or an array leaves the
    // field null. A number is kept as its text, so 5 becomes "5".
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("disability_group".equals(fieldName)) {
      // Boxed numbers keep a JSON null as null. Any other token goes through getValueAsInt, which
      // gives 0 when the value cannot be read as a number, e.g. "abc".
      instance.disabilityGroup = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("driving_license_categories".equals(fieldName)) {
      // A list is built only from an array. A JSON null or any other token sets the field to null
      // instead of keeping an earlier value. Elements are read as text, so a null element is
      // stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance.drivingLicenseCategories = collection1;
      } else {
        instance.drivingLicenseCategories = null;
      }
    } else if ("education".equals(fieldName)) {
      instance.education = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("email_required".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the string "true", and
      // false otherwise.
      instance.emailRequired = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jsonParser.getValueAsBoolean());
    } else if ("vaccinated".equals(fieldName)) {
      instance.extraOption = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jsonParser.getValueAsBoolean());
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("languages".equals(fieldName)) {
      instance.languages = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
    } else if ("medical_record".equals(fieldName)) {
      instance.medicalRecord = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jsonParser.getValueAsBoolean());
    } else if ("nationality_id".equals(fieldName)) {
      instance.nationalityId = jsonParser.getValueAsString(null);
    } else if ("profession_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection2 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer value2;
          // A null element is kept in the list as null, so [3, null] becomes a two-element list.
          value2 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          collection2.add(value2);
        }
        instance.professionIds = collection2;
      } else {
        instance.professionIds = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, and the caller must open and
   * close the object.
   */
  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each reference field is left out entirely when null, so a request carries only the values
    // that were set and never a JSON null.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.disabilityGroup != null) {
      jsonGenerator.writeNumberField("disability_group", object.disabilityGroup);
    }
    // The list is read once into a local. Null elements are dropped, so ["B", null] is written as
    // ["B"], while an empty list is written as [].
    final List<String> lslocaldrivingLicenseCategories = object.drivingLicenseCategories;
    if (lslocaldrivingLicenseCategories != null) {
      jsonGenerator.writeFieldName("driving_license_categories");
      jsonGenerator.writeStartArray();
      for (String element1 : lslocaldrivingLicenseCategories) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.education != null) {
      jsonGenerator.writeStringField("education", object.education);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.emailRequired != null) {
      jsonGenerator.writeBooleanField("email_required", object.emailRequired);
    }
    if (object.extraOption != null) {
      jsonGenerator.writeBooleanField("vaccinated", object.extraOption);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.languages != null) {
      jsonGenerator.writeStringField("languages", object.languages);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.latitude != null) {
      jsonGenerator.writeNumberField("latitude", object.latitude);
    }
    if (object.longitude != null) {
      jsonGenerator.writeNumberField("longitude", object.longitude);
    }
    if (object.medicalRecord != null) {
      jsonGenerator.writeBooleanField("medical_record", object.medicalRecord);
    }
    if (object.nationalityId != null) {
      jsonGenerator.writeStringField("nationality_id", object.nationalityId);
    }
    final List<Integer> lslocalprofessionIds = object.professionIds;
    if (lslocalprofessionIds != null) {
      jsonGenerator.writeFieldName("profession_ids");
      jsonGenerator.writeStartArray();
      // Null ids are skipped here as well, so [3, null] goes out as [3] and does not survive a
      // round trip through parseField unchanged.
      for (Integer element2 : lslocalprofessionIds) {
        if (element2 != null) {
          jsonGenerator.writeNumber(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
