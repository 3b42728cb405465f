package com.vk.auth.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The sign-in screens' toolbar: a back icon that can be shown or hidden, and a picture (the
 * service logo) next to it.
 */
public class VkAuthToolbar extends Toolbar {
    private Drawable hiddenNavigationIcon;

    public VkAuthToolbar(Context context) {
        this(context, null);
    }

    public VkAuthToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public VkAuthToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setPicture(Drawable picture) {
        setLogo(picture);
    }

    /** Shows the back icon (the theme's back arrow unless one was set) or hides it. */
    public final void setNavigationIconVisible(boolean visible) {
        if (!visible) {
            if (getNavigationIcon() != null) {
                hiddenNavigationIcon = getNavigationIcon();
            }
            setNavigationIcon(null);
        } else if (getNavigationIcon() == null) {
            setNavigationIcon(hiddenNavigationIcon != null ? hiddenNavigationIcon
                    : AppCompatResources.getDrawable(getContext(), androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        }
    }

    public final void setNavigationOnClickListener(Function1<? super View, Unit> listener) {
        setNavigationOnClickListener((View.OnClickListener) v -> listener.invoke(v));
    }

    public final void setTitleTextAppearance(int resId) {
        setTitleTextAppearance(getContext(), resId);
    }
}
