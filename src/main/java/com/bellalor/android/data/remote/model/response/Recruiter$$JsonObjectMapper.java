package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys it does not recognise are skipped. Missing keys leave the Java defaults in place: false, 0,
 * 0.0 or null.
 */
public final class Recruiter$$JsonObjectMapper extends JsonMapper<Recruiter> {
  /**
   * Nested mappers are looked up once, when this class loads, and reused for every call.
   */
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Avatar> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);
  private static final JsonMapper<Background> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

  @Override
  public Recruiter parse(JsonParser jsonParser) throws IOException {
    Recruiter instance = new Recruiter();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Anything other than an object, JSON null included, yields null rather than an empty
    // Recruiter.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each pass handles one key and its value until the object closes.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(Recruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key names must match the server's. Latitude is read from "lat" and longitude from "long",
    // not from the field names.
    if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.o();
    } else if ("accept_calls".equals(fieldName)) {
      instance.acceptCalls = jsonParser.p();
    } else if ("active_jobs_count".equals(fieldName)) {
      instance.activeJobsCount = jsonParser.m();
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.a((String) null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("banned".equals(fieldName)) {
      instance.banned = jsonParser.p();
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.a((String) null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.a((String) null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.a((String) null);
    } else if ("displayed_phone".equals(fieldName)) {
      instance.displayedPhone = jsonParser.a((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.a((String) null);
    } else if ("confirmed".equals(fieldName)) {
      instance.confirmed = jsonParser.p();
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.a((String) null);
    } else if ("has_displayed_phone".equals(fieldName)) {
      instance.hasDisplayedPhone = jsonParser.p();
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id null; any other value is read as an int.
      instance.id = jsonParser.c() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.m()) : null;
    } else if ("jobs_count".equals(fieldName)) {
      instance.jobsCount = jsonParser.m();
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.a((String) null);
    } else if ("last_online_time".equals(fieldName)) {
      instance.lastOnlineTime = jsonParser.a((String) null);
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.o();
    } else if ("need_registration".equals(fieldName)) {
      instance.needRegistration = jsonParser.p();
    } else if ("notification_period".equals(fieldName)) {
      // Same null handling as id.
      instance.notificationPeriod = jsonParser.c() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.m()) : null;
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.p();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.a((String) null);
    } else if ("professions".equals(fieldName)) {
      // A JSON null or any non-array value sets the list to null.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection = new ArrayList<Profession>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = collection;
      } else {
        instance.professions = null;
      }
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.a((String) null);
    }
  }

  /**
   * When writeStartAndEnd is false, the caller must have opened the enclosing object and must
   * close it. Nested objects are always written with their own braces.
   */
  @Override
  public void serialize(Recruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Primitive fields are always written, even at default values. Reference fields below are
    // omitted when null, so they read back as null.
    jsonGenerator.a("long", object.longitude);
    jsonGenerator.a("accept_calls", object.acceptCalls);
    jsonGenerator.a("active_jobs_count", object.activeJobsCount);
    if (object.address != null) {
      jsonGenerator.a("address", object.address);
    }
    if (object.avatar != null) {
      jsonGenerator.a("avatar");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.background != null) {
      jsonGenerator.a("background");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    jsonGenerator.a("banned", object.banned);
    if (object.companyName != null) {
      jsonGenerator.a("company_name", object.companyName);
    }
    if (object.contactPhone != null) {
      jsonGenerator.a("contact_phone", object.contactPhone);
    }
    if (object.createdAt != null) {
      jsonGenerator.a("created_at", object.createdAt);
    }
    if (object.displayedPhone != null) {
      jsonGenerator.a("displayed_phone", object.displayedPhone);
    }
    if (object.email != null) {
      jsonGenerator.a("email", object.email);
    }
    jsonGenerator.a("confirmed", object.confirmed);
    if (object.firstName != null) {
      jsonGenerator.a("first_name", object.firstName);
    }
    jsonGenerator.a("has_displayed_phone", object.hasDisplayedPhone);
    if (object.id != null) {
      jsonGenerator.a("id", object.id.intValue());
    }
    jsonGenerator.a("jobs_count", object.jobsCount);
    if (object.lastName != null) {
      jsonGenerator.a("last_name", object.lastName);
    }
    if (object.lastOnlineTime != null) {
      jsonGenerator.a("last_online_time", object.lastOnlineTime);
    }
    jsonGenerator.a("lat", object.latitude);
    jsonGenerator.a("need_registration", object.needRegistration);
    if (object.notificationPeriod != null) {
      jsonGenerator.a("notification_period", object.notificationPeriod.intValue());
    }
    jsonGenerator.a("online", object.online);
    if (object.phone != null) {
      jsonGenerator.a("phone", object.phone);
    }
    // A null list is left out entirely, while an empty list is written as an empty array.
    List<Profession> list = object.professions;
    if (list != null) {
      jsonGenerator.a("professions");
      jsonGenerator.a();

      for (Profession element : list) {
        // Null elements are skipped, so the written array can be shorter than the list.
        if (element != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.b();
    }
    if (object.updatedAt != null) {
      jsonGenerator.a("updated_at", object.updatedAt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
