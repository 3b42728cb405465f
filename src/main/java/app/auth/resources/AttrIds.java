/*
 * Integer resource ids: two literal values and one alias of an R.array entry.
 */
package app.auth.resources;

import com.bellalor.android.R;

public final class AttrIds {

    public static final int attra = 0x7f03000a;
    public static final int attrb = 0x7f03000c;

    public static final int call_reset_possible_digits = R.array.call_reset_possible_digits;
}
