/*
 * Holds one job's paid-service choices and turns them into a PayData order. The choices cover
 * publication, refresh, highlight, elevation and publish, priced from regional VAS prices and the
 * cached recruiter balance. Entry points fetch prices through executeRequest and build PayData. A
 * positive total goes to a payment callback. A zero total is charged through the orders API or the
 * paid-actions API, chosen by a feature flag, and returned balance data is merged into LocalCache.
 * hasAnyOption unboxes the three optional choices, so they must be set first, for example by
 * initFlags. Timers runs second-based countdowns for highlight, elevation and publication expiry
 * against NTP time.
 */
package app.pay;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import analytics2.RecruiterAnalytics;
import app.callback.ValueCallback2;
import app.dialogs.DialogHelper;
import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.resources3.PluralIds;
import app.resources3.StringRes;
import com.bellalor.android.recruter.ui.activity.PaymentActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.OrderPurchasesRequest;
import com.bellalor.core.data.remote.model.response.CreateOrderResponse;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.PaidActionsStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.CountDownTimerCore;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TimeUtils;
import recruiter.RecruiterRequestHub;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Use one instance per job. The choice fields are read each time PayData is built, so changing
 * them between requests changes the next order.
 */
public class JobPromoteAction {
    JobForRecruiter job;
    /**
     * This is true when the job is unpaid and no payment is in progress. It adds the publication
     * item in buildPayData and gates setPaidTotal.
     */
    boolean hasDeadline;
    boolean isNewJob;

    /**
     * Null means no choice has been made yet. buildPayData treats null as false, and initFlags
     * replaces null with a value.
     */
    Boolean refresh;
    Boolean highlight;
    Boolean elevate;

    /**
     * This is set only by requestPublish and never cleared, so every later order includes a
     * publish item.
     */
    Boolean publish;

    /**
     * getElevateType reads this: 1 and 3 select those tariffs, any other value selects the plus
     * tariff.
     */
    int elevateDays = 1;
    long paidTotal;

    /**
     * hasDeadline is taken from the job's state once here and is not recomputed when the job
     * changes later.
     */
    public JobPromoteAction(JobForRecruiter job, boolean isNewJob) {
        this.job = job;
        hasDeadline = job.isNotPaid() && !job.isPaymentProcessing();
        this.isNewJob = isNewJob;
    }

    /**
     * This is the price step of requestPublish: it loads VAS prices for the job's region (fiasId)
     * and hands them to publishOrPay. The parameter named paySuccessCallback lands in
     * publishOrPay's onError slot, and showError in its showErrorForAction slot.
     */
    private void payForBalance(BaseActivity activity, ActivityResultLauncher<Intent> launcher, String source, ValueCallback2 paySuccessCallback, boolean showError, RequestRunner.Response2 response3) {
        activity.executeRequest(null, response -> publishOrPay(activity, launcher, source, paySuccessCallback, showError, response),
                RecruiterRequestHub.getInstance2().getVasPricesRequest(job.fiasId), true, true, null, false, false, null);
    }

