/*
 * The Builder collects the pieces, and the constructor wires them once: it anchors an
 * AnchoredPopup to the EditText, sizes it from the dropdown's LayoutConfig, and hooks up the
 * dismiss listener, the touch interceptor, the selection listener and a TextWatcher. Each opening
 * builds a fresh content view and resets the dropdown. Closings reported through the popup's
 * dismiss listener go to onPopupDismissed, which releases that content and tells the
 * InputListener. The dropdown must be set on the Builder, since the constructor calls into it
 * straight away.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A suggestion dropdown under an EditText. show() opens it with the dropdown's content and
 * dismiss() closes it; an item picked in the dropdown is committed through the InputListener, and
 * the popup closes when the listener accepts it. While active, every text change of the field is
 * passed to the SpanListener.
 */
public class SuggestionsPopup<T> {
    private final EditText source;
    private final AnchoredPopup popup;
    private final SpanListener spanListener;
    private final InputListener<T> inputListener;
    private final BaseDropdown<T> dropdown;
    /**
     * Starts true; setActive(false) stops the span updates from the TextWatcher without closing
     * the popup.
     */
    private boolean active = true;

    private SuggestionsPopup(Builder<T> builder) {
        this.source = builder.source;
        this.spanListener = builder.spanListener;
        this.inputListener = builder.inputListener;
        this.dropdown = builder.dropdown;
        this.popup = new AnchoredPopup(builder.activity);
        popup.setAnchorView(source);
        popup.setBackground(builder.background);
        // The popup's size is taken from the dropdown once, here, and createConfig is not called
        // again.
        BaseDropdown.LayoutConfig config = dropdown.createConfig();
        popup.setWidth(config.width);
        popup.setHeight(config.height);
        popup.setMaxWidth(config.maxWidth);
        popup.setMaxHeight(config.maxHeight);
        // Cleanup sits in this listener rather than in dismiss(), so a closing the popup starts
        // itself, such as an outside touch when cancelable, still releases the content.
        popup.setOnDismissListener(this::onPopupDismissed);
        // Touches are only observed: returning false leaves each event to the popup's normal
        // handling.
        popup.setTouchInterceptor((v, event) -> {
            if (inputListener != null) inputListener.onTouchEvent(event);
            return false;
        });
        dropdown.setSelectionListener(this::onItemSelected);
        source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, typed or set in code, but only while active; with no
                // SpanListener set it does nothing.
                if (active && spanListener != null) spanListener.applySpan(s);
            }
        });
    }

    public static <T> Builder<T> attach(Activity activity, EditText source) {
        return new Builder<>(activity, source);
    }

    /**
     * Opens the popup (a popup already open stays open and is laid out again).
     */
    public void show(CharSequence query) {
        // Each opening gets a fresh content view, matched by releaseContent on dismissal; the
        // InputListener is switched on only here, not on a repeated show().
        if (!popup.isShowing()) {
            popup.setContentView(dropdown.createContentView());
            popup.show();
            dropdown.resetContent();
            if (inputListener != null) inputListener.setActive(true);
        } else {
            popup.show();
        }
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismissPopup();
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVerticalOffset(int verticalOffset) {
        popup.setVerticalOffset(verticalOffset);
    }

    public void setElevation(int elevation) {
        popup.setElevation(elevation);
    }

    /**
     * A cancelable popup closes on a touch outside it.
     */
    public void setCancelable(boolean cancelable) {
        popup.setOutsideTouchable(cancelable);
    }

    private void onItemSelected(T item) {
        // The InputListener gets the field's current text and the picked item; the popup closes
        // only when it returns true, and never when no InputListener is set.
        if (inputListener != null && inputListener.onTextCommitted(source.getText(), item)) {
            dismiss();
        }
    }

    private void onPopupDismissed() {
        // Pairs with createContentView in show(); the next opening builds new content.
        dropdown.releaseContent();
        if (inputListener != null) {
            inputListener.setActive(false);
            inputListener.onDismiss();
        }
    }

    /**
     * Every setter is optional by type, but dropdown must be set before build(), which calls into
     * it; activity and source come from attach().
     */
    public static final class Builder<T> {
        private final Activity activity;
        private final EditText source;
        private SpanListener spanListener;
        private InputListener<T> inputListener;
        private BaseDropdown<T> dropdown;
        private Drawable background;

        private Builder(Activity activity, EditText source) {
            this.activity = activity;
            this.source = source;
        }

        public Builder<T> withSpanListener(SpanListener spanListener) {
            this.spanListener = spanListener;
            return this;
        }

        public Builder<T> withInputListener(InputListener<T> inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        public Builder<T> withDropdown(BaseDropdown<T> dropdown) {
            this.dropdown = dropdown;
            return this;
        }

        public Builder<T> withBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public SuggestionsPopup<T> build() {
            return new SuggestionsPopup<>(this);
        }
    }
}
