/*
 * Serializes a ReachabilityMatrixRequest by merging the top-level fields of its params and its
 * optional extra into a single JSON object, with no nesting.
 */
package com.vk.superapp.api.dto.geo.matrix.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.geo.reachability.ReachabilityMatrixRequest;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;

public final class ReachabilityMatrixSerializer implements JsonSerializer<ReachabilityMatrixRequest> {
    @Override
    public JsonElement serialize(ReachabilityMatrixRequest request, Type type, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(type, "p1");
        Intrinsics.checkNotNullParameter(context, "context");
        // Flattens the params and the optional extra into one JSON object
        JsonObject jsonObject = new JsonObject();
        // Throws if the params do not serialize to a JSON object.
        JsonObject paramsObject = context.serialize(request.getParams()).getAsJsonObject();
        JsonElement extraElement = context.serialize(request.getExtra());
        for (String key : paramsObject.keySet()) {
            jsonObject.add(key, paramsObject.get(key));
        }
        // When getExtra is null, Gson's context gives JsonNull, and the merged params are the
        // whole result.
        if (extraElement.isJsonNull()) {
            return jsonObject;
        }
        // A non-null extra must also serialize to an object, otherwise this throws.
        JsonObject extraObject = extraElement.getAsJsonObject();
        // Keys are added after the params, so a duplicate key takes the extra's value. For
        // example, params {"x":1} plus extra {"x":5} gives {"x":5}.
        for (String key : extraObject.getAsJsonObject().keySet()) {
            jsonObject.add(key, extraObject.get(key));
        }
        return jsonObject;
    }
}
