package analytics2;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ContactStat;

/**
 * Receives the contact stats that RecruiterAnalytics.fetchPlaceCall loads for a candidate and
 * reports the recruiter's contact with them: a placed call (progressProcess), a job sent after the
 * chat was opened (isAfterCall), a chat (type "chat"). userId is the candidate, jobId the job, if any.
 */
final class PlaceCallListener implements RequestRunner.ResponseListener<ContactStat> {
    private final boolean trackOnReload;
    private final boolean progressProcess;
    private final boolean isAfterCall;
    private final String userId;
    private final String type;
    private final String jobId;

    PlaceCallListener(boolean trackOnReload, boolean progressProcess, boolean isAfterCall, String userId, String type, String jobId) {
        this.trackOnReload = trackOnReload;
        this.progressProcess = progressProcess;
        this.isAfterCall = isAfterCall;
        this.userId = userId;
        this.type = type;
        this.jobId = jobId;
    }

    @Override
    public void onSuccess(RequestRunner.Response2<ContactStat> response) {
        // A chat opened again (trackOnReload) is reported like a chat contact.
        boolean isChat = trackOnReload || "chat".equals(type);
        RecruiterAnalytics.dispatchRecruiterContact(isChat, progressProcess, isAfterCall, userId, type, jobId, response);
    }
}
