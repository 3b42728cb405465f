/*
 * Layout resource ids as constants: two fixed integer literals and one alias of a generated R
 * layout id.
 */
package app.res;

import com.bellalor.android.R;

public final class LayoutIds {

    public static final int layoutFirst = 2130903048;
    public static final int layoutSecond = 2130903057;

    public static final int recommendation_snackbar = R.layout.recommendation_snackbar;
}
