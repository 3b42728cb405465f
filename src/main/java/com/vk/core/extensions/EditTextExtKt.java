package com.vk.core.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Helpers for EditText.
 */
public final class EditTextExtKt {

    private EditTextExtKt() {
    }

    /**
     * Runs action with the new text after every change of the field's text. Returns the watcher
     * so the caller can remove it.
     */
    public static TextWatcher onTextChanged(EditText editText, Function1<? super CharSequence, Unit> action) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                action.invoke(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }
}
