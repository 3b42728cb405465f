package app.events2;

/**
 * The platform a batch of stat events belongs to ("VK", "SAK", or "NO_PLATFORM" for none). Two
 * sources are equal when their names are.
 */
public final class EventSource {

    private final String name;

    public EventSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof EventSource && name.equals(((EventSource) other).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "EventSource(name=" + name + ")";
    }
}
