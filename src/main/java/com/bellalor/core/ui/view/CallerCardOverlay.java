package com.bellalor.core.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import contact.ContactPm;

/**
 * The call detector's caller card: while a call rings, a small card over other apps names the
 * caller found in the recruiter's contacts. It needs the overlay permission; without it nothing
 * is shown.
 */
public class CallerCardOverlay {

    private final Context context;
    private final WindowManager windowManager;
    private View cardView;

    private CallerCardOverlay(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static CallerCardOverlay create(Context context) {
        return new CallerCardOverlay(context);
    }

    /**
     * Shows the card for contact, replacing one already shown. With showNumber the phone number
     * is shown under the name.
     */
    public void show(ContactPm contact, boolean showNumber) {
        hide();
        if (contact == null || windowManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return;

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        card.setBackground(background);

        TextView name = new TextView(context);
        name.setText(contact.getName());
        name.setTextColor(Color.BLACK);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        card.addView(name);
        if (showNumber) {
            TextView number = new TextView(context);
            number.setText(contact.getNumber());
            number.setTextColor(Color.DKGRAY);
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            card.addView(number);
        }
        // A tap on the card closes it.
        card.setOnClickListener(v -> hide());

        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        params.y = dp(48);
        try {
            windowManager.addView(card, params);
            cardView = card;
        } catch (RuntimeException e) {
            // The window manager refuses the card when the permission was revoked meanwhile.
            cardView = null;
        }
    }

    public void hide() {
        if (cardView != null && windowManager != null) {
            try {
                windowManager.removeView(cardView);
            } catch (RuntimeException ignored) {
                // Already removed by the system.
            }
        }
        cardView = null;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }
}
