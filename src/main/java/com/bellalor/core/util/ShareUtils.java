/*
 * Builder collects the activity, text and chooser title and copies them into an immutable
 * ShareUtils at build. start then wraps a plain-text ACTION_SEND intent in a system chooser and
 * launches it from that activity, so later Builder calls don't change a share that was already
 * built.
 */
package com.bellalor.core.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares plain text through the system chooser.
 */
public final class ShareUtils {
    private final Activity activity;
    private final String text;
    /**
     * A string resource id, where 0 stands for no title.
     */
    private final int chooserTitle;

    private ShareUtils(Builder builder) {
        this.activity = builder.activity;
        this.text = builder.text;
        this.chooserTitle = builder.chooserTitle;
    }

    /**
     * A chooser title of 0 leaves the system's default title.
     */
    public void start() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, chooserTitle != 0 ? activity.getString(chooserTitle) : null));
    }

    public static final class Builder {
        private final Activity activity;
        private String text;
        /**
         * Stays 0 unless setChooserTitle is called, which leaves the system's default title.
         */
        private int chooserTitle;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setChooserTitle(int chooserTitle) {
            this.chooserTitle = chooserTitle;
            return this;
        }

        public ShareUtils build() {
            return new ShareUtils(this);
        }
    }
}
