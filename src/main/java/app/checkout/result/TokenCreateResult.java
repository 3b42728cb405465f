/*
 * Wraps a created token with its error code and creation time, and compares and hashes all three.
 * The code also goes to StatusResult, so isOk agrees with getStatus. creationTime has no getter
 * and is read only by equals, hashCode and toString.
 */
package app.checkout.result;

import responses.ErrorResponse;

import java.util.Objects;

/**
 * Token creation result.
 *
 * @property status Error info,
 * @property token Token itself.
 * @property creationTime time of token creation.
 */
public final class TokenCreateResult extends StatusResult {
    private final ErrorResponse.ErrorCode status;
    private final String token;
    private final long creationTime;
    
    @Override
    public ErrorResponse.ErrorCode getStatus() {
        return status;
    }
    
    public final String getToken() {
        return token;
    }
    
    public TokenCreateResult(ErrorResponse.ErrorCode status, String token, long creationTime) {
        super(status);
        this.status = status;
        this.token = token;
        this.creationTime = creationTime;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TokenCreateResult)) return false;

        TokenCreateResult that = (TokenCreateResult) other;
        if (getStatus() != that.getStatus()) return false;
        if (!Objects.equals(token, that.token)) return false;
        if (creationTime != that.creationTime) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getStatus().hashCode();
        // token must be non-null, as it is dereferenced.
        result = 31 * result + token.hashCode();
        // Long.hashCode folds the 64-bit time into 32 bits by XOR of its halves. For creationTime
        // 4294967297 (2^32 + 1), the halves are 1 and 1, giving 0.
        result = 31 * result + Long.hashCode(creationTime);
        return result;
    }

    @Override
    public String toString() {
        return "TokenCreate(status=" + getStatus() + ", token=" + token + ", creationTime=" + creationTime + ")";
    }
}
