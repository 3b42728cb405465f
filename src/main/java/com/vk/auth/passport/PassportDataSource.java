/*
 * Exposes the current passport data and a Single that loads it, optionally in the background.
 */
package com.vk.auth.passport;

import io.reactivex.rxjava3.core.Single;


public interface PassportDataSource {
    PassportData getProfile();

    Single<? extends PassportData> loadProfile(boolean loadInBackground);
}
