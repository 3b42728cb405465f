/*
 * Static helpers for views: visibility and tags, keyboard, toasts, unit conversion, touch and
 * visibility checks, listeners, inflation, and finding the Activity. setScrollFlagsEnabled turns
 * toolbar scrolling and bottom navigation hiding on or off together. Most methods read display
 * metrics from Resources.getSystem(), which gives device values, not a per-Context configuration.
 * Keyboard and app-level services come from the App singleton.
 */
package com.bellalor.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.core.App;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.ui.widget.DebouncedClickListener;

import me.drakeet.support.toast.ToastCompat;

import java.util.List;

import toasts.ToastHolder;

import app.resources3.AttrResIds;
import app.resources3.ColorRes;
import res.DimenRes;
import app.resources3.IconIds;

public class ViewUtils {

    public static int generateId() {

        return View.generateViewId();
    }

    public static void setTagOnViews(Object tag, View... views) {
        for (View view : views) {
            view.setTag(tag);
        }
    }

    public static void setVisibilityOnViews(final int visibility, final View... views) {
        for (View v : views) {
            setVisibilityIfChanged(v, visibility);
        }
    }

    public static void setVisibilityIfChanged(final View view, final int visibility) {
        // Skips setVisibility when the value is unchanged, which avoids needless layout requests.
        if (visibility == view.getVisibility()) return;
        view.setVisibility(visibility);
    }

    public static void focusAndShowKeyboard(final View view) {
        if(view == null) {
            return;
        }
        view.requestFocus();

        // The keyboard request is posted so that it runs on the view's thread after the focus
        // change has been processed.
        view.post(new Runnable() {
            @Override
            public void run() {
                showKeyboard(view);
            }
        });
    }

