package app.screenevent;

import app.stat.events.ScreenEvent;

import com.vk.stat.scheme.f_2;
import com.vk.stat.scheme.g_2;

import kotlin.jvm.internal.Intrinsics;

import stat.BaseEventBuilder;

/**
 * Builds a ScreenEvent from a screen and a typed payload. Both must be set before build produces
 * anything.
 */
public abstract class ScreenPayloadBuilder<Type extends f_2.b_2> extends BaseEventBuilder<ScreenEvent> {

    private g_2 screen;

    private Type payload;

    public ScreenPayloadBuilder() {
        super(false, false, null, 7, null);
    }

    protected Type getPayload() {
        return this.payload;
    }

    protected g_2 getScreen() {
        return this.screen;
    }

    protected void setPayload(Type type) {
        this.payload = type;
    }

    protected void setScreen(g_2 screen) {
        this.screen = screen;
    }

    public final ScreenPayloadBuilder<Type> setScreenAndPayload(g_2 screen, Type type) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(type, "payload");
        setScreen(screen);
        setPayload(type);
        return this;
    }

    @Override
    protected ScreenEvent build() {
        // Returns null, so no event is produced, when either the screen or the payload fails
        // checkValue. The screen is checked first.
        g_2 checkedScreen = checkValue(getScreen());
        if (checkedScreen == null) {
            return null;
        }
        f_2.b_2 checkedPayload = checkValue(getPayload());
        if (checkedPayload == null) {
            return null;
        }
        return new ScreenEvent(checkedScreen, checkedPayload, getCommonParams());
    }

    public ScreenPayloadBuilder(g_2 screen, Type type) {
        super(false, false, null, 7, null);
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(type, "payload");
        // Goes through the overridable setters, so subclass overrides of setScreen or setPayload
        // also see the constructor values.
        setScreenAndPayload(screen, type);
    }
}
