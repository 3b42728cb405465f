/*
 * Provides the status fields shared by every API response, typed by the request it answers. Gson
 * maps status and detail_status from their wire strings through the SerializedName values on the
 * two enums. Success means status OK and nothing else. The getters replace a missing status with
 * UNKNOWN.
 */
package ru.pelraro.libnotify.requests.response;

import ru.pelraro.libnotify.requests.NotifyApiRequestBase;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

public abstract class NotifyApiResponseBase<T extends NotifyApiRequestBase> extends ResponseBase<T> {
    public Status status;
    public String description;
    public DetailStatus detail_status;
    public Long server_time;

    @Override
    public boolean isSuccessful() {
        // Reads the field directly, so a null status, ACCEPTED, RATELIMIT or any other value all
        // give false.
        return status == Status.OK;
    }

    public DetailStatus getDetailStatus() {
        // The UNKNOWN replacement is stored back in the field, so later direct reads of
        // detail_status see UNKNOWN too.
        if (detail_status == null) {
            detail_status = DetailStatus.UNKNOWN;
        }

        return detail_status;
    }

    public Status getStatus() {
        // Same lazy replacement as getDetailStatus: after the first call, status is never null.
        if (status == null) {
            status = Status.UNKNOWN;
        }

        return status;
    }

    @Override
    public String toString() {
        return "NotifyApiResponseBase{" +
                "status=" + status +
                ", description='" + description + '\'' +
                ", detail_status='" + detail_status + '\'' +
                ", server_time='" + server_time + '\'' +
                '}';
    }

    public enum Status {
        @SerializedName("OK") OK,
        @SerializedName("ERROR") ERROR,
        @SerializedName("RATELIMIT") RATELIMIT,
        @SerializedName("NOT_ENOUGH_DATA") NOT_ENOUGH_DATA,
        /**
         * The wire name uses mixed case, unlike the constant.
         */
        @SerializedName("Accepted") ACCEPTED,
        /**
         * Has no wire name. An unrecognized status string leaves the Gson-mapped field null, and
         * getStatus then turns that null into UNKNOWN.
         */
        UNKNOWN
    }

    public enum DetailStatus {
        @SerializedName("INCORRECT_SIGNATURE") INCORRECT_SIGNATURE,
        @SerializedName("UNDEFINED_PLATFORM") UNDEFINED_PLATFORM,
        @SerializedName("UNDEFINED_APPLICATION") UNDEFINED_APPLICATION,
        @SerializedName("REQUEST_ERROR") REQUEST_ERROR,
        @SerializedName("NOT_ALLOWED_IP") NOT_ALLOWED_IP,
        @SerializedName("NOT_ENOUGH_DATA") NOT_ENOUGH_DATA,
        @SerializedName("UNDEFINED_MESSAGE_ID") UNDEFINED_MESSAGE_ID,
        @SerializedName("UNSUPPORTED_CAMPAIGN_MESSAGE") UNSUPPORTED_CAMPAIGN_MESSAGE,
        @SerializedName("CAMPAIGN_MESSAGE_IS_NOT_LAUNCHED") CAMPAIGN_MESSAGE_IS_NOT_LAUNCHED,
        @SerializedName("NO_VALUE_FOR_PATTERN") NO_VALUE_FOR_PATTERN,
        @SerializedName("UNDEFINED_INSTANCE_ID") UNDEFINED_INSTANCE_ID,
        @SerializedName("NO_PUSH_TOKEN") NO_PUSH_TOKEN,
        @SerializedName("UNDEFINED_EMAIL") UNDEFINED_EMAIL,
        @SerializedName("UNDEFINED_PHONE") UNDEFINED_PHONE,
        @SerializedName("INVALID_TMPL_DATA") INVALID_TMPL_DATA,
        UNKNOWN
    }
}
