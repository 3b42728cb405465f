/*
 * Shows the account-protection prompt on the passport view according to a three-level warning
 * value and two dashboard options, tested as 16 and 32. It either hides the subtext, start icon
 * and action icon entirely, or shows them with the protection text, a shared security icon loaded
 * on demand, a tint and flow-type tag per warning level and, when option 32 is off, the same text
 * as the view's subtext. Views are looked up once in the constructor, and each call to
 * bindSecurityInfo sets every element it shows.
 */
package com.vk.auth.passport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import resources.AttrIds;
import app.auth.resources.ColorIds;
import app.auth.resources.IconResources;
import app.auth.resources.StringIds;
import app.auth.resources.ViewIds;


import com.vk.core.extensions.ContextExtensions;
import com.vk.core.extensions.ViewExtensionsKt;

import kotlin.NoWhenBranchMatchedException;



public final class PassportSecurityBinder {
    private final DashboardOptionsController dashboardOptionsController;
    private final ImageView actionIconView;
    /**
     * Loaded on first use through SecurityIconSupplier, then reused for both icons on every later
     * bind.
     */
    private final Lazy<?> defaultIcon = LazyKt.lazy(new SecurityIconSupplier());
    private final ImageView startIconView;
    private final TextView titleView;
    private final VkBasePassportView view;

    public PassportSecurityBinder(VkBasePassportView view, DashboardOptionsController dashboardOptionsController) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(dashboardOptionsController, "dashboardOptionsController");
        this.view = view;
        this.dashboardOptionsController = dashboardOptionsController;
        // titleView holds the view with the actionSubtext id.
        this.titleView = (TextView) view.findViewById(ViewIds.actionSubtext);
        this.startIconView = (ImageView) view.findViewById(ViewIds.startIcon);
        this.actionIconView = (ImageView) view.findViewById(ViewIds.actionIcon);
    }

    public final void bindSecurityInfo(TypeGamesCatalogClick securityInfo) {
        int iconColor;
        int iconColor2;
        Intrinsics.checkNotNullParameter(securityInfo, "securityInfo");
        // True only when both options 16 and 32 are set; either one alone still leaves some
        // element visible.
        boolean hasBottomSurface = this.dashboardOptionsController.hasOption(16) && this.dashboardOptionsController.hasOption(32);
        // Hidden path: no action button, both options set, or a warning value that needsAction.
        // Clearing the flow-type field here stops a tag from an earlier bind from surviving.
        if (!this.view.hasActionButton() || hasBottomSurface || securityInfo.needsAction()) {
            this.view.setFlowTypeField(null);
            TextView textView = this.titleView;
            Intrinsics.checkNotNullExpressionValue(textView, "tvActionSubtext");
            ViewExtensionsKt.hide(textView);
            ImageView imageView = this.startIconView;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivStartIcon");
            ViewExtensionsKt.hide(imageView);
            ImageView imageView2 = this.actionIconView;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivAction");
            ViewExtensionsKt.hide(imageView2);
            return;
        }
        TextView textView2 = this.titleView;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvActionSubtext");
        // Option 16 hides the subtext and start icon, and option 32 hides the action icon; both
        // cannot be set at this point, so at least one element stays visible.
        ViewExtensionsKt.setVisible(textView2, !this.dashboardOptionsController.hasOption(16));
        ImageView imageView3 = this.startIconView;
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivStartIcon");
        ViewExtensionsKt.setVisible(imageView3, !this.dashboardOptionsController.hasOption(16));
        ImageView imageView4 = this.actionIconView;
        Intrinsics.checkNotNullExpressionValue(imageView4, "ivAction");
        ViewExtensionsKt.setVisible(imageView4, !this.dashboardOptionsController.hasOption(32));
        this.titleView.setText(StringIds.protectAccountText);
        this.view.setStartIcon((Drawable) this.defaultIcon.getValue());
        this.view.setActionIcon((Drawable) this.defaultIcon.getValue());
        // Fill color per level: transparent for NO_WARNING and a separate color resource for each
        // warning level; the default branch throws NoWhenBranchMatchedException for any other
        // value.
        switch (securityInfo) {
            case NO_WARNING:
                iconColor = android.graphics.Color.TRANSPARENT;
                break;
            case NORMAL_WARNING:
                Context context = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                iconColor = ContextExtensions.getColor(context, ColorIds.normalWarning);
                break;
            case CRITICAL_WARNING:
                Context context2 = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                iconColor = ContextExtensions.getColor(context2, ColorIds.criticalWarning);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The start and action icons always share one tint.
        this.view.setStartIconColor(iconColor);
        this.view.setActionIconColor(iconColor);
        // Tags the view per level; NO_WARNING clears the tag, so no stale warning tag is left
        // after the level drops.
        switch (securityInfo) {
            case NO_WARNING:
                this.view.setFlowTypeField(null);
                break;
            case NORMAL_WARNING:
                this.view.setFlowTypeField("warning_level_2");
                break;
            case CRITICAL_WARNING:
                this.view.setFlowTypeField("warning_level_1");
                break;
        }
        boolean showEndIcon = !this.dashboardOptionsController.hasOption(16) || !this.dashboardOptionsController.hasOption(32);
        // The end icon tint comes from theme attributes: the default icon color for NO_WARNING and
        // the same warning attribute for both warning levels, unlike the two distinct colors used
        // above.
        switch (securityInfo) {
            case NO_WARNING:
                Context context3 = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "view.context");
                iconColor2 = ContextExtensions.resolveColorAttr(context3, AttrIds.defaultIconColor);
                break;
            case NORMAL_WARNING:
                Context context4 = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "view.context");
                iconColor2 = ContextExtensions.resolveColorAttr(context4, AttrIds.warningIconColor);
                break;
            case CRITICAL_WARNING:
                Context context5 = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "view.context");
                iconColor2 = ContextExtensions.resolveColorAttr(context5, AttrIds.warningIconColor);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (showEndIcon) {
            this.view.setEndIconColor(iconColor2);
        }
        // Without option 32 the protection text is also set as the view's subtext; mask 2 leaves
        // the second setSubtext argument at its default.
        if (!this.dashboardOptionsController.hasOption(32)) {
            VkBasePassportView passportView = this.view;
            String string = passportView.getContext().getString(StringIds.protectAccountText);
            Intrinsics.checkNotNullExpressionValue(string, "view.context.getString(R\u2026ity_protect_account_text)");
            VkBasePassportView.setSubtext$default(passportView, string, null, 2, null);
        }
    }

    /**
     * Initializer for defaultIcon; it reads the bound view's context and runs only on the first
     * bind that reaches the visible path.
     */
    private final class SecurityIconSupplier extends Lambda implements Function0 {
        SecurityIconSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            Context context = PassportSecurityBinder.this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            return ContextExtensions.getDrawable(context, IconResources.securityIcon);
        }
    }
}
