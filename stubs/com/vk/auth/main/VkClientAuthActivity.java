// Stand-in for the maker's sign-in SDK (its sign-in activities): the host runs the SDK's own flow (SignUpRouter) from its phone page and signs nobody in by itself; the OAuth screen closes at once.
package com.vk.auth.main;

import android.os.Bundle;

import com.vk.auth.DefaultAuthActivity;

import app.signup2.SignUpRouter;

public class VkClientAuthActivity extends DefaultAuthActivity {

    private SignUpRouter router;

    /** The flow's router, which shows each step's screen in this host. */
    public SignUpRouter getRouter() {
        return router;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        router = new SignUpRouter(this, getSupportFragmentManager(), android.R.id.content);
        if (savedInstanceState == null) {
            router.onPhone(null, null, null, null);
        }
    }

    /** The OAuth screen: closes at once. */
    public static class OauthActivity extends DefaultAuthActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
