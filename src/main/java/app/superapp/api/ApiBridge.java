package app.superapp.api;

import app.gateway.GroupsApi;
import app.gateway.KeyValueStorage;
import app.gateway.PixelApi;

/**
 * The kit's access to the API; the device id goes with its requests.
 */
public interface ApiBridge {

    void setDeviceId(String deviceId);

    AccountBridge getAccount();

    AuthBridge getAuthApi();

    IdentityBridge getIdentityApi();

    /** A mini app's key/value storage on the server. */
    KeyValueStorage getStorage();

    ArticleBridge getArticle();

    AppsBridge getApps();
    /** A mini app's pixel and conversion hits. */
    PixelApi getPixel();

    /** The mini app's calls about groups: membership, joining and leaving, messages from them. */
    GroupsApi getGroupsApi();

    /** The people search. */
    UsersBridge getUsers();
}
