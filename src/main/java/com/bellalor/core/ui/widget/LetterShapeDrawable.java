/*
 * Draws a filled shape with centered text and an optional darker border, built through a staged
 * builder. builder() hands out a Builder seen first as a BuildStep; config() switches to
 * BuilderOptions for size, color and font settings and toBuildStep() returns, both views being the
 * same object, so settings accumulate until a build method copies them into a new drawable. The
 * drawable fills the shape with the background color through ShapeDrawable, then draws the border
 * and the text. setBounds widens the bounds so the measured text fits, and alpha and color filters
 * apply only to the text paint.
 */
package com.bellalor.core.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import com.bellalor.core.util.ViewUtils;

public class LetterShapeDrawable extends ShapeDrawable {
    
    private final Paint textPaint;
    private final Paint borderPaint;
    private final int height;
    private final int width;
    private final int borderWidth;
    private String text;
    private final RectShape shape;
    private final float cornerRadius;

    /**
     * Constructor of <code>LetterShapeDrawable</code>.
     *
     * @param builder
     *   <code>LetterShapeDrawable.Builder</code> instance
     */
    private LetterShapeDrawable(Builder builder) {
        // The superclass paints the chosen shape with getPaint(), whose color is set at the end of
        // this constructor.
        super(Builder.getShape(builder));
        
        shape = Builder.getShape(builder);
        height = Builder.getHeight(builder);
        width = Builder.getWidth(builder);
        cornerRadius = builder.cornerRadius;
        // toUpperCase() without arguments follows the default locale's case rules.
        text = Builder.isUpperCase(builder) ? Builder.getText(builder).toUpperCase() : Builder.getText(builder);
        
        int color = Builder.getColor(builder);
        int fontSize = Builder.getFontSize(builder);

        textPaint = new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(Builder.isBold(builder));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Builder.getFont(builder));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(Builder.getBorderWidth(builder));
        textPaint.setTextSize(fontSize);

