package display;

import java.util.List;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;

/**
 * Receives the banners a BannerSelector chose for display.
 */
public interface BannerCallback {
    void onBannersReady(List<NotifyGcmMessage> banners);
}
