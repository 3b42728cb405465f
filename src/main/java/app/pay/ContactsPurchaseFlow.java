/*
 * Runs the recruiter's flow for opening a candidate's contacts. It checks whether the candidate
 * was already contacted, then chooses between spending contact_view credits, spending company
 * balance or going to the payment screen, then creates the purchase and reloads the candidate.
 * Each step is a server request whose response handler calls the next step, so the flow is a chain
 * of callbacks, with the price, the creditAll flag and the PayData passed along as parameters and
 * lambda captures. Shared state lives in LocalCache (recruiter balance and status), which several
 * steps both read and update. A successful purchase reaches the caller through the ValueCallback2,
 * while payment-screen results arrive through the launcher registered in the constructor.
 */
package app.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.bellalor.android.recruter.ui.activity.PaymentActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.model.request.OrderPurchasesRequest;
import com.bellalor.core.data.remote.model.response.AlreadyContactedResponse;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CreateOrderResponse;
import com.bellalor.core.data.remote.model.response.PaidActionsStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import analytics2.RecruiterAnalytics;
import app.callback.Consumer;
import app.callback.ValueCallback2;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog.VacancyDialogs;
import events.CandidateOpenedEvent;
import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.notifications.api.NotificationsApiProvider;
import recruiter.RecruiterRequestHub;
import app.resources3.StringRes;

import java.util.ArrayList;

/**
 * Holds one payment launcher and one analytics source, so an instance serves one screen. Analytics
 * calls and the payment screen read analyticsSource when they run, and it stays null until
 * setAnalyticsSource is called.
 */
public class ContactsPurchaseFlow {
    /**
     * Registered once in the constructor. Both launchPayment and handlePaidActionsStatus start
     * PaymentActivity through it, so their results go to the constructor's onPaymentResult rather
     * than back into this chain.
     */
    ActivityResultLauncher<Intent> paymentLauncher;
    String analyticsSource;
    /**
     * Registers the activity-result launcher tied to lifecycleOwner. onPaymentResult receives each
     * ActivityResult from the payment screen.
     */
    public ContactsPurchaseFlow(BaseActivity activity, androidx.lifecycle.LifecycleOwner lifecycleOwner, Consumer<ActivityResult> onPaymentResult) {
        this.paymentLauncher = activity.registerResultForView(new ActivityResultContracts.StartActivityForResult(), lifecycleOwner, onPaymentResult::accept);
    }

    /**
     * Handles the getOrder reply for a candidate whose purchase is already in progress. A declined
     * order shows a dialog whose retry button reruns loadContacts with retryShown true, so the
     * retry skips this order check and takes the normal purchase path instead of coming back here.
     * Any other status reloads the candidate with the false flag and passes it to callback.
     */
    private void showPurchaseDialog(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany, String methodId,
                                    Boolean credited, ValueCallback2<CandidateForRecruiter> callback,
                                    Response2 response) {
        if (((CreateOrderResponse) response.body).data.attributes.isDeclined()) {
            new AlertDialog.Builder(baseA)
                    .setMessage(StringRes.order_rejected_message)
                    .setPositiveButton(StringRes.retry, (dialog, which) -> onRetryClicked(baseA, jobSeekerForCompany, methodId, credited, callback, dialog, which))
                    .setNegativeButton(StringRes.close, (dialog, which) -> onNegativeClick(dialog, which))
                    .create().show();
        } else {
            new CandidateLoader().load(baseA, jobSeekerForCompany.candidateId, false, callback, null);
        }
    }

    /**
     * The purchase-intent event fires only when the recruiter has no contact_view credits left and
     * has balance for one contact. The purchase continues in every case.
     */
    private void tryRevealContacts(long priceNnContact, CandidateForRecruiter jobSeekerForCompany,
                                   String methodId, BaseActivity baseA,
                                   ValueCallback2<CandidateForRecruiter> callback) {
        if (LocalCache.getRecruiterBalance().isBalanceEmpty(null, null, "contact_view")
                && LocalCache.getRecruiterStatus().companyBalance >= priceNnContact) {
            RecruiterAnalytics.dispatchPurchaseIntent(buildContactPayData(jobSeekerForCompany, priceNnContact),
                    analyticsSource, methodId);
        }
        // The purchase starts from a fresh price request in loadContactsDetails, so the price sent
        // comes from that reply, not from priceNnContact.
        loadContactsDetails(baseA, jobSeekerForCompany, methodId, callback);
    }

