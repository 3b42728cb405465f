// Stand-in for the maker's sign-in SDK (its sign-in activities): they sign nobody in and close at once.
package com.vk.auth.main;

import android.os.Bundle;

import com.vk.auth.DefaultAuthActivity;

public class VkClientAuthActivity extends DefaultAuthActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The OAuth screen: likewise closes at once. */
    public static class OauthActivity extends VkClientAuthActivity {
    }
}
