/*
 * Builds an apps.uninstall call carrying only the app id.
 */
package app.api;

public final class UninstallAppRequest extends api.BooleanApiRequest {
    public UninstallAppRequest(long appId) {
        super("apps.uninstall");
        this.addLongParam("app_id", appId);
    }
}
