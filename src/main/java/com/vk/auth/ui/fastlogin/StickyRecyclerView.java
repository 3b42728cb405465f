/*
 * Makes a horizontal list whose LinearSnapHelper centres one item after each scroll. When
 * scrolling settles, it asks the snap helper which child is centred and compares that child's
 * adapter position with the last one it reported. Only a new position reaches the listener, so
 * repeated rests on one item are reported once.
 */
package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that snaps one item to its centre; when the list comes to rest on another item
 * than before, the listener hears that item's position.
 */
public class StickyRecyclerView extends RecyclerView {

    public interface OnSnapPositionChangeListener {
        void onSnapPositionChanged(int pos);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnSnapPositionChangeListener listener;
    /**
     * Starts at NO_POSITION, so the first rest is reported even when it lands on position 0.
     */
    private int snapPosition = NO_POSITION;

    public StickyRecyclerView(Context context) {
        this(context, null);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnSnapPositionChangeListener(OnSnapPositionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the settled state counts; states during a drag or fling are ignored.
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(getLayoutManager());
        // With no children there is no snap view, the position stays NO_POSITION and nothing is
        // reported.
        int position = snapView != null ? getChildAdapterPosition(snapView) : NO_POSITION;
        // Scrolling away from item 3 and coming back to rest on 3 reports nothing, because 3 is
        // still the last reported position.
        if (position != NO_POSITION && position != snapPosition) {
            snapPosition = position;
            if (listener != null) {
                listener.onSnapPositionChanged(position);
            }
        }
    }
}
