/*
 * Reports a change to an ApplicationForRecruiter by passing both its old and updated values.
 */
package app.callback;

import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;

public interface ApplicationPairListener {
    void onApplicationChanged(ApplicationForRecruiter old, ApplicationForRecruiter updated);
}
