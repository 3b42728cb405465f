package app.layout2;

import com.vk.superapp.browser.utils.BrowserType;

import d20.h_2;

/**
 * Layout source that carries only the browser type.
 */
public final class BrowserTypeSource extends ListLayoutBase {
    private final BrowserType type;

    public BrowserTypeSource(BrowserType type) {
        super(null);
        h_2.f(type, "type");
        this.type = type;
    }

    public final BrowserType getType() {
        return this.type;
    }
}