    /**
     * Sends a single item to the payment screen. A null credited skips the contact tracking event.
     * The payment result returns through paymentLauncher to the constructor's consumer, not to
     * callback.
     */
    private void launchPayment(Boolean credited, CandidateForRecruiter jobSeekerForCompany, String methodId,
                               PayData.Item item, BaseActivity baseA) {
        if (credited != null) {
            RecruiterAnalytics.trackCvContact(jobSeekerForCompany.candidateId, false, null, null, credited, analyticsSource, methodId);
        }
        PayData payData = new PayData();
        payData.items = new ArrayList<>();
        payData.items.add(item);
        PaymentActivity.startPaymentActivity(baseA, payData, paymentLauncher, false, analyticsSource, methodId);
    }

    /**
     * Without contact_view credits and with payments allowed, a balance that covers one contact offers a
     * choice between spending (next) and paying (pA). A short balance, e.g. 40 against a price of
     * 50, goes straight to payment. With credits left the recruiter only confirms spending contacts.
     */
    private void ensurePaidAccess(boolean creditAll, BaseActivity baseA, Boolean credited,
                                  CandidateForRecruiter jobSeekerForCompany, String methodId,
                                  PayData.Item item, long priceNnContact, Runnable next) {
        // creditAll is the cached "no contact_view credits left" flag, taken in
        // processContactedStatus before the status request ran.
        if (creditAll) {
            if (LocalCache.getRecruiterStatus().paymentsEnabled) {
                Runnable pA = () -> launchPayment(credited, jobSeekerForCompany, methodId, item, baseA);
                // The check is >=, so a balance of 50 against a price of 50 counts as covering one
                // contact and shows the choice dialog.
                final boolean hasOneContact = LocalCache.getRecruiterStatus().companyBalance >= priceNnContact;
                if (hasOneContact) {
                    VacancyDialogs.showFormattedDurationDialog(baseA, priceNnContact, next, pA);
                } else {
                    pA.run();
                }
            } else if (!baseA.paused && !baseA.isFinishing()) {
                new AlertDialog.Builder(baseA)
                        .setTitle(StringRes.payment_unavailable_title)
                        .setMessage(StringRes.payment_unavailable_message)
                        .setNegativeButton(StringRes.close, (dialog, which) -> onDismissClick(dialog, which))
                        .create().show();
            }
        } else {
            VacancyDialogs.showSpendContactsDialog(baseA, next);
        }
    }

    /**
     * An active view-access packet step skips every confirmation and payment dialog and goes straight to the
     * purchase.
     */
    private void startOpenContacts(CandidateForRecruiter jobSeekerForCompany, long priceNnContact,
                                   String methodId, BaseActivity baseA,
                                   ValueCallback2<CandidateForRecruiter> callback,
                                   boolean creditAll, Boolean credited,
                                   Response2 response) {
        // This item feeds only the payment path in ensurePaidAccess. The spend path in
        // tryRevealContacts builds its own PayData through buildContactPayData.
        PayData.Item item = PayData.createItemWithId(jobSeekerForCompany.candidateId,
                "contact_view", priceNnContact,
                "00000000-0000-0000-0000-000000000000", App.getInstance().getString(StringRes.open_contacts_item_title));
        // next performs the purchase, while next2 first asks for confirmation or payment and
        // passes next on. The choice between them decides whether the recruiter sees any dialog.
        Runnable next = () -> tryRevealContacts(priceNnContact, jobSeekerForCompany, methodId, baseA, callback);
        Runnable next2 = () -> ensurePaidAccess(creditAll, baseA, credited, jobSeekerForCompany,
                methodId, item, priceNnContact, next);
        if (LocalCache.getRecruiterBalance().hasFreeStepPacket()) {
            next.run();
        } else {
            next2.run();
        }
    }

    /**
     * Reloads the candidate through CandidateLoader with the true flag and hands it to callback.
     * This runs after the contacted-status check has refreshed the candidate and the cached
     * balance.
     */
    private static void openContactsAfterLoad(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                                              ValueCallback2<CandidateForRecruiter> callback,
                                              Boolean alreadyContacted) {
        new CandidateLoader().load(baseA, jobSeekerForCompany.candidateId, true, callback, null);
    }

    /**
     * No action is needed here, because AlertDialog closes itself on any button press.
     */
    private static void onNegativeClick(DialogInterface dialog, int which) {

    }

