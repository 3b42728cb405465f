/*
 * Shows text whose clickable spans react to touch with a temporary background highlight, and lets
 * a caller veto URL links before they open. Every setText installs one shared HighlightMovement.
 * Its onTouchEvent maps a touch to a text offset, highlights the ClickableSpan under a
 * finger-down, clears highlights on lift or cancel, and clicks the span on lift. For URLSpan links
 * the movement asks the widget's isValid, which forwards to the validator given to
 * setOnUrlClickListener and allows every URL when none is set.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.callback.StringValidator;

import com.bellalor.core.util.Logger2;

public class TextViewWithCustomLinkMovement extends MyTextView implements StringValidator {

    public TextViewWithCustomLinkMovement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithCustomLinkMovement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional veto for URL clicks; null means every URL may open.
     */
    private StringValidator urlValidator;

    @Override
    public boolean isValid(String url) {
        if (urlValidator != null) return urlValidator.isValid(url);
        return true;
    }

    @Override
    public boolean performLongClick() {
        try {
            return super.performLongClick();
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    public void setOnUrlClickListener(StringValidator listener) {
        urlValidator = listener;
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The movement method is set again after every text change, so newly set text always gets
        // the shared HighlightMovement.
        setMovementMethod(HighlightMovement.getInstance());
    }


    private static class HighlightMovement extends BaseMovementMethod {

        /**
         * Created on first call and reused, so every widget of this class shares the one instance
         * and its highlighted flag.
         */
        public static HighlightMovement getInstance() {
            if (instance == null)
                instance = new HighlightMovement();
            return instance;
        }

        @Override
        public boolean canSelectArbitrarily() {
            return false;
        }

        /**
         * Adds a BackgroundColorSpan in the widget's highlight color over the span's range and
         * selects that range. The highlighted flag makes a second call before clearHighlight do
         * nothing, so only one highlight is added at a time.
         */
        protected void highlight(TextView widget, ClickableSpan span, Spannable buffer) {
            if (highlighted) {
                return;
            }

            highlighted = true;

            int start = buffer.getSpanStart(span);
            int end = buffer.getSpanEnd(span);

            int color = widget.getHighlightColor();
            BackgroundColorSpan highlightSpan = new BackgroundColorSpan(color);

            buffer.setSpan(highlightSpan, start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            Selection.setSelection(buffer, start, end);
        }

        /**
         * Removes every BackgroundColorSpan in the widget's text, not only the one highlight
         * added, and then the selection; returns at once when nothing is highlighted.
         */
        protected void clearHighlight(TextView widget) {
            if (!highlighted) {
                return;
            }

            highlighted = false;

            // The cast needs the widget to hold Spannable text; a ClassCastException here is
            // caught and logged by onTouchEvent.
            Spannable buffer = (Spannable) widget.getText();
            BackgroundColorSpan[] highlights = buffer.getSpans(0,
                    buffer.length(), BackgroundColorSpan.class);

            for (BackgroundColorSpan highlight : highlights) {
                buffer.removeSpan(highlight);
            }

            Selection.removeSelection(buffer);
        }


        private boolean highlighted;
        private static HighlightMovement instance;


        @Override
        public void initialize(TextView widget, Spannable text) {
            highlighted = false;
            Selection.removeSelection(text);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                int action = event.getActionMasked();
                // Clearing comes first so a finger-up removes the highlight whether or not it
                // lands on a link.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    clearHighlight(widget);
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Turns view coordinates into layout coordinates by removing padding and
                    // adding scroll; for example x 50 with total left padding 16 and scrollX 10
                    // gives 44.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-length range returns the spans covering that offset; when several
                    // overlap, only the first is used.
                    ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                    if (links.length > 0) {
                        ClickableSpan link = links[0];
                        if (action == MotionEvent.ACTION_DOWN) {
                            highlight(widget, link, buffer);
                        }
                        if (action == MotionEvent.ACTION_UP) {
                            // The widget's validator may veto opening a URL
                            if (link instanceof URLSpan && widget instanceof StringValidator) {
                                if (((StringValidator) widget).isValid(((URLSpan) link).getURL())) {
                                    link.onClick(widget);
                                } else {
                                    // A vetoed URL reports the event as not handled; the highlight
                                    // was already cleared above.
                                    return false;
                                }
                            } else {
                                link.onClick(widget);
                            }
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
            return false;
        }
    }
}
