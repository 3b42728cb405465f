// Plain stand-in for the sign-in kit's provider link (the kit is not rebuilt): the link is the package's own scheme.
package app.uri;

import android.net.Uri;

public final class ProviderUri {

    public static final Companion Companion = new Companion();

    private ProviderUri() {
    }

    public static final class Companion {

        private Companion() {
        }

        /** The link a provider app opens for sign-in: a URI whose scheme is the app's package name. */
        public Uri toUri(String packageName) {
            return new Uri.Builder().scheme(packageName).authority("auth").build();
        }
    }
}
