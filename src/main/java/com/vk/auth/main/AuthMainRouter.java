package com.vk.auth.main;

/**
 * Opens the sign-in SDK's screens; the host's sign-up config carries the router its flow uses.
 */
public interface AuthMainRouter {
}
