/*
 * Maps the Meta part of the favorite-companies response, which holds a single integer "total", to
 * and from JSON. Parsing follows the same start-of-object check and field loop as the other
 * mappers.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteCompaniesResponse$Meta$$JsonObjectMapper extends JsonMapper<FavoriteCompaniesResponse.Meta> {

	@Override
	public FavoriteCompaniesResponse.Meta parse(JsonParser jsonParser) throws IOException {
		FavoriteCompaniesResponse.Meta object = new FavoriteCompaniesResponse.Meta();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not a JSON object is skipped whole and produces null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Unknown fields with object or array values are skipped here after parseField.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(FavoriteCompaniesResponse.Meta object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("total".equals(fieldName)) {
			// total is a primitive int, so a missing key leaves it at 0, and a null or non-numeric
			// value is read as 0.
			object.total = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(FavoriteCompaniesResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// total is always written, even when it is 0.
		jsonGenerator.writeNumberField("total", object.total);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
