// Stand-in for the maker's sign-in SDK (the incorrect-login notice): a text whose tap runs the reset action.
package com.vk.auth.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VkAuthIncorrectLoginView extends AppCompatTextView {
    public VkAuthIncorrectLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResetClickListener(Function0<Unit> action) {
        setOnClickListener(v -> action.invoke());
    }
}
