/*
 * Holds the request body for a card payment. LoganSquare picks up every non-private field and
 * names its key in lower case with underscores, so promoCodeId is sent as promo_code_id.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;

import java.util.List;

import app.resources3.StringRes;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CardPaymentsRequest {

    public long amount;
    public String promoCodeId;
    public List<PayDataRequest.Action> actions;
    public String successUrl;
    public String failUrl;
    /**
     * App.getInstance() is called at every construction, parsing included, so this default comes
     * from the app's string resources.
     */
    public String backUrl = App.getInstance().getString(StringRes.payment_back_url);
    public String bindId;
    public String orderId;
    public Boolean noSelectedBind;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Action {

        public String jobId;
        public String action;
        public int count = 1;
    }
}
