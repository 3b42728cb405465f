/*
 * Defines a source of an event version tag, read lazily, along with a check of whether a given tag
 * is supported. The nested holder exposes a shared default through HOLDER. That default's tag
 * resolves to an empty string via EmptyStringSupplier, and it rejects every tag passed to
 * isVersionTagSupported.
 */
package analytics.tags;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface EventVersionTags {
    public static final EventVersionTagsHolder HOLDER = EventVersionTagsHolder.INSTANCE;

    Lazy<String> getVersionTag();

    boolean isVersionTagSupported(String eventVersionTag);

    public static final class EventVersionTagsHolder {
        static final EventVersionTagsHolder INSTANCE = new EventVersionTagsHolder();
        // Default: an empty version tag, and no tag is supported.
        private static final EventVersionTags DEFAULT = new EventVersionTags() {
            // The Lazy runs the supplier the first time its value is read, then returns the same
            // cached empty string on later reads.
            private final Lazy<String> versionTag = LazyKt.lazy(EmptyStringSupplier.INSTANCE);

            @Override // analytics.tags.EventVersionTags
            public Lazy<String> getVersionTag() {
                return this.versionTag;
            }

            @Override // analytics.tags.EventVersionTags
            public boolean isVersionTagSupported(String eventVersionTag) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventVersionTag, "eventVersionTag");
                return false;
            }
        };

        private EventVersionTagsHolder() {
        }

        public final EventVersionTags getDefault() {
            return DEFAULT;
        }
    }
}
