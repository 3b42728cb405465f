/*
 * Converts RecruiterForCandidate to and from a flat JSON object whose keys are the snake_case
 * field names, with longitude stored under the key long. parse steps through the object's keys and
 * passes each value to parseField, which fills the matching field and hands avatar and background
 * to their own mappers. serialize always writes every primitive field, but writes a string or
 * nested object only when it is not null. A round trip therefore turns an absent number into 0 and
 * an absent flag into false.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterForCandidate$$JsonObjectMapper extends JsonMapper<RecruiterForCandidate> {
    /**
     * Both nested mappers are fetched once at class load and reused for every parse and serialize
     * call.
     */
    private static final JsonMapper<Avatar> avatarMapper = LoganSquare.mapperFor(Avatar.class);
    private static final JsonMapper<Background> backgroundMapper = LoganSquare.mapperFor(Background.class);

    @Override
    public RecruiterForCandidate parse(JsonParser fieldGenerator) throws IOException {
        RecruiterForCandidate recruiterForCandidate = new RecruiterForCandidate();
        if (fieldGenerator.getCurrentToken() == null) {
            fieldGenerator.nextToken();
        }
        // A top-level JSON null or scalar gives null, not an empty recruiter. skipChildren moves
        // past an array value so the parser stays aligned for the caller.
        if (fieldGenerator.getCurrentToken() != JsonToken.START_OBJECT) {
            fieldGenerator.skipChildren();
            return null;
        }
        while (fieldGenerator.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = fieldGenerator.getCurrentName();
            // The parser is on the field name here. The next call moves it to the value so
            // parseField can read that value directly.
            fieldGenerator.nextToken();
            parseField(recruiterForCandidate, fieldName, fieldGenerator);
            // Needed for unknown keys whose value is an object or array. Without it the loop would
            // read the nested keys as fields of this object. For a scalar or an already consumed
            // value the call does nothing.
            fieldGenerator.skipChildren();
        }
        return recruiterForCandidate;
    }

    @Override
    public void parseField(RecruiterForCandidate recruiterForCandidate, String fieldName, JsonParser fieldGenerator) throws IOException {
        if ("long".equals(fieldName)) {
            // getValueAsDouble gives 0.0 for JSON null, an object or an unparsable string, so a
            // missing or bad coordinate reads as zero instead of failing.
            recruiterForCandidate.longitude = fieldGenerator.getValueAsDouble();
        } else if ("accept_calls".equals(fieldName)) {
            // getValueAsBoolean gives false for JSON null and for values it cannot read as a
            // boolean. A nonzero integer reads as true, so 2 gives true.
            recruiterForCandidate.acceptCalls = fieldGenerator.getValueAsBoolean();
        } else if ("address".equals(fieldName)) {
            recruiterForCandidate.address = fieldGenerator.getValueAsString(null);
        } else if ("avatar".equals(fieldName)) {
            recruiterForCandidate.avatar = avatarMapper.parse(fieldGenerator);
        } else if ("background".equals(fieldName)) {
            recruiterForCandidate.background = backgroundMapper.parse(fieldGenerator);
        } else if ("banned".equals(fieldName)) {
            recruiterForCandidate.banned = fieldGenerator.getValueAsBoolean();
        } else if ("cannot_be_hidden".equals(fieldName)) {
            recruiterForCandidate.cannotBeHidden = fieldGenerator.getValueAsBoolean();
        } else if ("company_id".equals(fieldName)) {
            // Ids are kept as text. A numeric JSON id is kept as its digits.
            recruiterForCandidate.companyId = fieldGenerator.getValueAsString(null);
        } else if ("company_name".equals(fieldName)) {
            recruiterForCandidate.companyName = fieldGenerator.getValueAsString(null);
        } else if ("company_path".equals(fieldName)) {
            recruiterForCandidate.companyPath = fieldGenerator.getValueAsString(null);
        } else if ("company_verified".equals(fieldName)) {
            recruiterForCandidate.companyVerified = fieldGenerator.getValueAsBoolean();
        } else if ("contact_phone".equals(fieldName)) {
            recruiterForCandidate.contactPhone = fieldGenerator.getValueAsString(null);
        } else if ("displayed_phone".equals(fieldName)) {
            recruiterForCandidate.displayedPhone = fieldGenerator.getValueAsString(null);
        } else if ("first_name".equals(fieldName)) {
            recruiterForCandidate.firstName = fieldGenerator.getValueAsString(null);
        } else if ("has_displayed_phone".equals(fieldName)) {
            recruiterForCandidate.hasDisplayedPhone = fieldGenerator.getValueAsBoolean();
        } else if ("hidden".equals(fieldName)) {
            recruiterForCandidate.hidden = fieldGenerator.getValueAsBoolean();
        } else if ("hidden_till".equals(fieldName)) {
            recruiterForCandidate.hiddenTill = fieldGenerator.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            recruiterForCandidate.id = fieldGenerator.getValueAsString(null);
        } else if ("last_name".equals(fieldName)) {
            recruiterForCandidate.lastName = fieldGenerator.getValueAsString(null);
        } else if ("last_online_time".equals(fieldName)) {
            recruiterForCandidate.lastOnlineTime = fieldGenerator.getValueAsString(null);
        } else if ("lat".equals(fieldName)) {
            recruiterForCandidate.lat = fieldGenerator.getValueAsDouble();
        } else if ("online".equals(fieldName)) {
            recruiterForCandidate.online = fieldGenerator.getValueAsBoolean();
        } else if ("phone".equals(fieldName)) {
            recruiterForCandidate.phone = fieldGenerator.getValueAsString(null);
        } else if ("recruiter_last_online_at".equals(fieldName)) {
            // recruiter_last_online_at is read apart from last_online_time. Both stay raw strings
            // and are not parsed as dates here.
            recruiterForCandidate.recruiterLastOnlineAt = fieldGenerator.getValueAsString(null);
        }
    }

    @Override
    public void serialize(RecruiterForCandidate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller that has already opened an object add these fields into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields have no null state, so they are always written, as 0.0 or false when
        // never set.
        jsonGenerator.writeNumberField("long", object.longitude);
        jsonGenerator.writeBooleanField("accept_calls", object.acceptCalls);
        if (object.address != null) {
            jsonGenerator.writeStringField("address", object.address);
        }
        if (object.avatar != null) {
            // The field name must come before the nested mapper writes the value. true asks that
            // mapper to write the object's own braces.
            jsonGenerator.writeFieldName("avatar");
            avatarMapper.serialize(object.avatar, jsonGenerator, true);
        }
        if (object.background != null) {
            jsonGenerator.writeFieldName("background");
            backgroundMapper.serialize(object.background, jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("banned", object.banned);
        jsonGenerator.writeBooleanField("cannot_be_hidden", object.cannotBeHidden);
        if (object.companyId != null) {
            jsonGenerator.writeStringField("company_id", object.companyId);
        }
        if (object.companyName != null) {
            jsonGenerator.writeStringField("company_name", object.companyName);
        }
        if (object.companyPath != null) {
            jsonGenerator.writeStringField("company_path", object.companyPath);
        }
        jsonGenerator.writeBooleanField("company_verified", object.companyVerified);
        if (object.contactPhone != null) {
            jsonGenerator.writeStringField("contact_phone", object.contactPhone);
        }
        if (object.displayedPhone != null) {
            jsonGenerator.writeStringField("displayed_phone", object.displayedPhone);
        }
        if (object.firstName != null) {
            jsonGenerator.writeStringField("first_name", object.firstName);
        }
        jsonGenerator.writeBooleanField("has_displayed_phone", object.hasDisplayedPhone);
        jsonGenerator.writeBooleanField("hidden", object.hidden);
        if (object.hiddenTill != null) {
            jsonGenerator.writeStringField("hidden_till", object.hiddenTill);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.lastName != null) {
            jsonGenerator.writeStringField("last_name", object.lastName);
        }
        if (object.lastOnlineTime != null) {
            jsonGenerator.writeStringField("last_online_time", object.lastOnlineTime);
        }
        jsonGenerator.writeNumberField("lat", object.lat);
        jsonGenerator.writeBooleanField("online", object.online);
        if (object.phone != null) {
            jsonGenerator.writeStringField("phone", object.phone);
        }
        if (object.recruiterLastOnlineAt != null) {
            jsonGenerator.writeStringField("recruiter_last_online_at", object.recruiterLastOnlineAt);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
