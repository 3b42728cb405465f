package analytics4;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import superapp.SuperappApi;
import superapp.SuperappApi.TimerCallback;
import superapp.SuperappApi.ViewCallback;

import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Single;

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
	 * Always yields Single.just("") built fresh on each call, whatever the context.
	 */
	@Override
	public Single<String> getString(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		Single<String> just = Single.just("");
		Intrinsics.checkNotNullExpressionValue(just, "just(\"\")");
		return just;
	}

	@Override
	public void init(Application app) {
		Intrinsics.checkNotNullParameter(app, "app");
	}

	@Override
	public void logEvent(String name, Map<String, String> params) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(params, "params");
	}

	/**
	 * Only userId and eventName go through h_2.f. sourceId, place and properties are accepted
	 * unchecked.
	 */
	@Override
	public void logUserEvent(long sourceId, UserId userId, String place, String eventName, Map<String, String> properties) {
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(eventName, "eventName");
	}

	@Override
	public void sendRequest(long sourceId, UserId userId, String queryParams) {
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(queryParams, "queryParams");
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
		Intrinsics.checkNotNullParameter(name, "name");
	}

	@Override
	public void setSessionParam(long sourceId, UserId userId, String url) {
		Intrinsics.checkNotNullParameter(userId, "userId");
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
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	@Override
	public void updateParams(Bundle newParams) {
		Intrinsics.checkNotNullParameter(newParams, "newParams");
	}

	@Override
	public void updateSession(long sourceId, UserId userId, String place) {
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	@Override
	public void clearUser(long sourceId, UserId userId) {
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	@Override
	public void removeUser(UserId userId) {
		Intrinsics.checkNotNullParameter(userId, "userId");
	}

	/**
	 * The class holds no fields, so one shared copy serves every caller.
	 */
	public static final NoopAnalyticsTracker INSTANCE = new NoopAnalyticsTracker();
}
