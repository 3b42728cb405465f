package analytics4;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import superapp.SuperappApi;
import superapp.SuperappApi.TimerCallback;
import superapp.SuperappApi.ViewCallback;

import com.vk.dto.common.id.UserId;

import d20.h_2;

import u00.t_2;

import java.util.Map;

/**
 * Tracker that records nothing; it only validates its arguments.
 */
public final class NoopAnalyticsTracker implements SuperappApi {

	/**
	 * The constructor is private, so INSTANCE at the bottom is the only instance anywhere.
	 */
	private NoopAnalyticsTracker() {
	}

	/**
	 * Always yields t_2.v("") built fresh on each call, whatever the context.
	 */
	@Override
	public t_2<String> getString(Context context) {
		h_2.f(context, "context");
		t_2<String> just = t_2.v("");
		h_2.e(just, "just(\"\")");
		return just;
	}

	@Override
	public void init(Application app) {
		h_2.f(app, "app");
	}

	@Override
	public void logEvent(String name, Map<String, String> params) {
		h_2.f(name, "name");
		h_2.f(params, "params");
	}

	/**
	 * Only userId and eventName go through h_2.f. sourceId, place and properties are accepted
	 * unchecked.
	 */
	@Override
	public void logUserEvent(long sourceId, UserId userId, String place, String eventName, Map<String, String> properties) {
		h_2.f(userId, "userId");
		h_2.f(eventName, "eventName");
	}

	@Override
	public void sendRequest(long sourceId, UserId userId, String queryParams) {
		h_2.f(userId, "userId");
		h_2.f(queryParams, "queryParams");
	}

	/**
	 * Unlike most methods here, this hands off to the interface's default behaviour rather than
	 * ignoring the call.
	 */
	@Override
	public void setDelayed(boolean isDelayed, int delay, ViewCallback callback) {
		SuperappApi.DefaultImpls.setDelayed(this, isDelayed, delay, callback);
	}

	@Override
	public void setName(String name) {
		h_2.f(name, "name");
	}

	@Override
	public void setSessionParam(long sourceId, UserId userId, String url) {
		h_2.f(userId, "userId");
	}

	@Override
	public void setState(boolean isStarted, int delay) {
		SuperappApi.DefaultImpls.setState(this, isStarted, delay);
	}

	@Override
	public void setTimer(boolean isDelayed, long id, TimerCallback callback) {
		SuperappApi.DefaultImpls.setTimer(this, isDelayed, id, callback);
	}

	@Override
	public void setUserId(UserId userId) {
		h_2.f(userId, "userId");
	}

	@Override
	public void updateParams(Bundle newParams) {
		h_2.f(newParams, "newParams");
	}

	@Override
	public void updateSession(long sourceId, UserId userId, String place) {
		h_2.f(userId, "userId");
	}

	@Override
	public void clearUser(long sourceId, UserId userId) {
		h_2.f(userId, "userId");
	}

	@Override
	public void removeUser(UserId userId) {
		h_2.f(userId, "userId");
	}

	/**
	 * The class holds no fields, so one shared copy serves every caller.
	 */
	public static final NoopAnalyticsTracker INSTANCE = new NoopAnalyticsTracker();
}
