// Stand-in for the maker's sign-in SDK (its sign-in activities): the OAuth screen signs nobody in and closes at once.
package com.vk.auth.main;

import android.app.Activity;
import android.os.Bundle;

public final class VkClientAuthActivity {

    private VkClientAuthActivity() {
    }

    public static class OauthActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
