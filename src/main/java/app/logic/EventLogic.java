/*
 * Maps each in-app message state to a new state object built from the dependencies in its public
 * fields. The constructor hands this factory to NotifyApiProvider, and create reads the fields
 * only when it is called, so they must be set before the first state is built. Lazy dependencies
 * are passed as method references, so a state calls get() only when it needs that dependency, not
 * when it is created.
 */
package app.logic;

import android.content.Context;

import app.event.MessageRouter;
import app.notify.NotifyApiProvider;
import app.notify.NotifyPreferences;
import app.notify.image.ImageDownloadManager;
import app.notify.landing.CompletedState;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;
import app.state.StateFactory;
import dagger.Lazy;
import eldador.InitialState;
import eldador.LandedState;
import eldador.WaitingState;
import g60.DispatcherProvider;
import notify.internal.PushService;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;

/**
 * The state factory of an in-app message (SilentNotifyLogic); its dependencies are set by
 * NotifyApiProvider.addEventListener when it is built.
 */
public final class EventLogic implements StateFactory {
    public Lazy<MessageRouter> busProvider;
    public DispatcherProvider module;
    public Lazy<EventRouter> database;
    public Lazy<AppSessionProvider> router;
    public ImageDownloadManager settings;
    public Lazy<NotifyPreferences> eventStore;
    public Context moduleSource;
    public RequestExecutor notifyRequest;
    public DeviceIdentity2 libRequest;
    public Lazy<PushService> network;

    public EventLogic(NotifyApiProvider apiProvider) {
        apiProvider.addEventListener(this);
    }

    @Override
    public NotifyLogicState create(NotifyLogicStateEnum state, NotifyLogicData data) throws NotifyGcmMessage.IllegalContentException {
        // Each state gets the shared data plus only the dependencies it uses; INITIAL and
        // COMPLETED need just the message router, the preferences and the push service.
        switch (state) {
            case INITIAL:
                return new InitialState(data, busProvider::get, eventStore::get, network::get);
            case WAITING_FOR_CONTENT_AND_EVENT:
                return new WaitingState(data, busProvider::get, module, database::get, router::get, settings, eventStore::get,
                        network::get);
            case LANDED:
                return new LandedState(data, moduleSource, busProvider::get, router::get, database::get, notifyRequest, libRequest,
                        eventStore::get, network::get);
            case COMPLETED:
                return new CompletedState(data, busProvider::get, eventStore::get, network::get);
            // Any other state fails with IllegalContentException instead of returning null.
            default:
                throw new NotifyGcmMessage.IllegalContentException("No in-app state for " + state);
        }
    }
}
