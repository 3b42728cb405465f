package com.vk.superapp.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The screen that hosts one of the SDK's web fragments. The intent names the fragment class and
 * carries its arguments; the fragment is added once, when the activity is first created.
 */
public class VkBrowserActivity extends AppCompatActivity {
    private static final String KEY_FRAGMENT_CLASS = "fragment_class";
    private static final String KEY_FRAGMENT_ARGS = "fragment_args";

    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new Intent(context, VkBrowserActivity.class)
                .putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getName())
                .putExtra(KEY_FRAGMENT_ARGS, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String className = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        if (className == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        fragment.setArguments(getIntent().getBundleExtra(KEY_FRAGMENT_ARGS));
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
