/*
 * Declares callbacks for navigation, load completion, activity results and refresh.
 */
package com.bellalor.android.ui.listener;

import android.content.Intent;

public interface ActivityEventListener {
    void onNavigate();
    void onLoaded();
    void onResult(int requestCode, int resultCode, Intent data);
    void onRefresh();
}
