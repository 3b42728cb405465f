/*
 * Models a catalog card panel parsed by Gson: title and subtitle texts, background and arrow color
 * lists, and a button, with field-wise equals, hashCode and toString.
 */
package app.norredor;

import com.google.gson.annotations.SerializedName;
import explore.widgets.ExploreWidgetsBaseButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppsMiniappsCatalogItemPayloadCardPanel {

    @SerializedName("title")
    private AppsMiniappsCatalogItemText title;

    @SerializedName("background_color")
    private List<String> backgroundColor;

    @SerializedName("subtitle")
    private AppsMiniappsCatalogItemText subtitle;

    @SerializedName("arrow_color")
    private List<String> arrowColor;

    @SerializedName("button")
    private ExploreWidgetsBaseButton button;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppsMiniappsCatalogItemPayloadCardPanel)) {
            return false;
        }
        AppsMiniappsCatalogItemPayloadCardPanel appsMiniappsCatalogItemPayloadCardPanel = (AppsMiniappsCatalogItemPayloadCardPanel) o;
        // Each pair is compared with Intrinsics.areEqual in declaration order, so null fields
        // match only null fields, and the first difference returns false.
        if (!Intrinsics.areEqual(title, appsMiniappsCatalogItemPayloadCardPanel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(backgroundColor, appsMiniappsCatalogItemPayloadCardPanel.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitle, appsMiniappsCatalogItemPayloadCardPanel.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(arrowColor, appsMiniappsCatalogItemPayloadCardPanel.arrowColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(button, appsMiniappsCatalogItemPayloadCardPanel.button)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Title and background colors enter the hash directly, while subtitle, arrow colors and
        // button each add 0 when null.
        int hashCode = ((title.hashCode() * 31) + backgroundColor.hashCode()) * 31;
        AppsMiniappsCatalogItemText appsMiniappsCatalogItemText = subtitle;
        int i = 0;
        int hashCode2 = (hashCode + (appsMiniappsCatalogItemText == null ? 0 : appsMiniappsCatalogItemText.hashCode())) * 31;
        List<String> list = arrowColor;
        int hashCode3 = (hashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        ExploreWidgetsBaseButton exploreWidgetsBaseButton = button;
        if (exploreWidgetsBaseButton != null) {
            i = exploreWidgetsBaseButton.hashCode();
        }
        // The result is title times 923521 plus backgroundColor times 29791 plus subtitle times
        // 961 plus arrowColor times 31 plus button, in wrapping int arithmetic. With the three
        // nullable fields all null, it reduces to title times 923521 plus backgroundColor times
        // 29791.
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        AppsMiniappsCatalogItemText appsMiniappsCatalogItemText = title;
        List<String> list = backgroundColor;
        AppsMiniappsCatalogItemText appsMiniappsCatalogItemText2 = subtitle;
        List<String> list2 = arrowColor;
        ExploreWidgetsBaseButton exploreWidgetsBaseButton = button;
        return "AppsMiniappsCatalogItemPayloadCardPanel(title=" + appsMiniappsCatalogItemText + ", backgroundColor=" + list + ", subtitle=" + appsMiniappsCatalogItemText2 + ", arrowColor=" + list2 + ", button=" + exploreWidgetsBaseButton + ")";
    }
}
