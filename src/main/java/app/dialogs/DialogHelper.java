/*
 * Static helpers that build the app's dialogs on top of an activity: confirmations, choice lists,
 * an external-link prompt, full-screen informational screens and a loading overlay. The
 * full-screen ones use ContentDialog. They call enableEdgeToEdge and set the window background
 * before show() so that onCreate applies them. They then look up child views through
 * getContentView() and wire buttons that dismiss first and then run the caller's action. Apart
 * from showProgressDialog, which configures its dialog and returns it unshown, each dialog helper
 * that passes its guards shows the dialog itself.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import analytics.EventTracker;
import app.callback.Consumer;
import app.listener.ChoiceListener;
import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;
import app.span.ZeroWidthSpan;
import app.ui.binding2.LoadingBinding;
import app.ui.binding2.ToolbarScreenBinding;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.SpinnerDrawable;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogHelper {

    /**
     * The response is not read; this only logs out locally through the activity, which restarts
     * the app.
     */
    private static void finishActivity(final BaseActivity ctx, RequestRunner.Response2 response) {
        ctx.handleUnauthorized();
    }


    /**
     * Подтверждение выхода из аккаунта
     */
    public static void showLogoutDialog(BaseActivity ctx, String anlSrc) {
        new AlertDialog.Builder(ctx)
                .setMessage(StringRes.logoutConfirmMessage)
                .setNegativeButton(StringRes.logoutCancel, (di, i) -> {

                })
                .setPositiveButton(StringRes.logoutConfirm, (di, i) -> {
                    // Confirming runs the logout request through the activity's progress-wrapped
                    // executor, and the result goes to a BaseActivityCallback bound to the same
                    // activity.
                    ctx.executeWithProgress(ApiServiceProvider.getService().logout(), new BaseActivityCallback(ctx));
                })
                .create()
                .show();
    }


    /**
     * Окно с внешней ссылкой
     */
    public static void showLinkDialog(final BaseActivity ctx, final String id, final String url) {
        // Returns without any dialog when url is null or empty.
        if (TextUtils.isEmpty(url)) return;
        final ContentDialog dialog = new ContentDialog(ctx, LayoutIds.dialogExternalLink);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        final NestedScrollView scrollView = dialog.getContentView().findViewById(ResourceIds.scrollView);
        // Scrolling is posted so that it runs after layout, when the content height is known and
        // FOCUS_DOWN reaches the bottom.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        final TextView dialogText = dialog.getContentView().findViewById(ResourceIds.dialogText);
        // URLs longer than 30 characters are cut to their first 30 plus "...", so a 45-character
        // link shows 33 characters; the link opened on continue is the full url.
        dialogText.setText(TextFormatter.format(String.format(ctx.getString(StringRes.externalLinkMessage), url.length() > 30 ? url.substring(0,30) + "..." : url)));
        dialog.getContentView().findViewById(ResourceIds.continueButton).setOnClickListener(v -> {
            dialog.dismiss();
            IntentUtils.openInBrowser(ctx, url);
            // Both buttons dismiss first, then report to analytics whether the link was followed
            // (true) or declined (false).
            EventTracker.trackChatLink(id, url, true);
        });
        dialog.getContentView().findViewById(ResourceIds.cancelButton).setOnClickListener(v -> {
            dialog.dismiss();
            EventTracker.trackChatLink(id, url, false);
        });
    }

    public static void showSingleChoiceDialog(BaseActivity ctx, final String[] items, int defaultSelectedInd, final ChoiceListener listener, final String extra) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(StringRes.chooseItemTitle);
        // items must be non-empty, or this throws. The reported value starts as the item shown as
        // selected (the first one when none is) and changes only when the user taps a row.
        final String[] selItem = new String[] {items[Math.max(defaultSelectedInd, 0)]};
        // Each tap on a row overwrites the held value with that row's text; nothing is reported
        // until confirm is pressed.
        builder.setSingleChoiceItems(items, defaultSelectedInd , (dialog, position) -> selItem[0] = items[position]);
        builder.setNegativeButton(StringRes.cancel, (dialog, id) -> {

        });
        builder.setPositiveButton(StringRes.confirm, (dialogInterface, i) -> listener.onChoice(selItem[0], extra));
        final Dialog dialog = builder.create();
        // Outside taps do not close the list, so it closes only through its buttons or back, and a
        // choice is reported only by confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showToolbarDialog(BaseActivity ctx, boolean showToolbar, boolean hideToolbarShadow, boolean showCloseIconInsteadOfBack, Drawable icon, String title, String description, String descriptionGray, String buttonLabel, Runnable CancelClick, DialogInterface.OnDismissListener onDismiss) {
        // Nothing is shown when both texts are empty.
        if (TextUtils.isEmpty(description) && TextUtils.isEmpty(descriptionGray)) return;
        final ToolbarScreenBinding binding = ToolbarScreenBinding.inflate(ctx.getLayoutInflater());
        final ContentDialog dialog = new ContentDialog(ctx, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        binding.appBarLayout.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        if (hideToolbarShadow) binding.appBarLayout.setStateListAnimator(null);
        binding.scrollView.post(()-> binding.scrollView.fullScroll(View.FOCUS_DOWN));
        if (showCloseIconInsteadOfBack) binding.toolbar.setNavigationIcon(IconIds.icClose);
        binding.toolbar.setTitle(title);
        // The toolbar navigation button only dismisses; CancelClick runs from the close button
        // alone.
        binding.toolbar.setNavigationOnClickListener(v -> dialog.dismiss());
        if (icon == null) icon = ContextCompat.getDrawable(ctx, IconIds.defaultDialogIcon);
        // The icon sits above whichever text leads: above the gray text when description is empty
        // and the main text is hidden, otherwise above the main text.
        if (TextHelper.isEmpty2(description)) {
            binding.dialogMessageText.setVisibility(View.GONE);
            binding.dialogText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        } else {
            binding.dialogMessageText.setVisibility(View.VISIBLE);
            binding.dialogMessageText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        binding.dialogMessageText.setText(description);
        binding.dialogText.setText(descriptionGray);
        // An empty buttonLabel keeps the close-button text that the layout defines.
        if (!TextHelper.isEmpty2(buttonLabel)) binding.closeButton.setText(buttonLabel);
        binding.closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (CancelClick != null) CancelClick.run();
        });
        // The dismiss listener is attached after show(), but it still fires for each later
        // dismissal, including those from the toolbar and close buttons.
        dialog.setOnDismissListener(onDismiss);
    }

    public static void showShareChooser(BaseActivity ctx, final String source, final Consumer<Integer> chooser) {
        // Item order matters, because the click handler maps index 0 to requesting location and
        // index 1 to opening the map.
        final List<String> items = new ArrayList<String>() {{
            add(App.getInstance().getString(StringRes.primaryActionTitle));
            add(App.getInstance().getString(StringRes.secondaryActionTitle));
        }};
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setTitle(StringRes.chooseActionTitle)
                .setItems((CharSequence[]) items.toArray(new String[0]), (dialog, which) -> {
                    // The chooser receives the tapped index before the activity action for that
                    // index runs.
                    chooser.accept(which);
                    if (which == 0) ctx.requestLocation(source);
                    else if (which == 1) ctx.openMapWithCurrentLocation(false, null, source);
                });
        builder.create().show();
    }

    public static void showSearchOrPostDialog(BaseActivity ctx, View.OnClickListener searchJobButtonClickListener, View.OnClickListener postVacancyButtonClickListener) {
        if (ctx.isFinishing() || ctx.isDestroyed()) return;
        // A user with a role who is not a recruiter gets the seeker layout, and a user with no
        // role gets the default layout.
        final boolean seeker = UserRole.hasRole() && !UserRole.isRecruiter();
        final ContentDialog dialog = new ContentDialog(ctx, seeker ? LayoutIds.dialogSearchOrPostSeeker : LayoutIds.dialogSearchOrPost);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Looking this up before show() works because the ContentDialog constructor already
        // inflated the content view.
        final Button sendButton = dialog.getContentView().findViewById(ResourceIds.postVacancyButton);
        dialog.show();
        final ScrollView scrollView = dialog.getContentView().findViewById(ResourceIds.scrollView);
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        final Toolbar toolbar = dialog.getContentView().findViewById(ResourceIds.toolbar);
        toolbar.setNavigationOnClickListener(v -> dialog.dismiss());
        dialog.getContentView().findViewById(ResourceIds.searchJobButton).setOnClickListener(v -> {
            dialog.dismiss();
            searchJobButtonClickListener.onClick(v);
        });
        sendButton.setOnClickListener(v -> {
            dialog.dismiss();
            postVacancyButtonClickListener.onClick(v);
        });
    }

    public static void showAlertDialog(BaseActivity ctx, String title, String message, String positiveButtonCaption, final Runnable onSuccess) {
        // Returns without showing when there is no activity or when it is paused or finishing;
        // onSuccess runs only for the positive button.
        if (ctx == null || ctx.paused || ctx.isFinishing()) return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonCaption, (dialog, id) -> onSuccess.run())
                .setNegativeButton(StringRes.cancel, (dialog, id) -> {
                });
        builder.create().show();
    }

    public static void showNonCancelableDialog(Activity ctx) {
        final WeakReference<Activity> contextWeakReference = new WeakReference<>(ctx);
        if (contextWeakReference.get() == null) return;
        final LayoutDialog dialog = new LayoutDialog(contextWeakReference.get(), LayoutIds.dialogNonCancelable);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes this dialog, so the action button is the only way
        // out; pressing it then calls IntentUtils.rateApp.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getContentView().findViewById(ResourceIds.actionButton).setOnClickListener(new DebouncedClickListener(v -> {
            dialog.dismiss();
            // The activity is read again through the weak reference, because it may have been
            // collected by the time the button is pressed.
            if (contextWeakReference.get() == null) return;
            IntentUtils.rateApp(contextWeakReference.get());
        }));
    }

    public static ContentDialog showProgressDialog(Activity ctx, String progressText) {
        final WeakReference<Activity> contextWeakReference = new WeakReference<>(ctx);
        // Returns null only when ctx itself is null.
        if (contextWeakReference.get() == null) return null;
        final LoadingBinding binding = LoadingBinding.inflate(ctx.getLayoutInflater());
        final ContentDialog dialog = new ContentDialog(contextWeakReference.get(), binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.setStatusBarColor(ColorRes.progressBackground);
        dialog.setFadeAnimation(false);
        // No dimming and a colored window background, together with no fade and an edge-to-edge
        // status bar in the same color, make the dialog a full-screen loading overlay.
        dialog.getWindow().setDimAmount(0.00f);
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.progressBackground);
        final SpinnerDrawable spinnerDrawable = new SpinnerDrawable(ContextCompat.getColor(ctx, ColorRes.progressSpinner), ViewUtils.dpToPx(40), ViewUtils.dpToPx(3));
        spinnerDrawable.setRadius(ViewUtils.dpToPx(18));
        // The spinner animates from creation until the dialog is dismissed, when the dismiss
        // listener below stops it.
        spinnerDrawable.start();
        binding.loadingText.setCompoundDrawablesWithIntrinsicBounds(null, spinnerDrawable, null, null);
        if (TextHelper.isEmpty2(progressText)) {
            // For empty text, a single space covered by a ZeroWidthSpan is set instead, so the
            // text under the spinner icon keeps one character.
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(" ");
            sb.setSpan(new ZeroWidthSpan(), 0, 1, 0);
            binding.loadingText.setText(sb);
        } else binding.loadingText.setText(progressText);
        // Cancelling with back is forwarded to the activity's onBackPressed; the next line makes
        // outside taps do nothing.
        dialog.setOnCancelListener(dialog1 -> contextWeakReference.get().onBackPressed());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog12 -> spinnerDrawable.stop());
        return dialog;
    }


    public static void closeActivity(BaseActivity ctx, RequestRunner.Response2 response) {
        // Public entry point that delegates to finishActivity.
        finishActivity(ctx, response);
    }

}
