// Stand-in for the maker's sign-in SDK (its account API).
package app.superapp.api;

import account.signing.AccountInfo;
import io.reactivex.rxjava3.core.Single;

public interface AccountBridge {

    Single<AccountInfo> loadAccount();
}
