package com.vk.superapp.api.states;

import java.io.Serializable;

/**
 * The sign-in SDK's state of one sign-in attempt (credentials and their kind), handed to the
 * host's AuthStateHandler when a hint is built or the state is saved.
 */
public final class VkAuthState implements Serializable {
}
