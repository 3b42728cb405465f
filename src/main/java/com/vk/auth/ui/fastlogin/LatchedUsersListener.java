/*
 * AccountPickerListener whose constructor takes a holder for a list of users and a CountDownLatch.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.jvm.internal.Ref;
import app.auth2.AccountPickerListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;


public final class LatchedUsersListener implements AccountPickerListener {

    LatchedUsersListener(Ref.ObjectRef<List<VkJalsaVelUiInfo>> usersResult,
            CountDownLatch loadUsersLatch) {
    }
}
