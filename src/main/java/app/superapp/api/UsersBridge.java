/*
 * Declares one people-search call that returns an Observable of API responses.
 */
package app.superapp.api;

import com.vk.superapp.api.dto.common.ApiResponse;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import io.reactivex.rxjava3.core.Observable;

/** The people search of the API. */
public interface UsersBridge {

    /**
     * Unlike the int filters, educationStatus and position are boxed Integer values.
     */
    Observable<ApiResponse<WebUserShortInfo>> searchUsers(String accessToken, String query, int count, int offset, int cityId, int countryId, Integer educationStatus, int sex, int status, Integer position);
}
