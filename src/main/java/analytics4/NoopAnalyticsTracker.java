/*
 * A do-nothing AnalyticsTracker reached through the static INSTANCE, since the constructor is
 * private. Each tracking method only passes its reference arguments to Kotlin's Intrinsics null
 * checks, which throw on null, and then returns without recording anything. setDelayed, setState
 * and setTimer hand off to the interface's default implementations. No fields besides INSTANCE
 * exist, so calls may come in any order and initialize need not run first.
 */
package analytics4;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.superapp.api.AnalyticsTracker;
import app.superapp.api.AnalyticsTracker.TimerCallback;
import app.superapp.api.AnalyticsTracker.ViewCallback;

import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

/**
 * Tracker that records nothing; it only validates its arguments.
 */
public final class NoopAnalyticsTracker implements AnalyticsTracker {

	/**
	 * Private, so INSTANCE is the only instance this class creates.
	 */
	private NoopAnalyticsTracker() {
	}

	/**
	 * Always yields Single.just("") built fresh on each call, whatever the context.
	 */
	@Override
	public Single<String> getInstanceId(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		Single<String> just = Single.just("");
		Intrinsics.checkNotNullExpressionValue(just, "just(\"\")");
		return just;
	}

	@Override
	public void initialize(Application app) {
		// Nothing is set up here, so track calls work the same before or after initialize.
		Intrinsics.checkNotNullParameter(app, "app");
	}

	@Override
	public void trackEvent(String name, Map<String, String> params) {
		Intrinsics.checkNotNullParameter(name, "name");
		// The map is only checked for null and never read, so an empty or full map gives the same
		// result.
		Intrinsics.checkNotNullParameter(params, "params");
	}

	/**
	 * Only userId and eventName are checked. sourceId, place and properties are accepted
	 * unchecked.
	 */
	@Override
	public void trackCustomEvent(long sourceId, UserId userId, String place, String eventName, Map<String, String> properties) {
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(eventName, "eventName");
	}

	@Override
	public void trackOpenEvent(long sourceId, UserId userId, String queryParams) {
		// sourceId is a primitive long, so it needs no null check; queryParams is checked while a
		// null here throws.
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(queryParams, "queryParams");
	}

	@Override
	public void setDelayed(boolean isDelayed, int delay, ViewCallback callback) {
		// Whatever happens here comes from the interface's default setDelayed; this class adds
		// nothing.
		AnalyticsTracker.super.setDelayed(isDelayed, delay, callback);
	}

	@Override
	public void trackEvent(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
	}

	@Override
	public void trackLoginEvent(long sourceId, UserId userId, String url) {
		// url is not checked, so a null url passes while a null userId throws.
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	@Override
	public void setState(boolean isStarted, int delay) {
		AnalyticsTracker.super.setState(isStarted, delay);
	}

	@Override
	public void setTimer(boolean isDelayed, long id, TimerCallback callback) {
		AnalyticsTracker.super.setTimer(isDelayed, id, callback);
	}

	@Override
	public void trackLogin(UserId userId) {
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	@Override
	public void restoreState(Bundle newParams) {
		Intrinsics.checkNotNullParameter(newParams, "newParams");
	}

	@Override
	public void trackRegistrationEvent(long sourceId, UserId userId, String place) {
		// place is accepted unchecked; only userId can make this call throw.
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	@Override
	public void trackCloseEvent(long sourceId, UserId userId) {
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	@Override
	public void trackRegistration(UserId userId) {
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	/**
	 * Created once when the class loads and shared by every caller.
	 */
	public static final NoopAnalyticsTracker INSTANCE = new NoopAnalyticsTracker();
}
