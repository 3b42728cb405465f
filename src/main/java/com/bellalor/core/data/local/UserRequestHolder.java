/*
 * Lazily created shared holder for a User request object and a selected nationality, filled in
 * across several steps and then dropped with release. After release, getInstance builds a new
 * holder with a new empty User, while code still holding the old holder keeps its old data.
 * isReleased reports whether no holder currently exists.
 */
package com.bellalor.core.data.local;

import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.response.Nationalities;

public class UserRequestHolder {

    private static UserRequestHolder instance;
    public Nationalities.Nationality nationality;
    /**
     * Each holder owns exactly one User for its whole lifetime.
     */
    private final User user = new User();

    public static UserRequestHolder getInstance() {
        UserRequestHolder localInstance = instance;
        if (localInstance == null) {
            synchronized (UserRequestHolder.class) {
                localInstance = instance;
                if (localInstance == null) {
                    localInstance = new UserRequestHolder();
                    instance = localInstance;
                }
            }
        }
        return localInstance;
    }

    public static boolean isReleased() {
        return instance == null;
    }

    public User getUser() {
        return user;
    }

    // Drops the shared instance; the next getInstance() creates a new one
    public void release() {
        // Clears the shared field even when this holder is no longer the current instance.
        instance = null;
    }
}
