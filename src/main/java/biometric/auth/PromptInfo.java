/*
 * Collects the three texts of a biometric prompt through a Builder that resolves string resource
 * ids with the given Context and then fixes them in an immutable PromptInfo.
 */
package biometric.auth;

import android.content.Context;

/**
 * Texts of a biometric prompt (title, subtitle, negative button), resolved from string resources.
 */
public final class PromptInfo {
    private final CharSequence title;
    private final CharSequence subtitle;
    private final CharSequence cancelText;

    private PromptInfo(CharSequence title, CharSequence subtitle, CharSequence cancelText) {
        this.title = title;
        this.subtitle = subtitle;
        this.cancelText = cancelText;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getCancelText() {
        return cancelText;
    }

    public static final class Builder {
        private final Context context;
        /**
         * All three texts start empty, so a build without a setter call gives empty strings, never
         * null.
         */
        private CharSequence title = "";
        private CharSequence subtitle = "";
        private CharSequence negativeButtonText = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            // The id is resolved at once with getString, which throws Resources.NotFoundException
            // for an unknown id; the stored text does not follow a later locale change.
            this.title = context.getString(titleRes);
            return this;
        }

        public Builder setSubtitle(int subtitleRes) {
            this.subtitle = context.getString(subtitleRes);
            return this;
        }

        public Builder setNegativeButtonText(int textRes) {
            // Kept as negativeButtonText here but read back through getCancelText.
            this.negativeButtonText = context.getString(textRes);
            return this;
        }

        /**
         * Each call makes a new PromptInfo from the current values, so a reused builder leaves
         * earlier results as they are.
         */
        public PromptInfo build() {
            return new PromptInfo(title, subtitle, negativeButtonText);
        }
    }
}
