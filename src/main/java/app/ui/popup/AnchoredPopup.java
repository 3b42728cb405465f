/*
 * Shows a content view in a popup window below an anchor view and sizes it to fit. The setters
 * either store layout wishes (width, height, limits, offset, gravity) or pass options straight to
 * the popup. show runs computeHeight to measure the content against the screen space under the
 * anchor. It then updates an already visible popup in place, or sets the size and posts showPopup
 * to the anchor's queue. showPopup returns early when the activity is gone or finishing, and picks
 * the show call by SDK level. An anchor must be set before show, and so must a content view unless
 * height is MATCH_PARENT.
 */
package app.ui.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.PopupWindow.INPUT_METHOD_NEEDED;
import static android.widget.PopupWindow.INPUT_METHOD_NOT_NEEDED;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bellalor.core.App;
import com.bellalor.android.ui.widget.LeakFreePopupWindow;
import com.bellalor.core.util.Logger2;

import viewattach.ViewAttachListener;
import viewattach.ViewAttachUtils;

import java.lang.ref.WeakReference;

/**
 * Wraps a LeakFreePopupWindow shown under an anchor view. Sizes come from the screen space below the
 * anchor and are capped by maxWidth and maxHeight. The activity is held weakly, so a posted show
 * does not keep it alive.
 */
public class AnchoredPopup {
    /**
     * Scratch rect that computeHeight reuses to read the background drawable's padding; it is
     * emptied when there is no background.
     */
    private final Rect backgroundPadding = new Rect();
    /**
     * showPopup reads this on each run and gives up when get() returns null.
     */
    private final WeakReference<Activity> activityRef;
    private final LeakFreePopupWindow popup;

    /**
     * When true, showPopup on API 25 and above stretches the popup over the whole space below the
     * anchor instead of wrapping its content.
     */
    private boolean fullHeight;
    /**
     * Requested size, in pixels or as WRAP_CONTENT/MATCH_PARENT; setContentView copies positive
     * sizes from the content's layout params.
     */
    private int height;
    private int width;

    // границы доступной области в пикселях
    private int computedWidth;
    /**
     * Both start at Integer.MAX_VALUE and are rewritten on every computeHeight call, so they cap
     * show's sizes only after that call.
     */
    private int computedHeight;

    /**
     * Caps set by the user; the setters ignore values of zero or less, so Integer.MAX_VALUE means
     * no cap.
     */
    private int maxWidth;
    private int maxHeight;

    // сдвиг относительно якоря при отображении
    private boolean hasExplicitOffset;
    /**
     * Horizontal shift passed to both the dropdown show and update.
     */
    private int xOffset;
    /**
     * Unless setVerticalOffset was called, computeHeight overwrites this with minus the
     * background's top padding; for example, a top padding of 8 gives -8.
     */
    private int yOffset;

    // тип гравитации контейнера
    private int gravity;

    // флаг, выключающий DropDown-режим
    private boolean dropdownDisabled;

    /**
     * Applied to the popup on every show through isOutsideTouchable.
     */
    private boolean outsideTouchable;

    // якорь для отображения дропдауна
    private View anchorView;

    // контент
    private ViewGroup contentView;

