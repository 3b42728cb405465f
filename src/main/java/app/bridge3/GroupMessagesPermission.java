/*
 * Asks the user to allow messages from a group for a set of launch intents. handleParams (JSON) or
 * handleData (structured input) builds a Params, stores it in params, and calls
 * loadSubscriptionStatus, which asks the groups API which intents the current user already allows.
 * If all requested intents are already allowed, success is sent at once. Otherwise, if the bridge
 * grants access, the group is loaded and a dialog offers the missing intents. Approving saves the
 * chosen intents and then sends success; declining reports an unknown error. onGroupLoaded and
 * saveGroupIntents read params when they run, whereas onSubscriptionStatus uses the Params
 * captured at the start.
 */
package app.bridge3;

import app.analytics.AppAnalytics;
import app.bridge4.BridgeData;
import app.webview.BridgeMethod;
import app.bridge4.GroupSubscribeParams;
import app.gateway.GroupsApi;
import app.groups.IntentsStatus;
import app.launch.LaunchIntent;
import app.superapp.api.AppServices;
import app.superapp.api.SessionProvider;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;

import com.vk.core.extensions.JsonArrayExtensions;
import com.vk.core.extensions.JsonListExtensions;
import com.vk.superapp.api.dto.group.WebGroup;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class GroupMessagesPermission extends BaseBridgeFeature {
    /**
     * Set once in the constructor. It is passed as the first argument of getGroupPermissions and
     * setGroupIntents. It is separate from each request's group_id, which is passed second.
     */
    private final long groupId;
    /**
     * Replaced on each handleParams or handleData call, and null before the first one. Later steps
     * that find it null do nothing and send no reply.
     */
    private Params params;

    /**
     * Value holder for one request. equals and hashCode use all three fields, and key may be null.
     */
    private static final class Params {
        private final long groupId;
        private final List<LaunchIntent> intents;
        private final String key;

        public String toString() {
            return "Params(groupId=" + this.groupId + ", intents=" + this.intents + ", key=" + this.key + ")";
        }

        public int hashCode() {
            // Combines hashes as ((hash(groupId)*31)+hash(intents))*31+hash(key). A null key adds
            // 0.
            int hashCode = ((Long.hashCode(this.groupId) * 31) + this.intents.hashCode()) * 31;
            String str = this.key;
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            Params params = (Params) obj;
            if (this.groupId != params.groupId) {
                return false;
            }
            if (!Objects.equals(this.intents, params.intents)) {
                return false;
            }
            if (!Objects.equals(this.key, params.key)) {
                return false;
            }
            return true;
        }

        public Params(long j, List<? extends LaunchIntent> list, String str) {
            this.groupId = j;
            // Keeps the caller's list as given, so later changes to that list show up here.
            this.intents = (List<LaunchIntent>) list;
            this.key = str;
        }

        public final long getGroupId() {
            return this.groupId;
        }

        public final List<LaunchIntent> getIntents() {
            return this.intents;
        }

        public final String getKey() {
            return this.key;
        }
    }

    public GroupMessagesPermission(long j) {
        this.groupId = j;
    }

    private static final void reportAllowMessagesError(GroupMessagesPermission groupMessagesPermission, Throwable th) {
        ActionReporter bridge = groupMessagesPermission.getBridge();
        if (bridge != null) {
            BridgeMethod bridgeMethod = BridgeMethod.ALLOW_MESSAGES_FROM_GROUP;
            bridge.reportError(bridgeMethod, th);
        }
    }

    /**
     * Same report as reportAllowMessagesError. It is used when loading the group info fails.
     */
    private static final void reportGroupStatusError(GroupMessagesPermission groupMessagesPermission, Throwable th) {
        ActionReporter bridge = groupMessagesPermission.getBridge();
        if (bridge != null) {
            BridgeMethod bridgeMethod = BridgeMethod.ALLOW_MESSAGES_FROM_GROUP;
            bridge.reportError(bridgeMethod, th);
        }
    }

    /**
     * Sends a success result and tracks "allow". It makes no request of its own.
     */
    private final void requestAllowMessages() {
        ActionReporter bridge = getBridge();
        if (bridge != null) {
            bridge.sendResult(BridgeMethod.ALLOW_MESSAGES_FROM_GROUP, ActionReporter.BridgeResults.successResult());
        }
        AppAnalytics tracker = getTracker();
        if (tracker != null) {
            tracker.track("allow_messages_from_group", "allow");
        }
    }

    private final void loadSubscriptionStatus(long j) {
        // The session is read before the params check. Its user id decides whose permissions are
        // queried.
        SessionProvider.Session authData = SessionProvider.SessionProviderCompanion.getSession(AppServices.getAuth(), (String) null, 1, (Object) null);
        Params params2 = this.params;
        if (params2 != null) {
            CompositeDisposable compositeDisposable = getCompositeDisposable();
            if (compositeDisposable != null) {
                GroupMessagesPermission groupMessagesPermission = this;
                // Queries with the constructor groupId, the requested group id j, the user id and
                // the requested intents.
                compositeDisposable.add(AppServices.getApi().getGroupsApi().getGroupPermissions(this.groupId, j, authData.getUserId(), params2.getIntents()).subscribe(
                        intentsStatus -> onSubscriptionStatus(groupMessagesPermission, params2, j, intentsStatus),
                        th -> reportAllowMessagesError(groupMessagesPermission, th)));
            }
        }
    }

    /**
     * j is the requested group id. intentsStatus is passed on so the dialog can leave out intents
     * that are already allowed.
     */
    private final void fetchGroupAndShow(long j, IntentsStatus intentsStatus) {
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        if (compositeDisposable != null) {
            GroupMessagesPermission groupMessagesPermission = this;
            compositeDisposable.add(AppServices.getApi().getGroupsApi().getGroupInfo(j).subscribe(
                    webGroup -> onGroupLoaded(groupMessagesPermission, intentsStatus, webGroup),
                    th -> reportGroupStatusError(groupMessagesPermission, th)));
        }
    }

    /**
     * list holds the intents the user approved in the dialog. The key comes from params at save
     * time, or is null when params is null.
     */
    private final void saveGroupIntents(WebGroup webGroup, List<? extends LaunchIntent> list) {
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        if (compositeDisposable != null) {
            GroupsApi groupsApi = AppServices.getApi().getGroupsApi();
            long j = this.groupId;
            long id = webGroup.getId();
            Params params2 = this.params;
            String key = params2 != null ? params2.getKey() : null;
            GroupMessagesPermission groupMessagesPermission = this;
            compositeDisposable.add(groupsApi.setGroupIntents(j, id, list, key).subscribe(
                    saved -> onIntentsSaved(groupMessagesPermission, saved),
                    th -> reportSaveIntentsError(groupMessagesPermission, th)));
        }
    }

    /**
     * The Boolean is ignored, so success is sent on any emission, true or false.
     */
    private static final void onIntentsSaved(GroupMessagesPermission groupMessagesPermission, Boolean saved) {
        groupMessagesPermission.requestAllowMessages();
    }

    private static final void reportSaveIntentsError(GroupMessagesPermission groupMessagesPermission, Throwable th) {
        ActionReporter bridge = groupMessagesPermission.getBridge();
        if (bridge != null) {
            BridgeMethod bridgeMethod = BridgeMethod.ALLOW_MESSAGES_FROM_GROUP;
            bridge.reportError(bridgeMethod, th);
        }
    }

    private static final void onSubscriptionStatus(GroupMessagesPermission groupMessagesPermission, Params params2, long j, IntentsStatus intentsStatus) {
        // Already allowed for every requested intent: answer right away.
        if (intentsStatus.isAllowed() && CollectionsKt.minus(params2.getIntents(), intentsStatus.getAllowedIntents()).isEmpty()) {
            groupMessagesPermission.requestAllowMessages();
        } else {
            WebAppBridge bridge = groupMessagesPermission.getBridge();
            // With no bridge, or if access is refused, this returns without any reply.
            if (bridge == null || !bridge.checkAccess(BridgeMethod.ALLOW_MESSAGES_FROM_GROUP)) {
                return;
            }
            groupMessagesPermission.fetchGroupAndShow(j, intentsStatus);
        }
    }

    private static final void onGroupLoaded(GroupMessagesPermission groupMessagesPermission, IntentsStatus intentsStatus, WebGroup webGroup) {
        Params params2 = groupMessagesPermission.params;
        if (params2 != null) {
            // Intents not yet allowed, each offered unchecked.
            Iterable<LaunchIntent> notAllowed = CollectionsKt.minus(params2.getIntents(), intentsStatus.getAllowedIntents());
            // The size comes from the difference (10 if it is not a collection), and the capacity
            // is at least 16. For 3 intents the computed capacity is under 16, so 16 is used.
            // LinkedHashMap keeps the requested order.
            Map<LaunchIntent, Boolean> intentChoices = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(notAllowed, 10)), 16));
            for (LaunchIntent intent : notAllowed) {
                intentChoices.put(intent, Boolean.FALSE);
            }
            // Approving goes through IntentsAllowedCallback to onIntentsAllowed and then
            // saveGroupIntents. Declining runs GroupMessagesDenyAction.
            AppServices.getUiRouter().showAllowMessagesFromGroup(webGroup, intentChoices, new IntentsAllowedCallback(groupMessagesPermission, webGroup), new GroupMessagesDenyAction(groupMessagesPermission));
            AppAnalytics tracker = groupMessagesPermission.getTracker();
            if (tracker != null) {
                tracker.track("allow_messages_from_group", "show");
            }
        }
    }

    /**
     * Static entry point that lets IntentsAllowedCallback reach the private saveGroupIntents.
     */
    public static final void onIntentsAllowed(GroupMessagesPermission groupMessagesPermission, WebGroup webGroup, List list) {
        groupMessagesPermission.saveGroupIntents(webGroup, list);
    }

    @Override
    public void handleParams(String str) {
        String str2 = "intents";
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Without group_id, an unknown error is reported. A non-numeric group_id makes getLong
            // throw, which also ends in an unknown error.
            if (jSONObject.has("group_id")) {
                List list = null;
                // A missing or non-array "intents" value becomes an empty list.
                JSONArray optJSONArray = jSONObject.optJSONArray(str2);
                if (optJSONArray != null) {
                    list = JsonListExtensions.toIntents(optJSONArray);
                }
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                ArrayList arrayList = null;
                // subscribe_ids is optional. When it is absent, null goes to
                // LaunchIntent.companion.create.
                JSONArray optJSONArray2 = jSONObject.optJSONArray("subscribe_ids");
                if (optJSONArray2 != null) {
                    arrayList = JsonListExtensions.toIds(optJSONArray2);
                }
                // "key" is optional and may be null. The intents and subscribe ids are combined
                // into a single intent list.
                Params params2 = new Params(jSONObject.getLong("group_id"), LaunchIntent.companion.create(list, arrayList), JsonArrayExtensions.optStringOrNull(jSONObject, "key"));
                this.params = params2;
                loadSubscriptionStatus(params2.getGroupId());
                return;
            }
            ActionReporter bridge2 = getBridge();
            if (bridge2 != null) {
                BridgeMethod bridgeMethod = BridgeMethod.ALLOW_MESSAGES_FROM_GROUP;
                bridge2.reportUnknownError(bridgeMethod);
            }
        } catch (JSONException unused) {
            ActionReporter bridge3 = getBridge();
            if (bridge3 != null) {
                BridgeMethod bridgeMethod2 = BridgeMethod.ALLOW_MESSAGES_FROM_GROUP;
                bridge3.reportUnknownError(bridgeMethod2);
            }
        }
    }

    @Override
    public void handleData(BridgeData bridgeData) {
        // The data must be a GroupSubscribeParams, or this cast throws ClassCastException.
        GroupSubscribeParams groupSubscribeParams = (GroupSubscribeParams) bridgeData;
        long id = groupSubscribeParams.getGroupId();
        List<String> intents = groupSubscribeParams.getIntents();
        // Null intents are treated as an empty list, as in handleParams.
        if (intents == null) {
            intents = Collections.emptyList();
        }
        Params params2 = new Params(id, LaunchIntent.companion.create(intents, groupSubscribeParams.getSubscribeIds()), groupSubscribeParams.getKey());
        this.params = params2;
        loadSubscriptionStatus(groupSubscribeParams.getGroupId());
    }
}
