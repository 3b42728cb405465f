/*
 * A code field that draws one line per figure slot under the normal EditText text and passes text
 * changes to a TextChangeListener. The figure count comes from getFigures on each use, so drawing
 * and the completion check always agree. Every edit redraws, which moves the highlighted line to
 * the next empty slot.
 */
package com.bellalor.core.ui.widget.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Entry field for a verification code of a fixed number of figures (the android:maxLength, 6
 * when none is set), with a line under each figure. The line under the figure being typed takes
 * the colour set with setBottomSelectedColor. The listener hears every change and, once all
 * figures are in, onTextEdited.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private static final int DEFAULT_FIGURES = 6;

    /**
     * Unselected lines start in the hint colour and the selected line in the text colour, as set
     * in the constructor.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextChangeListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Strokes are 2dp. For example, a density of 3 gives 6 px lines.
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(getCurrentHintTextColor());
        selectedLinePaint.setStrokeWidth(2 * density);
        selectedLinePaint.setColor(getCurrentTextColor());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener may be null until setOnVerificationCodeChangedListener is called;
                // it receives the raw changed range.
                if (listener != null) {
                    listener.onTextChangedRange(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws on every edit so the highlighted slot follows the text length.
                invalidate();
                // This fires again whenever an edit brings the length back to the full count, such
                // as retyping a figure of a complete code.
                if (listener != null && s.length() == getFigures()) {
                    listener.onTextEdited(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /** Colour resource of the line under the figure being typed. */
    public void setBottomSelectedColor(int colorRes) {
        selectedLinePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    private int getFigures() {
        // The first LengthFilter decides the count; with none, the count is 6.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_FIGURES;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int figures = getFigures();
        float left = getPaddingLeft();
        // For example, 600 px of inner width and 6 figures give 100 px slots, and a gap of 12.5 px
        // on each side leaves 75 px lines.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) figures;
        float gap = width / 8;
        // Lines sit halfway into the bottom padding.
        float y = getHeight() - getPaddingBottom() / 2f;
        // The next empty slot is highlighted, capped at the last slot. For example, 3 figures
        // typed highlight slot 3 (the fourth), and 6 typed highlight slot 5.
        int selected = Math.min(length(), figures - 1);
        for (int i = 0; i < figures; i++) {
            float x = left + i * width;
            canvas.drawLine(x + gap, y, x + width - gap, y, i == selected ? selectedLinePaint : linePaint);
        }
    }
}