    /**
     * The defaults mean wrap content, no size caps, no offset and no gravity; the input method
     * mode starts as INPUT_METHOD_NEEDED, which computeHeight and show read back.
     */
    AnchoredPopup(Activity hostActivity) {
        height = WRAP_CONTENT;
        width = WRAP_CONTENT;
        computedHeight = Integer.MAX_VALUE;
        computedWidth = Integer.MAX_VALUE;
        maxHeight = Integer.MAX_VALUE;
        maxWidth = Integer.MAX_VALUE;
        xOffset = 0;
        yOffset = 0;
        gravity = Gravity.NO_GRAVITY;
        dropdownDisabled = false;
        outsideTouchable = true;
        activityRef = new WeakReference<>(hostActivity);
        popup = new LeakFreePopupWindow(hostActivity);
        popup.setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    /** получить максимально возможную высоту опшена в пикселях */
    private int computeHeight() {
        // отмасштабируем под размер Background
        Drawable background = popup.getBackground();
        // Background padding is summed here and added back to the available sizes below.
        int paddingHeight = 0;
        int paddingWidth = 0;
        if (background != null) {
            background.getPadding(backgroundPadding);
            paddingHeight = backgroundPadding.top + backgroundPadding.bottom;
            paddingWidth = backgroundPadding.left + backgroundPadding.right;
            if (!hasExplicitOffset) {
                yOffset = -backgroundPadding.top;
            }
        } else {
            backgroundPadding.setEmpty();
        }

        // With NOT_NEEDED, the available height may run over the bottom screen decorations; the
        // two-argument overload used before API 24 has no such flag.
        boolean ignoreBottomDecorations = popup.getInputMethodMode() == INPUT_METHOD_NOT_NEEDED;

        // вычисляем доступную высоту в пределах экрана в соответствии с якорем и offset
        int maxHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            maxHeight = popup.getMaxAvailableHeight(getAnchorView(), yOffset, ignoreBottomDecorations);
        } else {
            maxHeight = popup.getMaxAvailableHeight(getAnchorView(), yOffset);
        }

        // Screen width minus the horizontal background padding; this bounds the content measure
        // below.
        int maxWidth = App.getInstance().getResources().getDisplayMetrics().widthPixels - paddingWidth;
        // For example, 600 px available plus 20 px of vertical padding gives 620, then capped by
        // maxHeight.
        this.computedHeight = Math.min(maxHeight + paddingHeight, this.maxHeight);
        // Adding the padding back makes this the full screen width unless maxWidth is smaller; for
        // example, a 1080 px screen with 16 px padding gives 1064 here and 1080 as computedWidth.
        this.computedWidth = Math.min(maxWidth + paddingWidth, this.maxWidth);

        // путь по быстрому вернуть значение хоть где-то
        if (dropdownDisabled || this.height == MATCH_PARENT) {
            // With MATCH_PARENT height, or dropdown mode off, the content is not measured and the
            // whole available height is returned.
            return computedHeight;
        }

        // найдем физическую высоту всех айтемов
        int widthSpec = this.width == WRAP_CONTENT
                ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST) :
                (this.width != MATCH_PARENT
                        ? View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY));
        // The width spec lets WRAP_CONTENT content be at most the padded screen width, makes an
        // explicit width exact, and forces MATCH_PARENT to the full padded width; the height is at
        // most the available space.
        contentView.measure(widthSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));

        // добавим отступы
        int measuredHeight = contentView.getMeasuredHeight();
        // Padding is added only when the content measured above 0, so empty content gives 0. For
        // example, 300 measured plus 8+8 content padding plus 20 background padding gives 336,
        // which is then capped by computedHeight.
        if (measuredHeight > 0) {
            measuredHeight += contentView.getPaddingTop() + contentView.getPaddingBottom()
                    + paddingHeight;
        }
        return Math.min(measuredHeight, this.computedHeight);
    }

    /**
     * Also drops the content references, so setContentView is needed again before the next show
     * that measures content.
     */
    void dismissPopup() {
        popup.dismiss();
        popup.setContentView(null);
        contentView = null;
    }

    View getAnchorView() {
        return this.anchorView;
    }

    /**
     * True only for INPUT_METHOD_NOT_NEEDED; show uses it as the flag for ignoring bottom
     * decorations.
     */
    boolean isInputMethodNeeded() {
        return popup.getInputMethodMode() == INPUT_METHOD_NOT_NEEDED;
    }

    /**
     * Outside touch is enabled only when it was requested and dropdown mode is on.
     */
    boolean isOutsideTouchable() {
        return outsideTouchable && !dropdownDisabled;
    }

    boolean isShowing() {
        return popup.isShowing();
    }

    // привяжем якорь
    void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        // Only a non-null anchor gets a ViewAttachListener, built from its context; passing null
        // clears the anchor without attaching one.
        if (anchorView != null) {
            ViewAttachUtils.attach(anchorView, new ViewAttachListener(this.anchorView.getContext()));
        }
    }

    // установить фон drawable
    void setBackground(Drawable background) {
        this.popup.setBackgroundDrawable(background);
    }

    // установить размер тени
    void setElevation(float elevation) {
        // Elevation applies only on API 21 and above; below that the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.popup.setElevation(elevation);
        }
    }

    // установить опшенам максимальную высоту открытого попапа
    public void setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
    }

    // задать тип гравитации относительно якоря, к которому привязан попап
    void setGravity(int gravity) {
        this.gravity = gravity;
    }

    // изменить высоту вручную
    void setHeight(int height) {
        this.height = height;
    }

    // установить тип метода ввода
    void setInputMethodMode(int mode) {
        this.popup.setInputMethodMode(mode);
    }

    void setMaxHeight(int height) {
        // Zero or negative values keep the previous cap.
        if (height > 0) {
            this.maxHeight = height;
        }
    }

    void setMaxWidth(int width) {
        if (width > 0) {
            this.maxWidth = width;
        }
    }

    void setFocusable(boolean focusable) {
        this.popup.setFocusable(focusable);
    }

    // установить обработчик dismiss
    void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.popup.setOnDismissListener(dismissListener);
    }

    void setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
    }

    // установить тип перекрытия поверх SoftInput
    void setSoftInputMode(int softInputMode) {
        this.popup.setSoftInputMode(softInputMode);
    }

    public void setTouchInterceptor(View.OnTouchListener touchInterceptor) {
        this.popup.setTouchInterceptor(touchInterceptor);
    }

    // выставить оффсет
    void setVerticalOffset(int verticalOffset) {
        // Marks the offset as explicit, so computeHeight stops replacing it with the background's
        // negative top padding.
        this.hasExplicitOffset = true;
        this.yOffset = verticalOffset;
    }

    // установить контент для popup.
    void setContentView(ViewGroup contentView) {
        this.contentView = contentView;
        // Focusable in touch mode, so the content can take focus while the user is touching the
        // screen.
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.popup.setContentView(this.contentView);

        ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
        if (layoutParams != null) {
            // Only positive layout sizes are copied; WRAP_CONTENT and MATCH_PARENT, both negative,
            // keep the width and height set before.
            if (layoutParams.height > 0) {
                setHeight(layoutParams.height);
            }
            if (layoutParams.width > 0) {
                setWidth(layoutParams.width);
            }
        }
    }

    void setWidth(int width) {
        this.width = width;
    }

    // сделать видимым
    void show() {
        // установим размер опшенов и контента
        int computeHeightLocal = computeHeight();
        // обновим флаг
        boolean ignoreBottomDecorations = isInputMethodNeeded();
        androidx.core.widget.PopupWindowCompat.setWindowLayoutType(this.popup, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        // The computeHeight call above has refreshed computedWidth, computedHeight and yOffset,
        // which both branches read.
        int calculatedWidth, calculatedHeight;
        // контент уже присутствует на экране? обновим только координаты и размеры
        if (this.popup.isShowing()) {
            // While the popup is showing with MATCH_PARENT height, the window's own size is reset
            // first: width MATCH_PARENT or 0, and height 0 when ignoring decorations or
            // MATCH_PARENT otherwise. update below then applies the final size.
            if (this.height == MATCH_PARENT) {
                int newWidth = this.width == MATCH_PARENT
                        ? MATCH_PARENT
                        : 0;
                if (ignoreBottomDecorations) {
                    popup.setWidth(newWidth);
                    popup.setHeight(0);
                } else {
                    popup.setWidth(newWidth);
                    popup.setHeight(MATCH_PARENT);
                }
            }
            if (this.width == MATCH_PARENT) {
                calculatedWidth = MATCH_PARENT;
            } else {
                // A WRAP_CONTENT width takes the anchor's current width, so the popup lines up
                // with it.
                calculatedWidth = this.width == WRAP_CONTENT ? this.getAnchorView().getWidth() : this.width;
            }
            calculatedWidth = Math.min(calculatedWidth, this.computedWidth);
            // Only MATCH_PARENT (-1) survives the min as a negative value, for example min(-1,
            // 1080) = -1, and it stays MATCH_PARENT.
            if (calculatedWidth < 0) {
                calculatedWidth = MATCH_PARENT;
            }

            if (this.height == MATCH_PARENT) {
                // computeHeightLocal is the full available height here, because computeHeight
                // returns early for MATCH_PARENT.
                calculatedHeight = ignoreBottomDecorations ? computeHeightLocal : MATCH_PARENT;
            } else {
                calculatedHeight = this.height == WRAP_CONTENT ? computeHeightLocal : this.height;
            }

            calculatedHeight = Math.min(calculatedHeight, this.computedHeight);

            if (calculatedHeight < 0) {
                calculatedHeight = MATCH_PARENT;
            }
            popup.setOutsideTouchable(isOutsideTouchable());
            // Moves and resizes the visible window in place instead of showing it again.
            this.popup.update(this.getAnchorView(), this.xOffset, this.yOffset, calculatedWidth, calculatedHeight);
        } else {
            if (this.width == MATCH_PARENT) {
                calculatedWidth = MATCH_PARENT;
            } else {
                calculatedWidth = this.width == WRAP_CONTENT ? this.getAnchorView().getWidth() : this.width;
            }
            // In the first-show branch negative sizes are not remapped; MATCH_PARENT passes
            // through min unchanged because it is below any cap.
            calculatedWidth = Math.min(calculatedWidth, this.computedWidth);
            if (this.height == MATCH_PARENT) {
                calculatedHeight = MATCH_PARENT;
            } else {
                calculatedHeight = this.height == WRAP_CONTENT ? computeHeightLocal : this.height;
            }
            calculatedHeight = Math.min(calculatedHeight, this.computedHeight);
            this.popup.setWidth(calculatedWidth);
            this.popup.setHeight(calculatedHeight);
            // Clipping keeps the popup window within the screen bounds.
            this.popup.setClippingEnabled(true);
            popup.setOutsideTouchable(isOutsideTouchable());

            // The show is posted to the anchor's message queue; the sizes set above stay on the
            // popup until it runs.
            AnchoredPopup self = this;
            // отрисуемся в следующем фрейме
            this.getAnchorView().post(self::showPopup);
        }
    }

    private void showPopup() {
        try {
            // By the time the posted call runs, the activity may be collected, windowless or
            // finishing, and then nothing is shown.
            Activity activity = this.activityRef.get();
            if (activity == null || activity.getWindow() == null
                    || activity.getWindow().getDecorView() == null || activity.isFinishing()) {
                return;
            }

            // visibleBottom is the screen y of the anchor's bottom edge plus yOffset; for example,
            // an anchor at y 200 with height 48 and yOffset -8 gives 240.
            int[] anchorLocation = new int[2];
            this.getAnchorView().getLocationOnScreen(anchorLocation);
            // нижняя граница якоря на экране с учётом сдвига
            int visibleBottom = anchorLocation[1] + getAnchorView().getHeight() + yOffset;
            // Three paths: below API 24, a plain dropdown; on API 24 exactly, an absolute position
            // at x 0 and visibleBottom; on API 25 and above, a dropdown after setting the height.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    androidx.core.widget.PopupWindowCompat.showAsDropDown(this.popup, this.getAnchorView(), this.xOffset, this.yOffset, this.gravity);
                } else {
                    popup.showAtLocation(this.getAnchorView(), Gravity.NO_GRAVITY, 0, visibleBottom);
                }
            } else {
                // These heights override the height set in show: with fullHeight the whole space
                // under the anchor, counting bottom decorations, and otherwise WRAP_CONTENT.
                if (fullHeight) {
                    int maxHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? popup.getMaxAvailableHeight(getAnchorView(), yOffset, false)
                            : popup.getMaxAvailableHeight(getAnchorView(), yOffset);
                    popup.setHeight(maxHeight);
                } else {
                    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                androidx.core.widget.PopupWindowCompat.showAsDropDown(this.popup, this.getAnchorView(), this.xOffset, this.yOffset, this.gravity);
            }
        } catch (Exception e) {
            // Any exception while showing is logged and swallowed, so a failed show leaves the
            // popup hidden without reaching the caller.
            Logger2.logException(e);
        }
    }
}
