/*
 * Callbacks for player lifecycle events, progress updates and source changes.
 */
package app.player;

public interface PlayerListener {
    void onComplete();

    void onPause();

    void onProgress(float progress);

    void onResume();

    void onSourceChanged(String source);

    void onStart();

    void onStop();
}
