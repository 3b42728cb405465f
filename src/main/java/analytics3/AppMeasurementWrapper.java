/*
 * Thin adapter that forwards every public method to one held y2_2 object, passing arguments
 * through unchanged and returning its result as is, so behaviour, threading and null handling all
 * come from y2_2. Instances are made either directly around an existing y2_2 or through create,
 * which hands its five arguments to the static y2_2.v and takes the wrapper from s() on what that
 * returns. The only state is the final y2_2 field set in the constructor.
 */
package analytics3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.y2_2;
import com.google.android.gms.measurement.internal.w5_2;

import java.util.List;
import java.util.Map;

public class AppMeasurementWrapper {

    /**
     * Adds no members, so any EventListener can be passed wherever a w5_2 is expected, as
     * registerEventListener does.
     */
    public interface EventListener extends w5_2 {
    }

    private final y2_2 measurement;

    public static AppMeasurementWrapper create(Context context, String appId, String instanceId, String origin, Bundle params) {
        return y2_2.v(
                context, appId, instanceId, origin, params).s();
    }

    public AppMeasurementWrapper(y2_2 measurement) {
        this.measurement = measurement;
    }

    public void setConsentInternal(Bundle bundle) {
        measurement.c(bundle);
    }

    public void registerEventListener(EventListener listener) {
        measurement.b(listener);
    }

    public void clearConditionalUserProperty(Bundle properties) {
        measurement.d(properties);
    }

    public void endSession(String sessionId) {
        measurement.K(sessionId);
    }

    public void setCurrentScreen(Activity screen, String tag, String className) {
        measurement.e(screen, tag, className);
    }

    public void setUserId(String id) {
        measurement.I(id);
    }

    public void logEvent(String name, String value, Bundle params) {
        measurement.J(name, value, params);
    }

    public long getTimestamp() {
        return measurement.q();
    }

    public String getAppInstanceId() {
        return measurement.z();
    }

    public List<Bundle> getConditionalUserProperties(String limit, String id) {
        return measurement.D(limit, id);
    }

    public String getSessionToken() {
        return measurement.x();
    }

    public String getCurrentScreenName() {
        return measurement.A();
    }

    public String getCurrentScreenClass() {
        return measurement.B();
    }

    public String getGmpAppId() {
        return measurement.C();
    }

    public int getMaxUserProperties(String value) {
        return measurement.p(value);
    }

    public Map<String, Object> getUserProperties(String value, String s, boolean flag) {
        return measurement.E(value, s, flag);
    }

    public void setConditionalUserProperty(String name, String value, Bundle bundle) {
        measurement.M(name, value, bundle);
    }

    /**
     * Both this and performAction call r on the same bundle and differ only in the flag: false
     * here with the result dropped, true in performAction with the result returned.
     */
    public void setDefaultEventParameters(Bundle bundle) {
        measurement.r(bundle, false);
    }

    public Bundle performAction(Bundle bundle) {
        return measurement.r(bundle, true);
    }

    /**
     * Always passes true as the fourth argument; callers cannot choose another value through this
     * wrapper.
     */
    public void setUserProperty(String name, String value, Object object) {
        measurement.h(name, value, object, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        measurement.f(enabled);
    }
}
