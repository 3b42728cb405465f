/*
 * Carries one contact recommendation card event: its position, tracking code and event type. It
 * implements both TypeAction.SchemeItem and TypeClick.Payload2, so the same object can fill either
 * slot. Gson maps the fields through their SerializedName keys, and equals and hashCode cover all
 * three fields in the same order.
 */
package com.vk.stat.scheme;

public final class ContactRecommendationsItem implements TypeAction.SchemeItem, TypeClick.Payload2 {

    /**
     * Позиция карточки
     */
    @com.google.gson.annotations.SerializedName("position")
    private int position;

    /**
     * Код трекинга
     */
    @com.google.gson.annotations.SerializedName("track_code")
    private String trackCode;

    /**
     * Тип события
     */
    @com.google.gson.annotations.SerializedName("event_type")
    private RecommendationEventType eventType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactRecommendationsItem)) return false;

        ContactRecommendationsItem that = (ContactRecommendationsItem) o;
        if (!(position == that.position)) return false;
        // Intrinsics.areEqual treats two null codes as equal and otherwise calls String.equals, so
        // distinct string instances with the same text match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(trackCode, that.trackCode)) return false;
        if (!(eventType == that.eventType)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The int position is the seed as is: position 2 gives 2, then 2*31 plus the track code
        // hash.
        int result = position;
        result = 31 * result + trackCode.hashCode();
        result = 31 * result + eventType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TypeMessagingContactRecommendationsItem");
        sb.append("(");
        sb.append("position=").append(position).append(", ");
        sb.append("trackCode=").append(trackCode).append(", ");
        sb.append("eventType=").append(eventType);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Event kinds for a card, written to JSON as lowercase strings such as show or click.
     */
    public static enum RecommendationEventType {
        /**
         * Удалил карточку
         */
        @com.google.gson.annotations.SerializedName("remove")
        REMOVE,

        /**
         * Показана карточка
         */
        @com.google.gson.annotations.SerializedName("show")
        SHOW,

        /**
         * Скрыл карточку
         */
        @com.google.gson.annotations.SerializedName("hide")
        HIDE,

        /**
         * Клик на карточку
         */
        @com.google.gson.annotations.SerializedName("click")
        CLICK,
    }
}
