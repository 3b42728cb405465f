/*
 * No-argument task that sends the start-session event for the given app and stat config on the
 * nowhere screen.
 */
package app.session.stats;

import android.app.Application;

import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.TypeSakSessionsEventItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import stat.FirstSessionBuilder;
import stat.SuperappStatConfig;

final class StartSessionTask extends Lambda<Unit> implements Function0<Unit> {

    final Application application;
    final SuperappStatConfig config;

    @Override
    public Unit invoke() {
        // Sends synchronously on the invoking thread, unlike CompleteSessionTask, which moves its
        // send to the io scheduler.
        FirstSessionBuilder firstSessionBuilder = new FirstSessionBuilder(application, TypeSakSessionsEventItem.Step.START_SESSION, config, StatScreen.NOWHERE);
        firstSessionBuilder.send();
        return Unit.INSTANCE;
    }

    StartSessionTask(Application application, SuperappStatConfig config) {
        super(0);
        this.application = application;
        this.config = config;
    }
}
