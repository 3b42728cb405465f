/*
 * Turns a JSON array of web URLs into WebImage entries sized from DensityUtils, and
 * percent-encodes strings for use in URLs. parseWebImages is all-or-nothing: if any entry has a
 * scheme other than http or https, the whole result is an empty list.
 */
package app.webview;

import android.net.Uri;

import com.vk.core.util.DensityUtils;
import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebImageSize;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

/**
 * Utility class for WebImage list processing.
 */
public final class WebImageUtils {
    public static final WebImageUtils INSTANCE = new WebImageUtils();

    private WebImageUtils() {
    }

    public final List<WebImage> parseWebImages(JSONArray array) {
        int length = array != null ? array.length() : 0;
        // A null array and an empty array both give a new empty list.
        if (array == null || length == 0) {
            return new ArrayList();
        }
        ArrayList urls = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            // optString turns non-string entries into text or a fallback value instead of
            // throwing, and the scheme check below then rejects what is not a web URL.
            String value = array.optString(i);
            String scheme = null;
            try {
                // A parse failure leaves scheme null, which rejects the whole array below.
                scheme = Uri.parse(value).getScheme();
            } catch (Throwable ignored) {
            }
            // The comparison is case-sensitive, so a URL whose scheme is written "HTTP" rejects
            // the array.
            if (scheme == null || (!Intrinsics.areEqual(scheme, "http") && !Intrinsics.areEqual(scheme, "https"))) {
                return new ArrayList();
            }
            urls.add(value);
        }
        ArrayList<String> urlList = urls;
        ArrayList images = new ArrayList(CollectionsKt.collectionSizeOrDefault(urlList, 10));
        for (String url : urlList) {
            // Each image gets a single size, using the width and height that DensityUtils reports.
            images.add(new WebImage(Collections.singletonList(new WebImageSize(url, DensityUtils.width(), DensityUtils.height()))));
        }
        return images;
    }

    public final String encodeUrlParam(String string) {
        try {
            Intrinsics.checkNotNullParameter(string, "string");
            String encoded = URLEncoder.encode(string, "utf-8");
            Intrinsics.checkNotNullExpressionValue(encoded, "encode(string, \"utf-8\")");
            // URLEncoder writes spaces as "+". Replacing them with "%20" turns "a b" into "a%20b".
            // A literal plus was already encoded as "%2B", so it is not affected.
            return kotlin.text.StringsKt.replace(encoded, "+", "%20", false);
        } catch (Throwable throwable) {
            // URLEncoder.encode declares a checked UnsupportedEncodingException, and this passes
            // it on without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
