/*
 * Builds the state object for each step of a banner message's logic, one new object per create
 * call, in the same way as TokenLogic but over four states. The constructor registers the instance
 * with NotifyApiProvider, and the fields must be set before create runs. Each method reference
 * reads its field at once, so a null field throws NullPointerException.
 */
package app.logic;

import android.content.Context;

import app.event.MessageRouter;
import app.notify.NotifyApiProvider;
import app.notify.NotifyPreferences;
import app.notify.image.ImageDownloadManager;
import app.notify.landing.CompletedState;
import app.notify.state.InitialNotifyState;
import app.notify.state.LandedNotifyState;
import app.notify.state.WaitingBannerState;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;
import app.state.StateFactory;
import dagger.Lazy;
import notify.internal.PushService;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;

/**
 * The state factory of a banner message (StandardNotifyLogic); its dependencies are set by
 * NotifyApiProvider.addUserIdListener when it is built.
 */
public final class UserIdLogic implements StateFactory {
    public Lazy<MessageRouter> busProvider;
    public Lazy<EventRouter> database;
    /**
     * Unlike in TokenLogic, router is Lazy here, so LandedNotifyState gets it as a supplier and it
     * is made on first use.
     */
    public Lazy<AppSessionProvider> router;
    public ImageDownloadManager settings;
    public Lazy<NotifyPreferences> eventStore;
    public Context moduleSource;
    public RequestExecutor notifyRequest;
    public DeviceIdentity2 libRequest;
    public Lazy<PushService> network;

    public UserIdLogic(NotifyApiProvider apiProvider) {
        apiProvider.addUserIdListener(this);
    }

    @Override
    public NotifyLogicState create(NotifyLogicStateEnum state, NotifyLogicData data) throws NotifyGcmMessage.IllegalContentException {
        switch (state) {
            case INITIAL:
                return new InitialNotifyState(data, busProvider::get, eventStore::get, network::get);
            // The banner waits for content and an event in one state, where TokenLogic's push
            // waits for content alone.
            case WAITING_FOR_CONTENT_AND_EVENT:
                return new WaitingBannerState(data, busProvider::get, settings, eventStore::get, network::get);
            case LANDED:
                return new LandedNotifyState(data, moduleSource, busProvider::get, router::get, database::get, notifyRequest,
                        libRequest, eventStore::get, network::get);
            case COMPLETED:
                return new CompletedState(data, busProvider::get, eventStore::get, network::get);
            // WAITING_FOR_CONTENT, PRE_SHOW and NOTIFIED, which TokenLogic handles, all end here
            // as IllegalContentException. A null state throws NullPointerException at the switch.
            default:
                throw new NotifyGcmMessage.IllegalContentException("No banner state for " + state);
        }
    }
}