        borderWidth = Builder.getBorderWidth(builder);
        borderPaint = new Paint();
        // The border uses the background color darkened by darkenColor.
        borderPaint.setColor(darkenColor(color));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        // Set initial color
        getPaint().setColor(color);
    }

    /**
     * Returns an instance of {@code LetterShapeDrawable.Builder} to be used to build a
     * {@code LetterShapeDrawable}.
     */
    public static BuildStep builder() {
        return new Builder();
    }

    /**
     * The rectangle is inset by half the stroke width so the stroke stays inside the bounds; a 4
     * px border insets by 2 px on each side.
     */
    private void drawBorder(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        rect.inset(borderWidth / 2, borderWidth / 2);

        // An oval shape gets a rounded-rectangle border whose radius is cornerRadius, or 4 dp when
        // that is not positive.
        if (shape instanceof OvalShape) {
            float radius = cornerRadius > 0 ? cornerRadius : ViewUtils.dpToPx(4);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        else if (shape instanceof RoundRectShape) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
        else {
            canvas.drawRect(rect, borderPaint);
        }
    }

    /**
     * Each channel is scaled by 0.9 and truncated, so red 255 becomes 229 and 200 becomes 180;
     * Color.rgb makes the result fully opaque whatever the input alpha.
     */
    private int darkenColor(int color) {
        return Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f));
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        // The superclass fills the shape before the border and text are drawn over it.
        super.draw(canvas);
        Rect r = getBounds();

        // draw border
        if (borderWidth > 0) {
            drawBorder(canvas);
        }

        int count = canvas.save();
        // After translating to the bounds' top-left corner, the text position is relative to the
        // drawable.
        canvas.translate(r.left, r.top);

        // A width or height of -1, the builder default, falls back to the current bounds.
        int width = this.width < 0 ? r.width() : this.width;
        int height = this.height < 0 ? r.height() : this.height;

        // draw text
        canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    /**
     * The new text appears at the next draw and affects the width check only at the next setBounds
     * call.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getIntrinsicHeight() {
        // Returns -1 when no height was configured, which Drawable treats as having no intrinsic
        // size.
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text becomes translucent; the filled shape and the border keep their alpha.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {

        // Skipped while text is null; otherwise only the right edge moves, so a text measuring
        // 50.7 px with a 4 dp padding of 8 px forces a width of at least 58 px.
        if (text != null) {
            // Widen the bounds so that the measured text fits

            // Account for padding when comparing the precalculated bounds
            int padding = ViewUtils.dpToPx(4);
            int precalculatedWidth = (int) getTextPaint().measureText(text) + padding;

            if (right - left < precalculatedWidth) {
                right = left + precalculatedWidth;
            }
        }

        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Like setAlpha, the filter reaches only the text.
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Marker interface returned by the shape setters of the builder.
     */
    public interface BuilderBase {}

    /**
     * Builds this drawable; {@link #config()} allows extra customizations first.
     */
    public interface BuildStep {
        /**
         * Builds this drawable with the backgroundColor passed in.
         * @param backgroundColor The backgroundColor of this drawable.
         */
        LetterShapeDrawable buildRound(String text, int backgroundColor, int w);
        LetterShapeDrawable buildRect(String text, int backgroundColor);
        LetterShapeDrawable build(String text, int color);

        BuilderOptions config();
    }

    /**
     * Option setters return the same builder, so calls can be chained before toBuildStep().
     */
    public interface BuilderOptions {
        BuilderOptions width(int width);
        BuilderOptions height(int height);
        BuilderOptions textColor(int color);
        BuilderOptions fontSize(int size);
        BuilderOptions bold();
        BuilderOptions font(Typeface typeface);
        BuildStep toBuildStep();
    }

    /**
     * Builder for LetterShapeDrawable.
     */
    public static class Builder implements BuilderOptions, BuildStep, BuilderBase {
        /**
         * Defaults: gray background, white text, no border, and -1 width and height so the
         * drawable follows its bounds.
         */
        private String text = "";
        private int color = Color.GRAY;
        public int textColor = Color.WHITE;
        public float cornerRadius;
        private int borderWidth = 0;
        private int width = -1;
        private int height = -1;
        private RectShape shape = new RectShape();
        private Typeface font;
        private int fontSize = -1;
        private boolean bold = false;
        private boolean upperCase = false;

        private Builder() {}

        @Override
        public BuilderOptions bold() {
            this.bold = true;
            return this;
        }

        /**
         * Set the size of the text
         *
         * @param size
         *   font size
         * @return <code>Builder</code> instance
         */
        @Override
        public BuilderOptions fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        @Override
        public LetterShapeDrawable buildRound(String text, int backgroundColor, int cornerRadius) {
            // The third argument becomes the corner radius of a rounded rectangle with no inner
            // cut-out.
            this.setRoundRectShape(null, cornerRadius);
            return this.build(text, backgroundColor);
        }

        @Override
        public LetterShapeDrawable buildRect(String text, int backgroundColor) {
            // buildRect sets the rectangle shape.
            this.shape = new RectShape();
            return this.build(text, backgroundColor);
        }

        /**
         * Set the width of the drawable
         *
         * @param width
         *   width in pixels
         * @return {@code Builder} instance
         */
        @Override
        public BuilderOptions width(int width) {
            this.width = width;
            return this;
        }

        /**
         * Set the height of the drawable
         *
         * @param height
         *   height in pixels
         * @return {@code Builder} instance
         */
        @Override
        public BuilderOptions height(int height) {
            this.height = height;
            return this;
        }
        
        @Override
        public BuilderOptions textColor(int color) {
            this.textColor = color;
            return this;
        }

        /**
         * Set the font of the text.
         *
         * @param font
         *   font typeface
         * @return {@code Builder} instance
         */
        @Override
        public BuilderOptions font(Typeface font) {
            this.font = font;
            return this;
        }

        /**
         * Creates a {@code LetterShapeDrawable} instance.
         * @param color
         *   the background color
         */
        public LetterShapeDrawable build(String text, int color) {
            // The builder keeps these values, so later builds from it start from the last text and
            // color.
            this.color = color;
            this.text = text;
            return new LetterShapeDrawable(this);
        }

        public BuilderBase setOvalShape() {
            this.shape = new OvalShape();
            return this;
        }

        public BuilderBase setRoundRectShape(RectF inset, int cornerRadius) {
            this.cornerRadius = cornerRadius;
            // RoundRectShape takes eight values, an x and y radius for each of the four corners,
            // so all corners get the same rounding.
            float[] radius = { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius};
            // A null inset gives a solid shape with no inner rectangle; the inner radii are
            // therefore unused.
            this.shape = new RoundRectShape(radius, inset, null);
            return this;
        }

        @Override
        public BuildStep toBuildStep() {
            return this;
        }

        @Override
        public BuilderOptions config() {
            return this;
        }

        /**
         * Static accessors let the drawable's private constructor read the builder's private
         * fields.
         */
        static int getBorderWidth(Builder builder) {
            return builder.borderWidth;
        }

        static int getColor(Builder builder) {
            return builder.color;
        }

        static Typeface getFont(Builder builder) {
            return builder.font;
        }

        static int getFontSize(Builder builder) {
            return builder.fontSize;
        }

        static int getHeight(Builder builder) {
            return builder.height;
        }

        static boolean isBold(Builder builder) {
            return builder.bold;
        }

        static RectShape getShape(Builder builder) {
            return builder.shape;
        }

        static String getText(Builder builder) {
            return builder.text;
        }

        static boolean isUpperCase(Builder builder) {
            return builder.upperCase;
        }

        static int getWidth(Builder builder) {
            return builder.width;
        }
    }
}
