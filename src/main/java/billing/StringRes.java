package billing;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int card_number = R.string.card_number;
    public static final int code = R.string.code;
    public static final int exp_date = R.string.exp_date;
    public static final int user_name = R.string.user_name;
}
