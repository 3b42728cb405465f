/*
 * Puts a delay on autocomplete filtering and skips some of it. Typed text passes the checks in
 * performFiltering and is then posted to FilterHandler, which waits autoCompleteDelay ms. The
 * handler then calls performDelayedFiltering, which runs the superclass filter only if filtering
 * is still enabled. lastQuery is shared state that stops the same text being searched twice in a
 * row. clearText and a text callback reset it. Filtering starts disabled, so
 * setFilteringEnabled(true) must be called before any search runs.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.bellalor.android.util.ViewUtils;

public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Posts what-100 messages that carry the query text. The no-arg Handler uses the looper of the
     * thread that constructs the view.
     */
    private final Handler filterHandler = new FilterHandler(this);
    private DropDownListener dropDownListener;
    /**
     * Wait in milliseconds between the last accepted change and the actual filter call.
     */
    private int autoCompleteDelay = 1000;
    private boolean filteringEnabled;
    private boolean manualSearchEnabled = true;
    /**
     * When true, dismissDropDown does nothing and the listener is not told.
     */
    private boolean notDismissDropdown;
    private boolean handleItemClick = true;
    /**
     * Null means showDropDown computes the height from the visible frame.
     */
    private Integer customDropdownHeight = null;
    /**
     * Minimum text length for a delayed search to be scheduled. It is separate from
     * getThreshold().
     */
    private int searchThreshold = 3;
    private String lastQuery;

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When the text shrinks to one below the threshold, lastQuery is cleared, so typing the
        // same query again searches again. With threshold 3, this happens at 2 characters.
        ViewUtils.addTextChangedCallback(this, () -> {
            if (getText() != null && getText().length() == getThreshold() - 1) {
                lastQuery = null;
            }
        });
    }

    /**
     * Checks the flag again because filtering may have been disabled while the message was
     * waiting.
     */
    private void performDelayedFiltering(CharSequence text, int keyCode) {
        if (!filteringEnabled) {
            return;
        }
        super.performFiltering(text, keyCode);
    }

    public void clearText() {
        // Cleared before setText so that the next text is not treated as a repeat of the old
        // query.
        lastQuery = null;
        setText(null);
    }

    @Override
    public void dismissDropDown() {
        if (!notDismissDropdown) {
            // Exceptions from the superclass are printed and swallowed, and the listener is still
            // notified.
            try {
                super.dismissDropDown();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (dropDownListener != null) {
                dropDownListener.onDropDownDismissed();
            }
        }
    }

    public void triggerFiltering() {
        final CharSequence text = getText();

        // Goes through this class's performFiltering, so all its checks apply, with key code 0.
        if (manualSearchEnabled) {
            if (text != null && text.length() >= getThreshold()) {
                performFiltering(getText(), 0);
            }
        }
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (!filteringEnabled) {
            return;
        }

        // Text must be strictly longer than getThreshold().
        if (text.length() <= getThreshold()) {
            return;
        }

        // The same text as the last accepted query is ignored.
        if (lastQuery != null && lastQuery.equals(text.toString())) {
            return;
        }

        // True when the text got shorter and the previous query ended in a non-letter/digit. For
        // example, "abc " becomes "abc" after deleting the trailing space.
        boolean forceDismiss = lastQuery != null && lastQuery.length() > text.length() &&
                !Character.isLetterOrDigit(lastQuery.charAt(lastQuery.length() -1));
        // Stored even when no search is scheduled below.
        lastQuery = text.toString();

        // No search is run for text shorter than searchThreshold, for text ending in a
        // non-letter/digit, or on forceDismiss. Any pending search is cancelled and manual search
        // is turned back on.
        if (text.length() < searchThreshold || !Character.isLetterOrDigit(text.charAt(text.length() -1)) || forceDismiss) {
            filterHandler.removeMessages(100);
            setManualSearchEnabled(true);

            return;
        }

        // A Resettable adapter is reset before every scheduled search.
        if (getAdapter() instanceof Resettable) {
            ((Resettable) getAdapter()).reset();
        }

        // Cancelling the pending message first means only the last text within the delay is
        // filtered. Typing "abcd" quickly filters just "abcd", 1000 ms after the last key.
        filterHandler.removeMessages(100);
        filterHandler.sendMessageDelayed(filterHandler.obtainMessage(100, text), autoCompleteDelay);
    }

    @Override
    protected void replaceText(CharSequence text) {
        // When false, choosing an item leaves the field's text as it was.
        if (handleItemClick) {
            super.replaceText(text);
        }
    }

    public void setAutoCompleteDelay(int millis) {
        this.autoCompleteDelay = millis;
    }

    public void setCustomDropdownHeight(Integer height) {
        // Only the first call that stores a height takes effect, and later calls are ignored.
        if (customDropdownHeight != null) {
            return;
        }

        this.customDropdownHeight = height;
        setDropDownHeight(height);
    }

    public void setDropDownListener(DropDownListener listener) {
        this.dropDownListener = listener;
    }

    public void setFilteringEnabled(boolean enabled) {
        this.filteringEnabled = enabled;
    }

    public void setHandleItemClick(boolean handleItemClick) {
        this.handleItemClick = handleItemClick;
    }

    public void setManualSearchEnabled(boolean enabled) {
        this.manualSearchEnabled = enabled;
    }

    public void setNotDismissDropdown(boolean notDismissDropdown) {
        this.notDismissDropdown = notDismissDropdown;
    }

    public void setSearchThreshold(int searchThreshold) {
        this.searchThreshold = searchThreshold;
    }

    @Override
    public void showDropDown() {
        final Rect visibleDisplayFrame = new Rect();
        getWindowVisibleDisplayFrame(visibleDisplayFrame);
        int[] pos = new int[2];
        getLocationOnScreen(pos);
        int currentTop = pos[1] + getHeight();
        // Fills the space from the bottom of this view to the bottom of the visible frame: frame
        // bottom 1800, view top 400 on screen, height 100 gives 1300. A custom height, when set, is
        // used instead.
        int height = customDropdownHeight != null ? customDropdownHeight : visibleDisplayFrame.bottom - currentTop;
        setDropDownHeight(height);
        super.showDropDown();
        // The listener hears about the show after the superclass has shown the list.
        if (dropDownListener != null) {
            dropDownListener.onDropDownShown();
        }
    }

    /**
     * Keeps a reference to the view so it can call back into it when the delay ends.
     */
    static class FilterHandler extends Handler {
        final DelayAutoCompleteTextView owner;

        FilterHandler(DelayAutoCompleteTextView view) {
            owner = view;
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 is always 0 here, because obtainMessage(what, obj) leaves it unset.
            owner.performDelayedFiltering((CharSequence) msg.obj, msg.arg1);
        }
    }

    /**
     * Called after the drop-down list is dismissed or shown.
     */
    public interface DropDownListener {

        void onDropDownDismissed();

        void onDropDownShown();
    }

    /**
     * Implemented by adapters that need clearing before each new delayed search.
     */
    public interface Resettable {

        void reset();
    }
}
