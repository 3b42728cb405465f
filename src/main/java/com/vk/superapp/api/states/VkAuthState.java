package com.vk.superapp.api.states;

import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import java.io.Serializable;

/**
 * The sign-in SDK's state of one sign-in attempt (credentials and their kind), handed to the
 * host's AuthStateHandler when a hint is built or the state is saved.
 */
public final class VkAuthState implements Serializable {

    private VkAuthCredentials credentials;

    /** The login and password this attempt signs in with; a fresh state (create) has none. */
    public VkAuthCredentials getCredentials() {
        return credentials;
    }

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

        /**
         * Kotlin default-argument form of the password factory: the state of a sign-in by login
         * and password in the given session; the last flag is not read.
         */
        public static VkAuthState byPassword$default(Companion companion, String login, String password, String sid, boolean flag, int mask, Object marker) {
            VkAuthState state = new VkAuthState();
            state.login = login;
            state.password = password;
            state.sid = sid;
            return state;
        }
    }

    private String login;
    private String password;
    private String sid;
}
