/*
 * Reads and writes the two colour strings of a station with Jackson streaming calls. parse walks
 * the object's keys into parseField, and serialize writes only the non-null values.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MetroStation$StationColors$$JsonObjectMapper extends JsonMapper<MetroStation.StationColors> {

	@Override
	public MetroStation.StationColors parse(JsonParser jsonParser) throws IOException {
		MetroStation.StationColors instance = new MetroStation.StationColors();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, such as a JSON null array element, returns null after skipping any
		// container.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MetroStation.StationColors instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("border_color".equals(fieldName)) {
			// getValueAsString(null) gives null for a JSON null or a container, and the text form
			// for numbers.
			instance.borderColor = jsonParser.getValueAsString(null);
		} else if ("color".equals(fieldName)) {
			instance.color = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MetroStation.StationColors object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null fields are omitted rather than written as JSON null.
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
