// Stand-in for the maker's sign-in SDK (its identity-card API).
package app.superapp.api;

import com.vk.superapp.api.dto.identity.WebIdentityCardData;

import io.reactivex.rxjava3.core.Single;

public interface IdentityBridge {

    Single<WebIdentityCardData> getCardData();
}
