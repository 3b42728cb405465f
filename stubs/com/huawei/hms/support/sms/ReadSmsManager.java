// Stand-in for the Huawei HMS SMS retriever (ReadSmsManager), which no registry serves. There is
// no HMS core on this device, so starting the retriever always fails and the user types the code.
package com.huawei.hms.support.sms;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;

public final class ReadSmsManager {
    private ReadSmsManager() {
    }

    public static Task<Void> start(Activity activity) {
        return Task.forFailure(new IllegalStateException("HMS SMS retriever is not available"));
    }
}
