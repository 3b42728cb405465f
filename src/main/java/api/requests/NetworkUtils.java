/*
 * Stateless network helpers reached through the INSTANCE singleton. They guess a MIME type from a
 * URL's extension, join multi-valued header lists into single strings, and split an &-separated
 * query string into a key-value map.
 */
package api.requests;

import android.webkit.MimeTypeMap;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import tuples.Pairs;

import collections.MapConversions;

public final class NetworkUtils {

    public static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    public final String getMimeType(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The extension is taken from the URL text alone, and the content is never inspected.
        final String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // An unknown or missing extension falls back to text/plain.
        return (mimeType != null) ? mimeType : "text/plain";
    }

    public final Map<String, String> flattenHeaderMap(final Map<String, ? extends List<String>> maps) {
        Intrinsics.checkNotNullParameter(maps, "maps");

        StringBuilder sb = new StringBuilder();
        Map<String, String> flattenedHeaders = new HashMap<>();

        for (Map.Entry<String, ? extends List<String>> entry : maps.entrySet()) {
            String key = entry.getKey();
            List<String> list = entry.getValue();

            // One builder is reused for every entry, so it must be emptied before each header is
            // built.
            sb.delete(0, sb.length());
            if (!list.isEmpty()) {
                for (String str : list) {
                    sb.append(str);
                    sb.append(";");
                }
            }

            // Drops the trailing separator: for ["a", "b"] the builder holds "a;b;" and becomes
            // "a;b", while an empty list leaves "".
            boolean hasSemicolon = sb.length() > 0;
            if (hasSemicolon) {
                sb.deleteCharAt(sb.length() - 1);
            }

            String flattenedValue = sb.toString();
            Intrinsics.checkNotNullExpressionValue(flattenedValue, "sb.toString()");
            flattenedHeaders.put(key, flattenedValue);
        }

        return flattenedHeaders;

    }

    public final Map<String,String> parseQuery(final String body) {
        Intrinsics.checkNotNullParameter(body, "body");

        // Kotlin split with limit 0 keeps every piece, including empty ones.
        final Iterable queryParts = StringsKt.split$default(body, new String[]{"&"}, false, 0, 6, null);
        final Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queryParts, 10));

        for(final Object item : queryParts) {
            List splitPart = StringsKt.split$default((String) item, new String[]{"="}, false, 0, 6, null);
            // A part without "=" gets an empty value, and anything after a second "=" is dropped:
            // "x=1&y&z=a=b" gives x→"1", y→"" and z→"a". No URL decoding is done.
            Object pair = (splitPart.size() < 2) ? Pairs.of(splitPart.get(0), "") : Pairs.of(splitPart.get(0), splitPart.get(1));

            collection.add(pair);
        }

        return MapConversions.toMap(collection);
    }
}
