package chatfeed;

import com.bellalor.core.data.remote.model.response.JobForCandidate;

import state.UiState;

/**
 * A summary card of the vacancy the chat bot is about. The feed adapter tells it by the empty
 * flag.
 */
public class JobSummaryState extends UiState {
    private JobForCandidate job;

    public JobForCandidate getJob() {
        return job;
    }

    public void setJob(JobForCandidate job) {
        this.job = job;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
