/*
 * Collects string resource ids for this package, one int per string, each named after the R.string
 * field it copies. The text itself is read through a Context or Resources when shown, so it
 * follows the current locale.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    public static final int candidateSubtitle = R.string.candidateSubtitle;
    public static final int candidateTitle = R.string.candidateTitle;
    public static final int code_sent_to = R.string.code_sent_to;
    public static final int employerSubtitle = R.string.employerSubtitle;
    public static final int employerTitle = R.string.employerTitle;
    public static final int headerTitle = R.string.headerTitle;
    public static final int leave_group_message = R.string.leave_group_message;
    public static final int location_permission = R.string.location_permission;
    public static final int resend_timer = R.string.resend_timer;
    /**
     * roleTextForCandidate and roleTextForEmployer are distinct ids; choosing between them is up
     * to the caller, not these fields.
     */
    public static final int roleTextForCandidate = R.string.roleTextForCandidate;
    public static final int roleTextForEmployer = R.string.roleTextForEmployer;
    public static final int signInSubtitle = R.string.signInSubtitle;
    public static final int signInTitle = R.string.signInTitle;
    public static final int vk_apps_cancel_request = R.string.vk_apps_cancel_request;
    public static final int vk_apps_leave_group = R.string.vk_apps_leave_group;
    /**
     * wrongPhoneNumber and wrong_phone are two separate resources with their own ids, so editing
     * one text leaves the other as it was.
     */
    public static final int wrongPhoneNumber = R.string.wrongPhoneNumber;
    public static final int wrong_phone = R.string.wrong_phone;
}
