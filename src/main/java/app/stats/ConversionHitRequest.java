/*
 * Builds the ads.conversionHit call from pixel params. The pixel code is always sent, while
 * referrer, app id, conversion event and conversion value are added only when they are not null.
 * The reply is read as response.success.
 */
package app.stats;

import api.ApiRequest;

import app.gateway.PixelApi;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionHitRequest extends ApiRequest<Boolean> {

	public ConversionHitRequest(PixelApi.ConversionHitParams params) {
		super("ads.conversionHit");
		Intrinsics.checkNotNullParameter(params, "params");
		addParam("pixel_code", params.getBaseParams().getCode());
		String httpRef = params.getBaseParams().getHttpRef();
		if (httpRef != null) {
			addParam("http_ref", httpRef);
		}

		Number appId = params.getBaseParams().getAppId();
		if (appId != null) {
			// Sent as a long, so a fractional number loses its fraction; 3.7 becomes 3.
			addLongParam("app_id", appId.longValue());
		}

		String conversionEvent = params.getConversionEvent();
		if (conversionEvent != null) {
			addParam("conversion_event", conversionEvent);
		}

		Number conversionValue = params.getConversionValue();
		if (conversionValue != null) {
			// Sent as float text, so 12 becomes "12.0" and a double value may lose precision.
			addParam("conversion_value", String.valueOf(conversionValue.floatValue()));
		}

	}

	@Override
	public Boolean parseResponse(JSONObject responseJson) throws JSONException {
		Intrinsics.checkNotNullParameter(responseJson, "responseJson");
		// Throws JSONException when either the response object or its success field is missing.
		return responseJson.getJSONObject("response").getBoolean("success");
	}
}
