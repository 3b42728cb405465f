/*
 * Builds an apps.addToMenu call that names only the app id.
 */
package app.api;

public final class AddToMenuRequest extends api.BooleanApiRequest {
    public AddToMenuRequest(long appId) {
        super("apps.addToMenu");
        this.addLongParam("app_id", appId);
    }
}
