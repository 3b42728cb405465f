/*
 * Formats phone-style input against a mask in which '9', 'A', '*' and '?' are input slots and
 * other characters are fixed. On each edit, MaskWatcher strips the previous formatting with
 * normalizePhone and then rebuilds it with applyMask. applyMask inserts fixed characters and
 * placeholders and tags them with marker spans, so they can be told apart from typed text.
 * getUnmaskedText reverses this on a copy and returns digits only. setPhone picks between the mask
 * watcher and an unmasking watcher, depending on the phone's form and on enablePhoneFormat.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.bellalor.android.R;
import com.bellalor.android.StyleableAttrs;
import com.bellalor.android.util.MaskTextWatcher;

/**
 * Edit text must have the lines="1" attribute set to match desired behavior of masked edit text.
 */
public class MaskedEditText extends AppCompatEditText {

    /**
     * Rebuilds the masked text on each change. It is kept as a single instance so that it can be
     * removed and re-added.
     */
    private final MaskWatcher maskWatcher = new MaskWatcher();
    private final MaskTextWatcher unmaskWatcher = new MaskTextWatcher(this);
    /* The mask pattern */
    private String mask;
    /* Character shown in mask positions not yet filled in */
    private String placeholder;
    /**
     * Set by enablePhoneFormat and never cleared here.
     */
    private boolean phoneFormatEnabled;

    public MaskedEditText(Context context, AttributeSet attrs) {
        // Default mask with a space as placeholder.
        this(context, attrs, "+7(999)999 99 99");
    }

    public MaskedEditText(Context context, AttributeSet attrs, String mask) {
        this(context, attrs, mask, ' ');
    }

    public MaskedEditText(Context context, AttributeSet attrs, String mask, char placeholder) {
        super(context, attrs);

        // Getting the stylable attributes
        final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.MaskedEditText);
        for (int i = 0, count = attributes.getIndexCount(); i < count; i++) {
            int attr = attributes.getIndex(i);

            // Index 0 is the mask, used only when the mask passed in is empty. Index 1 is the
            // placeholder, used only when the one passed in is a space.
            if (attr == 0) {
                if (mask.length() <= 0) {
                    mask = attributes.getString(attr);
                }
            } else if (attr == 1) {
                if (attributes.getString(attr).length() > 0) {
                    if (placeholder == ' ') {
                        placeholder = attributes.getString(attr).charAt(0);
                    }
                }
            }
        }

        attributes.recycle();

        setInputType(524435);

        this.mask = mask;
        this.placeholder = String.valueOf(placeholder);

        addTextChangedListener(maskWatcher);

