package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutRes {
    public static final int recruiter_profile_balance_texts = R.layout.recruiter_profile_balance_texts;
    public static final int recruiter_profile_page = R.layout.recruiter_profile_page;
}
