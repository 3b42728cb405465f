package presenter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bellalor.core.App;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.core.util.CountDownTimerCore;
import com.bellalor.core.util.ViewUtils;

import app.ads.AdsHelper;
import events.AdEvent;
import events.CandidateEvents;

/**
 * Reports what a feed ad card did on screen. The "shown" event is sent once when the card's
 * window becomes visible; the "viewed" (successful) event once at least half the card has stayed
 * visible for one second. Both are sent at most once per ad; for a slot of the app's own server
 * its "shown" and "shownOnScroll" statistics links are hit at the same moments.
 */
public class AdPresenter {

    private final View view;
    private PagedListState pageData;
    private AdEvent.AdEventData tracker;
    private CountDownTimerCore viewTimer;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onScrollChanged;

    public AdPresenter(View view) {
        this.view = view;
    }

    public void bindData(PagedListState pageData, AdEvent.AdEventData tracker) {
        cancelTimer();
        this.pageData = pageData;
        this.tracker = tracker;
    }

    public void onAttach() {
        // Removed first so that a repeated attach never holds two copies of the listener.
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    public void onDetach() {
        view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        cancelTimer();
    }

    public void onVisibilityChanged(int visibility) {
        if (visibility != View.VISIBLE || tracker == null || pageData == null || tracker.shownTracked) {
            return;
        }
        tracker.shownTracked = true;
        sendStatistics(RbSlotResponse.Statistic.TYPE_SHOWN);
        CandidateEvents.logAdblockEvent(AdEvent.createEvent(tracker, pageData.cursor, pageData.total, false, false));
    }

    private void onScrollChanged() {
        if (tracker == null || pageData == null || tracker.viewTracked) {
            return;
        }
        if (ViewUtils.getVisiblePercent(view) >= 50) {
            if (viewTimer == null) {
                viewTimer = new CountDownTimerCore(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish(boolean finishedImmediately) {
                        viewTimer = null;
                        onViewed();
                    }
                };
                viewTimer.start();
            }
        } else {
            cancelTimer();
        }
    }

    private void onViewed() {
        if (tracker == null || pageData == null || tracker.viewTracked) {
            return;
        }
        tracker.viewTracked = true;
        sendStatistics(RbSlotResponse.Statistic.TYPE_SHOWN_ON_SCROLL);
        CandidateEvents.logAdblockEvent(AdEvent.createEvent(tracker, pageData.cursor, pageData.total, true, false));
    }

    private void sendStatistics(String type) {
        RbSlotResponse response = tracker.getResponse();
        if (response == null || response.getStatistics() == null) {
            return;
        }
        for (RbSlotResponse.Statistic statistic : response.getStatistics()) {
            if (type.equals(statistic.getType())) {
                AdsHelper.trackEvent(statistic.getUrl(), App.getInstance());
            }
        }
    }

    private void cancelTimer() {
        if (viewTimer != null) {
            viewTimer.cancel();
            viewTimer = null;
        }
    }
}
