/*
 * No-argument task that reports the complete-session step to stats without blocking the caller.
 * invoke hands off to completeAsync, which builds and sends the event on the RxJava io scheduler
 * and delivers completion on the Android main thread.
 */
package app.session.stats;

import android.app.Application;

import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.TypeSakSessionsEventItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import stat.FirstSessionBuilder;
import stat.SuperappStatConfig;

final class CompleteSessionTask extends Lambda<Unit> implements Function0<Unit> {

    final Application application;
    final SuperappStatConfig config;

    /**
     * Builds the complete-session event for the given app and config on the nowhere screen and
     * returns whatever send yields; fromCallable discards that value.
     */
    private static final Object completeSession(Application application, SuperappStatConfig superappStatConfig) {
        FirstSessionBuilder firstSessionBuilder = new FirstSessionBuilder(application, TypeSakSessionsEventItem.Step.COMPLETE_SESSION, superappStatConfig, StatScreen.NOWHERE);
        return firstSessionBuilder.send();
    }

    public final void completeAsync() {
        // Nothing happens until subscribe; the send itself runs on io, so a caller on the main
        // thread is not held up.
        Completable.fromCallable(() -> completeSession(application, config)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public Unit invoke() {
        completeAsync();
        return Unit.INSTANCE;
    }

    CompleteSessionTask(Application application, SuperappStatConfig config) {
        // Arity 0 matches Function0.
        super(0);
        this.application = application;
        this.config = config;
    }
}
