/*
 * Builds an apps.remove call; the app id goes under the id key.
 */
package app.api;

public final class RemoveAppRequest extends api.BooleanApiRequest {
    public RemoveAppRequest(long appId) {
        super("apps.remove");
        this.addLongParam("id", appId);
    }
}