    private static void onDismissClick(DialogInterface dialog, int which) {
    }

    /**
     * Final step of the orders path. A non-free purchase records VAS usage, and a free one records
     * a purchase click only when creditAll is set. A candidate not yet BOUGHT is reloaded so
     * callback gets the updated record, while a BOUGHT one is passed back as is, with no further
     * request.
     */
    private void onContactsOpened(boolean isFree, CandidateForRecruiter jobSeekerForCompany,
                                  String methodId, boolean creditAll, long priceNnContact,
                                  PayData payData, BaseActivity baseA,
                                  ValueCallback2<CandidateForRecruiter> callback,
                                  Response2 response) {
        if (!isFree) {
            RecruiterAnalytics.trackVasUsage(jobSeekerForCompany.candidateId, true, methodId);
        } else if (creditAll) {
            RecruiterAnalytics.dispatchPurchaseClick(priceNnContact, analyticsSource, methodId,
                    Boolean.FALSE, payData, true, false,
                    false, null);
        }
        if (jobSeekerForCompany.getPurchaseStatus() != CandidateForRecruiter.PurchaseStatus.BOUGHT) {
            new CandidateLoader().load(baseA, jobSeekerForCompany.candidateId, true, callback, null);
        } else {
            callback.accept(jobSeekerForCompany);
        }
    }

    /**
     * Only acknowledges the rejection; the dialog closes on the press.
     */
    private static void onOrderDialogClick(DialogInterface dialog, int which) {

    }

    /**
     * Branches on the order's status after the company purchase call. Only a done order continues:
     * it refreshes the recruiter status and then calls onContactsOpened. Failed, declined and any
     * other status log the status and end with a toast or an OK dialog, and callback is not
     * called.
     */
    private void handleOrderStatus(BaseActivity baseA, boolean creditAll,
                                   CandidateForRecruiter jobSeekerForCompany,
                                   String methodId, boolean credited, long priceNnContact,
                                   PayData payData, ValueCallback2<CandidateForRecruiter> callback,
                                   Response2 response) {
        if (((CreateOrderResponse) response.body).data.attributes.isDone()) {
            baseA.executeRequest(null, r -> onContactsOpened(creditAll, jobSeekerForCompany, methodId, credited,
                    priceNnContact, payData, baseA, callback, r), RecruiterRequestHub.getInstance2().statusRequest, true, true,
                    null, true, false, null);
        } else if (((CreateOrderResponse) response.body).data.attributes.isFailed()) {
            Logger2.logToCrashlytics("OpenContactsAction", ((CreateOrderResponse) response.body).data.attributes.status);
            ViewUtils.showToastText(App.getInstance(), baseA.getString(StringRes.order_failed_message));
        } else if (((CreateOrderResponse) response.body).data.attributes.isDeclined()) {
            Logger2.logToCrashlytics("OpenContactsAction", ((CreateOrderResponse) response.body).data.attributes.status);
            new AlertDialog.Builder(baseA)
                    .setMessage(StringRes.order_rejected_message)
                    .setNegativeButton(StringRes.ok, (dialog, which) -> onOrderDialogClick(dialog, which))
                    .create().show();
        } else {
            Logger2.logToCrashlytics("OpenContactsAction", ((CreateOrderResponse) response.body).data.attributes.status);
            // An unrecognised status shows the raw status string as the toast text.
            ViewUtils.showToastText(App.getInstance(), ((CreateOrderResponse) response.body).data.attributes.status);
        }
    }

    /**
     * Takes the createOrder reply, pays the new order by its id with the "company" argument, and
     * hands the reply to handleOrderStatus.
     */
    private void fetchCompanyOrders(BaseActivity baseA, boolean creditAll,
                                    CandidateForRecruiter jobSeekerForCompany,
                                    String methodId, boolean credited, long priceNnContact,
                                    PayData payData, ValueCallback2<CandidateForRecruiter> callback,
                                    Response2 response) {
        baseA.executeWithProgress(ApiServiceProvider.getService().purchaseOrder(
                OrderPurchasesRequest.createOrderPurchases(((CreateOrderResponse) response.body).data.id,
                        "company")),
                r -> handleOrderStatus(baseA, creditAll, jobSeekerForCompany,
                        methodId, credited, priceNnContact, payData, callback, r));
    }

