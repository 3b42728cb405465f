/*
 * Extends the super-app view with opening, closing and sharing operations, and its nested
 * presenter narrows getView to return this view type.
 */
package app.superapp;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.WebApiApplication;

public interface AppRouterView extends SuperAppView {

    void openApp(WebApiApplication app);

    void openAppWithParams(WebApiApplication app, int firstValue, int secondValue);

    void closeApp(WebApiApplication app);

    interface AppRouterPresenter extends SuperAppPresenter {
        AppRouterView getView();
    }

    void shareToUser(UserId userId, String title, String message);
}
