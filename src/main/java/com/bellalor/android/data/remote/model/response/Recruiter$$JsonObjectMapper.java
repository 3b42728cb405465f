/*
 * Converts a Recruiter to and from JSON using the Jackson streaming parser and generator that
 * LoganSquare wraps. parse checks that the input is an object, then walks its fields and hands
 * each key and its value token to parseField, which assigns the matching Recruiter field. Nested
 * avatar, background and profession values are handed to their own mappers, which are looked up
 * once and shared by every call. serialize writes primitive fields every time but writes reference
 * fields only when they are non-null, so a null field is left out rather than written as JSON
 * null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Recruiter$$JsonObjectMapper extends JsonMapper<Recruiter> {
  /**
   * Resolved once when the class is initialised and reused by every parse and serialize call on
   * any thread that uses this mapper.
   */
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);
  private static final JsonMapper<Background> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

  @Override
  public Recruiter parse(JsonParser jsonParser) throws IOException {
    Recruiter instance = new Recruiter();
    // A fresh parser has no current token yet, so it is advanced onto the first one; when an
    // enclosing mapper calls this one, the parser already sits on the value and is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For any value that is not an object (JSON null, an array or a scalar), skipChildren skips
    // the body of an array or object so the caller's parser stays aligned, and null is returned;
    // for example "recruiter": null in an enclosing response yields a null field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token and then moves onto its value. After parseField,
    // skipChildren skips any object or array that was left unread, such as the value of an unknown
    // key, so the next nextToken lands on the next field name; it does nothing when a nested
    // mapper has already stopped on an end token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Recruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched against the JSON names, so "long" fills longitude; unmatched keys change
    // nothing.
    if ("long".equals(fieldName)) {
      // Jackson returns the default 0.0 when the value cannot be read as a number, for example
      // JSON null.
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("accept_calls".equals(fieldName)) {
      // JSON null or a value that cannot be read as a boolean becomes false.
      instance.acceptCalls = jsonParser.getValueAsBoolean();
    } else if ("active_jobs_count".equals(fieldName)) {
      // A null or non-numeric value becomes 0, so a missing count and a zero count look the same.
      instance.activeJobsCount = jsonParser.getValueAsInt();
    } else if ("address".equals(fieldName)) {
      // JSON null gives the passed default null, while a number or boolean is returned as its
      // text.
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("avatar".equals(fieldName)) {
      // The nested mapper reads from this START_OBJECT up to its matching END_OBJECT, and returns
      // null for a JSON null.
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("banned".equals(fieldName)) {
      instance.banned = jsonParser.getValueAsBoolean();
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString((String) null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.getValueAsString((String) null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString((String) null);
    } else if ("displayed_phone".equals(fieldName)) {
      instance.displayedPhone = jsonParser.getValueAsString((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("confirmed".equals(fieldName)) {
      instance.confirmed = jsonParser.getValueAsBoolean();
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString((String) null);
    } else if ("has_displayed_phone".equals(fieldName)) {
      instance.hasDisplayedPhone = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      // id is boxed, so a JSON null stays null instead of becoming 0: "id": null gives null, while
      // "id": 42 gives 42.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.getValueAsInt();
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString((String) null);
    } else if ("last_online_time".equals(fieldName)) {
      instance.lastOnlineTime = jsonParser.getValueAsString((String) null);
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("need_registration".equals(fieldName)) {
      instance.needRegistration = jsonParser.getValueAsBoolean();
    } else if ("notification_period".equals(fieldName)) {
      // The same null handling as id applies, so an absent period can be told apart from a period
      // of 0.
      instance.notificationPeriod = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString((String) null);
    } else if ("professions".equals(fieldName)) {
      // Each nextToken moves onto the start of an element, and the Profession mapper reads it to
      // its end; a JSON null element adds a null entry because that mapper returns null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = collection;
      } else {
        // A non-array value such as null or {} leaves professions null; for {} the skipChildren in
        // parse then skips the object body.
        instance.professions = null;
      }
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Recruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object that it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written even at their defaults, so an unset longitude is written as
    // 0.0.
    jsonGenerator.writeNumberField("long", object.longitude);
    jsonGenerator.writeBooleanField("accept_calls", object.acceptCalls);
    jsonGenerator.writeNumberField("active_jobs_count", object.activeJobsCount);
    // A null string is left out, and on parsing it back the field keeps the Recruiter default of
    // null, so a round trip keeps it.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.background != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("banned", object.banned);
    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
    }
    if (object.contactPhone != null) {
      jsonGenerator.writeStringField("contact_phone", object.contactPhone);
    }
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.displayedPhone != null) {
      jsonGenerator.writeStringField("displayed_phone", object.displayedPhone);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    jsonGenerator.writeBooleanField("confirmed", object.confirmed);
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    jsonGenerator.writeBooleanField("has_displayed_phone", object.hasDisplayedPhone);
    // A null id is left out and not written as 0, so parsing the output back gives null again.
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id.intValue());
    }
    jsonGenerator.writeNumberField("jobs_count", object.jobsCount);
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.lastOnlineTime != null) {
      jsonGenerator.writeStringField("last_online_time", object.lastOnlineTime);
    }
    jsonGenerator.writeNumberField("lat", object.latitude);
    jsonGenerator.writeBooleanField("need_registration", object.needRegistration);
    if (object.notificationPeriod != null) {
      jsonGenerator.writeNumberField("notification_period", object.notificationPeriod.intValue());
    }
    jsonGenerator.writeBooleanField("online", object.online);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    // A null list is left out, while an empty list is written as []. Null elements are skipped, so
    // a list of [a, null, b] is written with two elements.
    List<Profession> list = object.professions;
    if (list != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();

      for (Profession element : list) {
        if (element != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    // The closing brace is written only when this call wrote the opening one, so the object stays
    // balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
