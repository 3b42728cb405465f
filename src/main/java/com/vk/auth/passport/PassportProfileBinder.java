/*
 * Fills the passport header from an AccountProfile. The avatar banner gets the profile name with a
 * default style, and the two text views get the first two non-blank values among nickname, masked
 * phone and e-mail. The text views are looked up once in the constructor and reused on every bind.
 * A line whose text resolves to null is hidden rather than cleared, so rebinding with fewer fields
 * hides stale lines.
 */
package com.vk.auth.passport;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import account.AccountProfile;

import app.auth.errors.PhoneFormatter;
import app.auth.errors.StyleHelper;
import app.auth.resources.ViewIds;

import com.vk.core.extensions.ViewExtensionsKt;

import kotlin.text.StringsKt;



import view.Banner;

public final class PassportProfileBinder {
    private final VkBasePassportView view;
    private final Banner<View> avatarController;
    private final TextView titleView;
    private final TextView subtitleView;

    public PassportProfileBinder(VkBasePassportView view, Banner<? extends View> avatarController) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(avatarController, "avatarController");
        this.view = view;
        // Cast from the wildcard type; only load is called on the banner here.
        this.avatarController = (Banner<View>) avatarController;
        // Both lookups run once, and bind checks them for null on every call, so the layout must
        // contain the title and subtitle ids.
        this.titleView = (TextView) view.findViewById(ViewIds.title);
        this.subtitleView = (TextView) view.findViewById(ViewIds.subtitle);
    }

    public final void bind(AccountProfile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Banner<View> banner = this.avatarController;
        String name = profile.getName();
        StyleHelper styleHelper = StyleHelper.instance;
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        banner.load(name, StyleHelper.createDefaultStyle(styleHelper, context, 0, 2, null));
        String nickname = profile.getNickname();
        String titleText = null;
        // A blank nickname, such as one made only of spaces, counts as absent; only a non-null,
        // non-blank nickname becomes a title candidate.
        if ((nickname != null && !StringsKt.isBlank(nickname) ? 0 : 1) == 0) {
            titleText = profile.getNickname();
        }
        String phone = profile.getPhone();
        String subtitleText = null;
        if ((phone != null && !StringsKt.isBlank(phone) ? 0 : 1) == 0) {
            // The phone is only ever shown in its masked form.
            subtitleText = PhoneFormatter.instance.maskWithMiddleDot(profile.getPhone());
        }
        String email = profile.getEmail();
        String emailText = null;
        if ((email == null || StringsKt.isBlank(email) ? 1 : 0) == 0) {
            emailText = profile.getEmail();
        }
        // The first two available values of nickname, phone and e-mail become title and subtitle.
        if (titleText != null) {
            // With a nickname, the subtitle falls back to the e-mail only when there is no phone.
            if (subtitleText == null) {
                subtitleText = emailText;
            }
        } else if (subtitleText == null) {
            titleText = emailText;
            subtitleText = null;
        } else {
            titleText = subtitleText;
            subtitleText = emailText;
        }
        TextView titleTextView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(titleTextView, "tvTitle");
        Unit titleShown = null;
        if (titleText != null) {
            titleTextView.setText(titleText);
            ViewExtensionsKt.show(titleTextView);
            titleShown = Unit.INSTANCE;
        }
        // titleShown stays null only when there is no title text, so the view is hidden instead of
        // keeping text from an earlier bind.
        if (titleShown == null) {
            ViewExtensionsKt.hide(titleTextView);
        }
        TextView subtitleTextView = this.subtitleView;
        Intrinsics.checkNotNullExpressionValue(subtitleTextView, "tvSubtitle");
        Unit subtitleShown = null;
        if (subtitleText != null) {
            subtitleTextView.setText(subtitleText);
            ViewExtensionsKt.show(subtitleTextView);
            subtitleShown = Unit.INSTANCE;
        }
        // The subtitle follows the same rule: no text means hidden.
        if (subtitleShown == null) {
            ViewExtensionsKt.hide(subtitleTextView);
        }
    }
}
