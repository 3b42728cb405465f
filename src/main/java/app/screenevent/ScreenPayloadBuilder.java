/*
 * Base builder that yields a ScreenEvent from a RefScreen and a typed payload. Values come in
 * through setScreenAndPayload or the two-argument constructor. buildEvent passes each value
 * through checkValue, returns null if either comes back null, and otherwise carries over the
 * send-immediately flag from eventParams.
 */
package app.screenevent;

import app.stat.events.ScreenEvent;

import com.vk.stat.scheme.RefScreen;
import com.vk.stat.scheme.SchemeStatEvent;

import kotlin.jvm.internal.Intrinsics;

import eventbuilder.BaseEventBuilder;

public abstract class ScreenPayloadBuilder<Type extends SchemeStatEvent.Payload2> extends BaseEventBuilder<ScreenEvent> {

    private RefScreen screen;

    private Type payload;

    /**
     * Leaves screen and payload null until setScreenAndPayload or the protected setters run.
     */
    public ScreenPayloadBuilder() {
        super();
    }

    protected Type getPayload() {
        return this.payload;
    }

    protected RefScreen getScreen() {
        return this.screen;
    }

    protected void setPayload(Type type) {
        this.payload = type;
    }

    protected void setScreen(RefScreen screen) {
        this.screen = screen;
    }

    public final ScreenPayloadBuilder<Type> setScreenAndPayload(RefScreen screen, Type type) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(type, "payload");
        // Goes through the protected setters, so a subclass that overrides them sees these values
        // too.
        setScreen(screen);
        setPayload(type);
        return this;
    }

    @Override
    protected ScreenEvent buildEvent() {
        RefScreen checkedScreen = checkValue(getScreen());
        if (checkedScreen == null) {
            return null;
        }
        SchemeStatEvent.Payload2 checkedPayload = checkValue(getPayload());
        if (checkedPayload == null) {
            return null;
        }
        return new ScreenEvent(checkedScreen, checkedPayload, eventParams().isSendImmediately());
    }

    public ScreenPayloadBuilder(RefScreen screen, Type type) {
        super();
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(type, "payload");
        setScreenAndPayload(screen, type);
    }
}