        // In case the edit text already contains some text.
        if (mask.length() > 0) {
            // Runs the existing text through the watcher so that it is formatted at once.
            setText(getText());
        }
    }

    /**
     * @param ch The character to determine.
     * @return True if mask require a reader input, false if this char is fixed.
     */
    private boolean isMaskChar(char ch) {
        // These four characters are input slots, and every other mask character is inserted as a
        // fixed character.
        return ch == '*' || ch == '9' || ch == '?' || ch == 'A';
    }

    private boolean matchesMaskChar(char mask, char ch) {
        // 'A' accepts letters, '9' digits, '*' letters or digits, and '?' anything.
        switch (mask) {
            case 'A':
                if (Character.isLetter(ch)) {
                    return true;
                }
                break;
            case '9':
                if (Character.isDigit(ch)) {
                    return true;
                }
                break;
            case '*':
                if (Character.isDigit(ch) || Character.isLetter(ch)) {
                    return true;
                }
                break;
            case '?':
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Checks if the EditText has a text hint
     *
     * @return True if the hint is set
     */
    private boolean hasHint() {
        final CharSequence hint = getHint();
        return hint != null && hint.length() > 0;
    }

    /**
     * Apply the mask to current text.
     *
     * @param text Editable text.
     */
    private void applyMask(final Editable text) {

        // Filters are removed while the mask inserts characters, so that they cannot block the
        // inserts, and are restored at the end.
        final InputFilter[] filters = text.getFilters();
        text.setFilters(new InputFilter[]{});

        final Object CSA = new Object();

        // A temporary span records the selection, so the cursor follows the inserts and deletes
        // and can be restored afterwards.
        text.setSpan(CSA, Selection.getSelectionStart(text), Selection.getSelectionEnd(text), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // masksCount is both the current index in the text and the count of positions filled so
        // far.
        int masksCount = 0;
        int escaped = 0;
        for (int i = 0; i < mask.length(); i++) {
            if ((escaped == 0) && (isMaskChar(mask.charAt(i)))) {
                if (masksCount < text.length()) {
                    if (!matchesMaskChar(mask.charAt(i), text.charAt(masksCount))) {
                        // A typed character that does not fit is deleted. Stepping both counters
                        // back retries the same slot against the next character.
                        text.delete(masksCount, masksCount + 1);
                        masksCount--;
                        i--;
                    }
                } else {
                    // Slots past the end of the typed text are filled with the placeholder, which
                    // gets a marker span and a color.
                    text.insert(masksCount, placeholder);
                    PlaceholderSpan placeholderSpan = new PlaceholderSpan();
                    text.setSpan(placeholderSpan, masksCount, masksCount + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    final Object colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.cyan_text24));
                    text.setSpan(colorSpan, masksCount, masksCount + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                masksCount++;
                escaped = 0;
            } else {
                if ((escaped == 0) && (mask.charAt(i) == '\\')) {
                    // A backslash makes the next mask character fixed, even if it is an input slot
                    // character.
                    escaped = 1;
                } else {
                    // Fixed characters get an InputSpan so that normalizePhone can remove them
                    // later. With the default mask and typed "912", the text becomes "+7(912)"
                    // followed by placeholders.
                    text.insert(masksCount, String.valueOf(mask.charAt(i)));
                    InputSpan inputSpan = new InputSpan();
                    text.setSpan(inputSpan, masksCount, masksCount + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Fixed characters other than '+' and digits are made invisible.
                    if (mask.charAt(i) != '+' && !Character.isDigit(mask.charAt(i))) {
                        final Object colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                        text.setSpan(colorSpan, masksCount, masksCount + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    masksCount++;
                    escaped = 0;
                }
            }
        }

        if (placeholder.isEmpty() || getPlaceholder() == ' ') {
            boolean hasDigits = false;
            for (int i = 0; i < text.length(); i++) {
                if (Character.isDigit(text.charAt(i))) {
                    hasDigits = true;
                    break;
                }
            }
            // With a blank placeholder, a result that holds no digit and starts with '+' is cut
            // down to the '+'.
            if (!hasDigits && text.charAt(0) == '+') {
                text.delete(1, text.length());
            }
        }

        // Anything beyond the mask length, such as extra typed digits, is dropped.
        while (text.length() > masksCount) {
            text.delete(text.length() - 1, text.length());
        }

        Selection.setSelection(text, text.getSpanStart(CSA), text.getSpanEnd(CSA));
        text.removeSpan(CSA);

        text.setFilters(filters);
    }

    /**
     * Gets the unmasked text
     *
     * @param unmasked true if you want the unmasked text or not
     * @return Editable the unmasked text
     */
    public Editable getTextOrUnmasked(boolean unmasked) {
        if (!unmasked) {
            return this.getText();
        } else {
            // The copy keeps the spans, which normalizePhone needs, and leaves the field's own
            // text untouched.
            final SpannableStringBuilder raw = new SpannableStringBuilder(this.getText());
            // Strip the mask characters and everything that is not a digit
            normalizePhone(raw);
            return raw;
        }
    }

    /**
     * Get the current mask that is being used
     *
     * @return the mask
     */
    public String getMask() {
        return mask;
    }

    /**
     * Gets the current placeholder
     *
     * @return char the placeholder
     */
    public char getPlaceholder() {
        return placeholder.charAt(0);
    }

    /**
     * Gets the unmasked text
     *
     * @return Editable the unmasked text
     */
    public Editable getUnmaskedText() {
        return getTextOrUnmasked(true);
    }

    /**
     * Sets the mask.
     * <p/>
     * Be carefully. setting the mask will also reformat the edit text.
     *
     * @param mask The mask.
     */
    public void setMask(String mask) {
        this.mask = mask;
        setText(getText());
    }

    /**
     * "79123456789" (11 chars) or "+79123456789" (12 chars) loses its country prefix and keeps
     * only the mask watcher. Removing before adding ensures the watcher is attached once. Any
     * other value, null included, switches to the unmasking watcher unless phone format is
     * enabled.
     */
    public void setPhone(String phone) {
        if (phone != null && phone.startsWith("7") && phone.length() == 11) {
            removeTextChangedListener(unmaskWatcher);
            removeTextChangedListener(maskWatcher);
            addTextChangedListener(maskWatcher);

            phone = phone.substring(1);
        } else {
            if (phone != null && phone.startsWith("+7") && phone.length() == 12) {
                removeTextChangedListener(unmaskWatcher);
                removeTextChangedListener(maskWatcher);
                addTextChangedListener(maskWatcher);

                phone = phone.substring(2);
            } else {
                if (!phoneFormatEnabled) {
                    removeTextChangedListener(maskWatcher);
                    removeTextChangedListener(unmaskWatcher);
                    addTextChangedListener(unmaskWatcher);
                }
            }
        }

        setText(phone);
    }

    /**
     * Keeps the mask watcher attached for phones that are not in the "7XXXXXXXXXX" or "+7XXXXXXXXXX" form.
     */
    public void enablePhoneFormat() {
        phoneFormatEnabled = true;
    }

    /**
     * Sets the placeholder
     *
     * @param placeholder The character shown in mask positions not yet filled in
     */
    public void setPlaceholder(final char placeholder) {
        // Stored as a one-character string, so that getPlaceholder reads charAt(0).
        this.placeholder = String.valueOf(placeholder);
        setText(getText());
    }

    private void normalizePhone(Editable text) {
        // Spans are collected before any deletes, and each deleted range is found from the span's
        // position as it stands after earlier deletes.
        final PlaceholderSpan[] placeholderSpans = text.getSpans(0, text.length(), PlaceholderSpan.class);
        final InputSpan[] inputSpans = text.getSpans(0, text.length(), InputSpan.class);

        for (PlaceholderSpan span : placeholderSpans) {
            text.delete(text.getSpanStart(span), text.getSpanEnd(span));
        }

        for (InputSpan span : inputSpans) {
            text.delete(text.getSpanStart(span), text.getSpanEnd(span));
        }

        // Walks backward so that deletes do not shift characters that have not been checked yet,
        // and keeps only ASCII digits.
        for (int i = text.length() - 1; i >= 0; i--) {
            final String original = text.toString();
            final String filtered = original.substring(i, i + 1);
            if (!"0123456789".contains(filtered)) {
                text.delete(i, i + 1);
            }
        }

        // An 11-digit result starting with 7 loses that 7. For example, "79123456789" becomes
        // "9123456789".
        if (text.toString().startsWith("7") && text.toString().length() == 11) {
            text.delete(0, 1);
        }

    }

    private class MaskWatcher implements TextWatcher {

        /**
         * Guards against re-entry, since applyMask and setText edit the text and fire this watcher
         * again.
         */
        private boolean editing = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) {
                return;
            }

            if (mask.length() == 0) {
                return;
            }

            if (!editing) {
                editing = true;

                // Formatting is stripped first, so applyMask always works from raw typed
                // characters.
                normalizePhone(s);

                if (s.length() > 0 || !hasHint()) {
                    applyMask(s);
                } else {
                    // Empty text with a hint is cleared, so that the hint shows instead of the
                    // mask's fixed characters and placeholders.
                    setText("");
                }

                editing = false;
            }
        }
    }

    /**
     * Marker span for placeholder characters inserted by applyMask.
     */
    private static class PlaceholderSpan {
    }

    /**
     * Marker span for fixed mask characters inserted by applyMask.
     */
    private static class InputSpan {
    }
}
