// Stand-in for the VK sign-in SDK's web sign-in page (an outside sign-in service): there is no VK
// service here, so the page signs nobody in and closes at once, cancelled.
package com.vk.api.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class VKWebViewAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
