package com.vk.superapp.api.dto.app;

/**
 * The splash a mini app shows while it loads: the animation's address and whether it animates.
 */
public final class WebAppSplashScreen {

    private final String url;
    private final boolean animated;

    public WebAppSplashScreen(String url, boolean animated) {
        this.url = url;
        this.animated = animated;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean hasAnimation() {
        return this.animated;
    }
}
