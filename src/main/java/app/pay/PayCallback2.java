/*
 * Response listener that keeps the arguments of a company order step of the contacts purchase and,
 * on success, passes them with the response to ContactsPurchaseFlow.dispatchCompanyOrders.
 */
package app.pay;

import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.ValueCallback2;

public final class PayCallback2 implements RequestRunner.ResponseListener {
    public final ContactsPurchaseFlow loader;
    public final BaseActivity activity;
    public final boolean wantsBalance;
    public final CandidateForRecruiter candidate;
    public final String query;
    public final boolean isTrial;
    /**
     * Amount carried unchanged to the dispatch call; this class does not read or check it.
     */
    public final long amount;
    public final PayData payData;
    public final ValueCallback2 callback;

    public PayCallback2(ContactsPurchaseFlow loader, BaseActivity activity, boolean wantsBalance, CandidateForRecruiter candidate, String query, boolean isTrial, long amount, PayData payData, ValueCallback2 callback) {
        this.loader = loader;
        this.activity = activity;
        this.wantsBalance = wantsBalance;
        this.candidate = candidate;
        this.query = query;
        this.isTrial = isTrial;
        this.amount = amount;
        this.payData = payData;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // Forwards every stored field in constructor order, plus the response, so
        // dispatchCompanyOrders receives the same context that existed when the request was
        // started.
        ContactsPurchaseFlow.dispatchCompanyOrders(loader, activity, wantsBalance, candidate, query, isTrial, amount, payData, callback, response);
    }
}
