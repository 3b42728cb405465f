/*
 * Maps FavoriteCompaniesResponse to and from JSON. parse walks the top-level object and passes
 * each value to parseField. parseField builds the companies list from the "company_subscriptions"
 * array through the Company mapper and reads "meta" through the Meta mapper. serialize writes the
 * list and meta back, each only when non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class FavoriteCompaniesResponse$$JsonObjectMapper extends JsonMapper<FavoriteCompaniesResponse> {
	private static final JsonMapper<Company> COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);
	private static final JsonMapper<FavoriteCompaniesResponse.Meta> FAVORITECOMPANIESRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteCompaniesResponse.Meta.class);

	@Override
	public FavoriteCompaniesResponse parse(JsonParser jsonParser) throws IOException {
		FavoriteCompaniesResponse object = new FavoriteCompaniesResponse();
		// A new parser is advanced once so the opening token can be checked; input that is not an
		// object is skipped and gives null.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Values that parseField leaves unread, such as unknown nested objects, are skipped so
			// the loop stays on field names.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(FavoriteCompaniesResponse object, String fieldName, JsonParser jsonParser) throws IOException {
		// The JSON key "company_subscriptions" fills the Java field companies, so the two names
		// differ.
		if ("company_subscriptions".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Company> collection1 = new ArrayList<Company>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Each element is parsed by the Company mapper. An element that is not an
					// object becomes null but is still added, so the list size matches the array
					// length.
					Company collection1_item = COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(collection1_item);
				}
				object.companies = collection1;
			} else {
				// A JSON null or any other non-array value clears the list instead of leaving it
				// empty.
				object.companies = null;
			}
		} else if ("meta".equals(fieldName)) {
			object.meta = FAVORITECOMPANIESRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(FavoriteCompaniesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.companies != null) {
			jsonGenerator.writeFieldName("company_subscriptions");
			jsonGenerator.writeStartArray();
			for (Company t : object.companies) {
				// Null entries are skipped when writing, so a list holding nulls comes back
				// shorter after a round trip.
				if (t != null) {
					COMPANY__JSONOBJECTMAPPER.serialize(t, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.meta != null) {
			jsonGenerator.writeFieldName("meta");
			FAVORITECOMPANIESRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
