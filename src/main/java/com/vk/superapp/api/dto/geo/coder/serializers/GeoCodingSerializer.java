/*
 * Marker interface that narrows Gson's JsonSerializer to GeoCodingBase subtypes.
 */
package com.vk.superapp.api.dto.geo.coder.serializers;

import com.google.gson.JsonSerializer;

import geocoding.GeoCodingBase;

public interface GeoCodingSerializer<T extends GeoCodingBase> extends JsonSerializer<T> {
}
