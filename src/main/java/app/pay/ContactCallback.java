/*
 * Response listener that keeps the arguments of a contacts purchase step and, on success, hands
 * them with the response to ContactsPurchaseFlow.dispatchProcessContacted.
 */
package app.pay;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

import app.callback.ValueCallback2;

public final class ContactCallback implements RequestRunner.ResponseListener {
    public final ContactsPurchaseFlow loader;
    public final BaseActivity activity;
    public final CandidateForRecruiter candidate;
    public final ValueCallback2 callback;
    public final String query;
    public final boolean verified;
    /**
     * Boxed Boolean, so it can carry null as well as true or false through to the dispatch call.
     */
    public final Boolean premium;

    public ContactCallback(ContactsPurchaseFlow loader, BaseActivity activity, CandidateForRecruiter candidate, ValueCallback2 callback, String query, boolean verified, Boolean premium) {
        this.loader = loader;
        this.activity = activity;
        this.candidate = candidate;
        this.callback = callback;
        this.query = query;
        this.verified = verified;
        this.premium = premium;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        // Passes every stored field in constructor order, plus the raw response, to the static
        // dispatch method.
        ContactsPurchaseFlow.dispatchProcessContacted(loader, activity, candidate, callback, query, verified, premium, response);
    }
}
