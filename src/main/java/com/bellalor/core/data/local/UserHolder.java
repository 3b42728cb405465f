package com.bellalor.core.data.local;

/**
 * The registration steps' shared User, under the name those steps use. All state and behaviour
 * live in {@link UserRequestHolder}; getInstance() and the rest are reached through this class.
 */
public class UserHolder extends UserRequestHolder {
}
