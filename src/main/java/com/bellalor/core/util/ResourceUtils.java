/*
 * Looks up a string resource through the application instance, so callers need no Context.
 */
package com.bellalor.core.util;

import com.bellalor.core.App;

public class ResourceUtils {

    public static String getString(int stringResId) {
        return App.getInstance().getResources().getString(stringResId);
    }
}
