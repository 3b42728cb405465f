/*
 * Immutable value holding an access token, a user id and a secret, with equality, hashing and text
 * form all built from those three fields. Only the user id must be non-null; the token and the
 * secret may be null, and equals and hashCode handle them without null errors.
 */
package app.webapp;

import app.userid.UserIdKt;

public final class AuthData {

    private final String accessToken;
    private final com.vk.dto.common.id.UserId userId;

    private final String secret;

    /**
     * Main constructor: it throws if userId is null, while accessToken and secret are stored as
     * given, null included.
     */
    public AuthData(String accessToken, com.vk.dto.common.id.UserId userId, String secret) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        this.accessToken = accessToken;
        this.userId = userId;
        this.secret = secret;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getSecret() {
        return this.secret;
    }

    public final com.vk.dto.common.id.UserId getUserId() {
        return this.userId;
    }

    /**
     * Convenience form: the raw long id is converted with UserIdKt.ofLong before delegating to the
     * main constructor.
     */
    public AuthData(String accessToken, long userId, String secret) {
        this(accessToken, UserIdKt.ofLong(userId), secret);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthData)) {
            return false;
        }
        AuthData authData = (AuthData) obj;
        // areEqual treats two nulls as equal, so two instances with null tokens, null secrets and
        // the same user id compare equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accessToken, authData.accessToken)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, authData.userId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secret, authData.secret)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String accessToken = this.accessToken;
        int secretHash = 0;
        // A null field hashes as 0; for example a null token and a null secret give (0*31 +
        // userId.hashCode())*31 + 0, which keeps hashCode consistent with equals.
        int hash = ((((accessToken == null ? 0 : accessToken.hashCode()) * 31) + this.userId.hashCode()) * 31);
        String secret = this.secret;
        if (secret != null) {
            secretHash = secret.hashCode();
        }
        return hash + secretHash;
    }

    @Override
    public String toString() {
        return "AuthData(accessToken=" + this.accessToken + ", userId=" + this.userId + ", secret=" + this.secret + ")";
    }
}
