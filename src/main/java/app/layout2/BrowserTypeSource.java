/*
 * Immutable ListLayoutBase that holds a BrowserType, rejects null in its constructor and exposes
 * the value through getType.
 */
package app.layout2;

import com.vk.superapp.browser.utils.BrowserType;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserTypeSource extends ListLayoutBase {
    private final BrowserType type;

    public BrowserTypeSource(BrowserType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final BrowserType getType() {
        return this.type;
    }
}
