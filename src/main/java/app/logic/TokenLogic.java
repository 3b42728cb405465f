/*
 * Builds the state object for each step of a push message's logic, one new object per create call.
 * The constructor registers the instance with NotifyApiProvider, and every field must be set
 * before create runs. Java evaluates each method reference such as busProvider::get on the spot,
 * so a null field throws NullPointerException while the state is being built. Each state gets its
 * Lazy dependencies as suppliers, so a dependency is made only when that state calls get;
 * dagger.Lazy then returns the same instance each time.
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
import notifications.NotificationManager;
import notify.internal.PushService;
import notify.push.InitialState;
import notify.push.LandedState;
import notify.push.NotifiedState;
import notify.push.PreShowState;
import notify.push.PushWaitingForContentState;
import notifycore.AlarmReceiverFactory;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;

/**
 * The state factory of a push message (CustomNotifyLogic); its dependencies are set by
 * NotifyApiProvider.addTokenListener when it is built.
 */
public final class TokenLogic implements StateFactory {
    /**
     * Lazy fields are passed on as suppliers. The plain ones (settings, router, moduleSource,
     * notifyRequest, libRequest) are passed as the objects themselves, so they must already exist
     * when create runs.
     */
    public Lazy<MessageRouter> busProvider;
    public Lazy<NotifyPreferences> eventStore;
    public Lazy<EventRouter> database;
    public Lazy<NotificationManager> channelManager;
    public ImageDownloadManager settings;
    public Lazy<AlarmReceiverFactory> prefs;
    public AppSessionProvider router;
    public Context moduleSource;
    public RequestExecutor notifyRequest;
    public DeviceIdentity2 libRequest;
    public Lazy<PushService> network;

    public TokenLogic(NotifyApiProvider apiProvider) {
        apiProvider.addTokenListener(this);
    }

    @Override
    public NotifyLogicState create(NotifyLogicStateEnum state, NotifyLogicData data) throws NotifyGcmMessage.IllegalContentException {
        switch (state) {
            case INITIAL:
                return new InitialState(data, busProvider::get, eventStore::get, database::get, channelManager::get, network::get);
            case WAITING_FOR_CONTENT:
                return new PushWaitingForContentState(data, settings, busProvider::get, eventStore::get, database::get,
                        channelManager::get, prefs::get, network::get);
            case PRE_SHOW:
                return new PreShowState(data, busProvider::get, eventStore::get, database::get, channelManager::get, router,
                        moduleSource, settings, notifyRequest, libRequest, network::get);
            // NOTIFIED is the only case that also passes on the state value it was asked for.
            case NOTIFIED:
                return new NotifiedState(state, data, busProvider::get, eventStore::get, database::get, channelManager::get, router,
                        moduleSource, settings, notifyRequest, libRequest, network::get);
            case LANDED:
                return new LandedState(data, busProvider::get, database::get, notifyRequest, libRequest, moduleSource, eventStore::get,
                        network::get);
            case COMPLETED:
                return new CompletedState(data, busProvider::get, eventStore::get, network::get);
            // Any other value ends here with the state's name in the message, including
            // WAITING_FOR_CONTENT_AND_EVENT, which only UserIdLogic handles. A null state throws
            // NullPointerException at the switch instead.
            default:
                throw new NotifyGcmMessage.IllegalContentException("No push state for " + state);
        }
    }
}
