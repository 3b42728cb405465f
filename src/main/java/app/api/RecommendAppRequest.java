/*
 * Builds an apps.recommend call sending the app id and the is_recommended flag.
 */
package app.api;

public final class RecommendAppRequest extends api.BooleanApiRequest {
    public RecommendAppRequest(long appId, boolean isRecommended) {
        super("apps.recommend");
        this.addLongParam("app_id", appId);
        this.addBooleanParam("is_recommended", isRecommended);
    }
}
