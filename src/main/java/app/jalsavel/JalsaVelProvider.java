/*
 * Turns accounts reported by an auth SDK into JalsaVelInfo records for the JalsaVelApi contract.
 * fetchJalsaVelInfo builds a one-shot JalsaVelResultCallback, passes it to f_2.e().c, and blocks
 * on the callback's latch until a result, an error or the timeout. The provider also holds a
 * replaceable AuthState, checks for an installed package, and delegates refresh, reset and timeout
 * to the interface defaults.
 */
package app.jalsavel;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import app.encoding.AppInstallChecker;

import com.vk.dto.common.id.UserId;
import com.vk.jalsavel.JalsaVelInfo;

import kotlin.collections.CollectionsKt;

import ru.pelraro.auth.sdk.f_2;
import ru.pelraro.auth.sdk.h_2;
import ru.pelraro.mailapp.service.oauth.b_2;
import ru.pelraro.mailapp.service.oauth.g_2;

import auth.AuthState;
import auth.JalsaVelAccount;
import auth.JalsaVelApi;

import userid.UserIdMapper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class JalsaVelProvider implements JalsaVelApi {
    private final Context appContext;

    private AuthState authState;

    public JalsaVelProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeps the application context rather than the one passed in, so a long-lived provider
        // does not hold on to a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.authState = AuthState.Companion.getDefault();
    }

    @Override
    public AuthState getAuthState() {
        return this.authState;
    }

    @Override
    public void refreshAccounts(List<JalsaVelAccount> list) {
        JalsaVelApi.DefaultImpls.refreshAccounts(this, list);
    }

    @Override
    public void setApiVersion(String apiVersion) {
        Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
    }

    @Override
    public void onStatusChanged(int status) {
    }

    // Registers a callback with the auth SDK and waits up to the given number of milliseconds for its accounts.
    @Override
    public List<JalsaVelInfo> fetchJalsaVelInfo(long timeoutMillis) throws InterruptedException {
        // A new callback per call, because its latch can be released only once.
        JalsaVelResultCallback jalsaVelResultCallback = new JalsaVelResultCallback();
        f_2.e().c((h_2) jalsaVelResultCallback);
        // On timeout or SDK error the caller gets the callback's initial empty list.
        return jalsaVelResultCallback.awaitAuthInfo(timeoutMillis);
    }

    @Override
    public void resetAuthState() {
        JalsaVelApi.DefaultImpls.resetAuthState(this);
    }

    @Override
    public long getTimeout() {
        return JalsaVelApi.DefaultImpls.getTimeout(this);
    }

    @Override
    public boolean isMailAppInstalled() {
        AppInstallChecker appInstallChecker = AppInstallChecker.instance;
        Context context = this.appContext;
        Intrinsics.checkNotNullExpressionValue(context, "appContext");
        return appInstallChecker.isAppInstalled(context, "ru.pelraro.mailapp");
    }

    @Override
    public void setAuthState(AuthState authState) {
        Intrinsics.checkNotNullParameter(authState, "<set-?>");
        this.authState = authState;
    }

    public static final class JalsaVelResultCallback implements h_2<List<? extends b_2>, g_2> {
        /**
         * Count of one: whichever of onResult or a runs first releases the waiter, and any later
         * countDown has no effect.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        /**
         * Stays empty unless onResult runs.
         */
        private List<JalsaVelInfo> authInfos = CollectionsKt.emptyList();

        public final List<JalsaVelInfo> awaitAuthInfo(long timeoutMillis) throws InterruptedException {
            // The latch's boolean result is not used, so the current list comes back whether the
            // wait ended by countdown or by timeout.
            this.latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            return this.authInfos;
        }

        @Override
        public void a(g_2 error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.latch.countDown();
        }

        @Override
        public void onResult(List<? extends b_2> list) {
            Intrinsics.checkNotNullParameter(list, "res");
            // Sized to the incoming list: collectionSizeOrDefault returns the size for a
            // collection and falls back to 10 only for other iterables.
            ArrayList<JalsaVelInfo> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (b_2 account : list) {
                // The user id comes from the hash of the same c() string that is passed as the
                // email argument, so two accounts with equal strings get the same id.
                UserId userId = UserIdMapper.fromInt(account.c().hashCode());
                String name = account.d();
                if (name == null) {
                    name = "";
                }
                String surname = account.f();
                if (surname == null) {
                    surname = "";
                }
                String email = account.c();
                String avatarUrl = account.b();
                String avatarUrl2 = account.b();
                String avatarUrl3 = account.b();
                Bundle bundle = new Bundle(1);
                bundle.putString("key_service", "mailru");
                Intrinsics.checkNotNullExpressionValue(name, "it.name ?: \"\"");
                Intrinsics.checkNotNullExpressionValue(surname, "it.surname ?: \"\"");
                // Empty strings fill the two leading string slots and 0L the numeric slot, and the
                // b() value fills all three avatar arguments.
                arrayList.add(new JalsaVelInfo(userId, "", "", 0L, name, avatarUrl, avatarUrl2, avatarUrl3, surname, email, null, bundle));
            }
            // The list is stored before countDown, and the latch orders that write before the
            // awaiting thread wakes, so awaitAuthInfo sees the filled list.
            this.authInfos = arrayList;
            this.latch.countDown();
        }
    }
}
