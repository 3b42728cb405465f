package responses;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ReportResponse;
import com.bellalor.core.ui.activity.ComplainActivity;

/**
 * Listener for the complaint report sent from ComplainActivity. Progress, failure and cancel
 * checks use the shared defaults; a successful response goes back to the screen.
 */
public final class ReportResponseCallback implements RequestRunner.ResponseListener<ReportResponse> {
    private final ComplainActivity activity;

    public ReportResponseCallback(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RequestRunner.Response2<ReportResponse> response) {
        ComplainActivity.handleReportResponse(activity, response);
    }
}
