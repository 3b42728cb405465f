package com.vk.superapp.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vk.superapp.core.ui.VkDelegatingActivity;

/**
 * The screen that hosts one of the SDK's web fragments. The intent names the fragment class and
 * carries its arguments; the fragment is added once, when the activity is first created.
 */
public class VkBrowserActivity extends VkDelegatingActivity {

    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        return VkDelegatingActivity.Companion.createIntent(context, VkBrowserActivity.class, fragmentClass, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openFragment(android.R.id.content);
        }
    }
}
