/*
 * Holds a promo banner read from JSON by Gson under the SerializedName keys, with value-based
 * equals, hashCode and toString over its title, description, background images and button.
 */
package app.norredor;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppsGamesCatalogPromoBanner {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("background_images")
    private List<Object> backgroundImages;

    @SerializedName("button")
    private NorreDorPromoBannerButton button;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppsGamesCatalogPromoBanner)) {
            return false;
        }
        AppsGamesCatalogPromoBanner appsGamesCatalogPromoBanner = (AppsGamesCatalogPromoBanner) o;
        // Fields are compared in declaration order through Intrinsics.areEqual, which treats two
        // nulls as equal, and the first mismatch returns false.
        if (!Intrinsics.areEqual(title, appsGamesCatalogPromoBanner.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, appsGamesCatalogPromoBanner.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(backgroundImages, appsGamesCatalogPromoBanner.backgroundImages)) {
            return false;
        }
        if (!Intrinsics.areEqual(button, appsGamesCatalogPromoBanner.button)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Expands to title times 29791 plus description times 961 plus images times 31 plus
        // button, in wrapping int arithmetic. It reads the same four fields as equals, so equal
        // banners hash alike.
        return (((((title.hashCode() * 31) + description.hashCode()) * 31) + backgroundImages.hashCode()) * 31) + button.hashCode();
    }

    @Override
    public String toString() {
        String str = title;
        String str2 = description;
        List<Object> list = backgroundImages;
        NorreDorPromoBannerButton norreDorPromoBannerButton = button;
        return "AppsGamesCatalogPromoBanner(title=" + str + ", description=" + str2 + ", backgroundImages=" + list + ", button=" + norreDorPromoBannerButton + ")";
    }
}
