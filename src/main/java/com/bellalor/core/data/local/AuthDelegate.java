package com.bellalor.core.data.local;

/**
 * The session helpers under the name some screens use. All state and behaviour live in
 * {@link UserSession}; its static methods are reached through this class as well.
 */
public class AuthDelegate extends UserSession {
}
