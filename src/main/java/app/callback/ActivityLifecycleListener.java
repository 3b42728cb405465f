/*
 * Declares one callback per activity lifecycle stage, plus activity-result delivery,
 * instance-state saving and low-memory notification, for an object to receive.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifecycleListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();

    void onRestart();
}
