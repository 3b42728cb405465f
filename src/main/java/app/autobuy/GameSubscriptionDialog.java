/*
 * Offers a game subscription in a scrollable bottom sheet and reports the user's choice through
 * Callback. show inflates the layout, bindViews fills in the expiry date, title and an optional
 * icon and wires both buttons, and the built sheet is kept in a field. The cancel button dismisses
 * the sheet and calls onDismiss, the subscribe button dismisses it and calls onConfirm, and
 * cancelling the sheet itself also calls onDismiss through DismissAction. The button handlers can
 * only dismiss a sheet after show has stored it.
 */
package app.autobuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.superapp.api.AppServices;

import com.vk.superapp.api.dto.app.GameSubscription;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dialog2.BottomSheetFragment;

import kv.LayoutIds;
import kv.ResIds;
import kv.StringIds;

import kotlin.text.StringsKt;

import kotlin.Unit;

import ui.DateFormatter;

import view.Banner;

public final class GameSubscriptionDialog {
    /**
     * Receives the outcome; it is set once in the constructor and never replaced.
     */
    private final Callback callback;
    private BottomSheetFragment dialog;
    private final Context context;

    /**
     * onConfirm follows a tap on subscribe; onDismiss follows a tap on cancel or a cancel of the
     * sheet itself.
     */
    public interface Callback {
        void onConfirm();

        void onDismiss();
    }

    public GameSubscriptionDialog(Context context, Callback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.callback = callback;
    }

    public final void show(GameSubscription gameSubscription) {
        Intrinsics.checkNotNullParameter(gameSubscription, "gameSubscription");
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.vk_game_subscription_dialog_view, null, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        bindViews(view, gameSubscription);
        // Scrollable, so content taller than the sheet can still be reached.
        BottomSheetFragment.DefaultBuilder builder = new BottomSheetFragment.DefaultBuilder(this.context, null).setView(view, false).setScrollable();
        // Adapts the dismiss report to the Kotlin zero-argument function type the builder takes;
        // invoke must return a value, hence Unit.
        final class DismissAction extends Lambda implements Function0 {
            DismissAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                GameSubscriptionDialog.getCallback(GameSubscriptionDialog.this).onDismiss();
                return Unit.INSTANCE;
            }
        }

        // The cancel listener turns a cancel of the sheet into onDismiss, and the built sheet is
        // stored so the button handlers can dismiss it.
        this.dialog = builder.setOnCancelListener(new DismissAction()).show("");
    }

    private final void bindViews(View view, GameSubscription gameSubscription) {
        final Button cancelButton = (Button) view.findViewById(ResIds.cancel_btn);
        final Button subscribeButton = (Button) view.findViewById(ResIds.subscribe_btn);
        final TextView subscriptionLabel = (TextView) view.findViewById(ResIds.subscription_label);
        final TextView titleView = (TextView) view.findViewById(ResIds.title);
        final FrameLayout frameLayout = (FrameLayout) view.findViewById(ResIds.photo);
        // The expiry time is cast to int before formatting and inserted as the argument of the
        // "updates until" string.
        subscriptionLabel.setText(this.context.getString(StringIds.vk_game_subscription_updates_until, DateFormatter.INSTANCE.formatDate(this.context, (int) gameSubscription.getExpireTime(), false, false)));
        // The title format takes two arguments in this order: the subscription title, then the
        // application name.
        titleView.setText(this.context.getString(StringIds.vk_game_subscription_buy_title, gameSubscription.getTitle(), gameSubscription.getApplicationName()));
        // A blank photo URL hides the frame, so it takes no space in the layout.
        if (StringsKt.isBlank(gameSubscription.getIconUrl())) {
            frameLayout.setVisibility(View.GONE);
        } else {
            // An image view is made through the app's image provider only when there is a URL to
            // load into it.
            Banner<View> banner = AppServices.getImageProvider().getViewFactory().createView(this.context);
            if (!StringsKt.isBlank(gameSubscription.getIconUrl())) {
                frameLayout.addView(banner.getView());
                // Only the corner radius, 14.0f, is given.
                banner.load(gameSubscription.getIconUrl(), new Banner.Style(14.0f));
            }
        }
        // Cancel and subscribe both close the sheet first and then report, each through its own
        // static handler below.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                GameSubscriptionDialog.onCancelClick(GameSubscriptionDialog.this, view2);
            }
        });
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                GameSubscriptionDialog.onSubscribeClick(GameSubscriptionDialog.this, view2);
            }
        });
    }

    /**
     * Static accessor for the callback, through which DismissAction reports a cancel of the sheet.
     */
    public static final Callback getCallback(GameSubscriptionDialog dialog) {
        return dialog.callback;
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the host's state was
     * saved; onDismiss is called whether or not a sheet was stored.
     */
    private static final void onCancelClick(GameSubscriptionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BottomSheetFragment bottomSheetFragment = this$0.dialog;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismissAllowingStateLoss();
        }
        this$0.callback.onDismiss();
    }

    /**
     * Same order as cancel: dismiss if a sheet is stored, then report onConfirm.
     */
    private static final void onSubscribeClick(GameSubscriptionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BottomSheetFragment bottomSheetFragment = this$0.dialog;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismissAllowingStateLoss();
        }
        this$0.callback.onConfirm();
    }
}
