/*
 * Turns activity start and stop callbacks into event messages and posts them through the notify
 * API obtained from the stored context. Only these two callbacks post anything; the others do
 * nothing. The posted event types are two of those that AppStateTracker registers for, and each
 * message carries the Activity itself.
 */
package app.session2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import app.event.AppEventType;
import app.event.EventMessages;
import notify.internal.NotifyFactory;

public class ActivityLifecycleListener implements  Application.ActivityLifecycleCallbacks
{
	public final Context context;

	public ActivityLifecycleListener(Context context)
	{
		this.context = context;
	}
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{

	}

	@Override
	public void onActivityStarted(Activity activity)
	{
		// The activity is the message payload, so receivers get the instance itself and can
		// compare it by identity.
		Message msg = EventMessages.create(AppEventType.APP_STATE_TRACKER_ACTIVITY_STARTED, activity);
		NotifyFactory.getApi(context).post(msg);
	}

	@Override
	public void onActivityResumed(Activity activity)
	{

	}

	@Override
	public void onActivityPaused(Activity activity)
	{

	}

	@Override
	public void onActivityStopped(Activity activity)
	{
		Message msg = EventMessages.create(AppEventType.APP_STATE_TRACKER_ACTIVITY_STOPPED, activity);
		NotifyFactory.getApi(context).post(msg);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{

	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{

	}
}
