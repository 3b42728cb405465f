/*
 * Declares the group gateway contract that GroupsApiImpl implements. The nested GroupsApiDefaults
 * helper fills optional joinGroup arguments from bit flags, then calls joinGroup on the GroupsApi
 * instance it was given.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import java.util.List;

import app.groups.IntentsStatus;
import app.launch.LaunchIntent;

/**
 * Group-related server calls. Every result comes back as Observable.
 */
public interface GroupsApi {
    Observable<WebGroup> getGroupInfo(long groupId);

    Observable<IntentsStatus> getGroupPermissions(long groupId, long ownerId, UserId userId, List<? extends LaunchIntent> intents);

    Observable<WebGroupShortInfo> getGroupShortInfo(long groupId);

    Observable<Boolean> removeGroupAccess(long groupId);

    Observable<Boolean> sendGroupNotification(long groupId, long senderId, String payload, long userId);

    Observable<Boolean> setGroupIntents(long groupId, long _uid, List<? extends LaunchIntent> intents, String phoneNumber);

    Observable<Boolean> setGroupNotifications(long offset, long userId, boolean muteDuration);

    Observable<Boolean> joinGroup(long groupId, boolean approve, String name, int picturevideo, long clientKey, String vhHash);

    Observable<Boolean> checkGroupMembership(long groupId, UserId userId);

    final class GroupsApiDefaults {
        /**
         * Bits 2, 4, 8, 16 and 32 default approve to false, name to null, picturevideo to 0,
         * clientKey to 0 and vhHash to null. Bit 1 is never read, so groupId always passes
         * through.
         */
        public static Observable joinGroupDefaults(GroupsApi groupsApi, long groupId, boolean approve, String name, int picturevideo, long clientKey, String vhHash, int defaultsMask, Object superCall) {
            // A non-null superCall throws UnsupportedOperationException and nothing is forwarded.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGroupsJoin");
            }
            // Example: mask 6 with approve true and name "x" forwards approve false and name null,
            // and keeps the other four values.
            return groupsApi.joinGroup(groupId, (defaultsMask & 2) != 0 ? false : approve, (defaultsMask & 4) != 0 ? null : name, (defaultsMask & 8) != 0 ? 0 : picturevideo, (defaultsMask & 16) != 0 ? 0L : clientKey, (defaultsMask & 32) != 0 ? null : vhHash);
        }
    }
}
