/*
 * Each field copies a drawable id from the app's generated R class, giving camel-case names to the
 * resources' snake-case ones. The id yields a drawable only when it is resolved through a
 * Context's resources.
 */
package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableRes {
    /**
     * checkIcon, checkedIcon and uncheckedIcon are three separate drawables, not one resource in
     * two states.
     */
    public static final int checkIcon = R.drawable.check_icon;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int complaint = R.drawable.complaint;
    public static final int complaintSent = R.drawable.complaint_sent;
    public static final int coverPlaceholder = R.drawable.cover_placeholder;
    public static final int coverPlaceholderEmpty = R.drawable.cover_placeholder_empty;
    /**
     * defaultIcon points at default_icon_2; the Java name drops the suffix.
     */
    public static final int defaultIcon = R.drawable.default_icon_2;
    public static final int divider = R.drawable.divider;
    public static final int drawableArrowDown = R.drawable.drawable_arrow_down;
    /**
     * empty_packets keeps the resource's own snake-case name, unlike the fields around it.
     */
    public static final int empty_packets = R.drawable.empty_packets;
    public static final int flagTwoIcon = R.drawable.flag_two_icon;
    public static final int headerIconEnd = R.drawable.header_icon_end;
    public static final int headerIconStart = R.drawable.header_icon_start;
    public static final int homeAsUpIcon = R.drawable.home_as_up_icon;
    public static final int homeIndicator = R.drawable.home_indicator;
    public static final int icVerified = R.drawable.ic_verified;
    public static final int navigationIcon = R.drawable.navigation_icon;
    /**
     * placeholder is a separate resource from coverPlaceholder and coverPlaceholderEmpty above.
     */
    public static final int placeholder = R.drawable.placeholder;
    public static final int proBadge = R.drawable.pro_badge;
    public static final int proStatus = R.drawable.pro_status;
    public static final int recruiterBadge = R.drawable.recruiter_badge;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
}
