/*
 * Converts a MetroStation to and from JSON with a Jackson streaming parser and generator. parse
 * checks that the parser is at an object, then walks its keys and hands each value to parseField,
 * which sets the matching field by its snake_case key. The colors array goes to the StationColors
 * mapper element by element, and lat_lng goes to the LatLng type converter. serialize writes the
 * same keys back in the same order.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.LatLngTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MetroStation$$JsonObjectMapper extends JsonMapper<MetroStation> {

	/**
	 * Looked up once through LoganSquare and reused for every colors element in both parse and
	 * serialize.
	 */
	private static final JsonMapper<MetroStation.StationColors> STATION_COLORS_MAPPER = LoganSquare.mapperFor(MetroStation.StationColors.class);
	protected static final LatLngTypeConverter LAT_LNG_TYPE_CONVERTER = new LatLngTypeConverter();

	@Override
	public MetroStation parse(JsonParser jsonParser) throws IOException {
		MetroStation instance = new MetroStation();
		// A parser that has not been advanced yet has no current token, so it is moved onto the
		// first one. A nested call arrives already on START_OBJECT and skips this step.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object (for example a JSON null) is skipped and yields null.
		// Inside the colors array, that null is added to the list as an element.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// When the value was an object or array that parseField did not consume (an unknown
			// key, for example), skipChildren jumps past it. After a consumed array the parser
			// sits on END_ARRAY, so this call does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MetroStation instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("checked".equals(fieldName)) {
			instance.checked = jsonParser.getValueAsBoolean();
		} else if ("city_name".equals(fieldName)) {
			instance.cityName = jsonParser.getValueAsString(null);
		} else if ("closed".equals(fieldName)) {
			instance.closed = jsonParser.getValueAsBoolean();
		} else if ("colors".equals(fieldName)) {
			// A colors value that is not an array, such as null, clears the list instead of
			// keeping an older one.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<MetroStation.StationColors> collection2 = new ArrayList<MetroStation.StationColors>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Each element's parse returns with the parser on that element's END_OBJECT,
					// so the next nextToken moves to the following element or to END_ARRAY.
					collection2.add(STATION_COLORS_MAPPER.parse(jsonParser));
				}
				instance.colors = collection2;
			} else {
				instance.colors = null;
			}
		} else if ("id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsString(null);
		} else if ("lat_lng".equals(fieldName)) {
			instance.latLng = LAT_LNG_TYPE_CONVERTER.parse(jsonParser);
		} else if ("name".equals(fieldName)) {
			instance.name = jsonParser.getValueAsString(null);
		} else if ("transliterated_name".equals(fieldName)) {
			instance.transliteratedName = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MetroStation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Both booleans are always written. Null strings and a null colors list are left out, so
		// parsing the output leaves them at their null default.
		jsonGenerator.writeBooleanField("checked", object.checked);
		if (object.cityName != null) {
			jsonGenerator.writeStringField("city_name", object.cityName);
		}
		jsonGenerator.writeBooleanField("closed", object.closed);
		List<MetroStation.StationColors> lcolors = object.colors;
		if (lcolors != null) {
			jsonGenerator.writeFieldName("colors");
			jsonGenerator.writeStartArray();
			for (MetroStation.StationColors element2 : lcolors) {
				if (element2 != null) {
					// Null list elements are dropped, so a list holding nulls comes back shorter
					// after a round trip.
					STATION_COLORS_MAPPER.serialize(element2, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		LAT_LNG_TYPE_CONVERTER.serialize(object.latLng, "lat_lng", true, jsonGenerator);
		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}
		if (object.transliteratedName != null) {
			jsonGenerator.writeStringField("transliterated_name", object.transliteratedName);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
