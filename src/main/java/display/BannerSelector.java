package display;

import java.util.List;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;

/**
 * Chooses, from the landed banner messages, the ones to show.
 */
public interface BannerSelector {
    List<NotifyGcmMessage> select(List<NotifyGcmMessage> landedMessages);
}
