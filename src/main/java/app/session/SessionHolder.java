/*
 * Gives an AdBridge two things: an ad slot provider that is built on first request and then
 * reused, and one fixed phone validation view object.
 */
package app.session;

import app.superapp.api.AdSlotProvider;
import app.superapp.api.PhoneValidationView;
import app.superapp.api.AdBridge;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SessionHolder implements AdBridge {

    /**
     * LazyKt.lazy with no mode is synchronized, so the factory runs at most once even when first
     * calls race. Every later getAdSlotProvider call returns that same object.
     */
    private final Lazy lazyValue = LazyKt.lazy(DefaultValueFactory.INSTANCE);

    private final PhoneValidationView valueHolder = new ValueHolder();

    // The value is never assigned here, so it always reads as null.
    private static final class ValueHolder implements PhoneValidationView {
        private String value;

        public ValueHolder() {
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    @Override
    public AdSlotProvider getAdSlotProvider() {
        return (AdSlotProvider) this.lazyValue.getValue();
    }

    @Override
    public PhoneValidationView getPhoneValidationView() {
        // Returns the same instance on every call.
        return this.valueHolder;
    }
}
