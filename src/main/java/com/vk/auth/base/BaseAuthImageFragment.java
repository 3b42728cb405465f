/*
 * Auth fragment base that finds an optional logo image after its view is created, styles it
 * through the auth UI manager, and resolves the navigation icon color from the current theme.
 */
package com.vk.auth.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import resources.ColorIds;
import app.auth.resources.ViewIds;

import themes.PayIcons;

public abstract class BaseAuthImageFragment<P extends AuthPresenter<?>>
extends BaseAuthFragment<P> {
    private ImageView logoImage;

    @Override
    protected int getNavigationIconColor() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The color is resolved against the fragment's context, so it follows the active theme.
        return PayIcons.resolveColor(context, ColorIds.navigationIconColor);
    }

    protected final ImageView getLogoImage() {
        // Returns null before onViewCreated, or when the layout has no view with the logo id.
        return this.logoImage;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.logoImage = view.findViewById(ViewIds.logo);
        ImageView imageView = this.logoImage;
        // Styling is skipped when the layout has no logo view.
        if (imageView != null) {
            this.getAuthUiManager().styleImage(imageView);
        }
    }
}
