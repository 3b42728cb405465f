/*
 * Shows a bottom-sheet dialog whose title includes a phone number, and passes its two buttons'
 * clicks to a presenter. show builds a new UnavailableAccountPresenter for the stored phone, tints
 * the icon, and gives the same click listener to the neutral and the positive button.
 * onDialogClick reports each click to the optional stats tracker and then picks the presenter
 * action from the button code.
 */
package account.unavailable;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vk.auth.base.ScreenStatsTracker;
import com.vk.core.extensions.ContextExtensions;


import resources.Attrs;
import resources.Drawables;
import resources.Strings;

import dialog2.BottomSheetFragment;

import auth.callback.ClickListener;

import ui.extensions.ActivityThemeKt;

public final class UnavailableAccountHelper {
    /**
     * May be null, in which case clicks go untracked; it is also handed to the dialog builder.
     */
    private final ScreenStatsTracker listener;
    private final String phone;

    public UnavailableAccountHelper(String phone, ScreenStatsTracker listener) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
        this.listener = listener;
    }

    /**
     * Tracking happens first for every click. Positive submits the phone, neutral cancels, and any
     * other code does nothing beyond the tracking.
     */
    private static final void onDialogClick(UnavailableAccountHelper unavailableAccountHelper, UnavailableAccountPresenter unavailableAccountPresenter, int which) {
        Intrinsics.checkNotNullParameter(unavailableAccountHelper, "this$0");
        Intrinsics.checkNotNullParameter(unavailableAccountPresenter, "$presenter");
        ScreenStatsTracker screenStatsTracker = unavailableAccountHelper.listener;
        if (screenStatsTracker != null) {
            screenStatsTracker.trackClick();
        }
        // -3 is the neutral button, -1 the positive one
        if (which != -3) {
            if (which == -1) {
                unavailableAccountPresenter.submitPhone();
                return;
            }
            return;
        }
        unavailableAccountPresenter.dismissWithCancel();
    }

    public final void show(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new presenter is made on each call, so every shown dialog acts for its own presenter.
        UnavailableAccountPresenter unavailableAccountPresenter = new UnavailableAccountPresenter(this.phone);
        Drawable icon = ContextExtensions.getDrawableCompat(context, Drawables.unavailableAccountIcon);
        if (icon != null) {
            // mutate comes before setTint so the tint applies to this drawable instance rather
            // than to state shared with other users of the same resource.
            icon.mutate();
            icon.setTint(ContextExtensions.resolveColor(context, Attrs.iconTint));
        }
        // One listener serves both buttons, and onDialogClick tells them apart by the code it
        // receives. The dialog title is the title string formatted with the phone, and the dialog
        // is shown under the tag "UnavailableAccount".
        ClickListener clickListener = which -> onDialogClick(this, unavailableAccountPresenter, which);
        ((BottomSheetFragment.DefaultBuilder) BottomSheetFragment.Builder.setTitle$default(
                ((BottomSheetFragment.DefaultBuilder) ActivityThemeKt.applyActivityTheme(new BottomSheetFragment.DefaultBuilder(context, this.listener))
                        .setIcon(icon).setMessageRes(Strings.unavailableAccountMessage))
                        .setNeutralButton(Strings.unavailableAccountNeutralButton, clickListener),
                context.getString(Strings.unavailableAccountTitle, new Object[]{this.phone}), 0, 0, 6, null))
                .setPositiveButton(Strings.unavailableAccountPositiveButton, clickListener).show("UnavailableAccount");
    }
}
