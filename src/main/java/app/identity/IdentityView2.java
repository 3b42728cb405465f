/*
 * Callbacks through which a loader shows a fetched identity card or an API error.
 */
package app.identity;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;

public interface IdentityView2 {
    void showError(VKApiException exception);

    void showIdentityCard(WebIdentityCardData card);
}
