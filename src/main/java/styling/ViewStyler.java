package styling;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Restyles a text view in code; apply takes a colour resource and sets it as the text colour.
 */
public final class ViewStyler {

    private ViewStyler() {
    }

    public static Applier style(TextView view) {
        return new Applier(view);
    }

    public static final class Applier {
        private final TextView view;

        Applier(TextView view) {
            this.view = view;
        }

        public void apply(int colorRes) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }
}
