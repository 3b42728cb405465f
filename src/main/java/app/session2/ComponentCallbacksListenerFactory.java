package app.session2;

import android.content.Context;

import app.event.MessageRouter;
import analytics2.Provider;
import di.factory.ProviderWrappers;
import di.factory.SupplierFactory;
import di.provider.ProviderRef;

/**
 * Each get() builds a new ComponentCallbacksListener. The router and context are obtained here,
 * while analytics is passed on as a wrapped provider.
 */
public final class ComponentCallbacksListenerFactory implements SupplierFactory
{
	public final ProviderRef<MessageRouter> eventBusProvider;
	public final ProviderRef<Context> contextProvider;
	public final ProviderRef<EventRouter> analyticsProvider;

	public ComponentCallbacksListenerFactory(ProviderRef<MessageRouter> eventBusProvider, ProviderRef<Context> contextProvider, ProviderRef<EventRouter> analyticsProvider)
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
		Provider<EventRouter> analyticsProvider = ProviderWrappers.wrap(this.analyticsProvider);

		// The listener is not registered for callbacks until its init is called.
		ComponentCallbacksListener instance = new ComponentCallbacksListener(eventBus, context, analyticsProvider);
		return instance;
	}
}
