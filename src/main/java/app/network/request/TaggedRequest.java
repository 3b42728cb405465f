/*
 * A SuperApp request that also carries an enabled flag and two string keys. These are copied from
 * the builder at construction and cannot change afterwards. The builder's setters return the
 * builder so calls can be chained, and build() passes the builder itself to the constructor, which
 * reads whatever values have been set so far.
 */
package app.network.request;

import app.core.SuperApp;
import kotlin.jvm.internal.Intrinsics;

public class TaggedRequest extends SuperApp {

    private final boolean enabled;
    private final String primaryKey;
    private final String secondaryKey;

    /**
     * A key whose setter was never called stays null, and enabled defaults to false. If a setter
     * is called more than once, the last value wins.
     */
    public TaggedRequest(TaggedRequestBuilder b) {
        super(b);
        Intrinsics.checkNotNullParameter(b, "b");
        primaryKey = b.getPrimaryKey();
        secondaryKey = b.getSecondaryKey();
        enabled = b.isEnabled();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getPrimaryKey() {
        return primaryKey;
    }

    public final String getSecondaryKey() {
        return secondaryKey;
    }

    public static class TaggedRequestBuilder
            extends SuperApp.Builder {

        private boolean enabled;
        private String primaryKey;
        private String secondaryKey;

        public final boolean isEnabled() {
            return enabled;
        }

        public TaggedRequestBuilder setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
            return this;
        }

        public final String getPrimaryKey() {
            return primaryKey;
        }

        public final String getSecondaryKey() {
            return secondaryKey;
        }

        public TaggedRequestBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public TaggedRequest build() {
            return new TaggedRequest(this);
        }

        public TaggedRequestBuilder setSecondaryKey(String secondaryKey) {
            this.secondaryKey = secondaryKey;
            return this;
        }

        /**
         * Calls SuperApp.Builder.setTag but returns this subtype, so a chain can still reach the
         * key and enabled setters afterwards.
         */
        public TaggedRequestBuilder tag(String tag) {
            super.setTag(tag);
            return this;
        }
    }
}
