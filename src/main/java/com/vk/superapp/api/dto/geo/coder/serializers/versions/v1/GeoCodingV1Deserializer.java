/*
 * Builds a GeoCodingResponseV1 from a JSON object with an optional "request" and a required
 * "results" array. The request becomes an address, a coordinate list or null, depending on its
 * JSON shape. Results are mapped to a GeoResult array. The companion serializer writes the same
 * two keys, so a response can make a round trip.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingDeserializer;

import geocoding.GeoCodingResponseV1;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class GeoCodingV1Deserializer implements GeoCodingDeserializer<GeoCodingResponseV1> {
    @Override
    public GeoCodingResponseV1 deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        Intrinsics.checkNotNullParameter(typeOfT, "p1");
        Intrinsics.checkNotNullParameter(context, "p2");
        // This fresh Gson has default settings, so adapters registered on the calling Gson do not
        // apply when GeoResult is parsed below.
        Gson gson = new Gson();
        // Throws if the element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement requestJson = jsonObject.get("request");
        GeoCodingResponseV1.GeoRequest request;
        // The request is either an address string or an array of coordinates
        if (requestJson != null) {
            // Any primitive is read as text, so a numeric request of 42 becomes the address "42".
            if (requestJson.isJsonPrimitive()) {
                String requestString = requestJson.getAsString();
                Intrinsics.checkNotNullExpressionValue(requestString, "requestJson.asString");
                request = new GeoCodingResponseV1.GeoRequest.GeoRequestAddress(requestString);
            } else if (requestJson.isJsonArray()) {
                Iterable iterable = requestJson.getAsJsonArray();
                Intrinsics.checkNotNullExpressionValue(iterable, "requestJson.asJsonArray");
                // Capacity hint only: the iterable's size if it is a collection, else 10. The list
                // still grows as needed.
                int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                ArrayList<Float> list = new ArrayList<>(size);
                for (JsonElement element : (Iterable<JsonElement>) iterable) {
                    // Each element must be numeric, or getAsFloat throws. For example, [55.75,
                    // 37.62] yields a two-element coordinate list.
                    list.add(element.getAsFloat());
                }
                request = new GeoCodingResponseV1.GeoRequest.GeoRequestCoordinates(list);
            } else {
                // A JSON object or a JSON null request is not treated as an error; it just gives a
                // null request.
                request = null;
            }
        } else {
            request = null;
        }
        // The "results" key must be present and be an array, otherwise this line throws.
        GeoCodingResponseV1.GeoResult[] results = gson.fromJson(jsonObject.get("results").getAsJsonArray(), GeoCodingResponseV1.GeoResult[].class);
        Intrinsics.checkNotNullExpressionValue(results, "results");
        return new GeoCodingResponseV1(request, results);
    }
}
