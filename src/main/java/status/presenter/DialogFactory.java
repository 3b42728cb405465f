/*
 * Builds the checkout's status models from string resources. Every public method passes a title, a
 * subtitle and a button string id to status, which resolves them with the given Context and wraps
 * the action in a primary button. The texts are read when the model is created, so a model keeps
 * the texts resolved at that moment.
 */
package status.presenter;

import android.content.Context;

import com.bellalor.android.R;

import app.ui.icon.ButtonModel;
import app.ui.icon.ButtonStyle;
import app.ui.icon.TextModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds the checkout's status screens: a title, a subtitle and one button that runs the given
 * action.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static StatusModel createErrorStatus(Context context, Function0<Unit> action) {
        // Every status except accessBlockedStatus labels its button with checkout_close_button;
        // the action passed in runs whatever the caller chose.
        return status(context, R.string.checkout_error_title, R.string.checkout_error_subtitle, R.string.checkout_close_button, action);
    }

    public static StatusModel createSystemErrorStatus(Context context, Function0<Unit> action) {
        return status(context, R.string.checkout_system_error_title, R.string.checkout_system_error_subtitle, R.string.checkout_close_button, action);
    }

    public static StatusModel createPaymentErrorStatus(Context context, Function0<Unit> action) {
        return status(context, R.string.checkout_payment_error_title, R.string.checkout_payment_error_subtitle, R.string.checkout_close_button, action);
    }

    /**
     * noMoneyStatus and payerLimitStatus share the close label, so only their title and subtitle
     * tell them apart on screen.
     */
    public static StatusModel noMoneyStatus(Context context, Function0<Unit> action) {
        return status(context, R.string.checkout_no_money_title, R.string.checkout_no_money_subtitle, R.string.checkout_close_button, action);
    }

    public static StatusModel payerLimitStatus(Context context, Function0<Unit> action) {
        return status(context, R.string.checkout_payer_limit_title, R.string.checkout_payer_limit_subtitle, R.string.checkout_close_button, action);
    }

    /** The button restores access to the wallet. */
    public static StatusModel accessBlockedStatus(Context context, Function0<Unit> action) {
        return status(context, R.string.checkout_access_blocked_title, R.string.checkout_access_blocked_subtitle, R.string.checkout_access_blocked_button, action);
    }

    /** The payment ended unpaid; the button runs the cancel action. */
    public static StatusModel create(Context context, Function0<Unit> action) {
        return status(context, R.string.checkout_cancel_title, R.string.checkout_cancel_subtitle, R.string.checkout_close_button, action);
    }

    /**
     * The action goes to ButtonModel unchanged, and the style is PRIMARY for every status built
     * here.
     */
    private static StatusModel status(Context context, int title, int subtitle, int button, Function0<Unit> action) {
        return new StatusModel(new TextModel(context.getString(title), context.getString(subtitle)),
                new ButtonModel(ButtonStyle.PRIMARY, context.getString(button), action));
    }
}
