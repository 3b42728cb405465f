// Stand-in for the maker's sign-in SDK (the settings its HTTP executor is made from): the API config.
package app.network;

import app.core.ApiConfig;

public final class RefScreen {

    private final ApiConfig config;

    public RefScreen(ApiConfig config) {
        this.config = config;
    }

    public ApiConfig getConfig() {
        return config;
    }
}