    /**
     * Mirrors onContactsOpened step for step for the paid-actions path. A change to one path's
     * analytics or reload rule needs the same change in the other to keep both paths alike.
     */
    private void onPurchaseComplete(boolean isFree, CandidateForRecruiter jobSeekerForCompany,
                                    String methodId, boolean creditAll, long priceNnContact,
                                    PayData payData, BaseActivity baseA,
                                    ValueCallback2<CandidateForRecruiter> callback,
                                    Response2 response) {
        if (!isFree) {
            RecruiterAnalytics.trackVasUsage(jobSeekerForCompany.candidateId, true, methodId);
        } else if (creditAll) {
            RecruiterAnalytics.dispatchPurchaseClick(priceNnContact, analyticsSource,
                    methodId, Boolean.FALSE, payData, true, false,
                    false, null);
        }
        if (jobSeekerForCompany.getPurchaseStatus() != CandidateForRecruiter.PurchaseStatus.BOUGHT) {
            new CandidateLoader().load(baseA, jobSeekerForCompany.candidateId, true, callback, null);
        } else {
            callback.accept(jobSeekerForCompany);
        }
    }

    /**
     * Handles the createPaidActions reply. Balance data in meta, when present, goes into
     * LocalCache first so later balance checks see it. If some actions failed, the items still
     * unpaid decide the outcome: with none left, only the error text, if any, is shown; otherwise
     * the payment screen opens. Only an all-success reply refreshes status and continues to
     * onPurchaseComplete.
     */
    private void handlePaidActionsStatus(PayData payData, BaseActivity baseA,
                                         String methodId, boolean creditAll,
                                         CandidateForRecruiter jobSeekerForCompany,
                                         boolean credited, long priceNnContact,
                                         ValueCallback2<CandidateForRecruiter> callback,
                                         Response2 response) {
        if (((PaidActionsStatusResponse) response.body).meta != null) {
            LocalCache.mergeBalanceItems(((PaidActionsStatusResponse) response.body).meta.categoriesBalance);
            LocalCache.setRecruiterBalanceGroup(((PaidActionsStatusResponse) response.body).meta.lastViewAccessGroupPacket);
        }
        String errorMessages = ((PaidActionsStatusResponse) response.body).getErrorMessages();
        if (!((PaidActionsStatusResponse) response.body).isAllSuccess()) {
            final PayData remainingPayData = ((PaidActionsStatusResponse) response.body).filterItemsByPaidActions(payData);
            if (remainingPayData.items.isEmpty()) {
                if (!TextUtils.isEmpty(errorMessages)) {
                    ViewUtils.showToastText(App.getInstance(), errorMessages);
                }
            } else {
                PaymentActivity.startPaymentActivity(baseA, payData, paymentLauncher, false,
                        analyticsSource, methodId);
            }
        } else {
            baseA.executeRequest(null, r -> onPurchaseComplete(creditAll, jobSeekerForCompany, methodId,
                    credited, priceNnContact, payData, baseA, callback, r), RecruiterRequestHub.getInstance2().statusRequest, true,
                    true, null, true, false, null);
        }
    }

    /**
     * Runs after the balance request, so both flags are read from LocalCache once that request has
     * finished. creditAll marks that no contact_view credits remain, and hasOneContact that
     * company balance covers one contact; hasOneContact is forwarded in the credited slot. The
     * ORDERS_API flag picks the order path (createOrder, then purchaseOrder) over the single
     * createPaidActions call.
     */
    private void createOrderAndPay(long priceNnContact, BaseActivity baseA, PayData payData,
                                   CandidateForRecruiter jobSeekerForCompany,
                                   String methodId, ValueCallback2<CandidateForRecruiter> callback,
                                   Response2 response) {
        final boolean creditAll = LocalCache.getRecruiterBalance().isBalanceEmpty(null, null, "contact_view");
        final boolean hasOneContact = LocalCache.getRecruiterStatus().companyBalance >= priceNnContact;
        if (FeatureFlags.Companion.isEnabled(FeatureFlag.ORDERS_API)) {
            baseA.executeWithProgress(ApiServiceProvider.getService().createOrder(
                            PayData.toCreateOrderRequest(0L, payData)),
                    r -> fetchCompanyOrders(baseA, creditAll,
                            jobSeekerForCompany, methodId, hasOneContact,
                            priceNnContact, payData, callback, r));
        } else {
            baseA.executeWithProgress(ApiServiceProvider.getService().createPaidActions(
                            PayData.toPaymentRequest(payData, priceNnContact)),
                    r -> handlePaidActionsStatus(payData, baseA, methodId, creditAll,
                            jobSeekerForCompany, hasOneContact, priceNnContact, callback, r));
        }
    }

