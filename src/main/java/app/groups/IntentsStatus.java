package app.groups;

import app.launch.LaunchIntent;

import java.util.List;

/**
 * Whether a group may message the user, and the intents the user has already allowed it.
 */
public final class IntentsStatus {
    private final boolean allowed;
    private final List<LaunchIntent> allowedIntents;

    public IntentsStatus(boolean allowed, List<LaunchIntent> allowedIntents) {
        this.allowed = allowed;
        this.allowedIntents = allowedIntents;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public List<LaunchIntent> getAllowedIntents() {
        return allowedIntents;
    }
}
