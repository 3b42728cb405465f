/*
 * Wraps a drawable and recolours it by state. On each state change it takes the colour for that
 * state from the tint list and applies it as an SRC_IN colour filter, forwards the state, and sets
 * an alpha chosen by whether state_selected is present. Size, opacity and drawing come from the
 * wrapped drawable, and its invalidate and schedule callbacks are relayed through this drawable's
 * own.
 */
package ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class TintedDrawable extends Drawable implements Drawable.Callback {
    private Drawable drawable;
    private ColorStateList tint;

    private int selectedAlpha = 255;
    private int unselectedAlpha = 255;

    public TintedDrawable(Drawable d, int tint) {
        // A single colour becomes a list with one empty state set, which matches any state, so the
        // same colour applies everywhere.
        this(d, new ColorStateList(new int[][]{new int[0]}, new int[]{tint}));
    }

    public TintedDrawable(Drawable d, ColorStateList tint) {
        // Mutating first keeps the colour filter and alpha set here from reaching other drawables
        // that share the same constant state.
        drawable = d.mutate();
        drawable.setCallback(this);
        this.tint = tint;

        // Applies the initial colour and alpha for an empty state before the framework supplies a
        // real one.
        onStateChange(new int[0]);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return tint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        super.onStateChange(state);

        // Falls back to the list's default colour when no entry matches the current state.
        int color = tint.getColorForState(state, tint.getDefaultColor());
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        boolean selected = false;
        for (int s : state) {
            if (s == android.R.attr.state_selected) {
                selected = true;
                break;
            }
        }

        drawable.setState(state);
        drawable.setAlpha(selected ? selectedAlpha : unselectedAlpha);
        // Always reports a change, so the framework redraws after every state update.
        return true;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        selectedAlpha = alpha;
        unselectedAlpha = alpha;
        drawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Keeps the wrapped drawable's bounds identical to this one, because drawing is delegated
        // to it.
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
