/*
 * Maps a ReasonsResponse to and from JSON. It handles two arrays, report_reasons and topics, whose
 * elements share one Reason mapper fetched from LoganSquare. parse steps through the top-level
 * object key by key. parseField builds a fresh list for whichever array key it meets, and
 * serialize writes each non-null list under its key.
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

public final class ReasonsResponse$$JsonObjectMapper extends JsonMapper<ReasonsResponse> {
	/**
	 * One Reason mapper serves both arrays and is resolved once when the class loads.
	 */
	private static final JsonMapper<ReasonsResponse.Reason> REASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReasonsResponse.Reason.class);

	@Override
	public ReasonsResponse parse(JsonParser jsonParser) throws IOException {
		ReasonsResponse object = new ReasonsResponse();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that isn't a JSON object is skipped and gives null instead of a ReasonsResponse.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(ReasonsResponse object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("report_reasons".equals(fieldName)) {
			// A value that isn't an array sets reportReasons to null. Elements that aren't objects
			// come back null from the Reason mapper and are still added to the list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ReasonsResponse.Reason> collection1 = new ArrayList<ReasonsResponse.Reason>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ReasonsResponse.Reason item1;
					item1 = REASON__JSONOBJECTMAPPER.parse(jsonParser);

					collection1.add(item1);
				}
				object.reportReasons = collection1;
			}
			else {
				object.reportReasons = null;
			}
		}
		else if ("topics".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ReasonsResponse.Reason> collection2 = new ArrayList<ReasonsResponse.Reason>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ReasonsResponse.Reason item2;
					item2 = REASON__JSONOBJECTMAPPER.parse(jsonParser);

					collection2.add(item2);
				}
				object.topics = collection2;
			}
			else {
				object.topics = null;
			}
		}
	}

	@Override
	public void serialize(ReasonsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<ReasonsResponse.Reason> lista1 = object.reportReasons;
		// Null lists are omitted and null elements dropped. Output always lists report_reasons
		// before topics, whatever order the input had.
		if (lista1 != null) {
			jsonGenerator.writeFieldName("report_reasons");
			jsonGenerator.writeStartArray();
			for (ReasonsResponse.Reason obj1 : lista1) {
				if (obj1 != null) {
					REASON__JSONOBJECTMAPPER.serialize(obj1, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<ReasonsResponse.Reason> lista2 = object.topics;
		if (lista2 != null) {
			jsonGenerator.writeFieldName("topics");
			jsonGenerator.writeStartArray();
			for (ReasonsResponse.Reason obj2 : lista2) {
				if (obj2 != null) {
					REASON__JSONOBJECTMAPPER.serialize(obj2, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
