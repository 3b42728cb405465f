/*
 * Integer resource ids: one literal value and one alias of an R.plurals entry.
 */
package app.auth.resources;

import com.bellalor.android.R;

public final class ArrayIds {

    public static final int arraya = 0x7f100029;

    public static final int call_reset_title = R.plurals.call_reset_title;
}
