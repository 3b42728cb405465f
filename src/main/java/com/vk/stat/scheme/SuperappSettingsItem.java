/*
 * Records a show or hide action on superapp settings widgets: a WidgetAction type, the list of
 * affected widgets and an optional action index, all mapped by Gson from their annotated keys.
 * equals and hashCode walk the same three fields in order, and each field is null-tolerant in
 * both.
 */
package com.vk.stat.scheme;

import java.util.List;

public final class SuperappSettingsItem  implements TypeClick.Payload2 {
    @com.google.gson.annotations.SerializedName("type")
    private WidgetAction type;

    @com.google.gson.annotations.SerializedName("widgets")
    private List<SuperappSettingsWidget> widgets;

    /**
     * JSON values widget_show and widget_hide map to these constants; other strings leave type
     * null.
     */
    public enum WidgetAction {
        @com.google.gson.annotations.SerializedName("widget_show") WIDGET_SHOW,
        @com.google.gson.annotations.SerializedName("widget_hide") WIDGET_HIDE;
    }

    @com.google.gson.annotations.SerializedName("action_index")
    private Integer actionIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuperappSettingsItem)) return false;
        SuperappSettingsItem other = (SuperappSettingsItem) o;
        if (this.type != other.type) return false;
        // The widget lists are equal only when they hold equal elements in the same order, per
        // List.equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.widgets, other.widgets)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.actionIndex, other.actionIndex)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // type, widgets and actionIndex may be null and add 0.
        result = 31 * result + ((this.type == null) ? 0 : this.type.hashCode());
        result = 31 * result + ((this.widgets == null) ? 0 : this.widgets.hashCode());
        result = 31 * result + ((this.actionIndex == null) ? 0 : this.actionIndex.hashCode());
        return result;
    }

    @Override
    public String toString() {
        WidgetAction _type = this.type;
        List<SuperappSettingsWidget> _widgets = this.widgets;
        Integer _actionIndex = this.actionIndex;
        return "TypeSuperappSettingsItem(type=" + _type + ", widgets=" + _widgets + ", actionIndex=" + _actionIndex + ")";
    }
}
