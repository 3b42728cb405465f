/*
 * Converts MetroStation to and from JSON with Jackson's streaming parser and generator, using
 * snake_case keys. parse walks one JSON object token by token and passes each key and its value to
 * parseField. parseField fills the matching field and ignores unknown keys. It hands each element
 * of the "colors" array to the StationColors mapper and the "lat_lng" value to a LatLng converter.
 * serialize writes the fields in a fixed order and leaves out null strings and a null colors list;
 * it can also omit the braces so a caller can embed the fields in an object it already opened.
 */
package com.bellalor.android.data.local;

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
	 * One converter instance, shared by parse and serialize, for the lat_lng key.
	 */
	protected static final LatLngTypeConverter LAT_LNG_TYPE_CONVERTER = new LatLngTypeConverter();

        /**
         * Looked up once from the LoganSquare registry when this class loads, then used for every
         * element of the colors array.
         */
        private static final JsonMapper<MetroStation.StationColors> STATION_COLORS_MAPPER = LoganSquare.mapperFor(MetroStation.StationColors.class);

	public MetroStation parse(JsonParser jsonParser) throws IOException {
		MetroStation instance = new MetroStation();
		// A fresh parser has no current token yet, so it is advanced once; a parser already
		// sitting on the object, as when an enclosing array hands it over, is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A value that is not an object, such as null or a number, is skipped along with any
		// nested content, and the result is null rather than an empty station.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key to its value so that parseField reads the value token.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips the rest of a nested object or array whose key parseField ignored; after a
			// value parseField fully consumed, the parser sits on a scalar or END_ARRAY and this
			// call does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	public void parseField(MetroStation instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("checked".equals(fieldName)) {
			instance.checked = jsonParser.getValueAsBoolean();
		} else if ("city_name".equals(fieldName)) {
			instance.cityName = jsonParser.getValueAsString(null);
		} else if ("closed".equals(fieldName)) {
			instance.closed = jsonParser.getValueAsBoolean();
		} else if ("colors".equals(fieldName)) {
			// Any value that is not an array, including JSON null, sets colors to null. Inside the
			// array, an element that is not an object parses to null and is still added, so the
			// list can hold nulls.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
    			List<MetroStation.StationColors> colorsList = new ArrayList<MetroStation.StationColors>();
    			while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
    			    MetroStation.StationColors item;
 
                    item = STATION_COLORS_MAPPER.parse(jsonParser);
    				colorsList.add(item);
    			}
    			instance.colors = colorsList;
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

	public void serialize(MetroStation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Booleans are always written, false included, while the strings below are written only
		// when non-null, so a missing key reads back as null.
		jsonGenerator.writeBooleanField("checked", object.checked);
		if (object.cityName != null) {
			jsonGenerator.writeStringField("city_name", object.cityName);
		}
		jsonGenerator.writeBooleanField("closed", object.closed);
		List<MetroStation.StationColors> lslocalcolors = object.colors;
		if (lslocalcolors != null) {
		    jsonGenerator.writeFieldName("colors");
			jsonGenerator.writeStartArray();
			for (MetroStation.StationColors stationcolorselement : lslocalcolors) {
			    if (stationcolorselement != null) {
			        // Null elements are dropped here, so a list that picked up nulls during
			        // parsing comes out shorter; true wraps each element in its own braces.
			        STATION_COLORS_MAPPER.serialize(stationcolorselement, jsonGenerator, true);
                }
			}
			jsonGenerator.writeEndArray();
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}

		// Unlike the string fields, latLng goes to the converter with no null check here, and the
		// converter is given the key to write itself.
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
