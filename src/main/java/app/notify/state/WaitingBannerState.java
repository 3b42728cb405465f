/*
 * Waiting state for a banner whose images must be fetched. resolveNextState hands every image URL
 * to ImageDownloadManager: the superclass ones plus one per icon. It keeps the returned batch
 * token in pendingDownloadName, and a later NOTIFY_DOWNLOAD_BATCH event carrying that token is
 * logged with its success flag. handleMessage returns LANDED for every event.
 */
package app.notify.state;

import android.os.Message;
import android.text.TextUtils;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;

import javax.inject.Provider;

import logging.Logger2;

import app.notify.NotifyPreferences;

import app.notify.image.ImageDownloadManager;

import java.util.LinkedList;
import java.util.List;

import notify.internal.PushService;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.libnotify.logic.storage.banner.NotifyBannerLogicData;

public class WaitingBannerState extends NotifyLogicState {
    public final ImageDownloadManager downloader;
    /**
     * The same storage object viewed as banner data; the cast in the constructor throws
     * ClassCastException if storage is not a NotifyBannerLogicData.
     */
    public final NotifyBannerLogicData bannerData;

    /**
     * Token of the batch started by resolveNextState. It stays null until a download starts and
     * keeps its old value when startDownload returns null.
     */
    public String pendingDownloadName = null;

    public WaitingBannerState(NotifyLogicData storage, Provider<MessageRouter> router,
            ImageDownloadManager downloader, Provider<NotifyPreferences> preferences, Provider<PushService> push) {
        super(NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT, storage, router, preferences, push);

        this.downloader = downloader;
        bannerData = (NotifyBannerLogicData) storage;
    }

    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum nextState) throws NotifyGcmMessage.IllegalContentException {

        Logger2.debug("NotifyBannerStateWaiting", "Init for message %s", logicData.getMessageId());

        // A null token from startDownload means every file is already present, so nothing new is
        // pending from this call.
        final String banner = downloader.startDownload(collectImageUrls());
        if (banner == null) {
            Logger2.debug("NotifyBannerStateWaiting", "All file already download for %s", logicData.getMessageId());
        } else {
            pendingDownloadName = banner;
        }

        return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
    }

    @Override
    public List<String> collectImageUrls() throws NotifyGcmMessage.IllegalContentException {
        final NotifyGcmMessage.Notification.Icon[] iconList = logicData.message.getBanner().getIcons();
        // The superclass URLs are copied into a new list before appending, so the list super
        // returns is not modified. Example: one base URL and two icons give three URLs, base
        // first, then icons in array order.
        final LinkedList<String> urls = new LinkedList<>(super.collectImageUrls());
        for (NotifyGcmMessage.Notification.Icon icon : iconList) {
            urls.add(NotifyGcmMessage.requireString(icon.icon_url, "IconUrl"));
        }
        return urls;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType eventType, Message message) throws NotifyGcmMessage.IllegalContentException {
        switch (eventType) {
            case NOTIFY_BANNER_REMOVE: {
                final String messageId = (String) EventMessages.getData(message);

                if (TextUtils.equals(logicData.getMessageId(), messageId)) {
                    bannerData.getClass();
                }
                break;
            }
            case NOTIFY_DOWNLOAD_BATCH: {
                // Argument 0 is the batch token and argument 1 its success flag; TextUtils.equals
                // also matches when both the token and pendingDownloadName are null.
                final String token = (String) EventMessages.getArg(message, 0);

                final Boolean isDownloaded = (Boolean) EventMessages.getArg(message, 1);

                if (TextUtils.equals(token, pendingDownloadName)) {
                    if (isDownloaded) {
                        Logger2.debug("NotifyBannerStateWaiting", "Download content for %s is %s", logicData.getMessageId(), isDownloaded);
                    } else {
                        Logger2.debug("NotifyBannerStateWaiting", "Download content for %s is %s", logicData.getMessageId(), isDownloaded);
                    }
                }

                break;
            }
            default:
                break;
        }

        // Returned whatever the event type, including types the switch ignores.
        return NotifyLogicStateEnum.LANDED;
    }

}
