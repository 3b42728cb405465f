/*
 * Builds each dot of the checkout PIN indicator as a CheckoutDot with a fixed square size and
 * equal margins on all sides, laid out for a LinearLayout row.
 */
package com.vk.superapp.welleza.checkout.feature.verification.keyboard.dots;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.vk.pin.views.dots.base.Dot;

import app.pin.dots.PinDotFactory;

import screen.ScreenMetrics;

@Keep
public final class CheckoutDotsFactory extends PinDotFactory {
    @Override // app.pin.dots.PinDotFactory
    public Dot createDot(Context context) {
        CheckoutDot checkoutDot = new CheckoutDot(context, null, 0, 6, null);
        ScreenMetrics screenMetrics = ScreenMetrics.INSTANCE;
        // Both values go through ScreenMetrics.toPx, so each dot spans toPx(12) plus twice
        // toPx(10) on each axis, for example 12 + 10 + 10 = 32 units before conversion.
        int size = screenMetrics.toPx(12);
        int margin = screenMetrics.toPx(10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(margin, margin, margin, margin);
        checkoutDot.setLayoutParams(layoutParams);
        return checkoutDot;
    }
}
