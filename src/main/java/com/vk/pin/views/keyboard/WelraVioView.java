/*
 * Builds the PIN pad from a key factory and routes touches through the keys. Each key view's touch
 * listener calls the key's onPress on down and its onRelease on up or cancel, passing the shared
 * keyListener, which forwards digits and deletions to the OnKeysListener when one is set. A long
 * press on backspace is timed by a posted Runnable: pressing schedules it, releasing removes it,
 * and if it already ran, the release sends no single delete. Measuring gives every key one square
 * size from the factory, and layout centers each key in equal cells, row by row.
 */
package com.vk.pin.views.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import keyfactory.KeyParams;
import keyfactory.KeyboardKeyFactory;
import welravio.action.PinKeyAction;

/**
 * PIN keyboard: the keys a KeyboardKeyFactory makes (digits, a spacer, backspace), laid out in
 * three columns. A digit key reports the digit; backspace reports one deletion when let go, or
 * clearing all when held for a long press.
 */
public class WelraVioView extends ViewGroup {

    /** What a key tells the keyboard when pressed or let go. */
    public interface KeyListener {
        void onDigitInput(String digit);

        /** released is false when the key goes down and true when it is let go. */
        void onBackspace(boolean released);
    }

    /** What the keyboard tells its owner. */
    public interface OnKeysListener {
        void onDigit(String key);

        /** deleteAll is true when every digit is to be cleared, false for the last one. */
        void onDelete(boolean deleteAll);
    }

    private static final int COLUMNS = 3;

    private final KeyboardKeyFactory keyFactory;
    private final List<PinKeyAction<? super KeyListener>> keys = new ArrayList<>();
    private OnKeysListener onKeysListener;
    /**
     * True once the long-press clear has fired or the touch was cancelled, so the coming release
     * sends no single delete. Each backspace press resets it.
     */
    private boolean backspaceHeldLong;

    /**
     * Runs on the main thread through postDelayed. It clears all digits while the key is still
     * held, before any release.
     */
    private final Runnable backspaceLongPress = () -> {
        backspaceHeldLong = true;
        OnKeysListener listener = onKeysListener;
        if (listener != null) {
            listener.onDelete(true);
        }
    };

    private final KeyListener keyListener = new KeyListener() {
        @Override
        public void onDigitInput(String digit) {
            OnKeysListener listener = onKeysListener;
            if (listener != null) {
                listener.onDigit(digit);
            }
        }

        @Override
        public void onBackspace(boolean released) {
            if (!released) {
                backspaceHeldLong = false;
                // Uses the system long-press timeout, so holding backspace behaves like any other
                // long press.
                postDelayed(backspaceLongPress, ViewConfiguration.getLongPressTimeout());
                return;
            }
            // A release before the timeout removes the pending clear, so a short tap deletes only
            // one digit.
            removeCallbacks(backspaceLongPress);
            OnKeysListener listener = onKeysListener;
            if (!backspaceHeldLong && listener != null) {
                listener.onDelete(false);
            }
        }
    };

    public WelraVioView(Context context) {
        this(context, null);
    }

    public WelraVioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelraVioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keyFactory = new KeyboardKeyFactoryImpl(new KeyParams());
        createKeys();
    }

    public void setOnKeysListener(OnKeysListener listener) {
        this.onKeysListener = listener;
    }

    private void createKeys() {
        // Clearing both first keeps keys and child views index-aligned, which onLayout relies on
        // to place key i at child i.
        removeAllViews();
        keys.clear();
        for (int i = 0; i < keyFactory.getKeysCount(); i++) {
            PinKeyAction<? super KeyListener> key = keyFactory.createKeyboardKey(getContext(), i);
            keys.add(key);
            View keyView = key.getView();
            // The lambda captures this iteration's key, so each view reports its own key.
            keyView.setOnTouchListener((v, event) -> onKeyTouch(key, v, event));
            addView(keyView);
        }
    }

    private boolean onKeyTouch(PinKeyAction<? super KeyListener> key, View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                key.onPress(keyListener);
                // Returning true on down makes the view receive the later up or cancel events.
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                key.onRelease(keyListener);
                // performClick lets accessibility services and click listeners see the tap, since
                // the touch listener consumes the event.
                v.performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                // Marking the backspace as held makes the following release drop its single
                // delete, so a gesture taken over by a parent deletes nothing.
                backspaceHeldLong = true;
                key.onRelease(keyListener);
                return true;
            default:
                return true;
        }
    }

    private int rows() {
        // This is ceiling division: 12 keys give 4 rows, and 10 keys also give 4.
        return (keys.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The floor of 1 keeps onLayout from dividing by zero when there are no keys.
        int rows = Math.max(1, rows());
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // An UNSPECIFIED spec carries no usable size, so a large bound is passed in its place.
            // Halving it keeps later sums from overflowing.
            availableHeight = Integer.MAX_VALUE / 2;
        }
        int keySize = keyFactory.getMaxSize(availableWidth, availableHeight);
        // EXACTLY in both directions, so every key is measured as the same square.
        int keySpec = MeasureSpec.makeMeasureSpec(keySize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(keySpec, keySpec);
        }
        // resolveSize keeps the wanted size unless the parent limits it: with keys of 100 and no
        // padding the view asks for 300 wide, and an AT_MOST of 250 gives 250.
        int width = resolveSize(keySize * COLUMNS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(keySize * rows + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rows = Math.max(1, rows());
        // Cells split the width the view actually got, which can be larger than three keys. A 120
        // px cell with a 100 px key leaves 10 px on each side.
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int cellHeight = (b - t - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children fill rows left to right: index 4 is row 1, column 1, the middle of the
            // second row.
            int column = i % COLUMNS;
            int row = i / COLUMNS;
            int left = getPaddingLeft() + column * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + row * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
