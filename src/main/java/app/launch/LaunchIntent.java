package app.launch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A kind of message a mini app asks a group to send the user, by its name, with the subscription
 * id given for it when there is one.
 */
public final class LaunchIntent {
    public static final Companion companion = new Companion();

    private final String name;
    private final Integer subscribeId;

    public LaunchIntent(String name, Integer subscribeId) {
        this.name = name;
        this.subscribeId = subscribeId;
    }

    public String getName() {
        return name;
    }

    public Integer getSubscribeId() {
        return subscribeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LaunchIntent)) {
            return false;
        }
        LaunchIntent other = (LaunchIntent) obj;
        return name.equals(other.name) && Objects.equals(subscribeId, other.subscribeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, subscribeId);
    }

    @Override
    public String toString() {
        return "LaunchIntent(name=" + name + ", subscribeId=" + subscribeId + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /** One intent per name; the i-th subscribe id, when given, goes with the i-th name. */
        public List<LaunchIntent> create(List<String> names, List<Integer> subscribeIds) {
            List<LaunchIntent> intents = new ArrayList<>(names.size());
            for (int i = 0; i < names.size(); i++) {
                Integer id = subscribeIds != null && i < subscribeIds.size() ? subscribeIds.get(i) : null;
                intents.add(new LaunchIntent(names.get(i), id));
            }
            return intents;
        }
    }
}
