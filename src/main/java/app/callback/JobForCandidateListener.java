/*
 * Notifies a listener of the JobForCandidate that was selected.
 */
package app.callback;

import com.bellalor.core.data.remote.model.response.JobForCandidate;

public interface JobForCandidateListener {
    void onJobSelected(JobForCandidate jobForCandidate);
}
