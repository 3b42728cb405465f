package com.vk.superapp.api.exceptions;

/**
 * The sign-in gave only a partial access token: the token has to be extended before the session
 * can be used (JalsaVelFlow then runs the extension and restarts the login).
 */
public final class AuthExceptions$PartialTokenException extends Exception {

    public AuthExceptions$PartialTokenException() {
        super();
    }
}
