/*
 * Keeps an email field free of spaces: a TextWatcher added by both constructors strips every space
 * after each edit and moves the cursor to the end.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class EmailEditText extends MyEditText {

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        addSpaceStripper();
    }

    public EmailEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addSpaceStripper();
    }

    private void addSpaceStripper() {
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String content = s.toString();
                // Only the plain space character is removed; tabs and other whitespace stay.
                String newContent = content.replaceAll(" ", "");
                if (!content.equals(newContent)) {
                    // setText fires this watcher again, but the second pass finds no spaces and
                    // changes nothing, so the recursion stops after one level.
                    setText(newContent);
                    // Places the cursor at the end of the cleaned text; pasting "a b@c" leaves
                    // "ab@c" with the cursor after "c".
                    setSelection(newContent.length());
                }
            }
        });

    }
}