    /**
     * When showErrorForAction is set and credits for this action remain, the price is 0.
     * Otherwise it is the base price for the job's region and category.
     */
    public static long calcPrice(RecruiterVasPrices prices, JobForRecruiter job, String action, boolean showErrorForAction) {
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
        if (showErrorForAction) {
            // With showErrorForAction false this check is skipped, and the base price is charged
            // even when credits for the action remain.
            boolean canDo = LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, action);
            if (!canDo) {
                return 0;
            }
        }
        return prices.getBasePrice(job.fiasId, job.getFirstProfessionName(), action);
    }

    /**
     * Items are added in a fixed order: publication, refresh, highlight, elevation, publish. Each
     * item carries the job id, action code, calcPrice result and region. showErrorForAction is
     * forwarded to calcPrice, so it decides whether actions with credits left cost 0.
     */
    private PayData buildPayData(RecruiterVasPrices prices, JobForRecruiter job, boolean showErrorForAction, boolean isNewJob) {
        PayData payData = new PayData();
        payData.items = new ArrayList<>();
        payData.payWithBonus = job.isPayWithBonus();
        // The job's own publication type is billed when hasDeadline is set or when the isNewJob
        // argument is true; the argument is read here, not the field.
        if (hasDeadline || isNewJob) {
            payData.items.add(
                    PayData.createItemWithId(job.jobId, job.getPublicationType(),
                            calcPrice(prices, job, job.getPublicationType(), showErrorForAction), job.fiasId,
                            RecruiterVasPrices.getVasName(job.getPublicationType(), null, false)));
        }
        // Each choice is null-checked before unboxing because unset choices are null.
        if (refresh != null && refresh) {
            payData.items.add(PayData.createItemWithId(job.jobId, "job_refresh",
                    calcPrice(prices, job, "job_refresh", showErrorForAction), job.fiasId,
                    RecruiterVasPrices.getVasName("job_refresh", null, false)));
        }
        if (highlight != null && highlight) {
            payData.items.add(PayData.createItemWithId(job.jobId, "job_highlight",
                    calcPrice(prices, job, "job_highlight", showErrorForAction), job.fiasId,
                    RecruiterVasPrices.getVasName("job_highlight", null, false)));
        }
        // getElevateType turns elevateDays into the action code, so elevateDays 3 bills
        // job_elevate_3d.
        if (elevate != null && elevate) {
            payData.items.add(PayData.createItemWithId(job.jobId, getElevateType(),
                    calcPrice(prices, job, getElevateType(), showErrorForAction), job.fiasId,
                    RecruiterVasPrices.getVasName(getElevateType(), null, false)));
        }
        if (publish != null && publish) {
            String action = this.job.getPublicationType();
            // An unpublished job is billed as job_publish; any other publication type is billed
            // under its own code, with a fixed display name from StringRes.
            if ("not_published".equals(action)) {
                action = "job_publish";
            }
            payData.items.add(PayData.createItemWithId(job.jobId, action,
                    calcPrice(prices, job, action, showErrorForAction), job.fiasId,
                    App.getInstance().getString(StringRes.publishJobItem)));
        }
        return payData;
    }

    /**
     * A positive total is handed to paySuccessCallback unchanged. A zero total is charged at once,
     * either through createOrder with amount 0 and then promoteJob when ORDERS_API is on, or
     * otherwise through createPaidActions with the sum and then handlePaidActionsStatus.
     */
    private void submitPayment(BaseActivity activity, RequestRunner.Response2<RecruiterVasPrices> response2, PayData payData, ValueCallback2<PayData> paySuccessCallback, ValueCallback2<String> onError, boolean showErrorForAction, String source) {
        long sum = payData.getTotal();
        if (!payData.items.isEmpty()) {
            if (sum > 0) {
                paySuccessCallback.accept(payData);
            } else if (FeatureFlags.Companion.isEnabled(FeatureFlag.ORDERS_API)) {
                // onError and paySuccessCallback fill promoteJob's paySuccessCallback and onError
                // slots in that order. A finished order therefore reports its id through this
                // method's onError, and a not_enough_money failure sends payData to this method's
                // paySuccessCallback.
                activity.executeWithProgress(ApiServiceProvider.getService().createOrder(PayData.toCreateOrderRequest(0L, payData)),
                        response1 -> promoteJob(activity, onError, paySuccessCallback, payData, response1));
            } else {
                activity.executeWithProgress(ApiServiceProvider.getService().createPaidActions(PayData.toPaymentRequest(payData, sum)),
                        response1 -> handlePaidActionsStatus(response2, showErrorForAction, paySuccessCallback, onError, payData, source, response1));
            }
        } else {
            // An order with no items reports the job id through onError.
            onError.accept(job.jobId);
        }
    }

    /**
     * Purchases the order that createOrder returned, taking its id from that response and passing
     * "company" as the second argument.
     */
    private void promoteJob(BaseActivity activity, ValueCallback2 paySuccessCallback, ValueCallback2 onError, PayData payData, RequestRunner.Response2 response2) {

        activity.executeWithProgress(ApiServiceProvider.getService().purchaseOrder(
                OrderPurchasesRequest.createOrderPurchases(
                        ((CreateOrderResponse)response2.body).data.id,
                        "company"))
                ,new RequestRunner.ResponseListener<CreateOrderResponse>() {
                    @Override
                    public void onSuccess(RequestRunner.Response2<CreateOrderResponse> result) {
                        // Done and in-progress orders both count as accepted and pass the order id
                        // on; only the in-progress case is also logged.
                        if (result.body.data.attributes.isDone()) {
                            paySuccessCallback.accept(result.body.data.id);
                        } else if (result.body.data.attributes.isFailed()) {
                            Logger2.logToCrashlytics("JobPromoteAction", result.body.data.attributes.status);
                            ViewUtils.showToastText(App.getInstance(), activity.getString(StringRes.orderFailed));
                        } else if (result.body.data.attributes.isInProgress()) {
                            Logger2.logToCrashlytics("JobPromoteAction", result.body.data.attributes.status);
                            paySuccessCallback.accept(result.body.data.id);
                        } else {
                            // An unrecognised status is logged and shown to the user as its raw
                            // text.
                            Logger2.logToCrashlytics("JobPromoteAction", result.body.data.attributes.status);
                            ViewUtils.showToastText(App.getInstance(), result.body.data.attributes.status);

                        }
                    }

                    @Override
                    public void onFailure(RequestRunner.ErrorResult error, Call<CreateOrderResponse> call) {
                        // если недостаточно средств
                        if ((error.getApiError() != null) && (error.getApiError().error != null) && ("not_enough_money".equals(error.getApiError().error))) {
                            // payData goes back unchanged so the receiver can send it to payment.
                            // Any other failure calls neither callback.
                            onError.accept(payData);
                        }
                    }

                    // Progress and cancellation use the RequestCallbacks defaults for this
                    // listener.
                    public void showProgress(Object progressTag, boolean cancelable) {
                        RequestCallbacks.showProgressDefault(this, progressTag, cancelable);
                    }

                    public void hideProgress(Object progressTag, boolean isSuccess) {
                        RequestCallbacks.hideProgressDefault(this, progressTag, isSuccess);
                    }

                    public boolean isCanceled() {
                        return RequestCallbacks.shouldIgnore(this);
                    }

                });
    }

    // Неоплаченные позиции снова отдаются в paySuccessCallback; при полном успехе в onError — id вакансии первого действия, иначе — текст первой ошибки или null
    private void handlePaidActionsStatus(RequestRunner.Response2 response2, boolean showErrorForAction, ValueCallback2 paySuccessCallback, ValueCallback2 onError, PayData payData, String source, RequestRunner.Response2 response3) {
        // The returned balance is merged into the cache and the access group stored first, so
        // later isBalanceEmpty checks, including those in calcPrice, see the credits just spent.
        if (((PaidActionsStatusResponse) response3.body).meta != null) {
            LocalCache.mergeBalanceItems(((PaidActionsStatusResponse) response3.body).meta.categoriesBalance);
            LocalCache.setRecruiterBalanceGroup(((PaidActionsStatusResponse) response3.body).meta.lastViewAccessGroupPacket);
        }
        String errors = ((PaidActionsStatusResponse) response3.body).getErrorMessages();
        boolean success = ((PaidActionsStatusResponse) response3.body).isAllSuccess();
        if (!success) {
            // The order is rebuilt from the same prices. The third argument, false, makes
            // calcPrice charge base prices; the fourth, read as isNewJob, is showErrorForAction.
            // filterItemsByPaidActions then narrows the result using this response.
            PayData newPayData = ((PaidActionsStatusResponse) response3.body).filterItemsByPaidActions(buildPayData((RecruiterVasPrices) response2.body, job, false, showErrorForAction));
            if (!newPayData.items.isEmpty()) {
                paySuccessCallback.accept(newPayData);
            } else if (!TextUtils.isEmpty(errors)) {
                ViewUtils.showToastText(App.getInstance(), errors);
                Logger2.logException(new Exception("errors:" + errors));
            } else {
                // Every step is null-guarded, so an empty paidActions list or a missing message
                // yields null.
                onError.accept(!((PaidActionsStatusResponse) response3.body).paidActions.isEmpty()
                        && ((PaidActionsStatusResponse) response3.body).paidActions.get(0) != null
                        && ((PaidActionsStatusResponse) response3.body).paidActions.get(0).errorMessage != null
                        ? ((PaidActionsStatusResponse) response3.body).paidActions.get(0).errorMessage
                        : null);
            }
        } else {
            // Analytics fire only when every action succeeded, and they use the original payData.
            RecruiterAnalytics.dispatchVasUsageClick(payData, null, source);
            onError.accept(!((PaidActionsStatusResponse) response3.body).paidActions.isEmpty()
                    && ((PaidActionsStatusResponse) response3.body).paidActions.get(0) != null
                    && ((PaidActionsStatusResponse) response3.body).paidActions.get(0).job != null
                    ? ((PaidActionsStatusResponse) response3.body).paidActions.get(0).job.id : null);
        }
    }

    /**
     * Builds the order with credit-aware prices (third argument true), passes showErrorForAction
     * as the isNewJob argument, then submits it.
     */
    private void buildAndSubmit(boolean showErrorForAction, BaseActivity activity, ValueCallback2 paySuccessCallback, ValueCallback2<String> onError, String source, RequestRunner.Response2 response3) {
        PayData payData = buildPayData((RecruiterVasPrices) response3.body, job, true, showErrorForAction);
        submitPayment(activity, response3, payData, paySuccessCallback, onError, showErrorForAction, source);
    }

    /**
     * Opens PaymentActivity through the launcher, so its result is delivered to the launcher's
     * registered callback.
     */
    private static void openPaymentScreen(BaseActivity activity, ActivityResultLauncher<Intent> launcher, String source, PayData payData) {
        PaymentActivity.startPaymentActivity(activity, payData, launcher, false, null, source);
    }

    /**
     * This runs after the free-publish dialog is confirmed. payData was priced earlier, so the
     * false flag here only affects the rebuild in handlePaidActionsStatus.
     */
    private void payThenSubmit(PayData payData, String source, BaseActivity activity, RequestRunner.Response2<RecruiterVasPrices> response2, ValueCallback2<PayData> paySuccessCallback, ValueCallback2<String> onError) {
        RecruiterAnalytics.dispatchVasUsageClick(payData, null, source);
        submitPayment(activity, response2, payData, paySuccessCallback, onError, false,source);

    }

    // Платная публикация: экран оплаты или диалог, если публикация недоступна; иначе — подтверждение в диалоге
    private void publishOrPay(BaseActivity activity, ActivityResultLauncher<Intent> launcher, String source, ValueCallback2<String> onError, boolean showErrorForAction, RequestRunner.Response2 response3) {
        // publish is already true here, so the order built below always contains a publish item.
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
        // haveBalance is true when isBalanceEmpty reports no job_publish credit for this region,
        // profession and remote flag.
        boolean haveBalance = LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_publish");
        // This is the plural text for 30, filled into the free-publish message.
        String daysStr = activity.getResources().getQuantityString(PluralIds.days, 30, 30);
        // Credit-aware prices are used (third argument true), and false is passed as isNewJob.
        PayData payData = buildPayData((RecruiterVasPrices) response3.body, job, true, false);
        // In this flow a positive total always leads to PaymentActivity.
        ValueCallback2<PayData> paySuccessCallback = payData1 -> openPaymentScreen(activity, launcher, source, payData1);
        if (haveBalance) {
            // No publish credits remain and the recruiter may not buy services, so only an
            // explanation is shown.
            if (!LocalCache.getRecruiterStatus().canBuyServices) {
                // No dialog is shown while the activity is paused or finishing.
                if (!activity.paused && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(StringRes.publishUnavailableTitle)
                            .setMessage(job.remote ? StringRes.publishUnavailableMessagePremium : StringRes.publishUnavailableMessage)
                            .setNegativeButton(StringRes.ok, (dialog1, which1) -> {})
                            .create()
                            .show();
                }
            } else if (payData.getTotal() > 0) {
                paySuccessCallback.accept(payData);
            } else {
                // A zero total is charged directly, with showErrorForAction false.
                submitPayment(activity,response3,payData,paySuccessCallback, onError, false,source);
            }
        } else if (showErrorForAction) {
            // With credits left and showErrorForAction set, confirming the dialog runs
            // payThenSubmit; with credits left and the flag unset, nothing happens.
            DialogHelper.showAlertDialog(activity, activity.getString(StringRes.freePublishTitle), String.format(activity.getString(StringRes.freePublishMessage), daysStr), activity.getString(StringRes.freePublishButton), () -> payThenSubmit(payData, source, activity, response3, paySuccessCallback, onError));
        }
    }

    /**
     * Loads VAS prices for the job's region, then builds and submits the current choices. A
     * positive total reaches paySuccessCallback, and a completed zero-total charge reports through
     * onError, as traced in submitPayment.
     */
    public void payForBalanceRequest(BaseActivity activity, ValueCallback2<PayData> paySuccessCallback, ValueCallback2<String> onError, boolean showErrorForAction, String source) {
        activity.executeRequest(null, response3 -> buildAndSubmit(showErrorForAction, activity, paySuccessCallback, onError, source, response3),
                RecruiterRequestHub.getInstance2().getVasPricesRequest(job.fiasId), true, true, null, false, false, null);
    }

    public void requestPublish(BaseActivity activity, boolean showErrorForAction, ActivityResultLauncher<Intent> launcher, ValueCallback2<String> onError, String source) {

        // This is set before any request so the PayData built later in the chain includes the
        // publish item.
        publish = true;

        // The chain is the balance request, then VAS prices in payForBalance, then publishOrPay.
        // Here onError fills payForBalance's paySuccessCallback slot and showErrorForAction its
        // showError slot.
        activity.executeRequest(null, response3 -> payForBalance(activity, launcher, source, onError, showErrorForAction, response3),
                RecruiterRequestHub.getInstance2().balanceRequest, true, true, null, false, false, null);

    }

    /*
     * Static entry points for the listener classes of this action; each hands the response to the
     * matching step.
     */
    public static void checkBalance(JobPromoteAction owner, BaseActivity activity, ActivityResultLauncher<Intent> launcher, String source, ValueCallback2 paySuccessCallback, boolean showError, RequestRunner.Response2 response) {
        // This runs the VAS-price step, payForBalance, not a separate balance check.
        owner.payForBalance(activity, launcher, source, paySuccessCallback, showError, response);
    }

    public static void forwardPublishOrPay(JobPromoteAction owner, BaseActivity activity, ActivityResultLauncher<Intent> launcher, String source, ValueCallback2 onError, boolean showErrorForAction, RequestRunner.Response2 response) {
        owner.publishOrPay(activity, launcher, source, onError, showErrorForAction, response);
    }

    public static void forwardApplyPaidStatus(JobPromoteAction owner, RequestRunner.Response2 response2, boolean showErrorForAction, ValueCallback2 paySuccessCallback, ValueCallback2 onError, PayData payData, String source, RequestRunner.Response2 response3) {
        owner.handlePaidActionsStatus(response2, showErrorForAction, paySuccessCallback, onError, payData, source, response3);
    }

    public static void forwardPromoteJob(JobPromoteAction owner, BaseActivity activity, ValueCallback2 paySuccessCallback, ValueCallback2 onError, PayData payData, RequestRunner.Response2 response2) {
        owner.promoteJob(activity, paySuccessCallback, onError, payData, response2);
    }

    public static void forwardBuildAndSubmit(JobPromoteAction owner, boolean showErrorForAction, BaseActivity activity, ValueCallback2 paySuccessCallback, ValueCallback2 onError, String source, RequestRunner.Response2 response3) {
        owner.buildAndSubmit(showErrorForAction, activity, paySuccessCallback, onError, source, response3);
    }

    public void setHighlight(Boolean highlight) {
        this.highlight = highlight;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }

    public void setElevate(Boolean elevate) {
        this.elevate = elevate;
    }

    public void setElevateDays(int elevateDays) {
        this.elevateDays = elevateDays;
    }

    public void setPaidTotal(long paidTotal) {
        // The total is reset on every call, and the amount is kept only when hasDeadline is set;
        // for example, setPaidTotal(500) on a job without a deadline leaves 0.
        this.paidTotal = 0;
        if (isDeadlineSet()) {
            this.paidTotal += paidTotal;
        }
    }

    /**
     * Adds the action's price only when no credits for it remain and showErrorForAction is set.
     */
    public void addPaidAmount(RecruiterVasPrices prices, String socialAction, boolean showErrorForAction) {
        // Each call adds to the running total, so repeated calls accumulate until setPaidTotal
        // resets it.
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);
        boolean canDo = LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, socialAction);
        if (canDo && showErrorForAction)
            paidTotal += prices.getBasePrice(job.fiasId, job.getFirstProfessionName(), socialAction);
    }

    public long getPaidTotal() {
        return paidTotal;
    }

    public Boolean getHighlight() {
        return highlight;
    }

    /**
     * elevateDays 1 gives job_elevate_1d, 3 gives job_elevate_3d, and any other value, such as the
     * 7 set by initFlags, gives job_elevate_plus.
     */
    public String getElevateType() {
        return elevateDays == 1 ?
                "job_elevate_1d" : elevateDays == 3 ?
                "job_elevate_3d" : "job_elevate_plus";
    }

    public Boolean getRefresh() {
        return refresh;
    }

    public Boolean getElevate() {
        return elevate;
    }

    public int getElevateDays() {
        return elevateDays;
    }

    public void initFlags() {

        // For a bonus payment or pending actionsToApply, caller choices are kept and only unset
        // ones become false, without consulting credits.
        if(job.isPayWithBonus() || (job.actionsToApply != null && !job.actionsToApply.isEmpty()))
        {
            if (refresh == null) {
                refresh = false;
            }
            if (elevate == null) {
                elevate = false;
            }
            if (highlight == null) {
                highlight = false;
            }
            return;
        }

        // Balance lookups below are keyed by region, first profession and the remote flag.
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(job.getFirstProfessionName(), job.remote);

        // An existing, non-highlighted job with no choice yet gets highlight when highlight
        // credits remain.
        if (isNewJob || highlight != null || job.highlighted) {
            if (highlight == null) {
                highlight = false;
            }
        } else {
            highlight = !LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_highlight");
        }

        // highlight is non-null after the step above. Refresh is pre-selected from credits only
        // for an existing, refreshable job with no refresh choice and highlight off; otherwise an
        // unset refresh becomes false.
        if (refresh == null && !isNewJob && job.refreshable && !highlight) {
            refresh = !LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_refresh");
        } else if (refresh == null) {
            refresh = false;
        }

        // For a new job, a missing status or canBuyServices leads to 3 days of elevation. When
        // canBuyServices is false, the first of 1d, 3d and plus with credits left is chosen.
        // If none has credits, elevate is false.
        if (isNewJob && elevate == null) {
            if (LocalCache.getRecruiterStatus() != null && !LocalCache.getRecruiterStatus().canBuyServices) {
                if (!LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_elevate_1d")) {
                    elevate = true;
                    elevateDays = 1;
                } else if (!LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_elevate_3d")) {
                    elevate = true;
                    elevateDays = 3;
                } else if (!LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_elevate_plus")) {
                    elevate = true;
                    elevateDays = 7;
                } else {
                    elevate = false;
                }
            } else {
                elevate = true;
                elevateDays = 3;
            }
        } else if (!isNewJob && elevate == null && !job.elevationPlus && !refresh && !highlight) {
            if (!LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_elevate_1d")) {
                elevate = true;
                elevateDays = 1;
            } else if (!LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_elevate_3d")) {
                elevate = true;
                elevateDays = 3;
            } else if (!LocalCache.getRecruiterBalance().isBalanceEmpty(job.fiasId, jobInfo, "job_elevate_plus")) {
                elevate = true;
                elevateDays = 7;
            } else {
                elevate = false;
            }
        } else if (elevate == null) {
            elevate = false;
        }
    }

    /**
     * All three choices are unboxed, so each must be non-null, which initFlags guarantees.
     */
    public boolean hasAnyOption() {
        return refresh || elevate || highlight;
    }

    public boolean isDeadlineSet() {
        return hasDeadline;
    }

    /**
     * Holds at most one countdown of each kind; startTimers cancels an existing timer before
     * replacing it, and cancelTimers stops every timer that exists.
     */
    public static class Timers {
        CountDownTimerCore publishTimer;
        CountDownTimerCore highlightTimer;
        CountDownTimerCore elevateTimer;

        public void cancelTimers() {
            if (publishTimer != null)
                publishTimer.cancel();
            if (highlightTimer != null)
                highlightTimer.cancel();
            if (elevateTimer != null)
                elevateTimer.cancel();
        }

        public void startTimers(JobForRecruiter job, Runnable onNoActionTimer, StatusListener publishListener, TickListener highlightListener, TickListener elevateListener, Runnable onFinish) {
            // A null job runs onNoActionTimer and starts no timers.
            if (job == null) {
                onNoActionTimer.run();
                return;
            }
            // NTP time is in seconds, matching the second-based till and expiry times below.
            long ntpSeconds = TimeUtils.getNtpTimeSeconds();

            if (highlightTimer != null)
                highlightTimer.cancel();
            if (job.highlighted) {
                // Remaining seconds times 1000 give milliseconds; for example, a highlight ending
                // 90 s from now runs for 90000 ms with a tick every 1000 ms.
                long highlightingMillis = job.getHighlightedTillTime() - ntpSeconds;
                highlightTimer = new CountDownTimerCore(highlightingMillis * 1000L, 1000L) {
                    @Override
                    public void onTick(long millis) {
                        highlightListener.onTick(millis);
                    }

                    @Override
                    public void onFinish(boolean performed) {
                        // The flag is cleared on the shared job object, so later reads see the job
                        // as no longer highlighted.
                        job.highlighted = false;
                        if (onFinish != null)
                            onFinish.run();
                    }
                }.start();
            } else {
                // A tick of 0 tells the listener that no highlight is running.
                highlightListener.onTick(0);
            }

            if (elevateTimer != null)
                elevateTimer.cancel();
            // This mirrors the highlight timer, but it follows elevationPlus and the elevated-till
            // time.
            if (job.elevationPlus) {
                long elevationMillis = job.getElevatedTillTime() - ntpSeconds;
                elevateTimer = new CountDownTimerCore(elevationMillis * 1000L, 1000L) {
                    @Override
                    public void onTick(long millis) {
                        elevateListener.onTick(millis);
                    }

                    @Override
                    public void onFinish(boolean performed) {
                        job.elevationPlus = false;
                        if (onFinish != null)
                            onFinish.run();
                    }
                }.start();
            } else {
                elevateListener.onTick(0);
            }

            long expirationTime = job.getExpiresAtTime();
            if (publishTimer != null)
                publishTimer.cancel();
            // Closed jobs and jobs with an expiry time get publication status. A countdown starts
            // only when both the expiry and publication times are positive.
            if (job.isClosed() || expirationTime > 0) {
                long publishedTime = job.getPublishedTime();
                if (expirationTime > 0 && publishedTime > 0) {
                    publishTimer = new CountDownTimerCore((expirationTime - ntpSeconds) * 1000L, 1000L) {
                        @Override
                        public void onFinish(boolean performed) {
                            // On finish the listener gets 0 ms with nearDeadline false, and
                            // !performed as deadlineFinished.
                            publishListener.onStatus(0, false, !performed);
                        }

                        @Override
                        public void onTick(long millis) {
                            // Falls back to 72 hours when the status or its job settings are missing.
                            // For example, 71 hours left out of 72 gives nearDeadline true.
                            int deadlineHours = LocalCache.getRecruiterStatus() != null && LocalCache.getRecruiterStatus().jobSettings != null ? LocalCache.getRecruiterStatus().jobSettings.hoursBeforeExpiration : 72;
                            // Remaining whole minutes are compared with the deadline in minutes;
                            // with the default, exactly 72 hours left already counts as near,
                            // since the check is <=.
                            publishListener.onStatus(millis,
                                    (TimeUnit.SECONDS.toMinutes(millis / 1000L) <= TimeUnit.HOURS.toMinutes(deadlineHours)), false);
                        }
                    }.start();
                }
                // A closed job also reports a zero status at once, after any countdown has been
                // started.
                if (job.isClosed()) {
                    publishListener.onStatus(0, false, false);
                }
            }
        }

        /**
         * millis is the time left; nearDeadline and deadlineFinished come from the publication
         * countdown, and a closed job reports 0 with both false.
         */
        public interface StatusListener {
            void onStatus(long millis, boolean nearDeadline, boolean deadlineFinished);
        }

        public interface TickListener {
            void onTick(long millis);
        }
    }
}
