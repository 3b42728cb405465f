/*
 * Builds a new PlatformUtils with no members on each get.
 */
package notifyutils;

import dagger.internal.Factory;

public final class PlatformUtilsImpl_Factory implements Factory<PlatformUtils> {

    @Override
    public PlatformUtils get() {
        return new PlatformUtils() {
        };
    }

    public static final class InstanceHolder {
        /**
         * One shared factory, created when InstanceHolder is first loaded.
         */
        public static final PlatformUtilsImpl_Factory INSTANCE = new PlatformUtilsImpl_Factory();
    }
}
