package com.vk.auth.avatarpicker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-in SDK's activity that picks the avatar during sign-up. AuthActivityTracker counts it
 * as an auth activity.
 */
public class AuthAvatarPickerActivity extends AppCompatActivity {
}
