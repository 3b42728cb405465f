// Stand-in for the maker's sign-in SDK (the password field's frame): holds the password input.
package com.vk.auth.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.auth.resources.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VkAuthPasswordView extends FrameLayout {
    private ImageButton endButton;
    private Drawable defaultBackground;
    private boolean defaultBackgroundSaved;

    public VkAuthPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private EditText passwordInput() {
        return findViewById(ViewIds.vk_password);
    }

    public final String getPassword() {
        return passwordInput().getText().toString();
    }

    /** The button at the field's end runs the listener; it shows only when visible is true. */
    public final void setEndButtonClickListener(Function1<? super View, Unit> listener, boolean visible) {
        if (endButton == null) {
            endButton = new ImageButton(getContext());
            addView(endButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        endButton.setOnClickListener(listener::invoke);
        endButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The password field's background; null puts back the field's own. */
    public final void setPasswordBackgroundId(Integer backgroundId) {
        EditText input = passwordInput();
        if (!defaultBackgroundSaved) {
            defaultBackground = input.getBackground();
            defaultBackgroundSaved = true;
        }
        if (backgroundId == null) {
            input.setBackground(defaultBackground);
        } else {
            input.setBackgroundResource(backgroundId);
        }
    }
}
