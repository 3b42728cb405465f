/*
 * Converts a recruiter JSON object to a MyRecruiter and back, using the Jackson streaming parser
 * and generator under LoganSquare's JsonMapper contract. parse walks the object's keys and hands
 * each value to parseField, which matches the snake_case key and sets the matching field. Keys it
 * does not know fall through, and parse skips their values. serialize writes the fields back under
 * the same keys: primitives every time, references only when non-null. Nested avatar, background
 * and profession objects go to mappers held in static fields, so those types need LoganSquare
 * mappers of their own.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MyRecruiter$$JsonObjectMapper extends JsonMapper<MyRecruiter> {
  /**
   * Mappers for the nested types are looked up once, when the class loads. Every parse and
   * serialize call then shares them instead of looking one up per value.
   */
  private static final JsonMapper<Background> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);
  private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  /**
   * Returns null rather than an empty object when the current value is not a JSON object, for
   * example a literal null in the payload, after skipping any array it points at. Otherwise it
   * returns a new instance filled key by key.
   */
  @Override
  public MyRecruiter parse(JsonParser jsonParser) throws IOException {
    MyRecruiter instance = new MyRecruiter();
    // A parser that has not been read yet has no current token, so it is moved once to the first
    // token. A parser that an outer mapper has already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key. The name is read, the parser moves onto the value, and parseField
    // consumes it. skipChildren then skips an object or array that parseField left unread, such as
    // an unknown key holding a nested structure. It does nothing for scalars or for values a
    // nested mapper has already read to their closing token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches on the JSON key, not the Java name, so the key long fills longitude. The scalar
   * getters coerce rather than throw: a JSON null gives 0 or 0.0 for numbers, false for booleans
   * and null for getValueAsString(null). A key not listed here leaves the instance unchanged.
   */
  @Override
  public void parseField(MyRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      instance.longitude = (double) jsonParser.getValueAsDouble();
    } else if ("accept_calls".equals(fieldName)) {
      instance.acceptCalls = jsonParser.getValueAsBoolean();
    } else if ("call_detector_available".equals(fieldName)) {
      instance.callDetectorAvailable = jsonParser.getValueAsBoolean();
    } else if ("call_detector_confirmed".equals(fieldName)) {
      instance.callDetectorConfirmed = jsonParser.getValueAsBoolean();
    } else if ("active_jobs_count".equals(fieldName)) {
      instance.activeJobsCount = jsonParser.getValueAsInt();
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("banned".equals(fieldName)) {
      instance.banned = jsonParser.getValueAsBoolean();
    } else if ("company_id".equals(fieldName)) {
      instance.companyId = jsonParser.getValueAsString(null);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    } else if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("company_type".equals(fieldName)) {
      instance.companyType = jsonParser.getValueAsString(null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.getValueAsString(null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("displayed_phone".equals(fieldName)) {
      instance.displayedPhone = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("confirmed".equals(fieldName)) {
      instance.confirmed = jsonParser.getValueAsBoolean();
    } else if ("experiments".equals(fieldName)) {
      // Only a JSON array builds the set; any other value, null included, sets the field to null.
      // Duplicate strings collapse into one entry, and a null element is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<String> collection1 = new HashSet<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.experiments = collection1;
      } else {
        instance.experiments = null;
      }
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("has_displayed_phone".equals(fieldName)) {
      instance.hasDisplayedPhone = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_legal_entity".equals(fieldName)) {
      instance.isLegalEntity = jsonParser.getValueAsBoolean();
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.getValueAsInt();
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("last_online_time".equals(fieldName)) {
      instance.lastOnlineTime = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = (double) jsonParser.getValueAsDouble();
    } else if ("need_acceptance".equals(fieldName)) {
      instance.needAcceptance = jsonParser.getValueAsBoolean();
    } else if ("need_registration".equals(fieldName)) {
      instance.needRegistration = jsonParser.getValueAsBoolean();
    } else if ("notification_period".equals(fieldName)) {
      // Unlike the int counters, this Integer keeps a JSON null as null instead of turning it into
      // 0. A period of 0 and a missing period therefore stay distinct.
      instance.notificationPeriod = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null;
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("plan_name".equals(fieldName)) {
      instance.planName = jsonParser.getValueAsString(null);
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Profession> collection2 = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The loop's nextToken leaves the parser on each element's first token before the
          // profession mapper receives it.
          collection2.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = collection2;
      } else {
        instance.professions = null;
      }
    } else if ("recruiter_last_online_at".equals(fieldName)) {
      instance.recruiterLastOnlineAt = jsonParser.getValueAsString(null);
    } else if ("revivable_job_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection3 = new ArrayList<String>();
        // Unlike experiments, this list keeps element order and duplicates.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection3.add(jsonParser.getValueAsString(null));
        }
        instance.revivableJobIds = collection3;
      } else {
        instance.revivableJobIds = null;
      }
    } else if ("trusted_recruiter".equals(fieldName)) {
      instance.trustedRecruiter = jsonParser.getValueAsBoolean();
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd true the fields are wrapped in braces; with false they are written bare
   * into an object the caller has already opened. Primitives are always written, so an instance
   * parsed from JSON that lacked them writes 0, 0.0 or false back.
   */
  @Override
  public void serialize(MyRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("long", object.longitude);
    jsonGenerator.writeBooleanField("accept_calls", object.acceptCalls);
    jsonGenerator.writeBooleanField("call_detector_available", object.callDetectorAvailable);
    jsonGenerator.writeBooleanField("call_detector_confirmed", object.callDetectorConfirmed);
    jsonGenerator.writeNumberField("active_jobs_count", object.activeJobsCount);
    // A null reference is left out rather than written as JSON null, so parsing the output leaves
    // that field null again.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      // The nested object is written with its own braces, because the parent only wrote the key.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.background != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("banned", object.banned);
    if (object.companyId != null) {
      jsonGenerator.writeStringField("company_id", object.companyId);
    }
    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
    }
    if (object.companyPath != null) {
      jsonGenerator.writeStringField("company_path", object.companyPath);
    }
    if (object.companyType != null) {
      jsonGenerator.writeStringField("company_type", object.companyType);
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
    if (object.experiments != null) {
      jsonGenerator.writeFieldName("experiments");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a null entry is lost on a write-then-parse round trip. For
      // example, ["a", null, "b"] is written as ["a","b"].
      for (String element : object.experiments) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    jsonGenerator.writeBooleanField("has_displayed_phone", object.hasDisplayedPhone);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeBooleanField("is_legal_entity", object.isLegalEntity);
    jsonGenerator.writeNumberField("jobs_count", object.jobsCount);
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.lastOnlineTime != null) {
      jsonGenerator.writeStringField("last_online_time", object.lastOnlineTime);
    }
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeBooleanField("need_acceptance", object.needAcceptance);
    jsonGenerator.writeBooleanField("need_registration", object.needRegistration);
    // Written only when set, matching parseField, which turns a JSON null back into null.
    if (object.notificationPeriod != null) {
      jsonGenerator.writeNumberField("notification_period", object.notificationPeriod);
    }
    jsonGenerator.writeBooleanField("online", object.online);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.planName != null) {
      jsonGenerator.writeStringField("plan_name", object.planName);
    }
    if (object.professions != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession element : object.professions) {
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.recruiterLastOnlineAt != null) {
      jsonGenerator.writeStringField("recruiter_last_online_at", object.recruiterLastOnlineAt);
    }
    if (object.revivableJobIds != null) {
      jsonGenerator.writeFieldName("revivable_job_ids");
      jsonGenerator.writeStartArray();
      for (String element : object.revivableJobIds) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("trusted_recruiter", object.trustedRecruiter);
    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
