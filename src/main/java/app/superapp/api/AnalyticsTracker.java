/*
 * Declares the analytics calls a tracker must provide: setup with the Application, state restore
 * from a Bundle, login and registration by user id, an instance id delivered asynchronously, named
 * events with optional string params, and id-keyed open, close and custom events. Three optional
 * hooks default to doing nothing.
 */
package app.superapp.api;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vk.dto.common.id.UserId;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

/**
 * Analytics sink of the sign-in SDK (MyTrackerAnalytics, or NoopAnalyticsTracker when tracking is off).
 */
public interface AnalyticsTracker {
    void initialize(Application app);

    void restoreState(Bundle newParams);

    void trackLogin(UserId userId);

    void trackRegistration(UserId userId);

    /**
     * The id arrives as a Single, so nothing is read until a caller subscribes.
     */
    Single<String> getInstanceId(Context context);

    void trackEvent(String name);

    void trackEvent(String name, Map<String, String> params);

    void trackLoginEvent(long id, UserId userId, String language);

    void trackRegistrationEvent(long id, UserId userId, String language);

    void trackOpenEvent(long id, UserId userId, String queryParams);

    void trackCloseEvent(long id, UserId userId);

    void trackCustomEvent(long id, UserId userId, String language, String eventName, Map<String, String> params);

    /** Optional hooks; trackers that do not need them inherit these no-ops. */
    default void setDelayed(boolean isDelayed, int delay, ViewCallback callback) {
    }

    default void setState(boolean isStarted, int delay) {
    }

    default void setTimer(boolean isDelayed, long id, TimerCallback callback) {
    }

    /**
     * Both callback types have no methods, and the default hooks never call them.
     */
    interface ViewCallback {
    }

    interface TimerCallback {
    }
}
