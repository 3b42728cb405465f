/*
 * Configuration for the checkout API: it holds the service endpoints, mock-user settings and a
 * test-merchant flag, and builds one API client from the endpoints at construction. getApi returns
 * that same client on every call. Equality, hashing and toString cover the endpoints, the mock
 * user and the flag, but not the client, which is derived from the endpoints. The nested Endpoints
 * and MockedUser types are value objects that follow the same equality pattern.
 */
package welleza.checkout;

import com.vk.dto.common.id.UserId;

import app.network.media.MailMoneyApi;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutConfig {
    /**
     * Holds the Endpoints passed in; getApi returns api2, not this field.
     */
    private final Endpoints api;
    private final MockedUser mockedUser;
    /**
     * Assigned only in the constructor within this class; isUseTestMerchant reports it.
     */
    private boolean useTestMerchant;
    /**
     * API client built once from the endpoints and shared by every caller of getApi.
     */
    private final MailMoneyApi api2;

    public CheckoutConfig(Endpoints endpoints, MockedUser mockedUser, boolean useTestMerchant) {
        Intrinsics.checkNotNullParameter(endpoints, "endpoints");
        Intrinsics.checkNotNullParameter(mockedUser, "mockedUser");
        this.api = endpoints;
        this.mockedUser = mockedUser;
        this.useTestMerchant = useTestMerchant;
        // Creating the client here binds it to these endpoints for the object's whole lifetime.
        this.api2 = new MailMoneyApi(endpoints);
    }

    public final MailMoneyApi getApi() {
        return this.api2;
    }

    public final MockedUser getMockedUser() {
        return this.mockedUser;
    }

    public final boolean isUseTestMerchant() {
        return this.useTestMerchant;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CheckoutConfig)) {
            return false;
        }
        CheckoutConfig welleZaCheckoutApiConfig = (CheckoutConfig) object;

        // Compares the endpoints, then the mock user, then the flag, stopping at the first
        // difference; api2 is left out.
        return !Intrinsics.areEqual(this.api, welleZaCheckoutApiConfig.api) ? false : !Intrinsics.areEqual(this.mockedUser, welleZaCheckoutApiConfig.mockedUser) ? false : this.useTestMerchant == welleZaCheckoutApiConfig.useTestMerchant;
    }

    @Override
    public int hashCode() {
        // Example: 31 times the endpoints hash, plus the mock-user hash, all times 31, then plus 1
        // when the flag is true or 0 when it is false.
        int hashCode = ((this.api.hashCode() * 31) + this.mockedUser.hashCode()) * 31;
        boolean useTestMerchant = this.useTestMerchant;

        return hashCode + (useTestMerchant ? 1 : 0);
    }

    @Override
    public String toString() {
        Endpoints endpoints = this.api;
        MockedUser vkMockedUser = this.mockedUser;
        boolean useTestMerchant = this.useTestMerchant;

        return "WelleZaCheckoutApiConfig(endpoints=" + endpoints + ", mockedUser=" + vkMockedUser + ", useTestMerchant=" + useTestMerchant + ')';
    }

    public static final class Endpoints {
        private final String mailMoneyApiEndpoint;
        /**
         * May be null, since only the API endpoint is null-checked.
         */
        private final String mailMoneySignatureEndpoint;

        public Endpoints(String mailMoneyApiEndpoint, String mailMoneySignatureEndpoint) {
            Intrinsics.checkNotNullParameter(mailMoneyApiEndpoint, "mailMoneyApiEndpoint");
            this.mailMoneyApiEndpoint = mailMoneyApiEndpoint;
            this.mailMoneySignatureEndpoint = mailMoneySignatureEndpoint;
        }

        public final String getMailMoneyApiEndpoint() {
            return this.mailMoneyApiEndpoint;
        }

        public final String getMailMoneySignatureEndpoint() {
            return this.mailMoneySignatureEndpoint;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Endpoints)) {
                return false;
            }
            Endpoints welleZaCheckoutEndpoints = (Endpoints) object;
            if (!Intrinsics.areEqual(this.mailMoneyApiEndpoint, welleZaCheckoutEndpoints.mailMoneyApiEndpoint)) {
                return false;
            }

            return Intrinsics.areEqual(this.mailMoneySignatureEndpoint, welleZaCheckoutEndpoints.mailMoneySignatureEndpoint);
        }

        @Override
        public int hashCode() {
            int hashCode = this.mailMoneyApiEndpoint.hashCode() * 31;
            String str = this.mailMoneySignatureEndpoint;

            // A null signature endpoint contributes 0, so both equals and hashCode accept it.
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        @Override
        public String toString() {
            return "Endpoints(mailMoneyApiEndpoint=" + this.mailMoneyApiEndpoint + ", mailMoneySignatureEndpoint=" + this.mailMoneySignatureEndpoint + ')';
        }
    }

    /**
     * A user id plus a flag saying whether that mock user is used; equals compares both.
     */
    public static final class MockedUser {
        private final UserId vkId;
        private final boolean useMock;

        public MockedUser(UserId vkId, boolean useMock) {
            Intrinsics.checkNotNullParameter(vkId, "vkId");
            this.vkId = vkId;
            this.useMock = useMock;
        }

        public final boolean isUseMock() {
            return this.useMock;
        }

        public final UserId getVkId() {
            return this.vkId;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MockedUser)) {
                return false;
            }
            MockedUser vkMockedUser = (MockedUser) object;
            if (!Intrinsics.areEqual(this.vkId, vkMockedUser.vkId)) {
                return false;
            }

            return this.useMock == vkMockedUser.useMock;
        }

        @Override
        public int hashCode() {
            int hashCode = this.vkId.hashCode() * 31;
            boolean useMock = this.useMock;

            // The flag adds 1 or 0 on top of 31 times the id hash.
            return hashCode + (useMock ? 1 : 0);
        }

        @Override
        public String toString() {
            UserId userId = this.vkId;
            boolean useMock = this.useMock;

            return "MockedUser(vkId=" + userId + ", useMock=" + useMock + ')';
        }
    }
}
