/*
 * Draws a wrapped content drawable and then a rounded-rectangle border on top of it. The border is
 * inset by half the stroke width. setBounds passes the bounds on to the content and recomputes the
 * border rectangle. Until setBounds runs, strokeBounds is an empty RectF, so bounds must be set
 * before draw. Alpha and color filter change only the border paint, never the content.
 */
package com.vk.core.snackbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import themes.PayIcons;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [Drawable] wrapper that draws a content [Drawable] with a colored border
 * according to [PayIcons.resolveColor] on [strokeColorAttr].
 */
public final class BorderedDrawable extends Drawable {

  final Drawable contentDrawable;
  private final Paint strokePaint;

  private final RectF strokeBounds;
  // Half the stroke width, so the border is drawn fully inside the bounds
  private final float strokeInset = RefScreen.getStrokeWidth() / 2;
  private final float cornerRadius = RefScreen.getCornerRadius();

  BorderedDrawable(Drawable contentDrawable) {
    super();
    this.contentDrawable = contentDrawable;
    this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.strokePaint.setColor(PayIcons.resolveColor(SnackbarAttrs.strokeColorAttr));
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setStrokeWidth(RefScreen.getStrokeWidth());
    this.strokeBounds = new RectF();
  }

  @Override
  public void draw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    // The content is drawn first so the border strokes over its edges rather than under them.
    contentDrawable.draw(canvas);
    canvas.drawRoundRect(strokeBounds, cornerRadius, cornerRadius, strokePaint);
  }

  @Override
  public void setAlpha(int i) {
    strokePaint.setAlpha(i);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    contentDrawable.setBounds(left, top, right, bottom);
    // With bounds 0,0,100,40 and a stroke width of 4, the inset is 2, giving 2,2,98,38. The stroke
    // is centred on that line, so it covers 0 to 4 at each edge and stays inside the bounds.
    strokeBounds.set(
        left + strokeInset,
        top + strokeInset,
        right - strokeInset,
        bottom - strokeInset
    );
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    strokePaint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    // This is reported whatever the content drawable's own opacity is.
    return PixelFormat.TRANSLUCENT;
  }
}
