// Stand-in for the maker's server APIs that the mini-app kit reaches (account, auth, identity, storage, articles, groups, apps, pixels, users): storage is kept in memory and a payload is signed here; every other call fails as if offline.
package app.superapp.api;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import app.gateway.GroupsApi;
import app.gateway.KeyValueStorage;
import app.gateway.PixelApi;
import app.groups.IntentsStatus;
import app.launch.LaunchIntent;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.AppsSecretHash;
import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import org.json.JSONArray;
import org.json.JSONObject;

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

    /**
     * The maker's storage API is not reached: the values are kept here, in memory, per app and per
     * global flag; an empty value removes its key, as on the server.
     */
    @Override
    public KeyValueStorage getStorage() {
        return storage;
    }

    private final KeyValueStorage storage = new KeyValueStorage() {
        private final Map<String, Map<String, String>> values = new ConcurrentHashMap<>();

        private Map<String, String> of(long appId, boolean global) {
            return values.computeIfAbsent(appId + "/" + global, k -> new ConcurrentSkipListMap<>());
        }

        @Override
        public Observable<JSONArray> getValues(String[] keys, long appId, boolean global) {
            return Observable.fromCallable(() -> {
                JSONArray answer = new JSONArray();
                for (String key : keys) {
                    answer.put(new JSONObject().put("key", key).put("value", of(appId, global).getOrDefault(key, "")));
                }
                return answer;
            });
        }

        @Override
        public Observable<Boolean> putValue(String key, String value, long appId, boolean global) {
            return Observable.fromCallable(() -> {
                if (value.isEmpty()) {
                    of(appId, global).remove(key);
                } else {
                    of(appId, global).put(key, value);
                }
                return true;
            });
        }

        @Override
        public Observable<JSONArray> getItemsPage(long appId, boolean global, int offset, int count) {
            return Observable.fromCallable(() -> {
                List<String> keys = new ArrayList<>(of(appId, global).keySet());
                return new JSONArray(keys.subList(Math.min(offset, keys.size()), Math.min(offset + count, keys.size())));
            });
        }
    };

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

    /**
     * The maker's apps API is not reached: the payload is signed here, the sign being the SHA-256 of
     * the app id, the payload and the time in seconds.
     */
    @Override
    public AppsBridge getApps() {
        return (appId, payload) -> Single.fromCallable(() -> {
            long ts = System.currentTimeMillis() / 1000;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((appId + ":" + payload + ":" + ts).getBytes(StandardCharsets.UTF_8));
            return new AppsSecretHash(String.format("%064x", new BigInteger(1, digest)), ts, payload);
        });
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
