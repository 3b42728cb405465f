package com.vk.auth.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-in SDK's activity for a client's own auth screen. AuthActivityTracker counts it as an
 * auth activity.
 */
public class VkCustomAuthActivity extends AppCompatActivity {
}
