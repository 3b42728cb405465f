/*
 * Converts between a JSON object and a RecruiterForCandidate, matching JSON keys to its public
 * fields. parse checks that the input is an object, then loops over its keys, moving the parser
 * onto each value before parseField reads it. The nested avatar and background values go to their
 * own mappers, held in static fields. serialize writes the same keys in the same order as
 * parseField checks them, always writing booleans and doubles but leaving out null strings and
 * null nested objects. Parsing that output back therefore restores every primitive, while an
 * omitted string stays at its null default.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterForCandidate$$JsonObjectMapper extends JsonMapper<RecruiterForCandidate> {
  /**
   * Both nested mappers are resolved once when the class loads and reused for every record.
   */
  private static final JsonMapper<Background> BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);
  private static final JsonMapper<Avatar> AVATAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Avatar.class);

  @Override
  public RecruiterForCandidate parse(JsonParser jsonParser) throws IOException {
    RecruiterForCandidate instance = new RecruiterForCandidate();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token of the input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, for example a top-level array or JSON null, is skipped and
    // null is returned instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on the closing brace of this object; nested objects are consumed by the
    // delegate mappers, so their own closing braces never reach this check.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the remainder of a value that parseField did not read, such as an object under an
      // unrecognised key; after a scalar or a fully parsed nested object it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterForCandidate instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key "long" fills the longitude field; a key that matches none of the names below falls
    // through and its value is ignored.
    if ("long".equals(fieldName)) {
      // getValueAsDouble gives 0.0 when the value is not numeric, for example JSON null or an
      // object, so a missing coordinate and a zero coordinate look the same.
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("accept_calls".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null and other values it cannot convert, so a null
      // flag reads as false.
      instance.acceptCalls = jsonParser.getValueAsBoolean();
    } else if ("address".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for object or array values, and the
      // text form for other scalars.
      instance.address = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      // The parser sits on the value's first token here, which is what the nested parse expects.
      instance.avatar = AVATAR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("background".equals(fieldName)) {
      instance.background = BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("banned".equals(fieldName)) {
      instance.banned = jsonParser.getValueAsBoolean();
    } else if ("cannot_be_hidden".equals(fieldName)) {
      instance.cannotBeHidden = jsonParser.getValueAsBoolean();
    } else if ("company_id".equals(fieldName)) {
      instance.companyId = jsonParser.getValueAsString(null);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString(null);
    } else if ("company_path".equals(fieldName)) {
      instance.companyPath = jsonParser.getValueAsString(null);
    } else if ("company_verified".equals(fieldName)) {
      instance.companyVerified = jsonParser.getValueAsBoolean();
    } else if ("contact_phone".equals(fieldName)) {
      instance.contactPhone = jsonParser.getValueAsString(null);
    } else if ("displayed_phone".equals(fieldName)) {
      instance.displayedPhone = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("has_displayed_phone".equals(fieldName)) {
      instance.hasDisplayedPhone = jsonParser.getValueAsBoolean();
    } else if ("hidden".equals(fieldName)) {
      instance.hidden = jsonParser.getValueAsBoolean();
    } else if ("hidden_till".equals(fieldName)) {
      instance.hiddenTill = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("last_online_time".equals(fieldName)) {
      instance.lastOnlineTime = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsBoolean();
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("recruiter_last_online_at".equals(fieldName)) {
      instance.recruiterLastOnlineAt = jsonParser.getValueAsString(null);
    } else if ("reported".equals(fieldName)) {
      instance.reported = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(RecruiterForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The double is written even when it is 0.0, so a record with unset coordinates serialises as
    // "lat": 0.0 and "long": 0.0.
    jsonGenerator.writeNumberField("long", object.longitude);
    jsonGenerator.writeBooleanField("accept_calls", object.acceptCalls);
    String lsaddress = object.address;
    // Null strings are omitted entirely instead of being written as JSON null.
    if (lsaddress != null) {
      jsonGenerator.writeStringField("address", lsaddress);
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      // true makes the nested mapper write the braces of the nested object itself, after the key
      // written just above.
      AVATAR__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.background != null) {
      jsonGenerator.writeFieldName("background");
      BACKGROUND__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("banned", object.banned);
    jsonGenerator.writeBooleanField("cannot_be_hidden", object.cannotBeHidden);
    String lscompanyId = object.companyId;
    if (lscompanyId != null) {
      jsonGenerator.writeStringField("company_id", lscompanyId);
    }
    String lscompanyName = object.companyName;
    if (lscompanyName != null) {
      jsonGenerator.writeStringField("company_name", lscompanyName);
    }
    String lscompanyPath = object.companyPath;
    if (lscompanyPath != null) {
      jsonGenerator.writeStringField("company_path", lscompanyPath);
    }
    jsonGenerator.writeBooleanField("company_verified", object.companyVerified);
    String lscontactPhone = object.contactPhone;
    if (lscontactPhone != null) {
      jsonGenerator.writeStringField("contact_phone", lscontactPhone);
    }
    String lsdisplayedPhone = object.displayedPhone;
    if (lsdisplayedPhone != null) {
      jsonGenerator.writeStringField("displayed_phone", lsdisplayedPhone);
    }
    String lsfirstName = object.firstName;
    if (lsfirstName != null) {
      jsonGenerator.writeStringField("first_name", lsfirstName);
    }
    jsonGenerator.writeBooleanField("has_displayed_phone", object.hasDisplayedPhone);
    jsonGenerator.writeBooleanField("hidden", object.hidden);
    String lshiddenTill = object.hiddenTill;
    if (lshiddenTill != null) {
      jsonGenerator.writeStringField("hidden_till", lshiddenTill);
    }
    String lsid = object.id;
    if (lsid != null) {
      jsonGenerator.writeStringField("id", lsid);
    }
    String lslastName = object.lastName;
    if (lslastName != null) {
      jsonGenerator.writeStringField("last_name", lslastName);
    }
    String lslastOnlineTime = object.lastOnlineTime;
    if (lslastOnlineTime != null) {
      jsonGenerator.writeStringField("last_online_time", lslastOnlineTime);
    }
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeBooleanField("online", object.online);
    String lsphone = object.phone;
    if (lsphone != null) {
      jsonGenerator.writeStringField("phone", lsphone);
    }
    String lsrecruiterLastOnlineAt = object.recruiterLastOnlineAt;
    if (lsrecruiterLastOnlineAt != null) {
      jsonGenerator.writeStringField("recruiter_last_online_at", lsrecruiterLastOnlineAt);
    }
    // Last field before the closing brace; a new field must be added both here and in parseField
    // under the same key.
    jsonGenerator.writeBooleanField("reported", object.reported);
    // Paired with the opening check so that the braces are either both written or both left to the
    // caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
