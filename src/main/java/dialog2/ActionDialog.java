/*
 * Builds the shared layout of an action bottom sheet: subclasses supply the main view and
 * optionally an extra view, and turn the title and cancel row on or off through overridable hooks.
 * onCreateDialog builds this content only for a fresh sheet and hands it to the base sheet before
 * the dialog exists. A tap on the title or the cancel button notifies the optional listener and
 * then dismisses. A system cancel calls the listener's onCancel after the base handling.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.ResIdsLayout;
import app.divider.ResIdsMisc;
import app.divider.ResIdsString;
import app.divider.ViewIds;

import themes.PayIcons;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActionDialog extends BottomSheetFragment {

    private TextView cancelButton;
    private TextView titleView;
    private ViewGroup buttonContainer;
    private DialogListener listener;

    /**
     * DefaultImpls holds empty bodies for the two click callbacks, which implementations may
     * delegate to; onCancel has no such default.
     */
    public interface DialogListener {
        void onCancelClicked();
        void onCancel();
        void onTitleClicked();

        public static final class DefaultImpls {
            public static void onCancelClicked(
                    DialogListener dialogListener) {
            }

            public static void onTitleClicked(
                    DialogListener dialogListener) {
            }
        }
    }

    /**
     * The listener is notified first, then dismiss is called even if no listener is set.
     */
    private static final void onCancelClicked(ActionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogListener dialogListener = this$0.listener;
        if (dialogListener != null) {
            dialogListener.onCancelClicked();
        }
        this$0.dismiss();
    }

    /**
     * Same order as the cancel click, listener first and then dismiss, so a tap on the title
     * closes the sheet whether or not a listener is set.
     */
    private static final void onTitleClicked(ActionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogListener dialogListener = this$0.listener;
        if (dialogListener != null) {
            dialogListener.onTitleClicked();
        }
        this$0.dismiss();
    }

    /**
     * Read only when showTitle() returns true.
     */
    protected abstract String getTitleText();

    /**
     * Called once per content build with the content FrameLayout as parent; createContentView adds
     * the result to that frame itself, so the returned view must not already have a parent.
     */
    protected abstract View createMainView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Inflates the sheet layout without a parent, caches the title, cancel and button-row views,
     * fills the content and the optional extra slot, then applies the title and cancel hooks.
     */
    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(
                ResIdsLayout.actionSheet, (ViewGroup) null, false);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(
                ViewIds.content);
        // These fields are assigned only here, so they stay null until content is built; the null
        // checks below also cover a layout lacking any of these ids.
        this.titleView = (TextView) view.findViewById(
                ViewIds.title);
        this.cancelButton = (TextView) view.findViewById(
                ViewIds.cancel);
        this.buttonContainer = (ViewGroup) view.findViewById(
                ViewIds.buttons);
        Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
        View mainView = createMainView(inflater, frameLayout);
        frameLayout.addView(mainView);
        // A null extra view leaves the extra container untouched.
        View extraView = createExtraView(inflater, frameLayout);
        if (extraView != null) {
            ((LinearLayout) view.findViewById(
                    ViewIds.extraContainer)).addView(extraView);
        }
        if (showTitle()) {
            TextView title = this.titleView;
            if (title != null) {
                title.setText(getTitleText());
            }
        } else {
            TextView title = this.titleView;
            if (title != null) {
                title.setVisibility(View.GONE);
            }
            // The divider is hidden whenever the title or the cancel button is turned off, since
            // both else-branches hide it.
            view.findViewById(
                    ViewIds.divider)
                    .setVisibility(View.GONE);
        }
        // Example with the defaults (showTitle true, showCancelButton false): the title text is
        // set, the cancel button and the divider are hidden, and the button row stays visible.
        if (showCancelButton()) {
            TextView cancel = this.cancelButton;
            if (cancel != null) {
                cancel.setText(getCancelButtonText());
            }
            TextView cancelForColor = this.cancelButton;
            if (cancelForColor != null) {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The colour comes from the overridable getButtonTextColor, resolved against the
                // inflated view's context.
                cancelForColor.setTextColor(getButtonTextColor(context));
            }
            TextView cancelForClick = this.cancelButton;
            if (cancelForClick != null) {
                cancelForClick.setOnClickListener(v ->
                        ActionDialog.onCancelClicked(this, v));
            }
        } else {
            TextView cancel = this.cancelButton;
            if (cancel != null) {
                cancel.setVisibility(View.GONE);
            }
            view.findViewById(
                    ViewIds.divider)
                    .setVisibility(View.GONE);
        }
        // The whole button row disappears only when both hooks return false.
        if (!showTitle() && !showCancelButton()) {
            ViewGroup buttons = this.buttonContainer;
            if (buttons != null) {
                buttons.setVisibility(View.GONE);
            }
        }
        TextView title = this.titleView;
        if (title != null) {
            // The click listener is attached even when the title is GONE; a GONE view receives no
            // taps, so it then has no effect.
            title.setOnClickListener(v ->
                    ActionDialog.onTitleClicked(this, v));
        }
        return view;
    }

    protected boolean showTitle() {
        return true;
    }

    protected String getCancelButtonText() {
        String string = getString(
                ResIdsString.confirmationCancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vk_bo…heet_confirmation_cancel)");
        return string;
    }

    /**
     * Off by default; a subclass returning true shows the cancel button, using getCancelButtonText
     * and getButtonTextColor.
     */
    protected boolean showCancelButton() {
        return false;
    }

    /**
     * Each click and cancel reads this field at that moment, so the listener can be set before or
     * after showing; null turns notification off.
     */
    public final void setListener(DialogListener dialogListener) {
        this.listener = dialogListener;
    }

    protected int getButtonTextColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PayIcons.getColor(context,
                ResIdsMisc.buttonTextColor);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Content is built and set up before super.onCreateDialog creates the dialog; a null view skips setup.
        // A sheet recreated by the fragment manager has none of its builder's fields and is dismissed
        // by BottomSheetFragment without content, so none is built for it.
        View contentView = savedInstanceState == null ? createContentView() : null;
        if (contentView != null) {
            setCustomView(contentView, false, false);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Base cancel handling runs before the listener's onCancel. The cancel button does not
        // reach this path, because it calls dismiss rather than cancel.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        DialogListener dialogListener = this.listener;
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
    }

    /**
     * Returns null by default, so no extra view is added; subclasses override it to fill the extra
     * container.
     */
    protected View createExtraView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return null;
    }
}
