package auth.funnel;

import android.widget.TextView;

/**
 * Text of the sign-in screens' input fields, as the funnel reports it.
 */
public final class TextFunnelUtils {

    private TextFunnelUtils() {
    }

    /** The text the view holds, as a plain string. */
    public static String getText(TextView view) {
        return view.getText().toString();
    }
}
