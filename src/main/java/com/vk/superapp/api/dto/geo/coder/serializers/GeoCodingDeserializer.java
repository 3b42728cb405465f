/*
 * Marker interface that narrows Gson's JsonDeserializer to GeoCodingBase subtypes.
 */
package com.vk.superapp.api.dto.geo.coder.serializers;

import com.google.gson.JsonDeserializer;

import geocoding.GeoCodingBase;

public interface GeoCodingDeserializer<T extends GeoCodingBase> extends JsonDeserializer<T> {
}
