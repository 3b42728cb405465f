package connectivity;

import ru.pelraro.libnotify.utils.network.NetworkType;

/**
 * The device's network state as the notify library sees it.
 */
public final class NetworkInfo {

    public final NetworkType type;

    public NetworkInfo(NetworkType type) {
        this.type = type;
    }
}
