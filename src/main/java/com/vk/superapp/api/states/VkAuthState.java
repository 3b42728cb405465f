package com.vk.superapp.api.states;

import java.io.Serializable;

/**
 * The sign-in SDK's state of one sign-in attempt (credentials and their kind), handed to the
 * host's AuthStateHandler when a hint is built or the state is saved.
 */
public final class VkAuthState implements Serializable {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Kotlin default-argument form of the factory: a fresh state for a new sign-in attempt;
         * the omitted argument is not read.
         */
        public static VkAuthState create$default(Companion companion, Object omitted, int mask, Object marker) {
            return new VkAuthState();
        }
    }
}
