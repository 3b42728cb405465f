/*
 * Holds the show limits of one in-app message, namely the count window, the cooldown between
 * shows, access to preferences, and the fire history kept in logicData, which InAppEventsHandler
 * reads and prunes in canFire.
 */
package ru.pelraro.libnotify.logic.helpers;

import javax.inject.Provider;

import app.notify.NotifyPreferences;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyFireHandlerData;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyInAppLogicData;

public class InAppFireLimiter {

    public final NotifyFireHandlerData fireHandlerData;
    public final Integer windowMillis;
    public final Integer cooldownMillis;
    public final Provider<NotifyPreferences> statisticsProvider;

    public InAppFireLimiter(NotifyInAppLogicData logicData, NotifyGcmMessage message, Provider<NotifyPreferences> statisticsProvider) throws NotifyGcmMessage.IllegalContentException {
        NotifyGcmMessage.InApp inApp = message.getInApp();

        this.windowMillis = inApp.getShowCountPeriod();
        this.cooldownMillis = inApp.getMinShowTimeout();

        this.statisticsProvider = statisticsProvider;
        // A missing show count limit becomes Integer.MAX_VALUE, so the count check only starts
        // after that many recorded fires.
        this.fireHandlerData = logicData.getOrCreateFireHandlerData(inApp.getShowCountLimit() == null ? Integer.MAX_VALUE : inApp.getShowCountLimit());
    }

}
