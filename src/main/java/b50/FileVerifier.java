package b50;

import java.io.File;

/**
 * Verifies the installation by a marker file the app keeps in its data directory.
 */
public final class FileVerifier {
    public static final FileVerifier verifier = new FileVerifier();

    public boolean check(File marker) {
        return marker.exists();
    }
}
