/*
 * Formats phone input as the user types. After each change, MaskTextWatcher strips the text down
 * to bare digits and then rebuilds it against the mask, inserting literal characters and
 * placeholders marked with private span types. Those spans let the next strip remove exactly what
 * the mask added. The updating flag keeps the watcher's own edits from re-entering it, and
 * getUnmaskedText runs the same strip on a copy.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.bellalor.core.util.Logger2;

import app.resources3.ColorRes;
import app.resources3.StyleableResources;

public class MaskedEditText extends AppCompatEditText {

    /**
     * Marker spans: LiteralSpan tags inserted mask literals and MaskSpan tags placeholder slots,
     * so stripMask can find and delete both.
     */
    private static class LiteralSpan {
    }

    private static class MaskSpan {
    }

    private class MaskTextWatcher implements TextWatcher {
        private boolean updating = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With no mask set, the text is left exactly as typed.
            if (!updating && getMaskOf(MaskedEditText.this).length() == 0) return;
            if (updating) return;
            updating = true;
            stripMaskOf(MaskedEditText.this, s);
            // An emptied field is set to "" instead of being masked, so the hint shows; that
            // setText re-enters this watcher, which returns at once because updating is still
            // true.
            if (s.length() <= 0 && hasHintOf(MaskedEditText.this))
                setText("");
            else
                applyMaskTo(MaskedEditText.this, s);
            updating = false;
        }
    }

    public MaskedEditText(Context context, AttributeSet attr) {
        // Without an explicit mask, the phone pattern below is used with a space placeholder.
        this(context, attr, "+7 999 999 99 99");
    }

    public MaskedEditText(Context context, AttributeSet attr, String mask) {
        this(context, attr, mask, ' ');
    }

    public MaskedEditText(Context context, AttributeSet attr, String mask, char placeholder) {
        super(context, attr);

        TypedArray arr = context.obtainStyledAttributes(attr, StyleableResources.maskedEditText);

        final int indices = arr.getIndexCount();
        for (int i = 0; i < indices; i++) {

            int index = arr.getIndex(i);
            // The styled mask applies only when the constructor's mask is empty, and the styled
            // placeholder only when the given one is a space, so explicit arguments win.
            if (index == StyleableResources.maskedEditTextMask) {
                if (mask.length() <= 0) {
                    mask = arr.getString(index);
                }
            } else if (index == StyleableResources.maskedEditTextPlaceholder) {
                if (arr.getString(index).length() > 0 && placeholder == ' ') {
                    placeholder = arr.getString(index).charAt(0);
                }
            }
        }
        arr.recycle();

        // phone input without suggestions
        setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_PHONE);

        this.mask = mask;
        this.placeholder = String.valueOf(placeholder);
        addTextChangedListener(new MaskTextWatcher());
        // Setting the current text back runs the watcher once so initial content is formatted; the
        // cursor then goes to the length of the text once it is trimmed and its placeholders are
        // removed.
        if (mask.length() > 0) {
            setText(getText());
            if (getText() == null) return;
            setSelection(getText().toString().trim().replace(this.placeholder, "").length());
        }
    }

    private static String getMaskOf(MaskedEditText editText) {
        return editText.mask;
    }

    private static void applyMaskTo(MaskedEditText editText, Editable editable) {
        editText.applyMask(editable);
    }

    private static boolean hasHintOf(MaskedEditText editText) {
        return editText.hasHint();
    }

    private static void stripMaskOf(MaskedEditText target, Editable editable) {
        target.stripMask(editable);
    }

    private String mask;

    private String placeholder;

    /**
     * Mask symbols are 9 for a digit, A for a letter, * for either and ? for any character; every
     * other character is a literal, and a backslash makes the next symbol a literal too.
     */
    private boolean isMaskChar(char mask) {
        return mask == '*' || mask == '9' || mask == '?' || mask == 'A';
    }

    private void applyMask(Editable editable) {
        InputFilter[] inputFilters = editable.getFilters();
        // Filters are removed during the rebuild so inserted literals and placeholders are not
        // rejected, and they are restored at the end.
        editable.setFilters(new InputFilter[]{});

        // preserve the current cursor position
        Object trackingSpan = new Object();
        // A mark span moves along with the inserts and deletes, so the selection can be restored
        // at its shifted position afterwards.
        int pos = Selection.getSelectionStart(editable);
        editable.setSpan(trackingSpan, pos, Selection.getSelectionEnd(editable),
                Spannable.SPAN_MARK_MARK);

        boolean escaped = false;
        int editableIdx = 0;
        // Counts one output character per literal and per slot, but none for a backslash, so the
        // tail loop cuts input beyond the slots; e.g. eleven digits against ten 9s lose the last
        // digit.
        int maskAdded = 0;
        // With mask "+7 999 999 99 99" and input "912", the loop inserts "+7 ", keeps 9, 1 and 2,
        // inserts a space literal, then fills the remaining seven 9 slots with placeholders,
        // leaving 16 characters.
        for (int maskIdx = 0; maskIdx < mask.length(); ++maskIdx) {
            // a mask char without input at its position gets the placeholder
            if (!escaped && (isMaskChar(mask.charAt(maskIdx)))) {
                // Each slot takes the next input character if it fits; otherwise that character is
                // deleted and the same slot is tried again, with maskAdded undoing this round's
                // increment.
                if (editableIdx >= editable.length()) {
                    editable.insert(editableIdx, this.placeholder);
                    editable.setSpan(new MaskSpan(), editableIdx, editableIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int color = ContextCompat.getColor(getContext(), ColorRes.maskPlaceholder);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                    editable.setSpan(fcs, editableIdx, editableIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ++editableIdx;
                } else if (matchesMask(mask.charAt(maskIdx), editable.charAt(editableIdx))) {
                    ++editableIdx;
                } else {
                    editable.delete(editableIdx, editableIdx + 1);
                    --maskIdx;
                    --maskAdded;
                }
                ++maskAdded;
            } else if (!escaped && mask.charAt(maskIdx) == '\\') {
                escaped = true;
            } else {
                // Literals are inserted rather than matched, because stripMask has already left
                // only digits; literals that are neither '+' nor a digit are drawn transparent.
                editable.insert(editableIdx, String.valueOf(mask.charAt(maskIdx)));
                editable.setSpan(new LiteralSpan(), editableIdx, editableIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (mask.charAt(maskIdx) != '+' && !Character.isDigit(mask.charAt(maskIdx))) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.TRANSPARENT);
                    editable.setSpan(fcs, editableIdx, editableIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                escaped = false;
                ++editableIdx;
                ++maskAdded;
            }
        }

        // without any digit only the leading '+' is kept
        boolean containDigits = false;
        if (placeholder.isEmpty() || getPlaceholder() == ' ') {
            for (int i = 0; i < editable.length(); i++) {
                if (Character.isDigit(editable.charAt(i))) {
                    containDigits = true;
                    break;
                }
            }

            if (!containDigits && editable.charAt(0) == '+') {
                editable.delete(1, editable.length());
            }

        }

        // remove garbage tail if exist
        while (editable.length() > maskAdded) {
            editable.delete(editable.length() - 1, editable.length());
        }

        Selection.setSelection(editable, editable.getSpanStart(trackingSpan),
                editable.getSpanEnd(trackingSpan));

        editable.removeSpan(trackingSpan);
        editable.setFilters(inputFilters);
    }

    private boolean hasHint() {
        CharSequence hint = getHint();
        return hint != null && hint.length() > 0;
    }

    private boolean matchesMask(char mask, char editable) {
        boolean matches = mask == '9' && Character.isDigit(editable);
        matches |= mask == 'A' && Character.isLetter(editable);
        matches |= mask == '*' && (Character.isDigit(editable) || Character.isLetter(editable));
        matches |= mask == '?';
        return matches;
    }

    private void stripMask(Editable editable) {
        MaskSpan[] maskSpans = editable.getSpans(0, editable.length(), MaskSpan.class);
        LiteralSpan[] literalSpans = editable.getSpans(0, editable.length(), LiteralSpan.class);

        // Span-marked characters are removed first, because a literal digit such as the mask's 7
        // would otherwise survive the digit filter below and be read as input.
        for (MaskSpan span : maskSpans) {
            editable.delete(editable.getSpanStart(span), editable.getSpanEnd(span));
        }

        for (LiteralSpan span : literalSpans) {
            editable.delete(editable.getSpanStart(span), editable.getSpanEnd(span));
        }

        // remove every character that is not a digit
        for (int i = editable.length() - 1; i >= 0; i--) {
            if (!"0123456789".contains(editable.toString().substring(i, i + 1))) {
                editable.delete(i, i + 1);
            }
        }

        // drop the leading 7 of an 11-digit number
        int phonePrefix = 7;
        // With the default mask this leaves ten digits, one for each 9 slot.
        if (editable.toString().startsWith(String.valueOf(phonePrefix)) && editable.toString().length() == 11) {
            editable.delete(0, "7".length());
        }
    }

    public Editable getTextOptionallyUnmasked(boolean unmasked) {
        Editable source = getText();
        if (!unmasked) {
            return source;
        } else {
            // Stripping works on a copy, so the displayed text keeps its mask.
            Editable result = new SpannableStringBuilder(source);
            stripMask(result);

            return result;
        }
    }

    public String getMask() {
        return mask;
    }

    public char getPlaceholder() {
        // Holds exactly one character, since every assignment comes from a char.
        return placeholder.charAt(0);
    }

    public Editable getUnmaskedText() {
        return getTextOptionallyUnmasked(true);
    }

    public void setMask(String value) {
        mask = value;
        // Setting the text back runs the watcher, which strips the text and applies the new mask
        // to it.
        setText(getText());
    }

    public void setPhone(@Nullable String text) {
        // An 11-character string starting with "7" loses its first character, and a 12-character
        // one starting with "+7" loses its first two; e.g. "+7" followed by ten digits becomes
        // those ten digits. Errors from setText are logged together with the text and are not
        // rethrown.
        if ((text != null) && text.startsWith("7") && (text.length() == 11)) text = text.substring(1);
        else if ((text != null) && text.startsWith("+7") && (text.length() == 12)) text = text.substring(2);
        try {
            setText(text);
        } catch (Exception e) {
            Logger2.logException(new Exception(e.getMessage() + " text=" + text));
        }
    }

    public void setPlaceholder(char value) {
        placeholder = String.valueOf(value);
        // Setting the text back makes the watcher redraw empty slots with the new placeholder.
        setText(getText());
    }
}
