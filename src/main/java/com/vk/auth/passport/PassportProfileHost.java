package com.vk.auth.passport;

import u00.t_2;

/**
 * Takes a profile provider and exposes the passport data as state.
 */
public interface PassportProfileHost {
    void setProvider(ProfileProvider provider);

    t_2<? extends PassportData> getState();
}
