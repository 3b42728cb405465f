package contracts;

import android.os.Bundle;

/**
 * A page holding a map view, which needs the host's lifecycle forwarded to it.
 */
public interface MapPage {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);
}
