/*
 * Shows or hides a ModalBottomSheetDialog's header shadow based on a RecyclerView's vertical
 * scroll offset. During a scroll it adds each dy to a cached offset and polls the true offset
 * every 16 ms on the main thread. Any scroll-state change stops the polling and resyncs the
 * offset. The shadow is visible only while the offset exceeds the dialog's threshold.
 */
package dialog2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class HeaderShadowScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Created on first use; all posts and removals go through this one main-looper Handler, so
     * removeCallbacks finds the earlier posts.
     */
    private final Lazy handler = kotlin.LazyKt.lazy(
            MainHandlerFactory.INSTANCE);
    private final Runnable updateRunnable;
    final RecyclerView recyclerView;
    final ModalBottomSheetDialog host;
    private int scrollOffset;
    private boolean scrolling;

    static final class MainHandlerFactory extends Lambda
            implements Function0 {

        public static final MainHandlerFactory INSTANCE =
                new MainHandlerFactory();

        MainHandlerFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new Handler(Looper.getMainLooper());
        }
    }

    private final void updateShadow() {
        int i;
        View headerShadow =
                ModalBottomSheetDialog.getHeaderShadow(host);
        if (headerShadow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerShadow");
            headerShadow = null;
        }
        // Example with a threshold of 10: an offset of 11 gives VISIBLE (0), while 10 gives
        // INVISIBLE (4), which keeps the shadow's layout space.
        if (scrollOffset > ModalBottomSheetDialog.getShadowThreshold()) {
            i = 0;
        } else {
            i = 4;
        }
        headerShadow.setVisibility(i);
    }

    // Re-reads the real scroll offset and keeps polling while a scroll is in progress.
    private static final void pollScroll(
            HeaderShadowScrollListener this$0, RecyclerView recycler) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(recycler, "$recycler");
        this$0.scrollOffset = recycler.computeVerticalScrollOffset();
        this$0.updateShadow();
        // onScrollStateChanged clears the flag without removing a pending post, so one more poll
        // may run and then the loop stops.
        if (this$0.scrolling) {
            ((Handler) this$0.handler.getValue())
                    .postDelayed(this$0.updateRunnable, 16L);
        }
    }

    HeaderShadowScrollListener(
            RecyclerView recyclerView, ModalBottomSheetDialog modalBottomSheetDialog) {
        this.recyclerView = recyclerView;
        this.host = modalBottomSheetDialog;
        this.updateRunnable = () ->
                HeaderShadowScrollListener.pollScroll(this, recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // Any state change, including the start of a drag, stops polling; the next onScrolled
        // restarts it.
        this.scrolling = false;
        this.scrollOffset = this.recyclerView.computeVerticalScrollOffset();
        updateShadow();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // The running sum of dy is an estimate between polls; the poll and the state change
        // replace it with computeVerticalScrollOffset.
        this.scrollOffset += dy;
        ((Handler) this.handler.getValue()).removeCallbacks(this.updateRunnable);
        this.scrolling = true;
        ((Handler) this.handler.getValue()).postDelayed(this.updateRunnable, 16L);
        updateShadow();
    }
}
