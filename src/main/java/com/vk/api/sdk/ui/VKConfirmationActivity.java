package com.vk.api.sdk.ui;

import android.app.Activity;

/**
 * The sign-in SDK's activity for the confirmation screen. AuthActivityTracker counts it as an auth activity.
 */
public class VKConfirmationActivity extends Activity {
}
