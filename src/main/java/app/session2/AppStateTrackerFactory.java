package app.session2;

import app.event.MessageRouter;
import common.SessionIdGenerator;
import core.DispatcherProvider;
import analytics2.Provider;
import di.factory.ProviderWrappers;
import di.factory.SupplierFactory;
import di.provider.ProviderRef;

/**
 * Each get() builds a new AppStateTracker. The dispatcher and router are obtained here, while the
 * id generator and analytics are passed on as wrapped providers.
 */
public final class AppStateTrackerFactory implements SupplierFactory
{
	public final ProviderRef<DispatcherProvider> handlerSourceProvider;
	public final ProviderRef<MessageRouter> eventBusProvider;
	public final ProviderRef<SessionIdGenerator> sessionIdProvider;
	public final ProviderRef<EventRouter> analyticsProvider;

	public AppStateTrackerFactory(ProviderRef<DispatcherProvider> handlerSourceProvider, ProviderRef<MessageRouter> eventBusProvider, ProviderRef<SessionIdGenerator> sessionIdProvider, ProviderRef<EventRouter> analyticsProvider)
	{
		this.handlerSourceProvider = handlerSourceProvider;
		this.eventBusProvider = eventBusProvider;
		this.sessionIdProvider = sessionIdProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public Object get()
	{
		DispatcherProvider handlerSource = this.handlerSourceProvider.get();
		MessageRouter eventBus = this.eventBusProvider.get();
		// Wrapping defers obtaining the generator until a session id is first requested.
		Provider<SessionIdGenerator> sessionIdProvider = ProviderWrappers.wrap(this.sessionIdProvider);
		Provider<EventRouter> analyticsProvider = ProviderWrappers.wrap(this.analyticsProvider);

		AppStateTracker instance = new AppStateTracker(handlerSource, eventBus, sessionIdProvider, analyticsProvider);
		return instance;
	}
}
