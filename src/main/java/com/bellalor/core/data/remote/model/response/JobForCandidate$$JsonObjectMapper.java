package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps JobForCandidate to and from JSON. Keys are the snake_case forms of the Java names, except
 * "long" for lon and "metro" for metros.
 */
public final class JobForCandidate$$JsonObjectMapper extends JsonMapper<JobForCandidate> {
  private static final JsonMapper<Metro> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Metro.class);
  private static final JsonMapper<Background> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);
  private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
  private static final JsonMapper<RecruiterForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterForCandidate.class);
  private static final JsonMapper<ApplicationForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

  @Override
  public JobForCandidate parse(JsonParser jsonParser) throws IOException {
    JobForCandidate instance = new JobForCandidate();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Any token other than START_OBJECT, JSON null included, makes parse return null after calling
    // W(). The instance created above is then discarded.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    // Each pass handles one key: the name is taken, then the value goes to parseField. An unknown
    // key matches no branch and leaves the instance unchanged.
    while (jsonParser.U() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(JobForCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is "long", unlike the Java field lon.
    if ("long".equals(fieldName)) {
      instance.lon = jsonParser.E();
    } else if ("active_vacancies_qty".equals(fieldName)) {
      instance.activeVacanciesQty = jsonParser.I();
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.R(null);
    } else if ("application".equals(fieldName)) {
      instance.application = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("application_status".equals(fieldName)) {
      instance.applicationStatus = jsonParser.R(null);
    } else if ("available_for_minors".equals(fieldName)) {
      instance.availableForMinors = jsonParser.z();
    } else if ("background".equals(fieldName)) {
      instance.background = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("call_only".equals(fieldName)) {
      instance.callOnly = jsonParser.z();
    } else if ("collapse_field".equals(fieldName)) {
      instance.collapseField = jsonParser.R(null);
    } else if ("collapsed_jobs_count".equals(fieldName)) {
      instance.collapsedJobsCount = jsonParser.I();
    } else if ("company_start_date".equals(fieldName)) {
      instance.companyStartDate = jsonParser.R(null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.R(null);
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.R(null);
    } else if ("custom_profession".equals(fieldName)) {
      instance.customProfession = jsonParser.R(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.R(null);
    } else if ("disabilities".equals(fieldName)) {
      instance.disabilities = jsonParser.z();
    } else if ("elevation_plus".equals(fieldName)) {
      instance.elevationPlus = jsonParser.z();
    } else if ("external_source".equals(fieldName)) {
      instance.externalSource = jsonParser.R(null);
    } else if ("has_application_filter".equals(fieldName)) {
      instance.hasApplicationFilter = jsonParser.z();
    } else if ("has_application_form".equals(fieldName)) {
      instance.hasApplicationForm = jsonParser.z();
    } else if ("has_autoreply".equals(fieldName)) {
      instance.hasAutoreply = jsonParser.z();
    } else if ("hashid".equals(fieldName)) {
      instance.hashid = jsonParser.R(null);
    } else if ("highlighted".equals(fieldName)) {
      instance.highlighted = jsonParser.z();
    } else if ("highlighted_till".equals(fieldName)) {
      instance.highlightedTill = jsonParser.R(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.R(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.E();
    } else if ("metro".equals(fieldName)) {
      // A non-array value such as null sets the list to null rather than keeping an earlier one.
      // Elements keep their JSON order.
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<Metro> list = new ArrayList<Metro>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.metros = list;
      } else {
        instance.metros = null;
      }
    } else if ("no_experience".equals(fieldName)) {
      instance.noExperience = jsonParser.z();
    } else if ("parttime".equals(fieldName)) {
      instance.parttime = jsonParser.z();
    } else if ("professions".equals(fieldName)) {
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<Profession> list = new ArrayList<Profession>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          list.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.professions = list;
      } else {
        instance.professions = null;
      }
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("refreshed_at".equals(fieldName)) {
      instance.refreshedAt = jsonParser.R(null);
    } else if ("remote".equals(fieldName)) {
      instance.remote = jsonParser.z();
    } else if ("reported".equals(fieldName)) {
      instance.reported = jsonParser.z();
    } else if ("requirements".equals(fieldName)) {
      if (jsonParser.q() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.U() != JsonToken.END_ARRAY) {
          list.add(jsonParser.R(null));
        }
        instance.requirements = list;
      } else {
        instance.requirements = null;
      }
    } else if ("salary_from".equals(fieldName)) {
      // JSON null gives null. Any other value is read through I() and boxed, so 0 stays 0, while
      // an absent key leaves the field null.
      instance.salaryFrom = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
    } else if ("salary_period".equals(fieldName)) {
      instance.salaryPeriod = jsonParser.R(null);
    } else if ("salary_to".equals(fieldName)) {
      instance.salaryTo = jsonParser.q() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.I()) : null;
    } else if ("side_job".equals(fieldName)) {
      instance.sideJob = jsonParser.z();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.R(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.R(null);
    } else if ("today_views_count".equals(fieldName)) {
      instance.todayViewsCount = jsonParser.I();
    } else if ("views_count".equals(fieldName)) {
      instance.viewsCount = jsonParser.I();
    } else if ("watch".equals(fieldName)) {
      instance.watch = jsonParser.z();
    } else if ("with_pro_status".equals(fieldName)) {
      instance.withProStatus = jsonParser.z();
    }
  }

  @Override
  public void serialize(JobForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    // Primitive fields are always written, defaults included. Object fields are written only when
    // non-null, so a null comes back as an absent key.
    jsonGenerator.M("long", object.lon);
    jsonGenerator.R("active_vacancies_qty", object.activeVacanciesQty);
    if (object.address != null) {
      jsonGenerator.f0("address", object.address);
    }
    if (object.application != null) {
      jsonGenerator.w("application");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLICATIONFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.application, jsonGenerator, true);
    }
    if (object.applicationStatus != null) {
      jsonGenerator.f0("application_status", object.applicationStatus);
    }
    jsonGenerator.s("available_for_minors", object.availableForMinors);
    // Writes the result of getBackground, not the field. A job without its own background is
    // serialized with the recruiter's, and parsing that JSON stores it in background directly.
    if (object.getBackground() != null) {
      jsonGenerator.w("background");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_BACKGROUND__JSONOBJECTMAPPER.serialize(object.getBackground(), jsonGenerator, true);
    }
    jsonGenerator.s("call_only", object.callOnly);
    if (object.collapseField != null) {
      jsonGenerator.f0("collapse_field", object.collapseField);
    }
    jsonGenerator.R("collapsed_jobs_count", object.collapsedJobsCount);
    if (object.companyStartDate != null) {
      jsonGenerator.f0("company_start_date", object.companyStartDate);
    }
    // Writes getContactPhone, not the field. The phone is left out when canContact is false, and
    // it may be the recruiter's number.
    if (object.getContactPhone() != null) {
      jsonGenerator.f0("contact_phone", object.getContactPhone());
    }
    if (object.createdAt != null) {
      jsonGenerator.f0("created_at", object.createdAt);
    }
    if (object.customProfession != null) {
      jsonGenerator.f0("custom_profession", object.customProfession);
    }
    if (object.description != null) {
      jsonGenerator.f0("description", object.description);
    }
    jsonGenerator.s("disabilities", object.disabilities);
    jsonGenerator.s("elevation_plus", object.elevationPlus);
    if (object.externalSource != null) {
      jsonGenerator.f0("external_source", object.externalSource);
    }
    jsonGenerator.s("has_application_filter", object.hasApplicationFilter);
    jsonGenerator.s("has_application_form", object.hasApplicationForm);
    jsonGenerator.s("has_autoreply", object.hasAutoreply);
    if (object.hashid != null) {
      jsonGenerator.f0("hashid", object.hashid);
    }
    jsonGenerator.s("highlighted", object.highlighted);
    if (object.highlightedTill != null) {
      jsonGenerator.f0("highlighted_till", object.highlightedTill);
    }
    if (object.id != null) {
      jsonGenerator.f0("id", object.id);
    }
    jsonGenerator.M("lat", object.lat);
    List<Metro> lmetros = object.metros;
    if (lmetros != null) {
      jsonGenerator.w("metro");
      jsonGenerator.Z();
      // Null elements are dropped, so a list holding nulls comes back shorter after a round trip.
      for (Metro element : lmetros) {
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_METRO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t();
    }
    jsonGenerator.s("no_experience", object.noExperience);
    jsonGenerator.s("parttime", object.parttime);
    List<Profession> lprofessions = object.professions;
    if (lprofessions != null) {
      jsonGenerator.w("professions");
      jsonGenerator.Z();
      for (Profession element : lprofessions) {
        if (element != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t();
    }
    if (object.recruiter != null) {
      jsonGenerator.w("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERFORCANDIDATE__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (object.refreshedAt != null) {
      jsonGenerator.f0("refreshed_at", object.refreshedAt);
    }
    jsonGenerator.s("remote", object.remote);
    jsonGenerator.s("reported", object.reported);
    List<String> lrequirements = object.requirements;
    if (lrequirements != null) {
      jsonGenerator.w("requirements");
      jsonGenerator.Z();
      for (String element : lrequirements) {
        if (element != null) {
          jsonGenerator.d0(element);
        }
      }
      jsonGenerator.t();
    }
    if (object.salaryFrom != null) {
      jsonGenerator.R("salary_from", object.salaryFrom);
    }
    if (object.salaryPeriod != null) {
      jsonGenerator.f0("salary_period", object.salaryPeriod);
    }
    if (object.salaryTo != null) {
      jsonGenerator.R("salary_to", object.salaryTo);
    }
    jsonGenerator.s("side_job", object.sideJob);
    if (object.status != null) {
      jsonGenerator.f0("status", object.status);
    }
    if (object.title != null) {
      jsonGenerator.f0("title", object.title);
    }
    jsonGenerator.R("today_views_count", object.todayViewsCount);
    jsonGenerator.R("views_count", object.viewsCount);
    jsonGenerator.s("watch", object.watch);
    jsonGenerator.s("with_pro_status", object.withProStatus);
    // selected, localNote and localCount are never written, so they are lost on a JSON round trip.
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
