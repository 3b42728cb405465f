/*
 * Edit text for email entry that deletes every space character as the user types or pastes,
 * leaving the cursor at the end of the cleaned text.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class EmailEditText extends MyEditText {

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripSpaces();
    }

    public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stripSpaces();
    }

    private void stripSpaces() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the plain space is removed; tabs and other whitespace stay. Example: "a
                // b@c" becomes "ab@c" and the cursor moves to 4.
                String str = s.toString().replaceAll(" ", "");
                // setText fires this watcher again; the second pass finds no spaces, so this check
                // ends the loop.
                if(!s.toString().equals(str)) {
                    setText(str);
                    setSelection(str.length());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });
    }
}
