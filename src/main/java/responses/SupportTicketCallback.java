package responses;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.SupportTicketRequest;
import com.bellalor.core.data.remote.model.response.ReportResponse;
import com.bellalor.core.ui.activity.ComplainActivity;

/**
 * Listener for the support ticket sent from ComplainActivity. Progress, failure and cancel checks
 * use the shared defaults; a successful response goes back to the screen with the sent request.
 */
public final class SupportTicketCallback implements RequestRunner.ResponseListener<ReportResponse> {
    private final ComplainActivity activity;
    private final SupportTicketRequest request;

    public SupportTicketCallback(ComplainActivity activity, SupportTicketRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(RequestRunner.Response2<ReportResponse> response) {
        ComplainActivity.handleSupportTicketResponse(activity, request, response);
    }
}
