package analytics.tags;

import s10.g_2;
import s10.h_2;

/**
 * HOLDER gives access to a default implementation through getDefault().
 */
public interface EventVersionTags {
    public static final EventVersionTagsHolder HOLDER = EventVersionTagsHolder.INSTANCE;

    g_2<String> getVersionTag();

    boolean isVersionTagSupported(String eventVersionTag);

    public static final class EventVersionTagsHolder {
        static final EventVersionTagsHolder INSTANCE = new EventVersionTagsHolder();
        // Default: an empty version tag, and no tag is supported.
        private static final EventVersionTags DEFAULT = new EventVersionTags() {
            // Built once for the default instance, from EmptyStringSupplier.INSTANCE.
            private final g_2<String> versionTag = h_2.a(EmptyStringSupplier.INSTANCE);

            @Override // analytics.tags.EventVersionTags
            public g_2<String> getVersionTag() {
                return this.versionTag;
            }

            @Override // analytics.tags.EventVersionTags
            public boolean isVersionTagSupported(String eventVersionTag) {
                d20.h_2.f(eventVersionTag, "eventVersionTag");
                // Always false, whatever tag is passed.
                return false;
            }
        };

        private EventVersionTagsHolder() {
        }

        public final EventVersionTags getDefault() {
            // Returns the same DEFAULT instance on every call.
            return DEFAULT;
        }
    }
}
