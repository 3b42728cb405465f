/*
 * A text view whose links highlight while pressed and fire on release. A URL link asks onUrlClick
 * first, which defers to an optional listener. On attach it installs one HighlightLinkMovement
 * shared by all such views. On a down over a ClickableSpan, that movement adds a
 * BackgroundColorSpan and selects the span's range. An up or cancel removes the highlight, and an
 * up over a link then runs its onClick.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bellalor.android.ui.listener.UrlClickListener;
import com.bellalor.android.util.ErrorLogger;

public class TextViewWithCustomLinkMovement extends MyTextView implements UrlClickListener {
    /**
     * When null, onUrlClick returns true, so links go on to their own onClick.
     */
    private UrlClickListener urlClickListener;


    /**
     * One instance is shared by every view, so highlighted and pressedSpan are shared state too.
     * At most one link stays highlighted across all views at a time.
     */
    private static class HighlightLinkMovement extends BaseMovementMethod {
        /**
         * Created lazily without locking; getInstance is called from onAttachedToWindow.
         */
        private static HighlightLinkMovement instance;
        /**
         * Guards against highlighting twice: a second down before any up or cancel is ignored.
         */
        private boolean highlighted;
        private BackgroundColorSpan pressedSpan;

        public static HighlightLinkMovement getInstance() {
            if (instance == null) {
                instance = new HighlightLinkMovement();
            }
            return instance;
        }

        @Override
        public boolean canSelectArbitrarily() {
            return false;
        }

        /**
         * Covers the span's exact range and selects it, so the pressed link is marked both by the
         * background span and by the selection.
         */
        protected void highlightSpan(TextView widget, ClickableSpan span, Spannable buffer) {
            if (highlighted) return;

            highlighted = true;

            int start = buffer.getSpanStart(span);
            int end = buffer.getSpanEnd(span);

            BackgroundColorSpan bgSpan = new BackgroundColorSpan(widget.getHighlightColor());
            buffer.setSpan(bgSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            pressedSpan = bgSpan;
            Selection.setSelection(buffer, start, end);
        }

        /**
         * Casts the widget's text to Spannable, so it assumes the text is still spannable at
         * release time.
         */
        protected void clearHighlight(TextView widget) {
            if (!highlighted) return;

            highlighted = false;

            Spannable buffer = (Spannable)widget.getText();
            // Only the BackgroundColorSpan added by highlightSpan is removed.
            BackgroundColorSpan[] highlightSpans = buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
            for (BackgroundColorSpan highSpan : highlightSpans) {
                if (highSpan == pressedSpan) buffer.removeSpan(highSpan);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }

        /**
         * The TextView calls this when the movement method is installed; it resets the flag and
         * the selection for that text.
         */
        @Override
        public void initialize(TextView widget, Spannable text) {
            highlighted = false;
            Selection.removeSelection(text);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                int action = event.getActionMasked();
                // Clears before hit-testing, so the highlight goes away even when the finger lifts
                // outside any link.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    clearHighlight(widget);
                }

                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    // Converts the touch to layout coordinates. For example, x 50 with a left
                    // padding of 16 and scrollX 0 gives 34.
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-length range returns the spans that cover the offset; when several
                    // overlap, the first one returned is used.
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        ClickableSpan span = link[0];
                        if (action == MotionEvent.ACTION_DOWN) {
                            highlightSpan(widget, span, buffer);
                        }
                        if (action == MotionEvent.ACTION_UP) {
                            if (span instanceof URLSpan) {
                                if (widget instanceof UrlClickListener) {
                                    String url = ((URLSpan) span).getURL();
                                    // A false answer stops the click: the method returns false and
                                    // the span's onClick is not called.
                                    boolean res = ((UrlClickListener) widget).onUrlClick(url);
                                    if (!res) return false;
                                }
                            }
                            span.onClick(widget);
                        }
                        // Both down and up over a link are consumed; moves, and touches outside
                        // any link, return false.
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and the event is reported as unhandled.
                ErrorLogger.logException(e);
            }

            return false;
        }
    }



    public TextViewWithCustomLinkMovement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithCustomLinkMovement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onUrlClick(String url) {
        // Returns the listener's decision, or true when no listener is set.
        return urlClickListener != null ? urlClickListener.onUrlClick(url) : true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set again on every attach, so all instances use the shared movement method.
        setMovementMethod(HighlightLinkMovement.getInstance());
    }


	public void setOnUrlClickListener(UrlClickListener urlClickListener) {
		this.urlClickListener = urlClickListener;
	}

}
