/*
 * Builds a new AppStateTracker on each get call. The dispatcher source and the event bus are
 * resolved right away. The token and analytics providers are wrapped in DoubleCheck, so each
 * tracker gets each of them once, on first use, and then reuses that instance.
 */
package app.session2;

import app.event.MessageRouter;
import support.TokenGenerator;
import g60.DispatcherProvider;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class AppStateTrackerFactory implements Factory
{
	public final Provider<DispatcherProvider> handlerSourceProvider;
	public final Provider<MessageRouter> eventBusProvider;
	public final Provider<TokenGenerator> sessionIdProvider;
	public final Provider<EventRouter> analyticsProvider;

	public AppStateTrackerFactory(Provider<DispatcherProvider> handlerSourceProvider, Provider<MessageRouter> eventBusProvider, Provider<TokenGenerator> sessionIdProvider, Provider<EventRouter> analyticsProvider)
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
		// The wrapper is made per call, so caching applies within one tracker and is not shared
		// between trackers.
		Provider<TokenGenerator> sessionIdProvider = DoubleCheck.provider(this.sessionIdProvider);
		Provider<EventRouter> analyticsProvider = DoubleCheck.provider(this.analyticsProvider);

		return new AppStateTracker(handlerSource, eventBus, sessionIdProvider, analyticsProvider);
	}
}
