package com.vk.superapp.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.vk.core.extensions.EditTextExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The SDK's text input field; listeners get the field's whole text after every change.
 */
public class VkTextFieldView extends AppCompatEditText {
    public VkTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextChangeListener(Function1<? super CharSequence, Unit> listener) {
        EditTextExtKt.onTextChanged(this, listener);
    }
}
