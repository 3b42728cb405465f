package com.vk.auth.passport;

import u00.t_2;

/**
 * Gives the current profile directly or through a load call.
 */
public interface PassportDataSource {
    PassportData getProfile();

    t_2<? extends PassportData> loadProfile(boolean loadInBackground);
}
