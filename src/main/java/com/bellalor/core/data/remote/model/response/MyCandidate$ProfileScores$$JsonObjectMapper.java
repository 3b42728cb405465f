/*
 * Converts MyCandidate.ProfileScores to and from JSON in the same way as the MyCandidate mapper.
 * parse steps through one object key by key, parseField stores each known key's integer, and
 * serialize writes all eleven integers back under the same keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCandidate$ProfileScores$$JsonObjectMapper extends JsonMapper<MyCandidate.ProfileScores> {

    @Override
    public MyCandidate.ProfileScores parse(JsonParser jsonParser) throws IOException {
        MyCandidate.ProfileScores instance = new MyCandidate.ProfileScores();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // This is the same loop as in the parent mapper: advance to a key, advance to its value,
        // store it, then let skipChildren discard any unread object or array so the next key is
        // found. A non-object value returns null before this loop is reached.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MyCandidate.ProfileScores instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.getIntValue();
        } else if ("birthday".equals(fieldName)) {
            instance.birthday = jsonParser.getIntValue();
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getIntValue();
        } else if ("documents".equals(fieldName)) {
            instance.documents = jsonParser.getIntValue();
        } else if ("education".equals(fieldName)) {
            instance.education = jsonParser.getIntValue();
        } else if ("email".equals(fieldName)) {
            instance.email = jsonParser.getIntValue();
        } else if ("experiences".equals(fieldName)) {
            instance.experiences = jsonParser.getIntValue();
        } else if ("languages".equals(fieldName)) {
            instance.languages = jsonParser.getIntValue();
        } else if ("nationality".equals(fieldName)) {
            instance.nationality = jsonParser.getIntValue();
        } else if ("preferred_profession_ids".equals(fieldName)) {
            instance.preferredProfessionIds = jsonParser.getIntValue();
        } else if ("video_resume".equals(fieldName)) {
            instance.videoResume = jsonParser.getIntValue();
        }
    }

    /**
     * No score is ever omitted: a score left at its default is written as 0, so the output always
     * carries all eleven keys.
     */
    @Override
    public void serialize(MyCandidate.ProfileScores object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The MyCandidate mapper calls this with true, so the braces around profile_scores come
        // from here.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("avatar", object.avatar);
        jsonGenerator.writeNumberField("birthday", object.birthday);
        jsonGenerator.writeNumberField("description", object.description);
        jsonGenerator.writeNumberField("documents", object.documents);
        jsonGenerator.writeNumberField("education", object.education);
        jsonGenerator.writeNumberField("email", object.email);
        jsonGenerator.writeNumberField("experiences", object.experiences);
        jsonGenerator.writeNumberField("languages", object.languages);
        jsonGenerator.writeNumberField("nationality", object.nationality);
        jsonGenerator.writeNumberField("preferred_profession_ids", object.preferredProfessionIds);
        jsonGenerator.writeNumberField("video_resume", object.videoResume);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
