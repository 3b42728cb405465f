package app.superapp.api;

/**
 * The ad module as the kit sees it: its slot provider and a held string value.
 */
public interface AdBridge {

    AdSlotProvider getAdSlotProvider();

    PhoneValidationView getPhoneValidationView();
}
