// Stand-in for the maker's sign-in SDK (its account API).
package app.superapp.api;

import account.signing.AccountInfo;
import account.signing.AccountSignedResponse;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import java.io.IOException;

public interface AccountBridge {

    Single<AccountInfo> loadAccount();

    /** The user's phone number signed for the request; the maker's API is not reached: it fails as if offline. */
    default Observable<AccountSignedResponse> signAccount(long requestId) {
        return Observable.error(new IOException("offline"));
    }

    /** The user's email signed for the app; the maker's API is not reached: it fails as if offline. */
    default Observable<AccountSignedResponse> loadSignedEmail(long appId) {
        return Observable.error(new IOException("offline"));
    }
}
