/*
 * Debounces autocomplete filtering. performFiltering screens each text change, and when the text
 * qualifies it posts a delayed message on a main-looper handler; the base filter runs only when
 * that message fires. lastSearchText is shared by performFiltering, the text-changed reset and
 * clearText, so the same text is not searched twice in a row. Nothing is filtered until
 * setFilteringEnabled(true) is called. showDropDown stretches the list to the bottom of the
 * visible window unless a custom height was set, and showing and dismissing are reported to an
 * optional DropDownListener.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.bellalor.core.util.ViewUtils;

public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Milliseconds between the last qualifying text change and the actual filter; each newer
     * qualifying change restarts this wait.
     */
    private int autoCompleteDelay = 1000;
    /**
     * Off by default, so neither queued nor direct filtering happens until it is enabled.
     */
    private boolean filteringEnabled;
    private boolean manualSearchEnabled = true;
    private boolean handleItemClick = true;
    private boolean notDismissDropdown;
    private Integer customDropdownHeight = null;
    /**
     * Second minimum length, checked alongside the view's own threshold, that the text must reach
     * before a delayed search is queued.
     */
    private int searchThreshold = 3;
    /**
     * Text seen by the last screened call; an identical next call is skipped.
     */
    private String lastSearchText;

    private final FilterHandler delayHandler = new FilterHandler(this);
    private DropDownListener dropDownListener;

    /**
     * Runs on the main looper so the delayed filter executes on the UI thread; obj carries the
     * text, and arg1 stays 0 because obtainMessage(what, obj) sets no arg1.
     */
    static class FilterHandler extends Handler {
        DelayAutoCompleteTextView owner;
        FilterHandler(DelayAutoCompleteTextView autoCompleteTextView) {
            super(Looper.getMainLooper());
            owner = autoCompleteTextView;
        }

        @Override
        public void handleMessage(Message msg) {
            // Rechecks the flag in case filtering was turned off during the delay, then calls the
            // base filter directly, skipping this class's screening.
            owner.filterIfEnabled(((CharSequence) msg.obj), msg.arg1);
        }
    }

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewUtils.setOnTextChangedAction(this, this::resetLastTextIfShort);
    }

    /**
     * Forgetting the last search once the text drops to one below the threshold lets the same text
     * search again when retyped; with threshold 3, deleting "abc" to "ab" clears it.
     */
    private void resetLastTextIfShort() {
        if (getText() != null && getText().length() == getThreshold() - 1) {
            lastSearchText = null;
        }
    }

    private void filterIfEnabled(CharSequence text, int keyCode) {
        if (!filteringEnabled) return;
        super.performFiltering(text, keyCode);
    }

    public void clearText() {
        lastSearchText = null;
        setText(null);
    }

    @Override
    public void dismissDropDown() {
        // When set, dismissal is suppressed entirely and the listener is not told.
        if (!notDismissDropdown) {
            try {
                super.dismissDropDown();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Called even if the base dismissal threw.
            if (dropDownListener != null) dropDownListener.onDropDownDismissed();
        }
    }

    public void performManualFiltering() {
        CharSequence text = getText();
        if (manualSearchEnabled && text != null && text.length() >= getThreshold()) {
            performFiltering(getText(), 0);
        }
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (!filteringEnabled) return;

        // Text must be longer than the view's threshold; with threshold 3, "abc" stops here and
        // "abcd" continues.
        if (text.length() <= getThreshold()) {
            return;
        }
        if (lastSearchText != null && lastSearchText.equals(text.toString())) {
            return;
        }
        // Backspacing over a trailing separator counts as delete mode: previous "abc " and current
        // "abc" give true, so no search is queued for that step.
        boolean deleteMode = lastSearchText != null && lastSearchText.length() > text.length() &&
                !Character.isLetterOrDigit(lastSearchText.charAt(lastSearchText.length() - 1));
        // Recorded before the decision below, so a rejected text still counts as already seen.
        lastSearchText = text.toString();
        if (text.length() >= searchThreshold &&
                Character.isLetterOrDigit(text.charAt(text.length() - 1)) &&
                !deleteMode) {
            if (getAdapter() instanceof PreFilterAdapter) {
                ((PreFilterAdapter) getAdapter()).onPreFilter();
            }
            // Cancels any pending search so only the latest text fires, after the full delay.
            delayHandler.removeMessages(100);
            delayHandler.sendMessageDelayed(delayHandler.obtainMessage(100, text), autoCompleteDelay);
        } else {
            // Short text, text ending in a non-letter or non-digit, or a deletion cancels the
            // pending search and re-enables manual search.
            delayHandler.removeMessages(100);
            setManualSearchEnabled(true);
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        // When false, picking an item from the list leaves the typed text unchanged.
        if (handleItemClick) {
            super.replaceText(text);
        }
    }

    public void setAutoCompleteDelay(int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    public void setCustomDropdownHeight(Integer customDropdownHeight) {
        // Only the first call takes effect. Once set, showDropDown keeps this height instead of stretching.
        if (this.customDropdownHeight == null) {
            this.customDropdownHeight = customDropdownHeight;
            setDropDownHeight(customDropdownHeight);
        }
    }

    public void setDropDownListener(DropDownListener dropDownListener) {
        this.dropDownListener = dropDownListener;
    }

    public void setFilteringEnabled(boolean filteringEnabled) {
        this.filteringEnabled = filteringEnabled;
    }

    public void setHandleItemClick(boolean handleItemClick) {
        this.handleItemClick = handleItemClick;
    }

    public void setManualSearchEnabled(boolean manualSearchEnabled) {
        this.manualSearchEnabled = manualSearchEnabled;
    }

    public void setNotDismissDropdown(boolean notDismissDropdown) {
        this.notDismissDropdown = notDismissDropdown;
    }

    public void setSearchThreshold(int searchThreshold) {
        this.searchThreshold = searchThreshold;
    }

    @Override
    public void showDropDown() {
        final Rect displayFrame = new Rect();
        this.getWindowVisibleDisplayFrame(displayFrame);

        int[] location = new int[2];
        this.getLocationOnScreen(location);
        // Screen y of the view's bottom edge.
        int bottom = location[1] + getHeight();

        // Stretch the drop-down to the bottom of the visible window area
        if (customDropdownHeight == null) {
            // A frame bottom of 1800, view top of 600 and height of 100 give a 1100 pixel list.
            setDropDownHeight(displayFrame.bottom - bottom);
        }

        super.showDropDown();

        if (dropDownListener != null) dropDownListener.onDropDownShown();
    }


    public interface DropDownListener {
        void onDropDownShown();
        void onDropDownDismissed();
    }

    public interface PreFilterAdapter {
        void onPreFilter();
    }
}
