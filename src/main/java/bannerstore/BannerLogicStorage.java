/*
 * Specializes LogicStorage for NotifyBannerLogicData, giving it the device params, the name
 * notify_banner_logics and the NotifyBannerLogicData[] array type.
 */
package bannerstore;

import ru.pelraro.libnotify.logic.storage.banner.NotifyBannerLogicData;
import storage.DeviceParams;
import storage.LogicStorage;

/**
 * The stored data of the active banners.
 */
public class BannerLogicStorage extends LogicStorage<NotifyBannerLogicData> {
    public BannerLogicStorage(DeviceParams params) {
        super(params, "notify_banner_logics", NotifyBannerLogicData[].class);
    }
}
