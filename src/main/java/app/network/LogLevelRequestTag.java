/*
 * Request tag that carries a log level and is compared only by that level; equals and hashCode
 * agree, and a null level hashes to 0.
 */
package app.network;

import app.logging3.Logger2;

public final class LogLevelRequestTag {

    private Logger2.LogLevel level;

    public final Logger2.LogLevel getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogLevelRequestTag)) {
            return false;
        }

        LogLevelRequestTag that = (LogLevelRequestTag) other;
        return this.level == that.level;
    }

    @Override
    public int hashCode() {
        return level == null ? 0 : level.hashCode();
    }

    @Override
    public String toString() {
        return "LogLevelRequestTag(level=" + level + ")";
    }
}
