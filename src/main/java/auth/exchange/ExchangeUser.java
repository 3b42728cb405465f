/*
 * Holds one saved account for display and login: id, exchange token, name, avatar URL and
 * notification count, exposed through getters only.
 */
package auth.exchange;

import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeUser {
    private final UserId userId;
    private final String exchangeToken;
    private String name;
    private String avatarUrl;
    /**
     * reloadUsers stores -1 here when no count has been fetched yet; fetched counts come from the
     * profile info.
     */
    private int notificationsCount;

    /**
     * userId, exchangeToken and name must be non-null or the checks throw; avatarUrl may be null.
     */
    public ExchangeUser(UserId userId, String exchangeToken, String name, String avatarUrl, int notificationsCount) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        Intrinsics.checkNotNullParameter(name, "name");
        this.userId = userId;
        this.exchangeToken = exchangeToken;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.notificationsCount = notificationsCount;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getExchangeToken() {
        return this.exchangeToken;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNotificationsCount() {
        return this.notificationsCount;
    }

    public final UserId getUserId() {
        return this.userId;
    }
}
