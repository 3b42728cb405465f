/*
 * Resource id constants: two fixed integer literals and one alias of a generated R.dimen id.
 */
package app.res;

import com.bellalor.android.R;

public final class ValueIds {

    public static final int valueFirst = 2131165297;
    public static final int valueSecond = 2131165564;

    public static final int optionHeight = R.dimen.optionHeight;
}