    /**
     * Reads the contact_view base price from the VAS prices reply and builds a one-item PayData
     * for it. It then loads the balance before creating the order, with the price and PayData
     * captured by the lambda for the next step.
     */
    private void payForVasContact(CandidateForRecruiter jobSeekerForCompany,
                                  BaseActivity baseA, String methodId,
                                  ValueCallback2<CandidateForRecruiter> callback,
                                  Response2 response) {
        long priceNnContact = ((RecruiterVasPrices) response.body).getBasePrice(null, null, "contact_view");
        PayData payData = buildContactPayData(jobSeekerForCompany, priceNnContact);
        baseA.executeRequest(null,
                r -> createOrderAndPay(priceNnContact, baseA, payData,
                        jobSeekerForCompany, methodId, callback, r),
                RecruiterRequestHub.getInstance2().balanceRequest,
                true, true, null, false, false, null);
    }

    /**
     * Starts the check by fetching VAS prices, then the contacted status. retryShown true, as the
     * retry button sets it, skips the in-progress order check in processContactedStatus.
     */
    public void loadContacts(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                             String methodId, Boolean credited,
                             ValueCallback2<CandidateForRecruiter> callback, boolean retryShown) {
        baseA.executeRequest(null, r -> fetchAndProcessContacted(baseA, jobSeekerForCompany, callback,
                        methodId, retryShown, credited, r),
                RecruiterRequestHub.getInstance2().getVasPricesRequest(null),
                true, true, null, false, false, null);
    }

    /**
     * Asks the server whether this recruiter already contacted the candidate. The reply updates
     * the candidate and the cache in handleContactedResponse before onResult runs.
     */
    private void fetchContactedStatus(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                                      Consumer<Boolean> onResult) {
        baseA.executeWithProgress(
                ApiServiceProvider.getService().getAlreadyContacted(jobSeekerForCompany.candidateId),
                r -> handleContactedResponse(jobSeekerForCompany, onResult, r)
        );
    }

    /**
     * Writes the contacted flag onto the candidate. When it is true, this adds a contact event
     * with the phone reduced to digits and the formatted full name, then marks the candidate.
     * Balance items and the view-access group packet from the reply are stored in every case
     * before onResult, because the next step reads contact_view credits from LocalCache.
     */
    private static void handleContactedResponse(CandidateForRecruiter jobSeekerForCompany,
                                                Consumer onResult, Response2 r) {
        jobSeekerForCompany.alreadyContacted = ((AlreadyContactedResponse) r.body).alreadyContacted;
        if (((AlreadyContactedResponse) r.body).alreadyContacted) {
            NotificationsApiProvider.instance.getApi().addContact(new CandidateOpenedEvent(null,
                    PhoneUtils.stripNonDigits(jobSeekerForCompany.phone), TextHelper.formatFullName(jobSeekerForCompany.firstName, jobSeekerForCompany.lastName),
                    null, Boolean.TRUE));
            jobSeekerForCompany.markAlreadyContacted();
        }
        LocalCache.mergeBalanceItems(((AlreadyContactedResponse) r.body).categoriesBalance);
        LocalCache.setRecruiterBalanceGroup(((AlreadyContactedResponse) r.body).lastViewAccessGroupPacket);
        onResult.accept(((AlreadyContactedResponse) r.body).alreadyContacted);
    }

