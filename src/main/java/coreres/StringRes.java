/*
 * Aliases string ids of the generated R class under the same names, so code in this package can
 * use them without importing that class; each field holds only the id, and the text is read where
 * it is used.
 */
package coreres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int addProfessionTitle = R.string.addProfessionTitle;
    public static final int cancel = R.string.cancel;
    public static final int ok = R.string.ok;
    public static final int professionTitleInvalid = R.string.professionTitleInvalid;
    public static final int professionTitleTooShort = R.string.professionTitleTooShort;
    public static final int vacancy_in = R.string.vacancy_in;
    public static final int vk_pay_fail_marker = R.string.vk_pay_fail_marker;
    public static final int vk_pay_success_marker = R.string.vk_pay_success_marker;
}
