package links;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Makes the links in a text view's text open on tap.
 */
public final class LinkHandler {

    private LinkHandler() {
    }

    /**
     * Call after the text is set: the link spans of that text become clickable.
     */
    public static void attach(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
