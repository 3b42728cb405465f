// Stand-in for the maker's sign-in SDK (its auth API).
package app.superapp.api;

import io.reactivex.rxjava3.core.Observable;

public interface AuthBridge {

    Observable<Boolean> logout();
}
