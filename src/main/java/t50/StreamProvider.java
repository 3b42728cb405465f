package t50;

import java.io.InputStream;

/**
 * Opens the locally stored copy of a downloaded resource by its url.
 */
public interface StreamProvider {
    /** The stored resource's stream, or null when no copy is stored. */
    InputStream openStream(String url);
}
