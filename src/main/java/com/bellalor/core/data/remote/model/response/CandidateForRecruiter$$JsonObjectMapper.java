/*
 * Converts between JSON and CandidateForRecruiter objects for the LoganSquare library, using
 * Jackson's streaming parser and generator. parse walks one JSON object token by token and hands
 * each key to parseField, with the parser already on that key's value. parseField fills the
 * matching field and ignores keys it does not know. Nested objects and arrays of objects go to the
 * mappers of those types held in the static fields. serialize writes the same keys back, leaves
 * out null references and always writes primitive fields, so the output of serialize can be read
 * again by parse.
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
import java.util.Set;

public final class CandidateForRecruiter$$JsonObjectMapper extends JsonMapper<CandidateForRecruiter> {
	/**
	 * Each nested mapper is looked up once, when the class loads, and every parse and serialize
	 * call shares it. The Profession mapper serves both profession lists.
	 */
	private static final JsonMapper<CandidateCertificates> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateCertificates.class);
	private static final JsonMapper<CommentForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentForRecruiter.class);
	private static final JsonMapper<Experience> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Experience.class);
	private static final JsonMapper<Profession> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profession.class);
	private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);
	private static final JsonMapper<Avatar> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);
	private static final JsonMapper<VideoResume> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoResume.class);

	@Override
	public CandidateForRecruiter parse(JsonParser jsonParser) throws IOException {
		CandidateForRecruiter instance = new CandidateForRecruiter();
		// A fresh parser has no current token yet, so it is advanced once. The check lets parse
		// accept both a fresh parser and one already on the object's opening brace, which is how
		// nested mappers are called.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object yields null, JSON null included. skipChildren consumes
		// the value only when it opens an array. This is how a nested key such as "avatar": null
		// ends up as a null field.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a key with getCurrentName, then moves onto its value before calling
		// parseField. The skipChildren after the call steps over an object or array value that
		// parseField left unread, such as an unknown key holding an array, so the next nextToken
		// lands on the following key. On a closing token left by a handled array or nested object
		// it does nothing.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(CandidateForRecruiter instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys match exactly and case-sensitively, and a repeated key overwrites the earlier
		// value. Jackson's getValueAs methods convert instead of failing: JSON null or text that
		// is not a number gives 0.0 here and false for the boolean fields.
		if ("long".equals(fieldName)) {
			instance.longitude = (double) jsonParser.getValueAsDouble();
		} else if ("active_candidate".equals(fieldName)) {
			instance.activeCandidate = jsonParser.getValueAsBoolean();
		} else if ("address".equals(fieldName)) {
			// getValueAsString(null) returns null for JSON null and for an object or array, and
			// returns the text of a number or boolean.
			instance.address = jsonParser.getValueAsString(null);
		} else if ("already_contacted".equals(fieldName)) {
			instance.alreadyContacted = jsonParser.getValueAsBoolean();
		} else if ("application_id".equals(fieldName)) {
			instance.applicationId = jsonParser.getValueAsString(null);
		} else if ("application_status".equals(fieldName)) {
			instance.applicationStatus = jsonParser.getValueAsString(null);
		} else if ("applied_at".equals(fieldName)) {
			instance.appliedAt = jsonParser.getValueAsString(null);
		} else if ("avatar".equals(fieldName)) {
			instance.avatar = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("banned".equals(fieldName)) {
			instance.banned = jsonParser.getValueAsBoolean();
		} else if ("birthday".equals(fieldName)) {
			instance.birthday = jsonParser.getValueAsString(null);
		} else if ("caption".equals(fieldName)) {
			instance.caption = jsonParser.getValueAsString(null);
		} else if ("candidate_status".equals(fieldName)) {
			instance.candidateStatus = jsonParser.getValueAsString(null);
		} else if ("certificates".equals(fieldName)) {
			instance.certificates = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("comment".equals(fieldName)) {
			instance.comment = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("created_at".equals(fieldName)) {
			instance.createdAt = jsonParser.getValueAsString(null);
		} else if ("description".equals(fieldName)) {
			instance.description = jsonParser.getValueAsString(null);
		} else if ("disability_group".equals(fieldName)) {
			// This is the only scalar read behind a null check. "disability_group": 2 stores 2,
			// while null stores null instead of 0, so "no group" stays distinct from group 0.
			instance.disabilityGroup = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
		} else if ("driving_license_categories".equals(fieldName)) {
			// Any value other than an array, such as null or a string, sets the list to null
			// rather than leaving it empty. A null element is kept as a null entry. serialize
			// later drops such entries, so ["B", null] comes back out as ["B"].
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(jsonParser.getValueAsString(null));
				}
				instance.drivingLicenseCategories = collection;
			} else {
				instance.drivingLicenseCategories = null;
			}
		} else if ("education".equals(fieldName)) {
			instance.education = jsonParser.getValueAsString(null);
		} else if ("email".equals(fieldName)) {
			instance.email = jsonParser.getValueAsString(null);
		} else if ("confirmed".equals(fieldName)) {
			instance.confirmed = jsonParser.getValueAsBoolean();
		} else if ("experiences".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Experience> collection = new ArrayList<Experience>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// The Experience mapper returns null for an element that is not an object, so
					// such an element becomes a null entry in the list.
					collection.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.experiences = collection;
			} else {
				instance.experiences = null;
			}
		} else if ("experiments".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				// A HashSet collapses duplicates and drops the order: ["a","a","b"] is stored as
				// two entries.
				HashSet<String> collection = new HashSet<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(jsonParser.getValueAsString(null));
				}
				instance.experiments = collection;
			} else {
				instance.experiments = null;
			}
		} else if ("first_name".equals(fieldName)) {
			instance.firstName = jsonParser.getValueAsString(null);
		} else if ("has_vk_client".equals(fieldName)) {
			instance.hasVkClient = jsonParser.getValueAsBoolean();
		} else if ("highlighted_till".equals(fieldName)) {
			instance.highlightedTill = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			// The JSON key "id" fills candidateId.
			instance.candidateId = jsonParser.getValueAsString(null);
		} else if ("languages".equals(fieldName)) {
			instance.languages = jsonParser.getValueAsString(null);
		} else if ("last_name".equals(fieldName)) {
			instance.lastName = jsonParser.getValueAsString(null);
		} else if ("last_online_time".equals(fieldName)) {
			instance.lastOnlineTime = jsonParser.getValueAsString(null);
		} else if ("lat".equals(fieldName)) {
			instance.lat = (double) jsonParser.getValueAsDouble();
		} else if ("medical_record".equals(fieldName)) {
			instance.medicalRecord = jsonParser.getValueAsBoolean();
		} else if ("nationality".equals(fieldName)) {
			instance.nationality = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("online".equals(fieldName)) {
			instance.online = jsonParser.getValueAsBoolean();
		} else if ("order_id".equals(fieldName)) {
			instance.orderId = jsonParser.getValueAsString(null);
		} else if ("phone".equals(fieldName)) {
			instance.phone = jsonParser.getValueAsString(null);
		} else if ("pref_professions".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Profession> collection = new ArrayList<Profession>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// pref_professions and professions are parsed in the same way, by the same
					// mapper, into separate lists.
					collection.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.prefProfessions = collection;
			} else {
				instance.prefProfessions = null;
			}
		} else if ("professions".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Profession> collection = new ArrayList<Profession>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.professions = collection;
			} else {
				instance.professions = null;
			}
		} else if ("total_experiences_duration".equals(fieldName)) {
			// Unlike disability_group, a null or missing duration stays 0, because the field is a
			// primitive int.
			instance.totalExperiencesDuration = jsonParser.getValueAsInt();
		} else if ("updated_at".equals(fieldName)) {
			instance.updatedAt = jsonParser.getValueAsString(null);
		} else if ("vaccinated".equals(fieldName)) {
			instance.vaccinated = jsonParser.getValueAsBoolean();
		} else if ("video_resume".equals(fieldName)) {
			instance.videoResume = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(CandidateForRecruiter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these fields into an object it has already opened
		// itself.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Primitive fields are written even when the source JSON lacked them, so a missing "long"
		// comes back out as 0.0.
		jsonGenerator.writeNumberField("long", object.longitude);
		jsonGenerator.writeBooleanField("active_candidate", object.activeCandidate);
		if (object.address != null) {
			jsonGenerator.writeStringField("address", object.address);
		}
		jsonGenerator.writeBooleanField("already_contacted", object.alreadyContacted);
		if (object.applicationId != null) {
			jsonGenerator.writeStringField("application_id", object.applicationId);
		}
		if (object.applicationStatus != null) {
			jsonGenerator.writeStringField("application_status", object.applicationStatus);
		}
		if (object.appliedAt != null) {
			jsonGenerator.writeStringField("applied_at", object.appliedAt);
		}
		if (object.avatar != null) {
			jsonGenerator.writeFieldName("avatar");
			// Nested mappers get true so that each nested value gets its own braces after the
			// field name.
			COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
		}
		jsonGenerator.writeBooleanField("banned", object.banned);
		if (object.birthday != null) {
			jsonGenerator.writeStringField("birthday", object.birthday);
		}
		if (object.candidateStatus != null) {
			jsonGenerator.writeStringField("candidate_status", object.candidateStatus);
		}
		if (object.caption != null) {
			jsonGenerator.writeStringField("caption", object.caption);
		}
		if (object.certificates != null) {
			jsonGenerator.writeFieldName("certificates");
			COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATECERTIFICATES__JSONOBJECTMAPPER.serialize(object.certificates, jsonGenerator, true);
		}
		if (object.comment != null) {
			jsonGenerator.writeFieldName("comment");
			COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_COMMENTFORRECRUITER__JSONOBJECTMAPPER.serialize(object.comment, jsonGenerator, true);
		}
		if (object.createdAt != null) {
			jsonGenerator.writeStringField("created_at", object.createdAt);
		}
		if (object.description != null) {
			jsonGenerator.writeStringField("description", object.description);
		}
		// A null Integer omits the key, so parsing the output again restores null rather than 0.
		if (object.disabilityGroup != null) {
			jsonGenerator.writeNumberField("disability_group", object.disabilityGroup);
		}
		// A null list omits the key entirely, while an empty list writes []. Null items inside the
		// list are skipped.
		List<String> lists = object.drivingLicenseCategories;
		if (lists != null) {
			jsonGenerator.writeFieldName("driving_license_categories");
			jsonGenerator.writeStartArray();
			for (String lists_item : lists) {
				if (lists_item != null) {
					jsonGenerator.writeString(lists_item);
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
		jsonGenerator.writeBooleanField("confirmed", object.confirmed);
		List<Experience> lists2 = object.experiences;
		if (lists2 != null) {
			jsonGenerator.writeFieldName("experiences");
			jsonGenerator.writeStartArray();
			for (Experience lists2_item : lists2) {
				if (lists2_item != null) {
					// Null Experience entries, such as those made from non-object elements during
					// parsing, are skipped here.
					COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_EXPERIENCE__JSONOBJECTMAPPER.serialize(lists2_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// A HashSet has no fixed iteration order, so the array order can differ between runs for
		// the same set.
		Set<String> sets = object.experiments;
		if (sets != null) {
			jsonGenerator.writeFieldName("experiments");
			jsonGenerator.writeStartArray();
			for (String sets_item : sets) {
				if (sets_item != null) {
					jsonGenerator.writeString(sets_item);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.firstName != null) {
			jsonGenerator.writeStringField("first_name", object.firstName);
		}
		jsonGenerator.writeBooleanField("has_vk_client", object.hasVkClient);
		if (object.highlightedTill != null) {
			jsonGenerator.writeStringField("highlighted_till", object.highlightedTill);
		}
		if (object.candidateId != null) {
			jsonGenerator.writeStringField("id", object.candidateId);
		}
		if (object.languages != null) {
			jsonGenerator.writeStringField("languages", object.languages);
		}
		if (object.lastName != null) {
			jsonGenerator.writeStringField("last_name", object.lastName);
		}
		if (object.lastOnlineTime != null) {
			jsonGenerator.writeStringField("last_online_time", object.lastOnlineTime);
		}
		// lat is written unconditionally in the same way as "long", so 0.0 is emitted when the
		// field was never set.
		jsonGenerator.writeNumberField("lat", object.lat);
		jsonGenerator.writeBooleanField("medical_record", object.medicalRecord);
		if (object.nationality != null) {
			jsonGenerator.writeFieldName("nationality");
			COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(object.nationality, jsonGenerator, true);
		}
		jsonGenerator.writeBooleanField("online", object.online);
		if (object.orderId != null) {
			jsonGenerator.writeStringField("order_id", object.orderId);
		}
		if (object.phone != null) {
			jsonGenerator.writeStringField("phone", object.phone);
		}
		List<Profession> lists4 = object.prefProfessions;
		if (lists4 != null) {
			jsonGenerator.writeFieldName("pref_professions");
			jsonGenerator.writeStartArray();
			for (Profession lists4_item : lists4) {
				if (lists4_item != null) {
					COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(lists4_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Profession> lists5 = object.professions;
		if (lists5 != null) {
			jsonGenerator.writeFieldName("professions");
			jsonGenerator.writeStartArray();
			for (Profession lists5_item : lists5) {
				if (lists5_item != null) {
					COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PROFESSION__JSONOBJECTMAPPER.serialize(lists5_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// The duration is always written, so a candidate parsed without it goes out as 0.
		jsonGenerator.writeNumberField("total_experiences_duration", object.totalExperiencesDuration);
		if (object.updatedAt != null) {
			jsonGenerator.writeStringField("updated_at", object.updatedAt);
		}
		jsonGenerator.writeBooleanField("vaccinated", object.vaccinated);
		if (object.videoResume != null) {
			jsonGenerator.writeFieldName("video_resume");
			COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIDEORESUME__JSONOBJECTMAPPER.serialize(object.videoResume, jsonGenerator, true);
		}
		// This closes the object only when this call opened it, keeping the braces balanced for
		// callers that passed false.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
