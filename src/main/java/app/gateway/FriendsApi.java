package app.gateway;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.List;

/**
 * Paged by offset and count. This interface sets no bounds on either.
 */
public interface FriendsApi {
    u00.m_2<List<WebUserShortInfo>> getFriendsList(int offset, int count);
}
