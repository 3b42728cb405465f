/*
 * Decides whether a request may go out and, if it may, opens it as an HttpConnection. downloadFile
 * checks, in order, that the library settings allow networking, that a connection is up, and that
 * its kind fits settings.networkType. The first failed check throws, and nothing is opened. The
 * other PushService calls report on the active connection or the settings, and getActiveNetwork
 * and isMetered ask the ConnectivityManager afresh on each call.
 */
package notify.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import app.event.MessageRouter;
import f50.LoggerProvider;
import logging.Logger2;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.HttpRequest;

/**
 * The library's network service (built by NotifyFactoryProvider): opens the HTTP connections of
 * the requests, as far as the network settings (NotificationFactory.setPushTokenHandler /
 * setReceiveHandler) and the device's connection allow.
 */
public final class AuthDelegate implements PushService {
    private static final String TAG = "NetworkService";

    public final Context context;
    public final MessageRouter messageRouter;
    public final NotifyCore.NetworkSettings settings;
    public final LoggerProvider logger;

    public AuthDelegate(Context context, MessageRouter messageRouter, NotifyCore.NetworkSettings settings, LoggerProvider logger) {
        this.context = context;
        this.messageRouter = messageRouter;
        this.settings = settings;
        this.logger = logger;
    }

    @Override
    public void initialize() {
        // Keeps no state: every download reads the settings and the connection afresh.
    }

    @Override
    public HttpRequest downloadFile(String url) throws IOException, ClientException {
        // Settings refusals are ClientException, while a missing connection is an IOException, so
        // callers can tell a policy block from being offline.
        if (!isSyncEnabled()) {
            throw new ClientException("network is disabled by the library settings", ClientException.ErrorType.DEFAULT);
        }
        NetworkInfo network = getActiveNetwork();
        if (network == null || !network.isConnected()) {
            throw new IOException("no network connection");
        }
        // With WIFI_ONLY, any connected network other than ConnectivityManager.TYPE_WIFI, such as
        // mobile data, is refused.
        if (settings.networkType == NetworkType.WIFI_ONLY && network.getType() != ConnectivityManager.TYPE_WIFI) {
            throw new ClientException("network is allowed on wifi only", ClientException.ErrorType.DEFAULT);
        }
        // This rule looks at whether the link is metered, not at its kind: a metered Wi-Fi is
        // refused and an unmetered mobile link is allowed.
        if (settings.networkType == NetworkType.CELLULAR_IF_NOT_METERED && isMetered()) {
            throw new ClientException("network is not allowed on a metered connection", ClientException.ErrorType.DEFAULT);
        }
        if (logger.isEnabled()) {
            Logger2.debug(TAG, "open %s", url);
        }
        // Only the connection object is created here; nothing is sent until the caller configures
        // it and calls execute.
        return new HttpConnection(url);
    }

    /** The type name of the active connection (e.g. WIFI or MOBILE), or null when offline. */
    @Override
    public String getToken() {
        NetworkInfo network = getActiveNetwork();
        return network != null && network.isConnected() ? network.getTypeName() : null;
    }

    @Override
    public boolean isRunning() {
        NetworkInfo network = getActiveNetwork();
        return network != null && network.isConnected();
    }

    @Override
    public boolean isSyncEnabled() {
        // Networking is on only while neither the activation mode nor the network type is
        // DISABLED; either one alone turns it off.
        return settings.activation != ActivationMode.DISABLED && settings.networkType != NetworkType.DISABLED;
    }

    @Override
    public void reset() {
        // Nothing is cached between downloads.
    }

    public NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isMetered() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the connection counts as metered, so CELLULAR_IF_NOT_METERED
        // then refuses the download.
        return manager == null || manager.isActiveNetworkMetered();
    }
}
