package com.vk.auth.passport;

import io.reactivex.rxjava3.core.Single;


/**
 * Takes a profile provider and exposes the passport data as state.
 */
public interface PassportProfileHost {
    void setProvider(ProfileProvider provider);

    Single<? extends PassportData> getState();
}
