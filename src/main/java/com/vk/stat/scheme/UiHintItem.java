/*
 * Records one interaction with a UI hint: which hint, whether it was shown, clicked or hidden, and
 * how long it was viewed. It serves both as TypeAction.SchemeItem and TypeClick.Payload2 and is
 * filled through Gson field keys.
 */
package com.vk.stat.scheme;

public final class UiHintItem implements TypeAction.SchemeItem, TypeClick.Payload2 {

    /**
     * Идентификатор подсказки
     */
    @com.google.gson.annotations.SerializedName("hint_id")
    private String hintId;

    /**
     * Kind of interaction with the hint, serialized as show, click or hide.
     */
    @com.google.gson.annotations.SerializedName("action")
    private HintAction action;

    /**
     * Время просмотра подсказки
     */
    @com.google.gson.annotations.SerializedName("duration")
    private int duration;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiHintItem)) return false;

        UiHintItem that = (UiHintItem) o;
        // Two null hint ids count as equal, which matches hashCode giving 0 for a null id.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(hintId, that.hintId)) return false;
        if (!(action == that.action)) return false;
        // Duration is a primitive int, so it is compared by value and stays 0 when Gson finds no
        // duration key.
        if (!(duration == that.duration)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null hintId or action contributes 0 to the hash. duration
        // is added unchanged: a duration of 5 gives a result 5 higher than a duration of 0.
        int result = hintId != null ? hintId.hashCode() : 0;
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + duration;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TypeUiHintItem");
        sb.append("(");
        sb.append("hintId=").append(hintId).append(", ");
        sb.append("action=").append(action).append(", ");
        sb.append("duration=").append(duration);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Constants map to lowercase JSON strings; the last has no trailing comma, which Java allows
     * either way.
     */
    public static enum HintAction {
        /**
         * Показ подсказки
         */
        @com.google.gson.annotations.SerializedName("show")
        SHOW,

        /**
         * Клик на подсказку
         */
        @com.google.gson.annotations.SerializedName("click")
        CLICK,

        /**
         * Скрытие подсказки
         */
        @com.google.gson.annotations.SerializedName("hide")
        HIDE
    }
}
