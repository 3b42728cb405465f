/*
 * Writes a GeoCodingResponseV1 as a JSON object with "request" and "results" keys, which is the
 * shape the V1 deserializer reads back.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingSerializer;

import geocoding.GeoCodingResponseV1;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;

public final class GeoCodingV1Serializer implements GeoCodingSerializer<GeoCodingResponseV1> {
	@Override
	public JsonElement serialize(GeoCodingResponseV1 geoCodingResponseV1, Type type, JsonSerializationContext context) {
		Intrinsics.checkNotNullParameter(geoCodingResponseV1, "geoCodingResponseV1");
		Intrinsics.checkNotNullParameter(context, "context");
		JsonObject jsonObject = new JsonObject();
		GeoCodingResponseV1.GeoRequest request = geoCodingResponseV1.getRequest();
		// An address is written as a plain JSON string.
		if (request instanceof GeoCodingResponseV1.GeoRequest.GeoRequestAddress) {
			jsonObject.addProperty("request", ((GeoCodingResponseV1.GeoRequest.GeoRequestAddress) request).getAddress());
		} else if (request instanceof GeoCodingResponseV1.GeoRequest.GeoRequestCoordinates) {
			// Coordinates go through the context, which turns the float list into a JSON array of
			// numbers.
			jsonObject.add("request", context.serialize(((GeoCodingResponseV1.GeoRequest.GeoRequestCoordinates) request).getCoordinates()));
		}
		// Results are serialized through the calling context, so custom adapters registered there
		// are applied.
		jsonObject.add("results", context.serialize(geoCodingResponseV1.getResults()));
		return jsonObject;
	}
}
