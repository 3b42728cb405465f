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
		if (jsonParser.q() == null) {
			jsonParser.U();
		}
		if (jsonParser.q() != JsonToken.START_OBJECT) {
			jsonParser.W();
			return null;
		}
		while (jsonParser.U() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.o();
			jsonParser.U();
			parseField(object, fieldName, jsonParser);
			jsonParser.W();
		}
		return object;
	}

	@Override
	public void parseField(FavoriteJobIdsResponse object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("favorite_jobs".equals(fieldName)) {
			// A non-array value gives null, while an empty array gives an empty list.
			if (jsonParser.q() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.U() != JsonToken.END_ARRAY) {
					String collection1_item;
					// Null entries in the array are kept as nulls in the list.
					collection1_item = jsonParser.R(null);
					collection1.add(collection1_item);
				}
				object.favoriteJobs = collection1;
			} else {
				object.favoriteJobs = null;
			}
		}
	}

	@Override
	public void serialize(FavoriteJobIdsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.b0();
		}
		// A null list omits the key entirely.
		if (object.favoriteJobs != null) {
			jsonGenerator.w("favorite_jobs");
			jsonGenerator.Z();
			for (String t : object.favoriteJobs) {
				// Null ids are skipped, so a list holding nulls comes back shorter after a round
				// trip.
				if (t != null) {
					jsonGenerator.d0(t);
				}
			}
			jsonGenerator.t();
		}
		if (writeStartAndEnd) {
			jsonGenerator.v();
		}
	}
}
