/*
 * Converts JobForRecruiter objects to and from JSON through LoganSquare's JsonMapper contract, on
 * top of the Jackson streaming parser and generator. parse walks one JSON object key by key and
 * hands each value to parseField. parseField matches the key against a fixed set of names, stores
 * the value in the matching public field, and leaves unknown keys untouched so that parse can skip
 * them. Nested objects, and arrays of objects, go to the static mappers for their own types.
 * serialize writes the fields back under the same names: it always writes primitive fields and
 * leaves out null references.
 */
package com.bellalor.core.data.remote.model.response;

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
   * The nested-type mappers are looked up once, when this class is initialised, and every parse
   * and serialize call shares them; each one serves both for a single nested object and for the
   * elements of an array of that type.
   */
  private static final JsonMapper<Phone> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Phone.class);
  private static final JsonMapper<ApplicationsInfo> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationsInfo.class);
  private static final JsonMapper<Metro> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Metro.class);
  private static final JsonMapper<Background> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);
  private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<JobForRecruiter.RejectionReason> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_REJECTIONREASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.RejectionReason.class);
  private static final JsonMapper<JobForRecruiter.ContactStats> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_CONTACTSTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.ContactStats.class);
  private static final JsonMapper<JobForRecruiter.PeriodStats> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_PERIODSTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.PeriodStats.class);
  private static final JsonMapper<YolaStats> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_YOLASTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(YolaStats.class);
  private static final JsonMapper<GroupPacket.Price> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPacket.Price.class);
  private static final JsonMapper<MyRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyRecruiter.class);

  @Override
  public JobForRecruiter parse(JsonParser jsonParser) throws IOException {
    JobForRecruiter instance = new JobForRecruiter();
    // A parser handed over fresh has no current token yet, so it is advanced once; a parser
    // already sitting on the value, as when another mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a string or an array, is skipped whole
    // and yields null, not an empty job; for an array, skipChildren moves past its closing bracket
    // so the caller's loop resumes at the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, steps onto its value and dispatches it; for {"id":"7","x":{"a":1}},
    // "id" sets jobId to "7", while "x" matches no branch and leaves the parser on its
    // START_OBJECT for the skipChildren below.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren does nothing on a scalar or on a closing token, so it only acts on object or
      // array values that parseField did not consume, jumping to their matching end so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JobForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("long".equals(fieldName)) {
      // getValueAsDouble converts a number or a numeric string and falls back to 0.0 for null or
      // anything unparsable, so a missing or bad coordinate cannot be told apart from 0.0; "lat"
      // below works the same way.
      instance.longitude = (double) jsonParser.getValueAsDouble();
    } else if ("actions_to_apply".equals(fieldName)) {
      // Only a JSON array builds a list; null or any other token sets the field to null and does
      // not keep a previous value. Each element goes through getValueAsString(null), so a JSON
      // null element becomes a null entry and a number such as 5 becomes "5".
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.actionsToApply = collection1;
      } else {
        instance.actionsToApply = null;
      }
    } else if ("active_vacancies_qty".equals(fieldName)) {
      // getValueAsInt yields 0 for null or non-numeric text and truncates a fractional number, so
      // 3.9 is stored as 3; the other int counters below behave alike.
      instance.activeVacanciesQty = jsonParser.getValueAsInt();
    } else if ("address".equals(fieldName)) {
      // Passing null as the default keeps JSON null as Java null, and object or array values also
      // give null instead of text.
      instance.address = jsonParser.getValueAsString(null);
    } else if ("applications".equals(fieldName)) {
      // The nested mapper's parse consumes the whole object and stops on its END_OBJECT; a
      // non-object value, null included, stores null in the field.
      instance.applicationsInfo = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("auto_renew".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the string "true", and
      // false for everything else, so an explicit false, a null and a value of the wrong type all
      // end up the same.
      instance.autoRenew = jsonParser.getValueAsBoolean();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsBoolean();
    } else if ("pay_with_bonus".equals(fieldName)) {
      instance.payWithBonus = jsonParser.getValueAsBoolean();
    } else if ("autoreply_text".equals(fieldName)) {
      instance.autoreplyText = jsonParser.getValueAsString(null);
    } else if ("available_for_minors".equals(fieldName)) {
      instance.availableForMinors = jsonParser.getValueAsBoolean();
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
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
    } else if ("contact_stats".equals(fieldName)) {
      instance.contactStats = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_CONTACTSTATS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("current_publication_type".equals(fieldName)) {
      // The key "current_publication_type" fills publicationType; serialize writes it back under
      // the same key through getPublicationType.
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
      // The id is kept as text, so a numeric id such as 42 is stored as "42"; equals and hashCode
      // on the model use this field.
      instance.jobId = jsonParser.getValueAsString(null);
    } else if ("is_free".equals(fieldName)) {
      instance.isFree = jsonParser.getValueAsBoolean();
    } else if ("lat".equals(fieldName)) {
      instance.latitude = (double) jsonParser.getValueAsDouble();
    } else if ("metro".equals(fieldName)) {
      // Each element goes through the Metro mapper, which returns null for a non-object element,
      // so the list can hold null entries; serialize drops them again.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Metro> collection2 = new ArrayList<Metro>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.metroStations = collection2;
      } else {
        instance.metroStations = null;
      }
    } else if ("no_experience".equals(fieldName)) {
      instance.noExperience = jsonParser.getValueAsBoolean();
    } else if ("on_moderation".equals(fieldName)) {
      instance.onModeration = jsonParser.getValueAsBoolean();
    } else if ("parttime".equals(fieldName)) {
      instance.partTime = jsonParser.getValueAsBoolean();
    } else if ("period_stats".equals(fieldName)) {
      instance.periodStats = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_PERIODSTATS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("postable_to_youla".equals(fieldName)) {
      instance.postableToYoula = jsonParser.getValueAsBoolean();
    } else if ("prices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupPacket.Price> collection3 = new ArrayList<GroupPacket.Price>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection3.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.prices = collection3;
      } else {
        instance.prices = null;
      }
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profession> collection4 = new ArrayList<Profession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection4.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = collection4;
      } else {
        instance.professions = null;
      }
    } else if ("published_at".equals(fieldName)) {
      instance.publishedAt = jsonParser.getValueAsString(null);
    } else if ("ready_for_youla".equals(fieldName)) {
      instance.readyForYoula = jsonParser.getValueAsBoolean();
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("refreshable".equals(fieldName)) {
      instance.refreshable = jsonParser.getValueAsBoolean();
    } else if ("refreshable_at".equals(fieldName)) {
      instance.refreshableAt = jsonParser.getValueAsString(null);
    } else if ("refreshed_at".equals(fieldName)) {
      instance.refreshedAt = jsonParser.getValueAsString(null);
    } else if ("rejection_reason".equals(fieldName)) {
      instance.rejectionReason = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_REJECTIONREASON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("remote".equals(fieldName)) {
      instance.remote = jsonParser.getValueAsBoolean();
    } else if ("requirements".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection5 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection5.add(jsonParser.getValueAsString(null));
        }
        instance.requirements = collection5;
      } else {
        instance.requirements = null;
      }
    } else if ("revivable".equals(fieldName)) {
      instance.revivable = jsonParser.getValueAsBoolean();
    } else if ("salary_from".equals(fieldName)) {
      // A JSON null stays a null Integer, which keeps "no bound" distinct from 0. Any other token
      // goes through getValueAsInt, so non-numeric text becomes 0, while an absent key leaves the
      // field at its previous value.
      instance.salaryFrom = (Integer) (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
    } else if ("salary_period".equals(fieldName)) {
      instance.salaryPeriod = jsonParser.getValueAsString(null);
    } else if ("salary_to".equals(fieldName)) {
      instance.salaryTo = (Integer) (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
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
      // user_phone is the nested Phone object, not the contactPhone text handled above.
      instance.userPhone = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.getValueAsInt();
    } else if ("watch".equals(fieldName)) {
      instance.watch = jsonParser.getValueAsBoolean();
    } else if ("with_pro_status".equals(fieldName)) {
      instance.withProStatus = jsonParser.getValueAsBoolean();
    } else if ("youla_link".equals(fieldName)) {
      instance.youlaLink = jsonParser.getValueAsString(null);
    } else if ("youla_stats".equals(fieldName)) {
      instance.youlaStats = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_YOLASTATS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JobForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The longitude goes out first under "long", matching the key parseField reads.
    jsonGenerator.writeNumberField("long", (double) object.longitude);
    
    // A null list leaves the key out and an empty list writes []. Null elements are skipped, so
    // ["a", null, "b"] comes out as ["a","b"] and the positions after the gap shift down.
    List<String> lsactionsToApply = object.actionsToApply;
    if (lsactionsToApply != null) {
      jsonGenerator.writeFieldName("actions_to_apply");
      
      jsonGenerator.writeStartArray();
      for (String lsactionsToApplyElement : lsactionsToApply) {
        
        String element1 = lsactionsToApplyElement;
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
        
      }
      jsonGenerator.writeEndArray();
    }
    
    jsonGenerator.writeNumberField("active_vacancies_qty", object.activeVacanciesQty);
    
    String address = object.address;
    if (address != null) {
      jsonGenerator.writeStringField("address", address);
    }
    
    // Nested objects are written with writeStartAndEnd true, so each nested mapper adds its own
    // braces after the field name written here.
    if (object.applicationsInfo != null) {
      jsonGenerator.writeFieldName("applications");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONSINFO__JSONOBJECTMAPPER.serialize(object.applicationsInfo, jsonGenerator, true);
    }
    
    jsonGenerator.writeBooleanField("auto_renew", object.autoRenew);
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    jsonGenerator.writeBooleanField("pay_with_bonus", object.payWithBonus);
    
    String autoreplyText = object.autoreplyText;
    if (autoreplyText != null) {
      jsonGenerator.writeStringField("autoreply_text", autoreplyText);
    }
    
    jsonGenerator.writeBooleanField("available_for_minors", object.availableForMinors);
    
    // getBackground falls back to the recruiter's background, so a job without its own background
    // can still write one here; parsing that output stores it in the job's own background field.
    if (object.getBackground() != null) {
      jsonGenerator.writeFieldName("background");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.getBackground(), jsonGenerator, true);
    }
    
    jsonGenerator.writeBooleanField("call_only", object.callOnly);
    
    String closeReason = object.closeReason;
    if (closeReason != null) {
      jsonGenerator.writeStringField("close_reason", closeReason);
    }
    
    String collapseField = object.collapseField;
    if (collapseField != null) {
      jsonGenerator.writeStringField("collapse_field", collapseField);
    }
    
    jsonGenerator.writeNumberField("collapsed_jobs_count", object.collapsedJobsCount);
    
    String companyStartDate = object.companyStartDate;
    if (companyStartDate != null) {
      jsonGenerator.writeStringField("company_start_date", companyStartDate);
    }
    
    String contactPhone = object.contactPhone;
    if (contactPhone != null) {
      jsonGenerator.writeStringField("contact_phone", contactPhone);
    }
    
    if (object.contactStats != null) {
      jsonGenerator.writeFieldName("contact_stats");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_CONTACTSTATS__JSONOBJECTMAPPER.serialize(object.contactStats, jsonGenerator, true);
    }
    
    String createdAt = object.createdAt;
    if (createdAt != null) {
      jsonGenerator.writeStringField("created_at", createdAt);
    }
    
    if (object.getPublicationType() != null) {
      jsonGenerator.writeStringField("current_publication_type", object.getPublicationType());
    }
    
    String customProfession = object.customProfession;
    if (customProfession != null) {
      jsonGenerator.writeStringField("custom_profession", customProfession);
    }
    
    String description = object.description;
    if (description != null) {
      jsonGenerator.writeStringField("description", description);
    }
    
    jsonGenerator.writeBooleanField("disabilities", object.disabilities);
    
    String elevatedTill = object.elevatedTill;
    if (elevatedTill != null) {
      jsonGenerator.writeStringField("elevated_till", elevatedTill);
    }
    
    jsonGenerator.writeBooleanField("elevation_plus", object.elevationPlus);
    
    String expiresAt = object.expiresAt;
    if (expiresAt != null) {
      jsonGenerator.writeStringField("expires_at", expiresAt);
    }
    
    String externalSource = object.externalSource;
    if (externalSource != null) {
      jsonGenerator.writeStringField("external_source", externalSource);
    }
    
    String fiasId = object.fiasId;
    if (fiasId != null) {
      jsonGenerator.writeStringField("fias_id", fiasId);
    }
    
    jsonGenerator.writeBooleanField("has_application_filter", object.hasApplicationFilter);
    jsonGenerator.writeBooleanField("has_application_form", object.hasApplicationForm);
    jsonGenerator.writeBooleanField("has_autoreply", object.hasAutoreply);
    
    String hashId = object.hashId;
    if (hashId != null) {
      jsonGenerator.writeStringField("hashid", hashId);
    }
    
    jsonGenerator.writeBooleanField("highlighted", object.highlighted);
    
    String highlightedTill = object.highlightedTill;
    if (highlightedTill != null) {
      jsonGenerator.writeStringField("highlighted_till", highlightedTill);
    }
    
    // The jobId field is written under "id", the key parseField reads it from.
    String id = object.jobId;
    if (id != null) {
      jsonGenerator.writeStringField("id", id);
    }
    
    jsonGenerator.writeBooleanField("is_free", object.isFree);
    
    jsonGenerator.writeNumberField("lat", (double) object.latitude);
    
    List<Metro> lsmetroStations = object.metroStations;
    if (lsmetroStations != null) {
      jsonGenerator.writeFieldName("metro");
      
      jsonGenerator.writeStartArray();
      for (Metro lsmetroStationsElement : lsmetroStations) {
        
        Metro element2 = lsmetroStationsElement;
        if (element2 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
        
      }
      jsonGenerator.writeEndArray();
    }
    
    jsonGenerator.writeBooleanField("no_experience", object.noExperience);
    // isOnModeration is also true when status is "on_moderation", so this can write true while the
    // onModeration field is false; parsing the output then sets the field.
    jsonGenerator.writeBooleanField("on_moderation", object.isOnModeration());
    jsonGenerator.writeBooleanField("parttime", object.partTime);
    // Written with its own braces like the other nested objects; a null periodStats leaves the key
    // out.
    if (object.periodStats != null) {
      jsonGenerator.writeFieldName("period_stats");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_PERIODSTATS__JSONOBJECTMAPPER.serialize(object.periodStats, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("postable_to_youla", object.postableToYoula);
    
    List<GroupPacket.Price> lsprices = object.prices;
    if (lsprices != null) {
      jsonGenerator.writeFieldName("prices");
      
      jsonGenerator.writeStartArray();
      for (GroupPacket.Price lspricesElement : lsprices) {
        
        GroupPacket.Price element3 = lspricesElement;
        if (element3 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_GROUPPACKET_PRICE__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
        
      }
      jsonGenerator.writeEndArray();
    }
    
    List<Profession> lsprofessions = object.professions;
    if (lsprofessions != null) {
      jsonGenerator.writeFieldName("professions");
      
      jsonGenerator.writeStartArray();
      for (Profession lsprofessionsElement : lsprofessions) {
        
        Profession element4 = lsprofessionsElement;
        if (element4 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
        
      }
      jsonGenerator.writeEndArray();
    }
    
    String publishedAt = object.publishedAt;
    if (publishedAt != null) {
      jsonGenerator.writeStringField("published_at", publishedAt);
    }
    
    jsonGenerator.writeBooleanField("ready_for_youla", object.readyForYoula);
    
    // The recruiter goes out as a full nested object; as seen above, getBackground may already
    // have copied its background to the job's own key.
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    
    jsonGenerator.writeBooleanField("refreshable", object.refreshable);
    
    String refreshableAt = object.refreshableAt;
    if (refreshableAt != null) {
      jsonGenerator.writeStringField("refreshable_at", refreshableAt);
    }
    
    String refreshedAt = object.refreshedAt;
    if (refreshedAt != null) {
      jsonGenerator.writeStringField("refreshed_at", refreshedAt);
    }
    
    if (object.rejectionReason != null) {
      jsonGenerator.writeFieldName("rejection_reason");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER_REJECTIONREASON__JSONOBJECTMAPPER.serialize(object.rejectionReason, jsonGenerator, true);
    }
    
    jsonGenerator.writeBooleanField("remote", object.remote);
    
    List<String> lsrequirements = object.requirements;
    if (lsrequirements != null) {
      jsonGenerator.writeFieldName("requirements");
      
      jsonGenerator.writeStartArray();
      for (String lsrequirementsElement : lsrequirements) {
        
        String element5 = lsrequirementsElement;
        if (element5 != null) {
          jsonGenerator.writeString(element5);
        }
        
      }
      jsonGenerator.writeEndArray();
    }
    
    jsonGenerator.writeBooleanField("revivable", object.revivable);
    
    // The Integer is unboxed for writeNumberField only after the null check, so a null bound is
    // left out instead of being written as 0.
    Integer salaryFrom = object.salaryFrom;
    if (salaryFrom != null) {
      jsonGenerator.writeNumberField("salary_from", salaryFrom);
    }
    
    String salaryPeriod = object.salaryPeriod;
    if (salaryPeriod != null) {
      jsonGenerator.writeStringField("salary_period", salaryPeriod);
    }
    
    Integer salaryTo = object.salaryTo;
    if (salaryTo != null) {
      jsonGenerator.writeNumberField("salary_to", salaryTo);
    }
    
    jsonGenerator.writeBooleanField("side_job", object.sideJob);
    
    String status = object.status;
    if (status != null) {
      jsonGenerator.writeStringField("status", status);
    }
    
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    
    jsonGenerator.writeNumberField("today_views_count", object.todayViewsCount);
    
    String updatedAt = object.updatedAt;
    if (updatedAt != null) {
      jsonGenerator.writeStringField("updated_at", updatedAt);
    }
    
    // The nested Phone mapper writes user_phone; contactPhone went out earlier as plain text.
    if (object.userPhone != null) {
      jsonGenerator.writeFieldName("user_phone");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(object.userPhone, jsonGenerator, true);
    }
    
    jsonGenerator.writeNumberField("views_count", object.viewsCount);
    jsonGenerator.writeBooleanField("watch", object.watch);
    jsonGenerator.writeBooleanField("with_pro_status", object.withProStatus);
    
    String youlaLink = object.youlaLink;
    if (youlaLink != null) {
      jsonGenerator.writeStringField("youla_link", youlaLink);
    }
    
    if (object.youlaStats != null) {
      jsonGenerator.writeFieldName("youla_stats");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_YOLASTATS__JSONOBJECTMAPPER.serialize(object.youlaStats, jsonGenerator, true);
    }
    // Mirrors the opening check, so the braces stay balanced whether or not this call opened the
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
