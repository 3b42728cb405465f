/*
 * Shows dialog content inside a bottom sheet: each setContentView variant wraps the view in an
 * inflated container whose CoordinatorLayout holds a sheet driven by a BottomSheetBehavior, plus a
 * touch-outside view that can cancel the dialog. The behavior is created inside createContainer,
 * so peekHeight must be set before setContentView, and state is pushed to the behavior on each
 * onStart. The cancelable flag is kept in step with the behavior's hideable setting and with the
 * accessibility dismiss action, and hiding the sheet cancels the dialog. Whether an outside tap
 * cancels is read once from the theme unless setCanceledOnTouchOutside sets it first.
 */
package com.bellalor.core.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.resources3.AttrResIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StyleRes;

public class BottomSheetDialog extends androidx.appcompat.app.AppCompatDialog {
    /**
     * Read only in createContainer; 0 leaves the sheet's layout height and the behavior's peek
     * height as they are.
     */
    public int peekHeight;
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Applied to the behavior in onStart, so a change made while the dialog is showing takes
     * effect only at the next start.
     */
    public int state = BottomSheetBehavior.STATE_COLLAPSED;
    boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Becomes true once canceledOnTouchOutside holds either the theme value or an explicitly set
     * one, so the theme is queried at most once.
     */
    private boolean outsideCancelResolved;

    /**
     * Moving the sheet to the hidden state cancels the dialog, so it runs the same cancel path as
     * a back press or an outside tap.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                cancel();
            }
        }
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public BottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * A theme of 0 is replaced through resolveTheme before the superclass sees it.
     */
    public BottomSheetDialog(@NonNull Context context, int theme) {
        super(context, resolveTheme(context, theme));
        // The window feature must be requested before content is set, which is why it happens in
        // the constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * A nonzero theme passes through unchanged; for 0 the context theme's bottom-sheet dialog
     * attribute is resolved with references followed, and StyleRes.defaultDialogTheme is used when
     * the attribute is missing.
     */
    private static int resolveTheme(Context context, int theme) {
        if (theme == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(AttrResIds.bottomSheetDialogTheme, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                theme = StyleRes.defaultDialogTheme;
            }
        }
        return theme;
    }

    @Override
    public void setContentView(int layoutResId) {
        // The layout is inflated inside createContainer and placed in the sheet instead of filling
        // the window directly.
        super.setContentView(createContainer(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        // Passing 0 as the layout id skips inflation and uses the given view as is.
        super.setContentView(createContainer(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(createContainer(0, view, layoutParams));
    }

    /**
     * All three conditions must hold; because the theme lookup comes last in the && chain, it is
     * skipped when the dialog is not cancelable or not showing.
     */
    private void onOutsideClick(View view) {
        if (cancelable && isShowing() && shouldCancelOnTouchOutside()) {
            cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createContainer(int layoutId, View view, ViewGroup.LayoutParams params) {
        FrameLayout container = (FrameLayout) View.inflate(getContext(), LayoutIds.bottomSheetDialog, null);
        CoordinatorLayout coordinator = (CoordinatorLayout) container.findViewById(ResourceIds.coordinator);
        if (layoutId != 0 && view == null) {
            // Inflating against the coordinator lets the layout root's width and height attributes
            // be read, while attachToRoot false leaves adding the view to the sheet below.
            view = getLayoutInflater().inflate(layoutId, coordinator, false);
        }
        FrameLayout bottomSheet = (FrameLayout) coordinator.findViewById(ResourceIds.bottomSheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.addBottomSheetCallback(bottomSheetCallback);
        // The sheet can be swiped away only when the dialog is cancelable.
        behavior.setHideable(cancelable);
        if (peekHeight != 0) {
            // With a peek height set, the sheet itself fills the coordinator's height, and the
            // collapsed state shows peekHeight pixels of it.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            behavior.setPeekHeight(peekHeight);
        }
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // Taps on the area around the sheet are routed to onOutsideClick.
        coordinator.findViewById(ResourceIds.touchOutside).setOnClickListener(v -> onOutsideClick(v));
        // The delegate reads cancelable when each event arrives, so a later setCancelable call
        // changes what accessibility services are offered.
        androidx.core.view.ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Because the listener returns true, the sheet's own onTouchEvent is skipped; child views
        // inside the sheet still get touches first through normal dispatch.
        bottomSheet.setOnTouchListener((v, event) -> {
            // Consume the event and prevent it from propagating to the dialog container.
            return true;
        });
        return container;
    }

    boolean shouldCancelOnTouchOutside() {
        if (!outsideCancelResolved) {
            // Read from the dialog context's theme; 143 falls back to true when the attribute is
            // absent.
            TypedArray a = getContext().obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            outsideCancelResolved = true;
        }
        return canceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the window stops using a translucent status bar and draws the
                // system bar backgrounds itself.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // The window fills the screen so the coordinator, and its touch-outside area, can
            // cover everything around the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The behavior is still null when no content has been set, and then there is nothing to
        // move.
        if (behavior != null) {
            behavior.setState(state);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The behavior is touched only when the value actually changes.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning outside cancel on also makes the dialog cancelable and the sheet hideable;
        // turning it off leaves cancelable alone.
        if (cancel && !cancelable) {
            cancelable = true;
            if (behavior != null) {
                behavior.setHideable(true);
            }
        }
        canceledOnTouchOutside = cancel;
        // Marking it resolved keeps shouldCancelOnTouchOutside from overwriting the explicit
        // choice with the theme value.
        outsideCancelResolved = true;
    }
}
