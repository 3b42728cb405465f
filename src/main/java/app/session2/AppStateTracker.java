/*
 * Decides whether the application is in foreground or background by counting started activities,
 * and keeps one AppSession for the current state. Start and stop messages change a set of
 * activities. The first start while the session is in background opens a new foreground session.
 * The last stop schedules a delayed check, and that check moves the app to background only if no
 * activity has started since. updateSession replaces the session and schedules an expiry check,
 * and checkSessionExpiry renews the session once its time limit passes. All changes run in
 * handleMessage and through the dispatcher's delayed messages.
 */
package app.session2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;
import logging.Logger2;
import support.TokenGenerator;
import g60.DispatcherProvider;
import javax.inject.Provider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Tracks current {@link android.app.Application} state, send notification to bus on each state change.
 */
public final class AppStateTracker implements AppSessionProvider, MessageHandler
{
	/**
	 * Minimal session length. State changes of shorter sessions are not dispatched.
	 */
	public static final long MIN_SESSION_MILLIS = TimeUnit.SECONDS.toMillis(10);

	/**
	 * Maximum session duration in foreground.
	 */
	public static final long FOREGROUND_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30);

	/**
	 * Maximum session duration in background.
	 */
	public static final long BACKGROUND_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(60);

	public final DispatcherProvider handlerSource;
	public final MessageRouter eventBus;
	/**
	 * Analytics is fetched through the provider only when an event is sent.
	 */
	public final Provider<EventRouter> analyticsProvider;

	public final Provider<TokenGenerator> sessionIdProvider;

	/**
	 * Set of foreground activities. App is in foreground when not empty.
	 */
	public final Set<Activity> foregroundActivities = new HashSet<>();

	/**
	 * Current session.
	 */
	public AppSession session;

	public AppStateTracker(DispatcherProvider handlerSource, MessageRouter eventBus,Provider<TokenGenerator> sessionIdProvider, Provider<EventRouter> analyticsProvider)
	{
		this.handlerSource = handlerSource;
		this.eventBus = eventBus;
		this.analyticsProvider = analyticsProvider;

		this.sessionIdProvider = sessionIdProvider;

		// Starts in background, so the first activity start counts as an app open.
		this.session = new AppSession(sessionIdProvider, false);
	}

	@Override
	public AppSession getSession()
	{
		return session;
	}


	@Override
	public void initialize()
	{
		// Must be called before any message arrives, because until then the tracker receives
		// nothing.
		eventBus.register(
				Arrays.asList(
						AppEventType.APP_STATE_TRACKER_ACTIVITY_STARTED,
						AppEventType.APP_STATE_TRACKER_ACTIVITY_STOPPED,
						AppEventType.APP_STATE_TRACKER_CHECK_STATE,
						AppEventType.APP_STATE_TRACKER_CHECK_SESSION_DURATION,
						AppEventType.API_RESET),
				this);
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		AppEventType type = EventMessages.getType(msg, "AppStateTracker");

		switch (type) {
			case APP_STATE_TRACKER_ACTIVITY_STARTED: {
				Activity activity = (Activity) EventMessages.getData(msg);

				// A HashSet ignores a second start of the same activity, so one stop is enough to
				// remove it.
				this.foregroundActivities.add(activity);

				// Only a switch from a background session opens a new session; further starts just
				// join the set.
				boolean justResumed = !this.session.foreground;
				// Cancels a pending background check, so a restart within the 10-second window
				// keeps the current foreground session.
				this.handlerSource.getDispatcher().removeMessages(AppEventType.APP_STATE_TRACKER_CHECK_STATE.ordinal());

				if (justResumed) {
					AppSession previous = this.session;
					// Setting the new session here also schedules its 30-minute expiry check.
					updateSession(new AppSession(sessionIdProvider,true));
					if (!previous.foreground) {//если предыдущщая фоновая то App Opened
						Intent intent = activity.getIntent();
						String deeplink = null;
						if (intent != null) {
							Uri data = intent.getData();
							if (data != null && !data.equals(Uri.EMPTY) && !TextUtils.isEmpty(data.toString()))
								deeplink = data.toString();
						}
						if (deeplink != null)
							Logger2.logFormat("AppStateTracker", "App open with deeplink %s", deeplink);

						AppSession session = this.session;
						eventBus.dispatch(EventMessages.create(AppEventType.APP_STATE_TRACKER_APP_OPENED, session));
						// The new session's id is generated here on first use, and the deeplink is
						// null when the intent has no data.
						analyticsProvider.get().dispatch("AppOpen", deeplink, null, session.getSessionId(), 1);
					}

					long previousDuration = previous.getDuration();

					// Example: the app went to background 4 seconds ago, so the previous session
					// lasted 4000 ms, which is under 10000. The session is still replaced, but no
					// STATE_CHANGED is sent.
					if (previousDuration < MIN_SESSION_MILLIS)
						Logger2.logFormat("AppStateTracker", "Skip short session change (previous: %s, current: %s)", previous, this.session);
					else {
						Logger2.logFormat("AppStateTracker", "Went foreground (previous: %s, current: %s)", previous, this.session);

						eventBus.dispatch(EventMessages.create(AppEventType.APP_STATE_TRACKER_STATE_CHANGED, previous));
					}
				} else
					Logger2.logFormat("AppStateTracker", "Still in foreground: %s", this.session);

				return true;
			}

			case APP_STATE_TRACKER_ACTIVITY_STOPPED: {
				Activity activity = (Activity) EventMessages.getData(msg);

				this.foregroundActivities.remove(activity);

				// Only the last stop schedules a check.
				if (this.foregroundActivities.isEmpty()) {
					// Drops any earlier check, so one check stays queued and its 10-second delay
					// counts from this stop.
					this.handlerSource.getDispatcher().removeMessages(AppEventType.APP_STATE_TRACKER_CHECK_STATE.ordinal());
					Handler checkDispatcher = this.handlerSource.getDispatcher();
					Message check = Message.obtain();
					check.what = AppEventType.APP_STATE_TRACKER_CHECK_STATE.ordinal();
					check.obj = null;
					checkDispatcher.sendMessageDelayed(check, MIN_SESSION_MILLIS);
				}

				return true;
			}

			case APP_STATE_TRACKER_CHECK_STATE: {
				// A start during the delay refills the set, so the foreground session stays.
				if (this.session.foreground && this.foregroundActivities.isEmpty()) {
					AppSession previous = this.session;
					updateSession(new AppSession(sessionIdProvider,false));
					long previousDuration = previous.getDuration();
					//игнорировать быстро запущененные сессии
					if (previousDuration < MIN_SESSION_MILLIS)
						Logger2.logFormat("AppStateTracker","Skip short session change (previous: %s, current: %s)", previous, this.session);
					else {
						Logger2.logFormat("AppStateTracker","Went background (previous: %s, current: %s)", previous, this.session);
						eventBus.dispatch(EventMessages.create(AppEventType.APP_STATE_TRACKER_STATE_CHANGED, previous));
					}
				} else
					Logger2.logFormat("AppStateTracker","Still in background: %s", this.session);

				return true;
			}

			case APP_STATE_TRACKER_CHECK_SESSION_DURATION: {
				checkSessionExpiry((AppSession) EventMessages.getData(msg));
				return true;
			}
			case API_RESET: {
				// Keeps the foreground flag but sets a new id and start time, and reschedules the
				// expiry check.
				updateSession(new AppSession(sessionIdProvider, this.session.foreground));
				return true;
			}
			default:
				return false;

		}
	}

	/**
	 * Recreate session, if the limit of time has expired.
	 */
	public final void checkSessionExpiry(AppSession msgData)
	{
		// Each duration message carries the session it was scheduled for, so a check for a
		// replaced session is ignored.
		if (this.session != msgData)//игнорировать устаревшие сообщения
			return;
		long currentSessionDuration = this.session.getDuration();
		// Example: a foreground session 25 minutes old is still under the 30-minute limit, so it
		// is checked again after 5 minutes.
		long timeout = this.session.foreground ? FOREGROUND_TIMEOUT_MILLIS : BACKGROUND_TIMEOUT_MILLIS;

		if (currentSessionDuration >= timeout) {
			boolean wasForeground = this.session.foreground;
			updateSession(new AppSession(sessionIdProvider, wasForeground));
			Logger2.logFormat("AppStateTracker", "Complete expired session (previous: %s, current: %s)", msgData, this.session);
			// The expired session, not the new one, is sent as the previous state.
			eventBus.dispatch(EventMessages.create(AppEventType.APP_STATE_TRACKER_STATE_CHANGED, msgData));
		} else {
			Message msg = Message.obtain();
			msg.what = AppEventType.APP_STATE_TRACKER_CHECK_SESSION_DURATION.ordinal();
			msg.obj = msgData;
			// Example: a background session 40 minutes old is checked again after 60 − 40 = 20
			// minutes.
			this.handlerSource.getDispatcher().sendMessageDelayed(msg, timeout - currentSessionDuration);
		}
	}

	/**
	 * Replace current {@link AppSession} with the given one and post delayed event for session expiration validation.
	 */
	public final void updateSession(AppSession newSession)
	{
		this.session = newSession;

		// Removes pending checks for the old session, so only the new session's check stays
		// queued.
		this.handlerSource.getDispatcher().removeMessages(AppEventType.APP_STATE_TRACKER_CHECK_SESSION_DURATION.ordinal());

		long delay = (newSession.foreground ? FOREGROUND_TIMEOUT_MILLIS : BACKGROUND_TIMEOUT_MILLIS);

		Handler dispatcher = this.handlerSource.getDispatcher();
		AppEventType type = AppEventType.APP_STATE_TRACKER_CHECK_SESSION_DURATION;
		AppEventType[] types = EventMessages.EVENT_TYPES;
		Message msg = Message.obtain();
		msg.what = type.ordinal();
		msg.obj = newSession;
		dispatcher.sendMessageDelayed(msg, delay);
	}


}
