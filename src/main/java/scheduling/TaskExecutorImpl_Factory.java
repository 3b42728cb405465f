/*
 * Dagger factory that makes a fresh TaskExecutorImpl, with its own main-thread Handler, on every
 * get call, taking the context from the provider each time.
 */
package scheduling;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskExecutorImpl_Factory implements Factory<TaskExecutorImpl> {
    public final Provider<Context> contextProvider;

    public TaskExecutorImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TaskExecutorImpl get() {
        return new TaskExecutorImpl(this.contextProvider.get());
    }
}
