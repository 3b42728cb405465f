/*
 * Mirrors view ids of the generated R class under the same names, so each constant equals the R.id
 * field it names.
 */
package billing;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IdRes {
    /**
     * Each input id has a matching layout id with the same prefix (card_number, cvv, exp_date,
     * user_name); every one of these is a distinct id.
     */
    public static final int card_number_input = R.id.card_number_input;
    public static final int card_number_layout = R.id.card_number_layout;
    public static final int cvv_help = R.id.cvv_help;
    public static final int cvv_input = R.id.cvv_input;
    public static final int cvv_layout = R.id.cvv_layout;
    public static final int exp_date_input = R.id.exp_date_input;
    public static final int exp_date_layout = R.id.exp_date_layout;
    public static final int sw_oferte = R.id.sw_oferte;
    public static final int tv_oferte = R.id.tv_oferte;
    public static final int user_name_input = R.id.user_name_input;
    public static final int user_name_layout = R.id.user_name_layout;
}
