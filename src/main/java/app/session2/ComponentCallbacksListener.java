/*
 * Listens to system memory callbacks once registered on the context. On severe trim levels it
 * sends a low-memory event on the bus and an "OnLowMemory" analytics event, both carrying the
 * level, and it logs every trim level. Configuration change and onLowMemory callbacks do nothing.
 */
package app.session2;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;
import logging.Logger2;
import javax.inject.Provider;
import app.core.Notifier;

public class ComponentCallbacksListener implements ComponentCallbacks2, Notifier
{
	public final MessageRouter eventBus;
	public final Provider<EventRouter> analyticsProvider;
	public final Context context;

	public ComponentCallbacksListener(MessageRouter eventBus, Context context, Provider<EventRouter> analyticsProvider)
	{
		this.context = context;
		this.eventBus = eventBus;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public void initialize()
	{
		// No callback arrives until initialize has run.
		this.context.registerComponentCallbacks(this);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{

	}

	@Override
	public void onLowMemory()
	{

	}

	@Override
	public void onTrimMemory(int level)
	{
		// Example: RUNNING_CRITICAL (15) and COMPLETE (80) both pass, while MODERATE (60) and
		// RUNNING_LOW (10) are only logged.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
			Logger2.logMessage("ComponentCallbacksListener", "On low memory");
			eventBus.dispatch(EventMessages.create(AppEventType.APP_ON_LOW_MEMORY, level));
			analyticsProvider.get().dispatch("OnLowMemory", level, null, null, 1);
		}
		Logger2.logFormat("ComponentCallbacksListener", "On trim memory: %s", level);
	}
}
