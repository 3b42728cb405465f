/*
 * Aliases string resources from the generated R, so that code in this package can refer to them by
 * these names. Each constant holds the same id as the R entry it names.
 */
package recruiterres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int active_applications_title = R.string.active_applications_title;
    public static final int age_range_format = R.string.age_range_format;
    public static final int any_distance = R.string.any_distance;
    public static final int any_nationality = R.string.any_nationality;
    /**
     * The chatIntro strings come in two sets, attach and send. Each set has a text, a hint and a
     * dismiss string.
     */
    public static final int chatIntroAttachDismiss = R.string.chatIntroAttachDismiss;
    public static final int chatIntroAttachHint = R.string.chatIntroAttachHint;
    public static final int chatIntroAttachText = R.string.chatIntroAttachText;
    public static final int chatIntroSendDismiss = R.string.chatIntroSendDismiss;
    public static final int chatIntroSendHint = R.string.chatIntroSendHint;
    public static final int chatIntroSendText = R.string.chatIntroSendText;
    public static final int contactViewPriceFormat = R.string.contactViewPriceFormat;
    public static final int got_it = R.string.got_it;
    public static final int no_experience = R.string.no_experience;
    public static final int purchased_contacts_hint = R.string.purchased_contacts_hint;
}
