/*
 * Builds the ads.retargetingHit call from pixel params. The pixel code and event are always sent,
 * and every other field is added only when it is not null. Numeric ids are sent as longs, and the
 * reply is read as response.success.
 */
package app.stats;

import api.ApiRequest;

import app.gateway.PixelApi;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class RetargetingHitRequest extends ApiRequest<Boolean> {

	public RetargetingHitRequest(PixelApi.RetargetingHitParams params) {
		super("ads.retargetingHit");
		Intrinsics.checkNotNullParameter(params, "params");
		addParam("pixel_code", params.getBaseParams().getCode());
		addParam("event", params.getEvent());

		String httpRef = params.getBaseParams().getHttpRef();
		if (httpRef != null) {
			addParam("http_ref", httpRef);
		}

		Number appId = params.getBaseParams().getAppId();
		if (appId != null) {
			// longValue drops any fraction, so 3.7 is sent as 3; the same holds for the target
			// group and price list ids below.
			addLongParam("app_id", appId.longValue());
		}

		Number targetGroupId = params.getTargetGroupId();
		if (targetGroupId != null) {
			addLongParam("target_group_id", targetGroupId.longValue());
		}

		Number priceListId = params.getPriceListId();
		if (priceListId != null) {
			addLongParam("price_list_id", priceListId.longValue());
		}

		String productsEvent = params.getProductsEvent();
		if (productsEvent != null) {
			addParam("products_event", productsEvent);
		}

		String productsParams = params.getProductsParams();
		if (productsParams != null) {
			addParam("products_params", productsParams);
		}
	}

	@Override
	public Boolean parseResponse(JSONObject responseJson) throws JSONException {
		Intrinsics.checkNotNullParameter(responseJson, "responseJson");
		// Throws JSONException when either the response object or its success field is missing.
		return responseJson.getJSONObject("response").getBoolean("success");
	}
}