    /**
     * response is the VAS prices reply from loadContacts, carried through
     * fetchAndProcessContacted, which is why the price is read from it. An already contacted
     * candidate goes straight to callback with no purchase.
     */
    private void processContactedStatus(CandidateForRecruiter jobSeekerForCompany,
                                        ValueCallback2<CandidateForRecruiter> callback,
                                        Response2 response, String methodId,
                                        boolean retryShown, BaseActivity baseA,
                                        Boolean credited, Boolean contacted) {
        jobSeekerForCompany.alreadyContacted = contacted;
        if (jobSeekerForCompany.alreadyContacted) {
            callback.accept(jobSeekerForCompany);
        } else {
            long priceNnContact = ((RecruiterVasPrices) response.body).getBasePrice(null, null, "contact_view");
            // This usage event fires only when contact_view credits remain.
            if (!LocalCache.getRecruiterBalance().isBalanceEmpty(null, null, "contact_view")) {
                RecruiterAnalytics.trackVasUsage(jobSeekerForCompany.candidateId, false, methodId);
            }
            // On the first attempt, a purchase marked IN_PROGRESS checks its existing order
            // instead of starting a new one.
            if (!retryShown && jobSeekerForCompany.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS) {
                baseA.executeWithProgress(ApiServiceProvider.getService().getOrder(jobSeekerForCompany.orderId),
                        r -> showPurchaseDialog(baseA, jobSeekerForCompany, methodId, credited, callback, r));
            } else {
                // creditAll is captured now, from the cache the contacted reply just updated, and
                // reaches startOpenContacts after the status request.
                final boolean creditAll = LocalCache.getRecruiterBalance().isBalanceEmpty(null, null, "contact_view");
                baseA.executeRequest(null,
                        r -> startOpenContacts(jobSeekerForCompany, priceNnContact, methodId, baseA, callback, creditAll, credited, r),
                        RecruiterRequestHub.getInstance2().statusRequest, true, true, null, true, false, null);
            }
        }
    }

    /**
     * Bridges the prices reply into the contacted-status check and keeps that reply for
     * processContactedStatus.
     */
    private void fetchAndProcessContacted(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                                          ValueCallback2<CandidateForRecruiter> callback,
                                          String methodId, boolean retryShown,
                                          Boolean credited,
                                          Response2 response) {
        fetchContactedStatus(baseA, jobSeekerForCompany,
                contacted -> processContactedStatus(jobSeekerForCompany, callback, response,
                        methodId, retryShown, baseA, credited, contacted));
    }

    /**
     * Restarts from loadContacts with retryShown true, so the in-progress order is not checked
     * again.
     */
    private void onRetryClicked(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                                String methodId, Boolean credited,
                                ValueCallback2<CandidateForRecruiter> callback,
                                DialogInterface dialog, int which) {
        loadContacts(baseA, jobSeekerForCompany, methodId, credited, callback, true);
    }

    /**
     * Public entry for the purchase itself, also reached from tryRevealContacts. A null candidate
     * or candidateId returns without any request or callback.
     */
    public void loadContactsDetails(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                                    String methodId, ValueCallback2<CandidateForRecruiter> callback) {
        if (jobSeekerForCompany == null || jobSeekerForCompany.candidateId == null) {
            return;
        }
        baseA.executeRequest(null,
                r -> payForVasContact(jobSeekerForCompany, baseA, methodId, callback, r),
                RecruiterRequestHub.getInstance2().getVasPricesRequest(null),
                true, true, null, false, false, null);
    }

    /**
     * Main public entry; it runs the full check with retryShown false.
     */
    public void openContacts(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany, String methodId,
                             Boolean credited, ValueCallback2<CandidateForRecruiter> callback) {
        loadContacts(baseA, jobSeekerForCompany, methodId, credited, callback, false);
    }

    /**
     * Builds a fresh one-item contact_view PayData at the given price. It serves both the
     * purchase-intent analytics and the purchase request.
     */
    private PayData buildContactPayData(CandidateForRecruiter jobSeekerForCompany, long priceNnContact) {
        PayData payData = new PayData();
        payData.items = new ArrayList<>();
        payData.items.add(PayData.createItemWithId(jobSeekerForCompany.candidateId,
                "contact_view", priceNnContact,
                "00000000-0000-0000-0000-000000000000", App.getInstance().getString(StringRes.contact_view_item_title)));
        return payData;
    }
    public void setAnalyticsSource(String analyticsSource) {
        this.analyticsSource = analyticsSource;
    }



    /**
     * Public entry that only checks contacted status and reloads the candidate, with no price
     * lookup or payment.
     */
    public void openContactsForCandidate(BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany, String methodId, ValueCallback2<CandidateForRecruiter> callback) {
        fetchContactedStatus(baseA, jobSeekerForCompany, alreadyContacted -> openContactsAfterLoad(baseA, jobSeekerForCompany, callback, alreadyContacted));
    }

    /*
     * Static entry points for the listener classes of this flow; each hands the response to the
     * matching step.
     */
    public static void dispatchPurchaseDialog(ContactsPurchaseFlow flow, BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                                              String methodId, Boolean credited, ValueCallback2 callback, Response2 response) {
        flow.showPurchaseDialog(baseA, jobSeekerForCompany, methodId, credited, callback, response);
    }

