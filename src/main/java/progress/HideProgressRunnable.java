package progress;

import android.view.View;

import ru.pelraro.libnotify.ui.views.ProgressBarWithDelay;

/**
 * Ends the delay of a ProgressBarWithDelay: run after the delay, it shows the bar if the load it
 * stands for is still waiting. A load that ended sooner never shows the bar.
 */
public final class HideProgressRunnable implements Runnable {
    private final ProgressBarWithDelay progressBar;

    public HideProgressRunnable(ProgressBarWithDelay progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        if (progressBar.waiting) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
