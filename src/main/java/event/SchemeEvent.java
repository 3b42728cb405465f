package event;

import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.TypeAction;

import eventbuilder.BaseEventBuilder;

/**
 * A statistics event of the SDK's scheme: the screen it happened on, the action there and the
 * event's sending parameters.
 */
public final class SchemeEvent {
    private final StatScreen screen;
    private final TypeAction action;
    private final BaseEventBuilder.EventParams params;

    public SchemeEvent(StatScreen screen, TypeAction action, BaseEventBuilder.EventParams params) {
        this.screen = screen;
        this.action = action;
        this.params = params;
    }

    public StatScreen getScreen() {
        return screen;
    }

    public TypeAction getAction() {
        return action;
    }

    public BaseEventBuilder.EventParams getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "SchemeEvent(screen=" + screen + ", action=" + action + ", params=" + params + ")";
    }
}