    public static void dispatchStartOpen(ContactsPurchaseFlow flow, CandidateForRecruiter jobSeekerForCompany, long priceNnContact,
                                         String methodId, BaseActivity baseA, ValueCallback2 callback, boolean creditAll,
                                         Boolean credited, Response2 response) {
        flow.startOpenContacts(jobSeekerForCompany, priceNnContact, methodId, baseA, callback, creditAll, credited, response);
    }

    public static void dispatchContactsOpened(ContactsPurchaseFlow flow, boolean isFree, CandidateForRecruiter jobSeekerForCompany,
                                              String methodId, boolean creditAll, long priceNnContact, PayData payData,
                                              BaseActivity baseA, ValueCallback2 callback, Response2 response) {
        flow.onContactsOpened(isFree, jobSeekerForCompany, methodId, creditAll, priceNnContact, payData, baseA, callback, response);
    }

    public static void dispatchOrderStatus(ContactsPurchaseFlow flow, BaseActivity baseA, boolean creditAll,
                                           CandidateForRecruiter jobSeekerForCompany, String methodId, boolean credited,
                                           long priceNnContact, PayData payData, ValueCallback2 callback, Response2 response) {
        flow.handleOrderStatus(baseA, creditAll, jobSeekerForCompany, methodId, credited, priceNnContact, payData, callback, response);
    }

    public static void dispatchCompanyOrders(ContactsPurchaseFlow flow, BaseActivity baseA, boolean creditAll,
                                             CandidateForRecruiter jobSeekerForCompany, String methodId, boolean credited,
                                             long priceNnContact, PayData payData, ValueCallback2 callback, Response2 response) {
        flow.fetchCompanyOrders(baseA, creditAll, jobSeekerForCompany, methodId, credited, priceNnContact, payData, callback, response);
    }

    public static void dispatchPurchaseComplete(ContactsPurchaseFlow flow, boolean isFree, CandidateForRecruiter jobSeekerForCompany,
                                                String methodId, boolean creditAll, long priceNnContact, PayData payData,
                                                BaseActivity baseA, ValueCallback2 callback, Response2 response) {
        flow.onPurchaseComplete(isFree, jobSeekerForCompany, methodId, creditAll, priceNnContact, payData, baseA, callback, response);
    }

    public static void dispatchPaidStatus(ContactsPurchaseFlow flow, PayData payData, BaseActivity baseA, String methodId,
                                          boolean creditAll, CandidateForRecruiter jobSeekerForCompany, boolean credited,
                                          long priceNnContact, ValueCallback2 callback, Response2 response) {
        flow.handlePaidActionsStatus(payData, baseA, methodId, creditAll, jobSeekerForCompany, credited, priceNnContact, callback, response);
    }

    public static void dispatchCreateOrder(ContactsPurchaseFlow flow, long priceNnContact, BaseActivity baseA, PayData payData,
                                           CandidateForRecruiter jobSeekerForCompany, String methodId, ValueCallback2 callback,
                                           Response2 response) {
        flow.createOrderAndPay(priceNnContact, baseA, payData, jobSeekerForCompany, methodId, callback, response);
    }

    public static void dispatchPayForVas(ContactsPurchaseFlow flow, CandidateForRecruiter jobSeekerForCompany, BaseActivity baseA,
                                         String methodId, ValueCallback2 callback, Response2 response) {
        flow.payForVasContact(jobSeekerForCompany, baseA, methodId, callback, response);
    }

    /**
     * The only dispatcher without a flow instance, because handleContactedResponse is static.
     */
    public static void dispatchContactedStatus(CandidateForRecruiter jobSeekerForCompany, Consumer onResult, Response2 response) {
        handleContactedResponse(jobSeekerForCompany, onResult, response);
    }

    /**
     * Routes to fetchAndProcessContacted, which starts the contacted-status request rather than
     * handling response itself; response is kept as the prices reply.
     */
    public static void dispatchProcessContacted(ContactsPurchaseFlow flow, BaseActivity baseA, CandidateForRecruiter jobSeekerForCompany,
                                                ValueCallback2 callback, String methodId, boolean retryShown, Boolean credited,
                                                Response2 response) {
        flow.fetchAndProcessContacted(baseA, jobSeekerForCompany, callback, methodId, retryShown, credited, response);
    }
}
