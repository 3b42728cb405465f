package com.vk.auth;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-in SDK's host activity for the auth screens. AuthActivityTracker counts it as an auth
 * activity.
 */
public class DefaultAuthActivity extends AppCompatActivity {
}
