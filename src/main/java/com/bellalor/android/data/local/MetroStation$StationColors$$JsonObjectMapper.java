/*
 * Converts a station's colour pair to and from a JSON object with the keys "border_color" and
 * "color". parse places the parser on the object, passes each key and its value to parseField, and
 * skips any nested content that parseField left unread. serialize writes only the non-null strings
 * and can optionally wrap them in braces.
 */
package com.bellalor.android.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MetroStation$StationColors$$JsonObjectMapper extends JsonMapper<MetroStation.StationColors> {
	public MetroStation.StationColors parse(JsonParser jsonParser) throws IOException {
		MetroStation.StationColors instance = new MetroStation.StationColors();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not an object, including JSON null, yields null, and the MetroStation
		// mapper adds that null to its colors list unchanged.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Unknown keys that hold objects or arrays are skipped here, so the loop resumes at
			// the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(MetroStation.StationColors instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("border_color".equals(fieldName)) {
			// The null default means a JSON null, or an object or array value, leaves the field
			// null.
			instance.borderColor = jsonParser.getValueAsString(null);
		} else if ("color".equals(fieldName)) {
			instance.color = jsonParser.getValueAsString(null);
		}
	}

	public void serialize(MetroStation.StationColors object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these two fields inside an object it has already
		// opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.borderColor != null) {
			jsonGenerator.writeStringField("border_color", object.borderColor);
		}
		if (object.color != null) {
			jsonGenerator.writeStringField("color", object.color);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
