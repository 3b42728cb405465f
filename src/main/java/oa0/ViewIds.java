package oa0;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ViewIds {
    public static final int webView = R.id.webView;
}
