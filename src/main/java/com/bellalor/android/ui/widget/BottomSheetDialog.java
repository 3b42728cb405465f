/*
 * Dialog that places any content view inside an inflated bottom-sheet container, attaches a
 * behavior to the sheet and keeps that behavior's hideable flag equal to cancelable. Every
 * setContentView variant goes through createContentView, which builds the container and wires
 * outside-tap cancelling, an accessibility action and a state callback. The dialog is cancelled by
 * a tap outside the sheet, by that action or by the behavior reporting state 5. The outside-tap
 * rule is read lazily from the theme unless setCanceledOnTouchOutside has already fixed it.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.g.v;
import android.support.v7.app.l;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bellalor.android.R;

public class BottomSheetDialog extends l {

    /**
     * This is replaced on each createContentView call and stays null until content is set, so
     * other methods check it before use.
     */
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * This becomes true once canceledOnTouchOutside holds a final value, taken either from
     * setCanceledOnTouchOutside or from the theme lookup.
     */
    private boolean cancelOnTouchOutsideResolved;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }
    public BottomSheetDialog(Context context, int theme) {
        super(context, resolveThemeResId(context, theme));
        b(1);
    }

    /**
     * A theme of 0 means the bottomSheetDialogTheme attribute of the context theme. If that
     * attribute is not defined, the light bottom-sheet style is used instead. Any other id is
     * returned unchanged.
     */
    private static int resolveThemeResId(Context context, int resId) {
        if (resId == 0) {
            // If the provided theme is 0, then retrieve the bottomSheetDialogTheme from the context's theme
            final TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                resId = outValue.resourceId;
            } else {
                resId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return resId;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(createContentView(layoutResId, null, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // On API 21 and later the window drops the translucent status flag and draws the
            // system bar backgrounds. On every version the window is sized to match its parent in
            // both directions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(createContentView(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(createContentView(0, view, params));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The superclass is always told, but the behavior is updated only when the value actually
        // changes.
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(4);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Allowing outside taps to cancel also turns cancelable on, because the outside-tap
        // handler requires both flags.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        // Marking the value resolved stops shouldCancelOnTouchOutside from overwriting it with the
        // theme default.
        cancelOnTouchOutsideResolved = true;
    }

    private View createContentView(int layoutResId, View view, ViewGroup.LayoutParams params) {
        final FrameLayout container = (FrameLayout) View.inflate(getContext(), R.layout.dialog_bottom_sheet_view, null);
        final CoordinatorLayout coordinator = (CoordinatorLayout) container.findViewById(R.id.coordinator);
        // A layout id is inflated only when no view was given. The coordinator is passed for its
        // layout params, but the view is not attached to it.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        final FrameLayout bottomSheet = (FrameLayout) coordinator.findViewById(R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehaviorFixed.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        bottomSheetBehavior.setHideable(cancelable);
        // Explicit params are used as given; without them the sheet supplies its default params.
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap outside the sheet cancels only while the dialog is cancelable and
                    // showing, and shouldCancelOnTouchOutside allows it.
                    if (cancelable && isShowing() && shouldCancelOnTouchOutside()) {
                        cancel();
                    }
                }
            });
        // Handle accessibility events
        v.a(bottomSheet, new android.support.v4.g.b_2() {
            @Override
            public void a(View host, android.support.v4.g.a.b info) {
                super.a(host, info);
                // The extra action is offered only while cancelable, and cancelable is checked
                // again when the action is performed.
                if (cancelable) {
                    info.a(1048576);
                    info.n(true);
                } else {
                    info.n(false);
                }
            }

            @Override
            public boolean a(View host, int action, Bundle args) {
                if (action == 1048576 && cancelable) {
                    cancel();
                    return true;
                }
                return super.a(host, action, args);
            }
        });
        // Returning true consumes every touch that lands on the sheet itself, so those touches
        // never reach the sheet's own onTouchEvent.
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return container;
    }

    boolean shouldCancelOnTouchOutside() {
        // The outcome is computed once and then cached. Before API 11 it is true. Otherwise it
        // comes from windowCloseOnTouchOutside in the context theme, defaulting to true.
        if (!cancelOnTouchOutsideResolved) {
            if (Build.VERSION.SDK_INT < 11) {
                canceledOnTouchOutside = true;
            } else {
                TypedArray array = getContext().obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
                canceledOnTouchOutside = array.getBoolean(0, true);
                array.recycle();
            }
            cancelOnTouchOutsideResolved = true;
        }
        return canceledOnTouchOutside;
    }

    private BottomSheetBehavior.a_2 bottomSheetCallback = new BottomSheetBehavior.a_2() {
        @Override
        public void a(View bottomSheet, final float slideOffset) {
        }

        @Override
        public void a(View bottomSheet, int newState) {
            if (newState == 5) {
                cancel();
            }
        }
    };
}
