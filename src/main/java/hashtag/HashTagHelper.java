/*
 * Finds words starting with '#' in a TextView's text and marks each one with a colour span. When a
 * click listener was given, it uses a clickable HashTagSpan instead, which reports back through
 * this helper. attach must run first: it stores the view and sets the text as spannable.
 * parseHashTags then walks the text, findWordEnd measures each tag and applySpan attaches the
 * span.
 */
package hashtag;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * HashTagHelper handles the auto-detection, coloring, and click events for HashTags.
 */
public final class HashTagHelper implements HashTagSpan.SpanClickListener {


    private final int color;
    private final OnHashTagClickListener listener;
    /**
     * These are the extra characters allowed inside a tag besides letters and digits; an explicit
     * null array leaves the list empty.
     */
    private final List<Character> hashTagCharacters;
    private TextView textView;

    /**
     * @param color                       HashTag color
     * @param listener                    hashtag click listener OR null
     * @param additionalHashTagCharacters hashtag characters besides letters and digits
     */
    public HashTagHelper(final int color, final OnHashTagClickListener listener, final char... additionalHashTagCharacters) {
        this.color = color;
        this.listener = listener;
        this.hashTagCharacters = new ArrayList<>();
        if (additionalHashTagCharacters != null) {
            for (final char additionalHashTagCharacter : additionalHashTagCharacters) {
                this.hashTagCharacters.add(additionalHashTagCharacter);
            }
        }
    }

    /**
     * Returns the index of the first character after start that cannot belong to a tag, or the
     * text length. Example: in "hi #tag1, x" with start 3 it returns 8, the comma.
     */
    private int findWordEnd(final CharSequence text, final int start) {
        int index = -1;

        for (int i = start + 1; i < text.length(); i++) {
            char current = text.charAt(i);
            boolean isHashCharacter = Character.isLetterOrDigit(current) || hashTagCharacters.contains(Character.valueOf(current));
            if (isHashCharacter) {
                continue;
            }
            index = i;
            break;
        }

        return index == -1 ? text.length() : index;
    }

    private void applySpan(final int start, final int nextNotLetterDigitCharIndex) {
        // Skips a bare '#', whose span would be one character long.
        if (nextNotLetterDigitCharIndex - start <= 1) {
            return;
        }

        // The cast below relies on attach having set the text with BufferType.SPANNABLE.
        Object span;

        if (listener != null) {
            span = new HashTagSpan(color, HashTagHelper.this);
        } else {
            span = new ForegroundColorSpan(color);
        }
        ((Spannable) textView.getText()).setSpan(span, start, nextNotLetterDigitCharIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void parseHashTags(final CharSequence text) {
        int i = 0;

        // A '#' in the last position is never examined, as it could only yield a one-character
        // span. Resuming at the word end always advances, since findWordEnd returns at least i +
        // 1.
        while (i < text.length() - 1) {
            final char current = text.charAt(i);
            if (current == '#') {
                int nonLetterIndex = findWordEnd(text, i);
                applySpan(i, nonLetterIndex);
                i = nonLetterIndex;
            } else {
                i++;
            }
        }
    }

    @Override
    public void onHashTagClicked(final String hashTag) {
        // Reached only from HashTagSpan, which is created only when listener is non-null.
        listener.onHashTagClicked(hashTag);
    }

    /**
     * Attach the HashTagHelper to the TextView: sets the text on it
     * and colors the #hashtags found in it.
     *
     * @param textView TextView with #hashtags.
     * @param text     Text with #hashtags.
     */
    public void attach(final TextView textView, final String text) {

        if (textView == null) {
            throw new RuntimeException("TextView is not null. You need to create a unique HashTagHelper for every TextView");
        }
        this.textView = textView;
        textView.setText(text, TextView.BufferType.SPANNABLE);
        parseHashTags(this.textView.getText());
    }

    public interface OnHashTagClickListener {
        /**
         * Called when a hash tag is clicked
         */
        void onHashTagClicked(String hashTag);
    }
}
