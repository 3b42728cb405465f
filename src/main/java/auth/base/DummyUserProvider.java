/*
 * Stateless singleton whose one method builds a new DummyUser from fixed literal values on each
 * call, so results are equal but never the same instance.
 */
package auth.base;

import app.checkout.VkFullCardData;

import app.userid.UserIdKt;

public final class DummyUserProvider {
    public static final DummyUserProvider INSTANCE = new DummyUserProvider();

    private DummyUserProvider() {
    }

    public final DummyUser createDummyUser() {
        return new DummyUser(UserIdKt.ofLong(575385312L), 1234, new VkFullCardData("123", "12/24", "4111111111111111", true), "+70000000000");
    }
}
