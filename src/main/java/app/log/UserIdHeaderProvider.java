/*
 * Supplies the log header that pairs the "UID_USER:" label with the current session's user id, as
 * a one-element list of pairs.
 */
package app.log;

import app.superapp.api.AppServices;
import app.superapp.api.SessionProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import kotlin.TuplesKt;

final class UserIdHeaderProvider extends Lambda<Object> implements Function0<Object> {
    public static final UserIdHeaderProvider instance = new UserIdHeaderProvider();

    UserIdHeaderProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The session is looked up each time invoke runs, so the header shows the user who is
        // signed in at that moment.
        return CollectionsKt.listOf(TuplesKt.to("UID_USER:",
                SessionProvider.SessionProviderCompanion.getSession(AppServices.getAuth(), null, 1, null).getUserId().toString()));
    }
}
