package validation;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;

/**
 * A libnotify view that shows a push message, written from its implementer NotifyBannerView.
 */
public interface PhoneValidationView {

    void display(NotifyGcmMessage message);
}
