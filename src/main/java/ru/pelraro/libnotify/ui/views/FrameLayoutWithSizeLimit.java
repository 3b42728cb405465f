/*
 * Caps this layout's height at a fraction of its parent's height. The fraction is read once from
 * styled attributes at construction. While attached, the view listens to its parent's layout
 * changes and, after each one, shrinks its own layout height when it exceeds the cap. The height
 * is only ever lowered, never restored.
 */
package ru.pelraro.libnotify.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import resources.Styleable;

/**
 * FrameLayout, высота которого не превышает высоту родителя, умноженную на заданный коэффициент.
 */
public class FrameLayoutWithSizeLimit extends FrameLayout implements View.OnLayoutChangeListener {

    /**
     * Cap multiplier. It is -1 when the attribute is absent, which disables the limit because
     * onLayoutChange requires a value of zero or more.
     */
    public final float heightRatio;

    public FrameLayoutWithSizeLimit(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ATTRS, 0, 0);
        heightRatio = typedArray.getFloat(Styleable.HEIGHT_RATIO, -1);
        typedArray.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof View) {
            ((View) getParent()).addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (getParent() instanceof View) {
            ((View) getParent()).removeOnLayoutChangeListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayoutChange(
            View v,
            int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        int currentHeight = getHeight();
        // The cast truncates toward zero: a 1000 px parent with a ratio of 0.33 gives a cap of
        // 330.
        int maxHeight = (int) (v.getHeight() * heightRatio);
        // With that 330 cap, a current height of 400 sets the layout height to 330, while a height
        // of 300 is left alone.
        if (heightRatio >= 0 && maxHeight < currentHeight) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = maxHeight;
            setLayoutParams(layoutParams);
        }
    }
}
