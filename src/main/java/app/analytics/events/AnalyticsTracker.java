package app.analytics.events;

import webview.TimeListener;

/**
 * One launch of a mini app: what was opened and from where, and how long it has been in use.
 * Time counts between onStart (or resume) and onStop (or pause).
 */
public final class AnalyticsTracker implements TimeListener {
    private final long appId;
    private final boolean publishable;
    private final String source;
    private final String trackCode;
    private final String originalUrl;
    private final String urlToLoad;
    private long startedAt = -1L;
    private long activeTime;

    public AnalyticsTracker(long appId, boolean publishable, String source, String trackCode, String originalUrl, String urlToLoad) {
        this.appId = appId;
        this.publishable = publishable;
        this.source = source;
        this.trackCode = trackCode;
        this.originalUrl = originalUrl;
        this.urlToLoad = urlToLoad;
    }

    @Override
    public void onStart(long time) {
        if (this.startedAt < 0) {
            this.startedAt = time;
        }
    }

    @Override
    public void onStop(long time) {
        if (this.startedAt >= 0) {
            this.activeTime += Math.max(0L, time - this.startedAt);
            this.startedAt = -1L;
        }
    }

    public final void pause() {
        onStop(System.currentTimeMillis());
    }

    public final void resume() {
        onStart(System.currentTimeMillis());
    }
}
