/*
 * Converts JobForRecruiter objects to and from JSON using Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one JSON object and hands each
 * key, with the parser on its value, to parseField. parseField matches the key against a fixed set
 * of names and assigns one field, passing nested objects and object lists to the nested types'
 * mappers held in static fields. serialize writes the fields back under the same keys, always
 * emitting primitives and omitting null references, and adds braces only when asked. Keys that
 * parseField does not know are dropped, so they are lost on a parse-then-serialize round trip.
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

public final class JobForRecruiter$$JsonObjectMapper extends JsonMapper<JobForRecruiter> {
  /**
   * The mappers for the nested types are looked up once, when the class is initialized, and every
   * parse and serialize call shares them. Each nested object and each object-list element is read
   * and written through one of them.
   */
  private static final JsonMapper<Metro> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Metro.class);
  private static final JsonMapper<GroupPacket.Price> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Price.class);
  private static final JsonMapper<Profession> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<Phone> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Phone.class);
  private static final JsonMapper<YolaStats> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_YOLASTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(YolaStats.class);
  private static final JsonMapper<Background> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);
  private static final JsonMapper<MyRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyRecruiter.class);
  private static final JsonMapper<ApplicationsInfo> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsInfo.class);
  private static final JsonMapper<JobForRecruiter.RejectionReason> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_REJECTIONREASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.RejectionReason.class);

  /**
   * Returns a new JobForRecruiter filled from the object at the parser's position. Returns null
   * when that position holds anything other than an object, such as a JSON null or an array.
   * Fields missing from the input keep the no-arg constructor's defaults: null references, zero
   * numbers and false flags.
   */
  @Override
  public JobForRecruiter parse(JsonParser jsonParser) throws IOException {
    JobForRecruiter instance = new JobForRecruiter();
    // A fresh parser has no current token yet, so it is advanced once. A parser that is already
    // inside a larger document, as when another mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Skipping moves past the whole subtree of a non-object value, so the caller's parser stays
      // in step even though no instance is returned.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The name is read before advancing, because after
    // nextToken the parser sits on the value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume the value, for instance an unknown key holding an object or
      // array, this skips to its closing token. After a consumed array or nested object the parser
      // is already on the closing token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches the key exactly and case-sensitively and assigns at most one field; a key with no
   * branch is ignored. The parser is on the value token when this runs. When the token is null or
   * cannot be converted, the scalar getters fall back to Jackson's defaults: 0 for numbers, false
   * for booleans and null for strings. For example, "views_count": null yields 0.
   */
  @Override
  public void parseField(JobForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is "long", and the model maps it to longitude through its JsonField annotation.
    if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("actions_to_apply".equals(fieldName)) {
      // Any value that is not an array, including an explicit null, sets the list to null rather
      // than leaving it as it was. An empty array gives an empty list. Each element is read as a
      // string, so ["a", null] yields a two-element list with a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.actionsToApply = collection;
      } else {
        instance.actionsToApply = null;
      }
    } else if ("active_vacancies_qty".equals(fieldName)) {
      instance.activeVacanciesQty = jsonParser.getValueAsInt();
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("applications".equals(fieldName)) {
      // The nested mapper returns null for a non-object value, so "applications": null leaves
      // applicationsInfo null.
      instance.applicationsInfo = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("auto_renew".equals(fieldName)) {
      instance.autoRenew = jsonParser.getValueAsBoolean();
    } else if ("autoreply_text".equals(fieldName)) {
      instance.autoreplyText = jsonParser.getValueAsString(null);
    } else if ("available_for_minors".equals(fieldName)) {
      instance.availableForMinors = jsonParser.getValueAsBoolean();
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("call_only".equals(fieldName)) {
      instance.callOnly = jsonParser.getValueAsBoolean();
    } else if ("close_reason".equals(fieldName)) {
      instance.closeReason = jsonParser.getValueAsString(null);
    } else if ("collapse_field".equals(fieldName)) {
      instance.collapseField = jsonParser.getValueAsString(null);
    } else if ("collapsed_jobs_count".equals(fieldName)) {
      instance.collapsedJobsCount = jsonParser.getValueAsInt();
    } else if ("company_start_date".equals(fieldName)) {
      instance.companyStartDate = jsonParser.getValueAsString(null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.getValueAsString(null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("current_publication_type".equals(fieldName)) {
      instance.publicationType = jsonParser.getValueAsString(null);
    } else if ("custom_profession".equals(fieldName)) {
      instance.customProfession = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("disabilities".equals(fieldName)) {
      instance.disabilities = jsonParser.getValueAsBoolean();
    } else if ("elevated_till".equals(fieldName)) {
      instance.elevatedTill = jsonParser.getValueAsString(null);
    } else if ("elevation_plus".equals(fieldName)) {
      instance.elevationPlus = jsonParser.getValueAsBoolean();
    } else if ("expires_at".equals(fieldName)) {
      instance.expiresAt = jsonParser.getValueAsString(null);
    } else if ("external_source".equals(fieldName)) {
      instance.externalSource = jsonParser.getValueAsString(null);
    } else if ("fias_id".equals(fieldName)) {
      instance.fiasId = jsonParser.getValueAsString(null);
    } else if ("has_application_filter".equals(fieldName)) {
      instance.hasApplicationFilter = jsonParser.getValueAsBoolean();
    } else if ("has_application_form".equals(fieldName)) {
      instance.hasApplicationForm = jsonParser.getValueAsBoolean();
    } else if ("has_autoreply".equals(fieldName)) {
      instance.hasAutoreply = jsonParser.getValueAsBoolean();
    } else if ("hashid".equals(fieldName)) {
      instance.hashId = jsonParser.getValueAsString(null);
    } else if ("highlighted".equals(fieldName)) {
      instance.highlighted = jsonParser.getValueAsBoolean();
    } else if ("highlighted_till".equals(fieldName)) {
      instance.highlightedTill = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills jobId, which is the only field equals and hashCode compare.
      instance.jobId = jsonParser.getValueAsString(null);
    } else if ("is_free".equals(fieldName)) {
      instance.isFree = jsonParser.getValueAsBoolean();
    } else if ("lat".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("metro".equals(fieldName)) {
      // Elements that are not objects come back from the Metro mapper as null and are still added,
      // so the list length matches the JSON array length.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Metro> collection = new ArrayList<Metro>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.metro = collection;
      } else {
        instance.metro = null;
      }
    } else if ("no_experience".equals(fieldName)) {
      instance.noExperience = jsonParser.getValueAsBoolean();
    } else if ("on_moderation".equals(fieldName)) {
      instance.onModeration = jsonParser.getValueAsBoolean();
    } else if ("parttime".equals(fieldName)) {
      instance.partTime = jsonParser.getValueAsBoolean();
    } else if ("postable_to_youla".equals(fieldName)) {
      instance.postableToYoula = jsonParser.getValueAsBoolean();
    } else if ("prices".equals(fieldName)) {
      // Same array handling as metro: a non-array value gives null, and each element goes through
      // the Price mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket.Price> collection = new ArrayList<GroupPacket.Price>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.prices = collection;
      } else {
        instance.prices = null;
      }
    } else if ("professions".equals(fieldName)) {
      // Same array handling: a non-array value clears professions, which in turn changes what
      // getProfessionName and getFirstProfessionSlug return.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = collection;
      } else {
        instance.professions = null;
      }
    } else if ("published_at".equals(fieldName)) {
      instance.publishedAt = jsonParser.getValueAsString(null);
    } else if ("ready_for_youla".equals(fieldName)) {
      instance.readyForYoula = jsonParser.getValueAsBoolean();
    } else if ("recruiter".equals(fieldName)) {
      instance.myRecruiter = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("refreshable".equals(fieldName)) {
      instance.refreshable = jsonParser.getValueAsBoolean();
    } else if ("refreshable_at".equals(fieldName)) {
      instance.refreshableAt = jsonParser.getValueAsString(null);
    } else if ("refreshed_at".equals(fieldName)) {
      instance.refreshedAt = jsonParser.getValueAsString(null);
    } else if ("rejection_reason".equals(fieldName)) {
      // A non-object value, such as null, leaves rejectionReason null. getStatusText then uses its
      // text without a reason.
      instance.rejectionReason = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_REJECTIONREASON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("remote".equals(fieldName)) {
      instance.remote = jsonParser.getValueAsBoolean();
    } else if ("requirements".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.requirements = collection;
      } else {
        instance.requirements = null;
      }
    } else if ("revivable".equals(fieldName)) {
      instance.revivable = jsonParser.getValueAsBoolean();
    } else if ("salary_from".equals(fieldName)) {
      // A nullable Integer lets an explicit JSON null stay null instead of becoming 0. A number
      // such as 50000 is stored as 50000.
      Integer outField;
      if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
        outField = jsonParser.getValueAsInt();
      } else {
        outField = null;
      }
      instance.salaryFrom = outField;
    } else if ("salary_period".equals(fieldName)) {
      instance.salaryPeriod = jsonParser.getValueAsString(null);
    } else if ("salary_to".equals(fieldName)) {
      // Same null handling as salary_from. A null here is left out again by serialize.
      Integer outField;
      if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
        outField = jsonParser.getValueAsInt();
      } else {
        outField = null;
      }
      instance.salaryTo = outField;
    } else if ("side_job".equals(fieldName)) {
      instance.sideJob = jsonParser.getValueAsBoolean();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("today_views_count".equals(fieldName)) {
      instance.todayViewsCount = jsonParser.getValueAsInt();
    } else if ("updated_at".equals(fieldName)) {
      instance.updatedAt = jsonParser.getValueAsString(null);
    } else if ("user_phone".equals(fieldName)) {
      instance.userPhone = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.getValueAsInt();
    } else if ("watch".equals(fieldName)) {
      instance.watchEnabled = jsonParser.getValueAsBoolean();
    } else if ("with_pro_status".equals(fieldName)) {
      instance.withProStatus = jsonParser.getValueAsBoolean();
    } else if ("youla_link".equals(fieldName)) {
      instance.youlaLink = jsonParser.getValueAsString(null);
    } else if ("youla_stats".equals(fieldName)) {
      instance.youlaStats = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_YOLASTATS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * Writes the instance's fields as key-value pairs. With writeStartAndEnd false the braces are
   * left to the caller, so the fields can go into an object the caller has already opened.
   * Primitive fields are always written, even at their defaults of 0 or false. Null strings,
   * nested objects, lists and salary bounds are left out entirely rather than written as JSON
   * null. Nested objects are always written with their own braces.
   */
  @Override
  public void serialize(JobForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("long", object.longitude);

    // Null elements are dropped from the array, so ["a", null] is written as ["a"] and reads back
    // one element shorter.
    List<String> lista = object.actionsToApply;
    if (lista != null) {
      jsonGenerator.writeFieldName("actions_to_apply");
      jsonGenerator.writeStartArray();
      for (String str : lista) {
        if (str != null) {
          jsonGenerator.writeString(str);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Always written, so a count that was missing from the input comes out as 0.
    jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);

    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }

    if (object.applicationsInfo != null) {
      jsonGenerator.writeFieldName("applications");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSINFO__JSONOBJECTMAPPER.serialize(object.applicationsInfo, jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("auto_renew", object.autoRenew);

    if (object.autoreplyText != null) {
      jsonGenerator.writeStringField("autoreply_text", object.autoreplyText);
    }

    jsonGenerator.writeBooleanField("available_for_minors", object.availableForMinors);

    // Goes through getBackground, which falls back to the recruiter's background. A job whose own
    // background is null but whose recruiter has one still writes a "background" key, and parsing
    // that output sets the job's own field.
    if (object.getBackground() != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.getBackground(), jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("call_only", object.callOnly);

    if (object.closeReason != null) {
      jsonGenerator.writeStringField("close_reason", object.closeReason);
    }

    if (object.collapseField != null) {
      jsonGenerator.writeStringField("collapse_field", object.collapseField);
    }

    jsonGenerator.writeNumberField("collapsed_jobs_count", object.collapsedJobsCount);

    if (object.companyStartDate != null) {
      jsonGenerator.writeStringField("company_start_date", object.companyStartDate);
    }

    if (object.contactPhone != null) {
      jsonGenerator.writeStringField("contact_phone", object.contactPhone);
    }

    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }

    // Read through the getter, which returns publicationType as it is, under the key
    // "current_publication_type".
    if (object.getPublicationType() != null) {
      jsonGenerator.writeStringField("current_publication_type", object.getPublicationType());
    }

    if (object.customProfession != null) {
      jsonGenerator.writeStringField("custom_profession", object.customProfession);
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    jsonGenerator.writeBooleanField("disabilities", object.disabilities);

    if (object.elevatedTill != null) {
      jsonGenerator.writeStringField("elevated_till", object.elevatedTill);
    }

    jsonGenerator.writeBooleanField("elevation_plus", object.elevationPlus);

    if (object.expiresAt != null) {
      jsonGenerator.writeStringField("expires_at", object.expiresAt);
    }

    if (object.externalSource != null) {
      jsonGenerator.writeStringField("external_source", object.externalSource);
    }

    if (object.fiasId != null) {
      jsonGenerator.writeStringField("fias_id", object.fiasId);
    }

    jsonGenerator.writeBooleanField("has_application_filter", object.hasApplicationFilter);

    jsonGenerator.writeBooleanField("has_application_form", object.hasApplicationForm);

    jsonGenerator.writeBooleanField("has_autoreply", object.hasAutoreply);

    if (object.hashId != null) {
      jsonGenerator.writeStringField("hashid", object.hashId);
    }

    jsonGenerator.writeBooleanField("highlighted", object.highlighted);

    if (object.highlightedTill != null) {
      jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
    }

    if (object.jobId != null) {
      jsonGenerator.writeStringField("id", object.jobId);
    }

    jsonGenerator.writeBooleanField("is_free", object.isFree);

    jsonGenerator.writeNumberField("lat", object.latitude);

    // Null Metro entries are skipped. A parsed list that held nulls for non-object elements is
    // therefore written shorter.
    List<Metro> lisMetro = object.metro;
    if (lisMetro != null) {
      jsonGenerator.writeFieldName("metro");
      jsonGenerator.writeStartArray();
      for (Metro metroObj : lisMetro) {
        if (metroObj != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.serialize(metroObj, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeBooleanField("no_experience", object.noExperience);

    // Uses isOnModeration(), which is also true when status is "on_moderation". A job whose flag
    // is false but whose status is "on_moderation" is written with on_moderation true, so a round
    // trip sets the flag.
    jsonGenerator.writeBooleanField("on_moderation", object.isOnModeration());

    jsonGenerator.writeBooleanField("parttime", object.partTime);

    jsonGenerator.writeBooleanField("postable_to_youla", object.postableToYoula);

    // Null prices are skipped, in the same way as null Metro entries.
    List<GroupPacket.Price> lisPrices = object.prices;
    if (lisPrices != null) {
      jsonGenerator.writeFieldName("prices");
      jsonGenerator.writeStartArray();
      for (GroupPacket.Price priceObj : lisPrices) {
        if (priceObj != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.serialize(priceObj, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Profession> lisProfessions = object.professions;
    if (lisProfessions != null) {
      jsonGenerator.writeFieldName("professions");
      jsonGenerator.writeStartArray();
      for (Profession professionsObj : lisProfessions) {
        if (professionsObj != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(professionsObj, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.publishedAt != null) {
      jsonGenerator.writeStringField("published_at", object.publishedAt);
    }

    jsonGenerator.writeBooleanField("ready_for_youla", object.readyForYoula);

    // The recruiter object is written in full with its own braces, including its background. The
    // job's "background" key above may already repeat that background.
    if (object.myRecruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.serialize(object.myRecruiter, jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("refreshable", object.refreshable);

    if (object.refreshableAt != null) {
      jsonGenerator.writeStringField("refreshable_at", object.refreshableAt);
    }

    if (object.refreshedAt != null) {
      jsonGenerator.writeStringField("refreshed_at", object.refreshedAt);
    }

    if (object.rejectionReason != null) {
      jsonGenerator.writeFieldName("rejection_reason");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_REJECTIONREASON__JSONOBJECTMAPPER.serialize(object.rejectionReason, jsonGenerator, true);
    }

    jsonGenerator.writeBooleanField("remote", object.remote);

    // Same null-element dropping as actions_to_apply.
    List<String> listrequirements = object.requirements;
    if (listrequirements != null) {
      jsonGenerator.writeFieldName("requirements");
      jsonGenerator.writeStartArray();
      for (String str : listrequirements) {
        if (str != null) {
          jsonGenerator.writeString(str);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeBooleanField("revivable", object.revivable);

    // A bound is written only when it is non-null; intValue is reached only after the null check.
    if (object.salaryFrom != null) {
      jsonGenerator.writeNumberField("salary_from", object.salaryFrom.intValue());
    }

    if (object.salaryPeriod != null) {
      jsonGenerator.writeStringField("salary_period", object.salaryPeriod);
    }

    if (object.salaryTo != null) {
      jsonGenerator.writeNumberField("salary_to", object.salaryTo.intValue());
    }

    jsonGenerator.writeBooleanField("side_job", object.sideJob);

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    jsonGenerator.writeNumberField("today_views_count", object.todayViewsCount);

    if (object.updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", object.updatedAt);
    }

    if (object.userPhone != null) {
      jsonGenerator.writeFieldName("user_phone");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(object.userPhone, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("views_count", object.viewsCount);

    jsonGenerator.writeBooleanField("watch", object.watchEnabled);

    jsonGenerator.writeBooleanField("with_pro_status", object.withProStatus);

    if (object.youlaLink != null) {
      jsonGenerator.writeStringField("youla_link", object.youlaLink);
    }

    if (object.youlaStats != null) {
      jsonGenerator.writeFieldName("youla_stats");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_YOLASTATS__JSONOBJECTMAPPER.serialize(object.youlaStats, jsonGenerator, true);
    }
    // Closes the object only when this call opened it, keeping the braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
