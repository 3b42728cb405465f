/*
 * Builds a new ComponentCallbacksListener on each get call. The event bus and context are resolved
 * right away. Analytics is wrapped in DoubleCheck, so it is created on first use and then reused
 * by that listener.
 */
package app.session2;

import android.content.Context;

import app.event.MessageRouter;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ComponentCallbacksListenerFactory implements Factory
{
	public final Provider<MessageRouter> eventBusProvider;
	public final Provider<Context> contextProvider;
	public final Provider<EventRouter> analyticsProvider;

	public ComponentCallbacksListenerFactory(Provider<MessageRouter> eventBusProvider, Provider<Context> contextProvider, Provider<EventRouter> analyticsProvider)
	{
		this.eventBusProvider = eventBusProvider;
		this.contextProvider = contextProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public Object get()
	{
		MessageRouter eventBus = this.eventBusProvider.get();
		Context context = this.contextProvider.get();
		Provider<EventRouter> analyticsProvider = DoubleCheck.provider(this.analyticsProvider);

		// The listener is not registered yet, so its initialize must be called for callbacks to
		// arrive.
		return new ComponentCallbacksListener(eventBus, context, analyticsProvider);
	}
}
