package events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The data of a VKWebAppScroll answer: its type, its body and the page's request id. */
public final class ScrollRequest {

    public final String type;
    public final Wrapper data;
    public final String requestId;

    public ScrollRequest(String type, Wrapper data, String requestId, int mask, DefaultConstructorMarker marker) {
        this.type = (mask & 1) != 0 ? null : type;
        this.data = (mask & 2) != 0 ? null : data;
        this.requestId = (mask & 4) != 0 ? null : requestId;
    }

    public abstract static class Wrapper {

        public static final class Body extends Wrapper {

            public final ScrollData data;

            public Body(ScrollData data) {
                this.data = data;
            }
        }
    }
}
