package ru.pelraro.libnotify.requests.response;

import ru.pelraro.libnotify.requests.NotifyApiRequestBase;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import serialization.JsonName;

/**
 * Status fields shared by every notify API response. Field names match the JSON keys.
 */
public abstract class NotifyApiResponseBase<T extends NotifyApiRequestBase> extends ResponseBase<T> {
    public Status status;
    public String description;
    public DetailStatus detail_status;
    public Long server_time;

    @Override
    public boolean isSuccessful() {
        // Only OK counts as success. ACCEPTED, RATELIMIT and a missing status all count as
        // failure.
        return status == Status.OK;
    }

    public DetailStatus getDetailStatus() {
        // A missing value is replaced by UNKNOWN and stored. toString reads the field directly, so
        // it shows null until this getter has run.
        if (detail_status == null) {
            detail_status = DetailStatus.UNKNOWN;
        }

        return detail_status;
    }

    public Status getStatus() {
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

    /**
     * The wire names must match exactly, including the mixed-case "Accepted". UNKNOWN has no wire
     * name and is only set by getStatus.
     */
    public enum Status {
        @JsonName("OK") OK,
        @JsonName("ERROR") ERROR,
        @JsonName("RATELIMIT") RATELIMIT,
        @JsonName("NOT_ENOUGH_DATA") NOT_ENOUGH_DATA,
        @JsonName("Accepted") ACCEPTED,
        UNKNOWN
    }

    public enum DetailStatus {
        @JsonName("INCORRECT_SIGNATURE") INCORRECT_SIGNATURE,
        @JsonName("UNDEFINED_PLATFORM") UNDEFINED_PLATFORM,
        @JsonName("UNDEFINED_APPLICATION") UNDEFINED_APPLICATION,
        @JsonName("REQUEST_ERROR") REQUEST_ERROR,
        @JsonName("NOT_ALLOWED_IP") NOT_ALLOWED_IP,
        @JsonName("NOT_ENOUGH_DATA") NOT_ENOUGH_DATA,
        @JsonName("UNDEFINED_MESSAGE_ID") UNDEFINED_MESSAGE_ID,
        @JsonName("UNSUPPORTED_CAMPAIGN_MESSAGE") UNSUPPORTED_CAMPAIGN_MESSAGE,
        @JsonName("CAMPAIGN_MESSAGE_IS_NOT_LAUNCHED") CAMPAIGN_MESSAGE_IS_NOT_LAUNCHED,
        @JsonName("NO_VALUE_FOR_PATTERN") NO_VALUE_FOR_PATTERN,
        @JsonName("UNDEFINED_INSTANCE_ID") UNDEFINED_INSTANCE_ID,
        @JsonName("NO_PUSH_TOKEN") NO_PUSH_TOKEN,
        @JsonName("UNDEFINED_EMAIL") UNDEFINED_EMAIL,
        @JsonName("UNDEFINED_PHONE") UNDEFINED_PHONE,
        @JsonName("INVALID_TMPL_DATA") INVALID_TMPL_DATA,
        UNKNOWN
    }
}
