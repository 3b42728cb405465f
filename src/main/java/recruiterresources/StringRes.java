/*
 * Aliases string resources from the generated R, so that code in this package can refer to them by
 * these names.
 */
package recruiterresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int branding_saved = R.string.branding_saved;
    public static final int company_name_empty = R.string.company_name_empty;
    public static final int error_first_name = R.string.error_first_name;
    public static final int error_last_name = R.string.error_last_name;
    public static final int error_no_company_address = R.string.error_no_company_address;
    public static final int name_and_surname_inf = R.string.name_and_surname_inf;
    public static final int not_empty = R.string.not_empty;
    /**
     * save and save2 are two separate resources, and each alias keeps the name of the id it points
     * at.
     */
    public static final int save = R.string.save;
    public static final int save2 = R.string.save2;
    public static final int want_to_change_avatar = R.string.want_to_change_avatar;
    public static final int your_profile = R.string.your_profile;
}
