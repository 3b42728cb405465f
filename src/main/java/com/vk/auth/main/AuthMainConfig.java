package com.vk.auth.main;

import android.os.Bundle;

/**
 * The sign-in SDK's main configuration state, kept across activity recreation: AuthLib saves it
 * with the activity's state and restores it when the sign-in activity is created again.
 */
public interface AuthMainConfig {

    /**
     * savedInstanceState may be null (a fresh start).
     */
    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);
}
