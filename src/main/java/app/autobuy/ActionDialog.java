/*
 * Shows a bottom sheet telling the user that autobuy was turned on or off, worded for the user
 * themselves or for another user. show inflates the layout, bindViews fills the icon, tint, title,
 * label and button from a ButtonMode, and the sheet is stored in a field so the button's click
 * handler can dismiss it and clear the field. The click handler depends on show having stored the
 * sheet first.
 */
package app.autobuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.core.extensions.ContextExtensions;

import kotlin.jvm.internal.Intrinsics;

import dialog2.BottomSheetFragment;

import kv.ColorIds;
import kv.IconIds;
import kv.LayoutIds;
import kv.ResIds;
import kv.StringIds;

public final class ActionDialog {
    private final Context context;
    /**
     * Holds the sheet last shown by show; the button click dismisses it and sets this back to
     * null.
     */
    private BottomSheetFragment dialog;

    /**
     * Each mode carries the four resource ids for one state: icon, tint color, title and a
     * subtitle format string.
     */
    public enum ButtonMode {
        POSITIVE(IconIds.vk_icon_done_24, ColorIds.ui_approve, StringIds.vk_autobuy_turned_on, StringIds.vk_autobuy_modal_on_subtitle),
        NEGATIVE(IconIds.vk_icon_cancel_outline_24, ColorIds.ui_button_primary_background_destructive_accented, StringIds.vk_autobuy_turned_off, StringIds.vk_autobuy_modal_off_subtitle);

        private final int iconRes;
        private final int labelRes;
        private final int tintColorRes;
        private final int titleRes;

        /**
         * The order here is icon, tint, title, label, and the constants above follow it; swapping
         * the last two ids would show the subtitle as the heading.
         */
        ButtonMode(int iconRes, int tintColorRes, int titleRes, int labelRes) {
            this.iconRes = iconRes;
            this.tintColorRes = tintColorRes;
            this.titleRes = titleRes;
            this.labelRes = labelRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getTintColorRes() {
            return this.tintColorRes;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }

        public final int getLabelRes() {
            return this.labelRes;
        }
    }

    public ActionDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * forSelf chooses between self and other-user wording and button text. Each call builds a new
     * sheet and replaces the stored one, so any button click dismisses the sheet shown last.
     */
    public final void show(boolean forSelf, ButtonMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // Inflated without a parent because the sheet builder, not this method, places the view.
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.vk_autobuy_action_dialog_view, null, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        bindViews(view, mode, forSelf);
        this.dialog = new BottomSheetFragment.DefaultBuilder(this.context, null).setView(view, false).show("");
    }

    private final void bindViews(View view, ButtonMode mode, boolean forSelf) {
        final ImageView imageView = (ImageView) view.findViewById(ResIds.action_icon);
        final TextView titleView = (TextView) view.findViewById(ResIds.action_title);
        final TextView labelView = (TextView) view.findViewById(ResIds.action_label);
        final Button button = (Button) view.findViewById(ResIds.action_button);
        imageView.setImageResource(mode.getIconRes());
        // The tint resource id is resolved to a color int, and the color filter recolors the icon
        // with it.
        imageView.setColorFilter(ContextExtensions.getColor(this.context, mode.getTintColorRes()));
        titleView.setText(mode.getTitleRes());
        // The subtitle is a format string filled with a phrase for who is meant; e.g. NEGATIVE
        // with forSelf false formats vk_autobuy_modal_off_subtitle with the vk_autobuy_modal_user
        // string.
        labelView.setText(this.context.getString(mode.getLabelRes(), this.context.getString(forSelf ? StringIds.vk_autobuy_modal_self : StringIds.vk_autobuy_modal_user)));
        // The button text depends only on forSelf, not on the mode.
        button.setText(forSelf ? StringIds.vk_autobuy_refill_balance : StringIds.vk_autobuy_choose_user);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ActionDialog.onActionClick(ActionDialog.this, view2);
            }
        });
    }

    /**
     * Works when no sheet is stored; clearing the field afterwards makes a second click do
     * nothing.
     */
    private static final void onActionClick(ActionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BottomSheetFragment bottomSheetFragment = this$0.dialog;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismiss();
        }
        this$0.dialog = null;
    }
}
