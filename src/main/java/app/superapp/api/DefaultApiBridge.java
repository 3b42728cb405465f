package app.superapp.api;

import java.io.IOException;
import java.util.Map;

import app.gateway.GroupsApi;
import app.gateway.KeyValueStorage;
import app.gateway.PixelApi;
import app.groups.IntentsStatus;
import app.launch.LaunchIntent;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import org.json.JSONArray;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The kit's own API bridge: it keeps the device id to send with requests.
 */
public class DefaultApiBridge implements ApiBridge {

    private volatile String deviceId;

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The maker's account API is not reached: loading fails as if offline. */
    @Override
    public AccountBridge getAccount() {
        return () -> Single.error(new IOException("offline"));
    }

    /** The maker's auth API is not reached: logging out fails as if offline. */
    @Override
    public AuthBridge getAuthApi() {
        return () -> Observable.error(new IOException("offline"));
    }

    /** The maker's identity API is not reached: loading the card fails as if offline. */
    @Override
    public IdentityBridge getIdentityApi() {
        return () -> Single.error(new IOException("offline"));
    }

    /** The maker's storage API is not reached: every read and write fails as if offline. */
    @Override
    public KeyValueStorage getStorage() {
        return new KeyValueStorage() {
            @Override
            public Observable<JSONArray> getValues(String[] keys, long appId, boolean local) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> putValue(String key, String value, long appId, boolean local) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<JSONArray> getItemsPage(long ownerId, boolean isGroup, int count, int offset) {
                return Observable.error(new IOException("offline"));
            }
        };
    }

    /** The maker's articles API is not reached: resolving a link fails as if offline. */
    @Override
    public ArticleBridge getArticle() {
        return url -> Single.error(new IOException("offline"));
    }

    /** The maker's groups API is not reached: every group call fails as if offline. */
    @Override
    public GroupsApi getGroupsApi() {
        return new GroupsApi() {
            @Override
            public Observable<WebGroup> getGroupInfo(long groupId) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<IntentsStatus> getGroupPermissions(long groupId, long ownerId, UserId userId, List<? extends LaunchIntent> intents) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<WebGroupShortInfo> getGroupShortInfo(long groupId) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> removeGroupAccess(long groupId) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> sendGroupNotification(long groupId, long senderId, String payload, long userId) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> setGroupIntents(long groupId, long _uid, List<? extends LaunchIntent> intents, String phoneNumber) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> setGroupNotifications(long offset, long userId, boolean muteDuration) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> joinGroup(long groupId, boolean approve, String name, int picturevideo, long clientKey, String vhHash) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> checkGroupMembership(long groupId, UserId userId) {
                return Observable.error(new IOException("offline"));
            }
        };
    }

    /** The maker's apps API is not reached: signing a payload fails as if offline. */
    @Override
    public AppsBridge getApps() {
        return (appId, payload) -> Single.error(new IOException("offline"));
    }

    /** The maker's pixel API is not reached: every hit fails as if offline. */
    @Override
    public PixelApi getPixel() {
        return new PixelApi() {
            @Override
            public Observable<String> sendPixel(Map<String, String> params) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> sendConversionHit(ConversionHitParams params) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> sendRetargetingHit(RetargetingHitParams params) {
                return Observable.error(new IOException("offline"));
            }
        };
    }

    /** The maker's users API is not reached: a people search fails as if offline. */
    @Override
    public UsersBridge getUsers() {
        return (accessToken, query, count, offset, cityId, countryId, educationStatus, sex, status, position) -> Observable.error(new IOException("offline"));
    }
}