    private static void showKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager)App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput returns false when the request is not accepted, for example when the view
        // does not yet have input focus. In that case the keyboard is forced open by a toggle.
        if (!imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            // fall back to toggling the keyboard
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideKeyboard(final Activity activity) {
        if (activity == null) return;

        // The decor view's window token is used, so the keyboard closes for the whole window,
        // whichever view has focus.
        hideKeyboardForView(activity.getWindow().getDecorView());
    }

    public static void hideKeyboardForView(View view) {
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToastResId(final Context applicationContext, int textResId) {
        showToastText(applicationContext, applicationContext.getString(textResId));
    }

    public static void showToastText(final Context applicationContext, String text) {
        showToast(applicationContext, text);
    }

    public static void showToast(Context applicationContext, String text) {
        ToastCompat toast = ToastCompat.makeText(applicationContext, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The last toast shown is kept in a shared holder, so other code can reach it.
        ToastHolder.toast = toast;
    }

    public static int spToPx(float sp) {
        // The result is cut down to a whole number, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isTouchInsideView(MotionEvent event, View view) {
        if (event != null && view != null && view.getWidth() != 0 && view.getHeight() != 0) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The right and bottom edges are inclusive, so a view at x = 100 with width 50 accepts
            // rawX from 100 to 149. Views with zero width or height never match.
            int viewWidth = location[0] + view.getWidth() - 1;
            int viewHeight = location[1] + view.getHeight() - 1;
            return event.getRawX() <= (float)viewWidth && event.getRawX() >= (float)location[0] && event.getRawY() <= (float)viewHeight && event.getRawY() >= (float)location[1];
        }
        return false;
    }

    /**
     * Returns the percentage of the view that's currently visible.
     * @param view the view to check
     * @return the percentage of the view visible [0-100]
     */
    public static double getVisiblePercent(View view) {
        // Views that are hidden, detached, or more than half transparent count as 0 percent
        // visible.
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null || view.getAlpha() < 0.5f) {
            return 0;
        }

        final Rect windowVisibleRect = new Rect();
        final boolean visible = view.getGlobalVisibleRect(windowVisibleRect);
        if (visible) {
            double visibleArea = windowVisibleRect.width() * windowVisibleRect.height();
            double totalViewArea = view.getWidth() * view.getHeight();
            // For example, a 200 by 100 view with a visible rectangle of 200 by 50 gives 10000 /
            // (20000 / 100) = 50.
            return visibleArea / (totalViewArea / 100);
        }

        return 0;
    }

    /**
     * @param runnable to be run when the editText value changes
     */
    public static void setOnTextChangedAction(EditText editText, final Runnable runnable) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The action runs after every edit, including text set by code.
                runnable.run();
            }
        });
    }

    public static void runWhenAttached(final View view) {
        // applies the update now if attached, else once the view gets attached
        if (ViewCompat.isAttachedToWindow(view)) {
            // The inset request is sent now if the view is attached. Otherwise it is sent once, on
            // the first attach, and the listener then removes itself.
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    public static void setWrappedClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            // Each view gets its own DebouncedClickListener that wraps the shared listener.
            view.setOnClickListener(new DebouncedClickListener(onClickListener));
        }
    }

    public static void setClickListenerOnIds(final View view, final View.OnClickListener onClickListener, int... resIds) {
        for (int id : resIds) {
            // Each id must exist under the view, or findViewById returns null and the call fails.
            view.findViewById(id).setOnClickListener(onClickListener);
        }
    }

    public static void setClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    public static void selectViewsByTag(final View view, List<String> tags, int... resIds) {
        if (tags == null || tags.isEmpty()) return;

        for (int id : resIds) {
            View v = view.findViewById(id);
            for (String tag : tags) {
                // Each listed view must have a non-null tag. Matching views are only ever selected
                // here, never deselected.
                if (v.getTag().equals(tag)) {
                    v.setSelected(true);
                }
            }
        }
    }

    public static void selectViewsById(final View view, List<Integer> ids, int... resIds) {
        if (ids == null || ids.isEmpty()) return;

        for (int id : resIds) {
            for (Integer selectedId : ids) {
                // Only ids present in both lists are selected. The others keep their current
                // selected state.
                if (id == selectedId) {
                    view.findViewById(id).setSelected(true);
                }
            }
        }
    }

    public static float pxToDp(float px) {
        // Uses densityDpi / 160, so at 480 dpi 300 px becomes 100 dp.
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    public static int dpToPx(int dp) {
        // The result is rounded, so at density 2.75, 10 dp becomes 28 px.
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().density));
    }

    public static float pxToSp(float px) {
        return px / (Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static boolean isScrollable(RecyclerView recyclerView) {
        // A list counts as scrollable when its content is longer than the view on either axis.
        return recyclerView.computeHorizontalScrollRange() > recyclerView.getWidth()
                || recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    public static boolean isSmallScreen() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The shorter screen side is used, so the result does not depend on orientation. For
        // example, 720 px at 480 dpi is 240 dp, which counts as small.
        float dpWidth = pxToDp(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
        return dpWidth <= 320;
    }

    public static boolean isScrolledToTop(RecyclerView recyclerView) {
        LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // The first item must be laid out with its top exactly at 0. The cast requires a
        // LinearLayoutManager.
        return (lm.findViewByPosition(0) != null && lm.findViewByPosition(0).getTop() == 0);
    }

    public static <T extends View> T inflate(Context context, int layoutId) {
        // With no parent, the root's layout_ parameters in the XML are not applied.
        return (T) LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static <T extends View> T inflate(ViewGroup parent, int layoutId) {
        // The parent supplies the layout parameters, but the view is not added to it.
        return (T) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static Activity getActivity(Context context) {
        if (context instanceof Activity)
            return (Activity) context;

        if (context instanceof ContextWrapper) {
            // Walks down through wrapper contexts until it finds an Activity. Returns null if the
            // chain ends without one.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public static View getContentView(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static View getContentLastChild(Activity activity) {
        ViewGroup contentView = (ViewGroup) getContentView(activity);
        // The newest child of the content frame is used as the Snackbar anchor in PermissionUtils.
        // An empty content frame gives null.
        return contentView.getChildAt(contentView.getChildCount() - 1);
    }

    public static int getActionBarSize(Context context) {
        TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[]{AttrResIds.actionBarSize});
        // Falls back to 0 when the theme does not define the attribute. The TypedArray is recycled
        // because it is taken from a shared pool.
        int actionBarHeight = (int) attrs.getDimension(0, 0f);
        attrs.recycle();
        return actionBarHeight;
    }

    public static void setTabStyle(TextView tvTab, boolean isSelected, boolean disabled) {
        tvTab.setBackgroundResource(isSelected ? IconIds.tabBackgroundSelected : IconIds.tabBackground);
        // The disabled color wins over the selected color, while the background still follows the
        // selected state.
        tvTab.setTextColor(ContextCompat.getColor(tvTab.getContext(), disabled ? ColorRes.tabTextDisabled : isSelected ? ColorRes.tabTextSelected : ColorRes.tabText));
    }



    public static void setScrollFlagsEnabled(View contentView, View toolbar, View bottomNavigationView, boolean enabled) {
        if (toolbar != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            // 21 = scroll | enterAlways | snap
            params.setScrollFlags(!enabled ? 0 : 21);
            toolbar.setLayoutParams(params);
        }


        // The bottom navigation view must not be null and must sit in a CoordinatorLayout, because
        // its layout params are cast without a check.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        final BottomNavigationViewBehavior behavior = (BottomNavigationViewBehavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setBehaviorTranslationEnabled(bottomNavigationView, enabled);
        }
        bottomNavigationView.setLayoutParams(layoutParams);


        if(contentView != null) {
            if (enabled) {
                contentView.setPadding(0, 0, 0, 0);
            } else {
                // When hiding is turned off the navigation bar stays on screen, so the content is
                // padded by its height to keep the last rows from being covered.
                int bottomNavigationViewHeight = App.getInstance().getResources().getDimensionPixelSize(DimenRes.bottomNavigationHeight);
                contentView.setPadding(0, 0, 0, bottomNavigationViewHeight);
            }
        }
    }
}
