/*
 * Builds and shows bottom-sheet dialogs for paid vacancy services: plain notices that share the
 * dialog_warning layout, a packet summary listing per-service limits, details of an applied
 * action, and an exit prompt with a dismiss callback. Each dialog is shown first, and its texts
 * and click listeners are filled in afterwards on the already attached content view. Every button
 * handler dismisses its own dialog; the publish button also starts a VAS price request for the
 * step's fiasId. Separately, startRegionPayment loads a region and then turns a step's limits into
 * one job_packet payment item for PaymentActivity. The class holds no fields, so all state travels
 * through arguments and lambda captures.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import res.R;

import app.pay.RegionLoader;

import com.bellalor.android.recruter.ui.activity.PaymentActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.data.remote.model.response.VacancyAppliedAction;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.BottomSheetDialog;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import recruiter.RecruiterRequestHub;

import app.ui.binding.OfferDetailBinding;
import app.ui.binding.TwoTextButtonBinding;

import app.ui.binding2.CloseDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VasDialogs {

    /**
     * Each of these five handlers only dismisses the dialog captured by its lambda, so one button
     * press closes exactly the sheet that was shown with it.
     */
    private static void onNoticeDismissClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onTipDismissClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onRetryDismissClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onWarningDismissClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onCountDismissClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void addLimitRow(LinearLayout container, GroupPacket.Step step, String code) {
        // The result is read below without a null check, so the caller must pass a code that the
        // step actually holds.
        GroupPacket.Limit limit = step.findLimit(code);
        View view = ViewUtils.inflate(container, R.layout.row_vas_value);
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView value1TextView = view.findViewById(R.id.value1TextView);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        // The third argument is the negation of step.active, so the icon lookup gets true exactly
        // when the step is not active.
        Integer iconId = RecruiterVasPrices.getVasIconRes(code, RecruiterVasPrices.IconSize.S28, !step.active);
        Drawable drawable = null;
        // A null icon id leaves drawable null, and the call below then clears any left drawable
        // rather than keeping an old one.
        if (iconId != null) {
            drawable = ContextCompat.getDrawable(container.getContext(), iconId);
        }
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        titleTextView.setText(RecruiterVasPrices.getVasName(code, null, false));
        // Fills length_of_length with the remaining count first and the initial count second; for
        // left 3 and initial 10 the format receives 3 then 10.
        value1TextView.setText(String.format(App.getInstance().getString(R.string.length_of_length), limit.left, limit.initial));
        container.addView(view);
    }

    public static void showNoticeDialog(BaseActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_warning, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
        dialog.show();
        ((TextView) contentView.findViewById(R.id.titleTextView)).setText(R.string.notice_title);
        ((TextView) contentView.findViewById(R.id.descriptionTextView)).setText(R.string.notice_multi_content);
        contentView.findViewById(R.id.actionButton).setOnClickListener(v -> onNoticeDismissClick(dialog, v));
    }

    public static void showTipDialog(BaseActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_warning, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
        dialog.show();
        ((TextView) contentView.findViewById(R.id.titleTextView)).setText(R.string.notice_for_event);
        ((TextView) contentView.findViewById(R.id.descriptionTextView)).setText(R.string.notice_for_event_description);
        contentView.findViewById(R.id.actionButton).setOnClickListener(v -> onTipDismissClick(dialog, v));
    }

    public static void showRetryDialog(BaseActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_warning, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
        dialog.show();
        ((TextView) contentView.findViewById(R.id.titleTextView)).setText(R.string.payment_errore);
        ((TextView) contentView.findViewById(R.id.descriptionTextView)).setText(R.string.try_again_pay);
        contentView.findViewById(R.id.actionButton).setOnClickListener(v -> onRetryDismissClick(dialog, v));
    }

    public static void showWarningDialog(BaseActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_warning, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
        dialog.show();
        ((TextView) contentView.findViewById(R.id.titleTextView)).setText(R.string.info_about_cancel);
        ((TextView) contentView.findViewById(R.id.descriptionTextView)).setText(R.string.reminder_about_cancel);
        contentView.findViewById(R.id.actionButton).setOnClickListener(v -> onWarningDismissClick(dialog, v));
    }

    public static void showCountDialog(BaseActivity activity, int packetSize, int current) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_warning, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
        dialog.show();
        ((TextView) contentView.findViewById(R.id.titleTextView)).setText(R.string.warning);
        ((TextView) contentView.findViewById(R.id.descriptionTextView)).setText(TextFormatter.format(
                String.format(App.getInstance().getString(R.string.package_contains_limited_number_of_vacancies), current, packetSize)));
        contentView.findViewById(R.id.actionButton).setOnClickListener(v -> onCountDismissClick(dialog, v));
    }

    public static void showPublishOptionsDialog(BaseActivity activity, ActivityResultLauncher<Intent> activityResultLauncher, GroupPacket groupPacket) {
        TwoTextButtonBinding binding = TwoTextButtonBinding.inflate(LayoutInflater.from(activity));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Sets the sheet's state field before content is attached, unlike every other dialog here,
        // which keeps the default.
        dialog.state = 3;
        dialog.setContentView(binding.getRoot());
        dialog.show();
        GroupPacket.Step step = groupPacket.getStep();
        // The label shows the step's region text, the left text the packet period, and the right
        // text the step price formatted by formatCents into the rub_long string.
        binding.labelText.setText(step.russianRegion);
        binding.leftTextView.setText(groupPacket.formatPeriod(true));
        binding.rightTextView.setText(String.format(App.getInstance().getString(R.string.rub_long), TextHelper.formatCents(step.price)));
        // Rows are appended in this fixed order of eight service codes, whatever order the step's
        // own limits list uses.
        addLimitRow(binding.containerLayout, step, "super_job_publish");
        addLimitRow(binding.containerLayout, step, "ultra_job_publish");
        addLimitRow(binding.containerLayout, step, "job_publish");
        addLimitRow(binding.containerLayout, step, "job_elevate_1d");
        addLimitRow(binding.containerLayout, step, "job_elevate_3d");
        addLimitRow(binding.containerLayout, step, "job_elevate_plus");
        addLimitRow(binding.containerLayout, step, "job_refresh");
        addLimitRow(binding.containerLayout, step, "job_highlight");
        // The lambda captures the step read above, so the price request later uses the same step
        // that the sheet displayed.
        binding.actionButton.setOnClickListener(v -> onPublishClick(dialog, activity, step, activityResultLauncher, v));
    }

    private static void onPublishClick(BottomSheetDialog dialog, BaseActivity activity, GroupPacket.Step step, ActivityResultLauncher<Intent> activityResultLauncher, View v) {
        // Dismisses before the request starts, so the summary sheet is gone while the request
        // runs.
        dialog.dismiss();
        // The response goes to GroupStepCallback, which receives the same activity, step and
        // result launcher; the literal flags and nulls are passed straight through to
        // executeRequest.
        activity.executeRequest(null, new GroupStepCallback(activity, step, activityResultLauncher),
                RecruiterRequestHub.getInstance2().getVasPricesRequest(step.fiasId), true, true,
                null, true, true, null);
    }

    public static void showAppliedActionDialog(BaseActivity activity, VacancyAppliedAction action) {
        OfferDetailBinding binding = OfferDetailBinding.inflate(LayoutInflater.from(activity));
        RelativeLayout root = binding.getRoot();
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(root);
        dialog.show();
        binding.textView1.setText(DateTimeUtils.formatSmartDate(action.applicationDate));
        // The icon is looked up with a false third argument, so this dialog never asks for the
        // variant that addLimitRow requests for an inactive step.
        Integer iconRes = RecruiterVasPrices.getVasIconRes(action.action, RecruiterVasPrices.IconSize.S28, false);
        Drawable icon = iconRes == null ? null : ContextCompat.getDrawable(activity, iconRes);
        // Unlike addLimitRow, a missing icon leaves the text view's drawables untouched instead of
        // clearing them.
        if (icon != null) {
            binding.textView1.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        binding.titleText.setText(RecruiterVasPrices.getVasName(action.action, null, false));
        binding.textView3.setText(action.getOriginLabel());
        binding.textView2.setText(action.getCreatorName());
        binding.actionButton.setOnClickListener(v -> onAppliedDismissClick(dialog, v));
    }

    private static void onAppliedDismissClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void showDialogWithDismissCallback(BaseActivity activity, Runnable callback) {
        CloseDialogBinding binding = CloseDialogBinding.inflate(activity.getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRoot());
        // Outside taps cannot close this sheet, so it ends only through the close button or a
        // cancel such as the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The callback is tied to dismissal rather than to the button, so it runs for any
        // dismissal, including a cancel, which Android turns into a dismiss.
        dialog.setOnDismissListener(dialog1 -> runOnDismiss(callback, dialog1));
        binding.titleText.setText(R.string.file_not_saved);
        binding.descriptionText.setText(R.string.title_date_without_changes_wont_be_saved);
        binding.closeButton.setText(R.string.exit);
        // Tints the close button text with text_red through ViewStyler before its listener is set.
        styling.ViewStyler.style(binding.closeButton).apply(R.color.text_red);
        binding.closeButton.setOnClickListener(v -> onCallbackDismissClick(dialog, v));
    }

    private static void onCallbackDismissClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void runOnDismiss(Runnable callback, DialogInterface dialog1) {
        // Runs the caller's callback; the DialogInterface argument is ignored.
        callback.run();
    }

    // Sums the price of every limit with a positive count and opens payment for the job packet.
    private static void payForJobPacket(GroupPacket.Step selectedStep, RequestRunner.Response2 vasPricesResponse, BaseActivity activity, ActivityResultLauncher<Intent> activityResultLauncher, Region region) {
        // The payment is marked anonymous and starts with an empty item list that gets exactly one
        // item below.
        PayData payData = new PayData();
        payData.anonymous = true;
        payData.items = new ArrayList<>();
        // Maps each service code to its initial count; a code seen twice keeps only the later
        // count in the map, though both add to the price.
        Map<String, Integer> products = new HashMap<>();
        long price = 0L;
        for (GroupPacket.Limit limit : selectedStep.limits) {
            // Limits with zero or negative initial counts add neither a product nor a price.
            if (limit.initial <= 0) {
                continue;
            }
            products.put(limit.code, limit.initial);
            // Looks up the price step for this fiasId, service code and quantity in the VAS price
            // response, whose body is cast to RecruiterVasPrices.
            RecruiterVasPrices.VasPrices.Step vasStep = ((RecruiterVasPrices) vasPricesResponse.body).getStep(selectedStep.fiasId, null, limit.code, limit.initial);
            // A missing price step adds nothing to the total, but the code stays in the products
            // map.
            if (vasStep != null) {
                // Price times quantity; for a step price of 500 and an initial count of 3, the
                // total grows by 1500.
                price += vasStep.price * limit.initial;
            }
        }
        // All limits end up in one job_packet item carrying the summed price, the product map, the
        // fiasId and the publication_credit_price label.
        payData.items.add(PayData.createItemWithLimits("job_packet", price, products, selectedStep.fiasId, App.getInstance().getString(R.string.publication_credit_price)));
        // Opens payment with the given launcher, a false flag, a null argument and the "profile"
        // tag, so the launcher's callback receives the result.
        PaymentActivity.startPaymentActivity(activity, payData, activityResultLauncher, false, null, "profile");
    }

    private static void requestRegionAndPay(BaseActivity activity, GroupPacket.Step selectedStep, ActivityResultLauncher<Intent> activityResultLauncher, RequestRunner.Response2 vasPricesResponse) {
        // Payment starts only inside the RegionLoader callback, after the region for the step's
        // fiasId has been loaded.
        new RegionLoader().loadRegion(activity, selectedStep.fiasId, region -> payForJobPacket(selectedStep, vasPricesResponse, activity, activityResultLauncher, region));
    }

    public static void startRegionPayment(BaseActivity activity, GroupPacket.Step selectedStep, ActivityResultLauncher<Intent> activityResultLauncher, RequestRunner.Response2 vasPricesResponse) {
        // Public entry point that only forwards to requestRegionAndPay with the same arguments.
        requestRegionAndPay(activity, selectedStep, activityResultLauncher, vasPricesResponse);
    }
}
