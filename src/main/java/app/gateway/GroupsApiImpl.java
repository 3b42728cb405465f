/*
 * Implements GroupsApi without keeping any state. Each method checks its required reference
 * arguments with Intrinsics, builds one request from app.api or app.api.groups, and returns
 * ApiRequest.toObservable of it. joinGroup receives whatever GroupsApiDefaults has already
 * defaulted, so defaults are not reapplied here.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import java.util.List;

import api.ApiRequest;
import app.api.GroupNotificationsRequest;
import app.api.groups.AllowMessagesFromGroupRequest;
import app.api.groups.GroupByIdRequest;
import app.api.groups.GroupInfoRequest;
import app.api.groups.IsGroupMemberRequest;
import app.api.groups.IsMessagesFromGroupAllowedRequest;
import app.api.groups.JoinGroupRequest;
import app.api.groups.LeaveGroupRequest;
import app.api.groups.SignedPayloadRequest;
import app.groups.IntentsStatus;
import app.launch.LaunchIntent;

public class GroupsApiImpl implements GroupsApi {
    @Override
    public Observable<Boolean> setGroupIntents(long groupId, long _uid, List<? extends LaunchIntent> intents, String phoneNumber) {
        Intrinsics.checkNotNullParameter(intents, "intents");
        // intents must be non-null, but phoneNumber is not checked and may reach
        // AllowMessagesFromGroupRequest as null.
        return ApiRequest.toObservable(new AllowMessagesFromGroupRequest(groupId, _uid, intents, phoneNumber), null, 1, null);
    }

    @Override
    public Observable<Boolean> sendGroupNotification(long groupId, long senderId, String payload, long userId) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        // payload must be non-null; the other three values are longs passed straight to
        // SignedPayloadRequest.
        return ApiRequest.toObservable(new SignedPayloadRequest(groupId, senderId, payload, userId), null, 1, null);
    }

    @Override
    public Observable<WebGroup> getGroupInfo(long groupId) {
        // Only groupId comes from the caller; the other GroupInfoRequest arguments are fixed as
        // null, 2 and null.
        return ApiRequest.toObservable(new GroupInfoRequest(groupId, null, 2, null), null, 1, null);
    }

    @Override
    public Observable<Boolean> removeGroupAccess(long groupId) {
        return ApiRequest.toObservable(new LeaveGroupRequest(groupId), null, 1, null);
    }

    @Override
    public Observable<Boolean> setGroupNotifications(long offset, long userId, boolean muteDuration) {
        // The three values go to GroupNotificationsRequest in parameter order, with the boolean
        // last.
        return ApiRequest.toObservable(new GroupNotificationsRequest(offset, userId, muteDuration), null, 1, null);
    }

    @Override
    public Observable<Boolean> checkGroupMembership(long groupId, UserId userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return ApiRequest.toObservable(new IsGroupMemberRequest(groupId, userId), null, 1, null);
    }

    @Override
    public Observable<WebGroupShortInfo> getGroupShortInfo(long groupId) {
        return ApiRequest.toObservable(new GroupByIdRequest(groupId), null, 1, null);
    }

    @Override
    public Observable<IntentsStatus> getGroupPermissions(long groupId, long ownerId, UserId userId, List<? extends LaunchIntent> intents) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(intents, "intents");
        // Both userId and the intents list must be non-null before
        // IsMessagesFromGroupAllowedRequest is built.
        return ApiRequest.toObservable(new IsMessagesFromGroupAllowedRequest(groupId, ownerId, userId, intents), null, 1, null);
    }

    @Override
    public Observable<Boolean> joinGroup(long groupId, boolean approve, String name, int picturevideo, long clientKey, String vhHash) {
        // No argument is checked, so name and vhHash may be null, as GroupsApiDefaults sends for
        // bits 4 and 32.
        return ApiRequest.toObservable(new JoinGroupRequest(groupId, approve, name, picturevideo, clientKey, vhHash), null, 1, null);
    }
}
