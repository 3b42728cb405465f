package com.vk.auth.ui.fastlogin;

import app.auth2.AccountPickerListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import d20.y_2;

public final class LatchedUsersListener implements AccountPickerListener {

    LatchedUsersListener(y_2<List<VkJalsaVelUiInfo>> usersResult,
            CountDownLatch loadUsersLatch) {
    }
}
