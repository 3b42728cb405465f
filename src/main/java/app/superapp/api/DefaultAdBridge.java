package app.superapp.api;

/**
 * Used when the optional ad module is absent: there is no ad slot provider and no held value.
 */
public class DefaultAdBridge implements AdBridge {

    @Override
    public AdSlotProvider getAdSlotProvider() {
        return null;
    }

    @Override
    public PhoneValidationView getPhoneValidationView() {
        return null;
    }
}
