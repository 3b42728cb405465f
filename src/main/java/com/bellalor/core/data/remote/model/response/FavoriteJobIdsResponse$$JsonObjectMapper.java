/*
 * Maps FavoriteJobIdsResponse to and from JSON, reading the "favorite_jobs" array of string ids
 * into a list and writing it back. parse runs the usual field loop and calls parseField for each
 * value. serialize emits the array only when the list is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class FavoriteJobIdsResponse$$JsonObjectMapper extends JsonMapper<FavoriteJobIdsResponse> {

	@Override
	public FavoriteJobIdsResponse parse(JsonParser jsonParser) throws IOException {
		FavoriteJobIdsResponse object = new FavoriteJobIdsResponse();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not a JSON object, such as null or an array, is skipped and parse returns
		// null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Unread nested values are skipped after each field so the next iteration starts on a
			// field name.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(FavoriteJobIdsResponse object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("favorite_jobs".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String collection1_item;
					// getValueAsString returns the text of a string or other scalar, and null for
					// a JSON null, so null entries can end up in the list.
					collection1_item = jsonParser.getValueAsString(null);
					collection1.add(collection1_item);
				}
				object.favoriteJobs = collection1;
			} else {
				// A non-array value such as JSON null sets the list to null rather than to an
				// empty list.
				object.favoriteJobs = null;
			}
		}
	}

	@Override
	public void serialize(FavoriteJobIdsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.favoriteJobs != null) {
			jsonGenerator.writeFieldName("favorite_jobs");
			jsonGenerator.writeStartArray();
			for (String t : object.favoriteJobs) {
				// Null ids are left out of the written array, so the output can be shorter than
				// the list.
				if (t != null) {
					jsonGenerator.writeString(t);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
