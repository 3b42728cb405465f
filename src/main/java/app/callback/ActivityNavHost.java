/*
 * Extends the bottom-navigation host with an intent result launcher and a title setter.
 */
package app.callback;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public interface ActivityNavHost extends BottomNavigationHost {
    ActivityResultLauncher<Intent> getResultLauncher();

    @Override
    int getSelectedTab();

    void setTitle(String title);
}
