/*
 * Builds an apps.removeFromMenu call that names only the app id.
 */
package app.api;

public final class RemoveFromMenuRequest extends api.BooleanApiRequest {
  public RemoveFromMenuRequest(long appId) {
    super("apps.removeFromMenu");
    this.addLongParam("app_id", appId);
  }
}
