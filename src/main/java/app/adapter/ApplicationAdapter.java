/*
 * Shows a candidate's job applications as list rows and wires each row's buttons to actions:
 * opening a chat with the job's recruiter, phoning the job's contact, archiving the application
 * and reporting a click on the resume icon. Each row stores its item as a tag on the clickable
 * views, so static click handlers read the item back from the clicked view. Archiving goes through
 * ApplicationRequestCallback, whose success comes back through handleResponse to the adapter's
 * removeCandidate. That method drops the returned application from the list and then tells the
 * outer listener.
 */
package app.adapter;

import adapters.BaseListAdapter;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.candidate.ui.CandidateViewHelper;
import app.popup.ChatNavigation;
import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidateResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

public class ApplicationAdapter extends BaseListAdapter<ApplicationForCandidate, ApplicationAdapter.ApplicationViewHolder> {

    /**
     * Told after an archived application has been removed from the list; may be null, in which
     * case only the list changes.
     */
    private final CandidateViewHelper.ApplicationListener removeListener;
    /**
     * Passed to every holder and called with the row's item when the resume icon is clicked; it is
     * used there without a null check, so it must be set whenever that icon can be clicked.
     */
    private final ApplicationActionListener fileListener;

    public ApplicationAdapter(CandidateViewHelper.ApplicationListener removeListener, ApplicationActionListener fileListener) {
        this.removeListener = removeListener;
        this.fileListener = fileListener;
    }

    @Override
    public ApplicationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets removeCandidate as its listener, so a successful archive from any row
        // lands back in this adapter.
        return new ApplicationViewHolder(ViewUtils.inflate(parent, LayoutIds.itemApplication), this::removeCandidate, fileListener);
    }

    /**
     * Called with the application from the archive response; List.remove(Object) drops only an
     * item equal to it, and the whole list is redrawn before the outer listener hears of it.
     */
    private void removeCandidate(ApplicationForCandidate data) {
        getItems().remove(data);
        notifyDataSetChanged();
        if (removeListener != null) {
            removeListener.onApplication(data);
        }
    }

    /**
     * Holds the views of one row; since rows are recycled, bind resets every text, visibility and
     * layout value it touches.
     */
    static class ApplicationViewHolder extends BaseViewHolder<ApplicationForCandidate> {

        /**
         * Shows the application's status text and status group icon, set at the end of bind.
         */
        TextView nameView;
        TextView jobTitleView;
        TextView companyView;
        TextView newBadgeView;

        ImageView resumeView;

        TextView salaryView;
        TextView detailsView;

        MaterialButton chatButton;
        MaterialButton inviteButton;
        MaterialButton actionButton;

        ApplicationViewHolder(View itemView, CandidateViewHelper.ApplicationListener listener, ApplicationActionListener fileListener) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.statusText);
            jobTitleView = itemView.findViewById(ResourceIds.jobTitle);
            companyView = itemView.findViewById(ResourceIds.company);
            newBadgeView = itemView.findViewById(ResourceIds.newBadge);

            salaryView = itemView.findViewById(ResourceIds.salary);
            detailsView = itemView.findViewById(ResourceIds.details);

            chatButton = itemView.findViewById(ResourceIds.chatButton);
            inviteButton = itemView.findViewById(ResourceIds.inviteButton);
            actionButton = itemView.findViewById(ResourceIds.actionButton);
            resumeView = itemView.findViewById(ResourceIds.resumeIcon);

            // Listeners are set once per holder and read the current item from the clicked view's
            // tag, which bind refreshes, so they stay correct after recycling.
            chatButton.setOnClickListener(new DebouncedClickListener(v -> openJobDetails(itemView, v)));
            inviteButton.setOnClickListener(new DebouncedClickListener(v -> openUrl(itemView, v)));
            actionButton.setOnClickListener(new DebouncedClickListener(v -> sendRequest(itemView, listener, v)));
            resumeView.setOnClickListener(new DebouncedClickListener(v -> onFileClick(fileListener, v)));
        }

        private static void onFileClick(ApplicationActionListener fileListener, View v) {
            fileListener.onSelected((ApplicationForCandidate) v.getTag());
        }

        /**
         * Casts the row's context to BaseActivity, so the list must live in one; opens a chat with
         * the recruiter of the tagged application's job.
         */
        private static void openJobDetails(View itemView, View v) {
            ChatNavigation.openChat((BaseActivity) itemView.getContext(), ((ApplicationForCandidate) v.getTag()).job.recruiter);
        }

        /**
         * Dials the job's contact phone; the invite button is only shown when the job is present.
         */
        private static void openUrl(View itemView, View v) {
            ((BaseActivity) itemView.getContext()).callPhone(((ApplicationForCandidate) v.getTag()).job.getContactPhone());
        }

        /**
         * Sends the archive request for the tagged application with the activity's progress
         * display; the callback hands a successful response back to listener through
         * handleResponse.
         */
        private static void sendRequest(View itemView, CandidateViewHelper.ApplicationListener listener, View v) {
            ((BaseActivity) itemView.getContext()).executeWithProgress(
                    ApiServiceProvider.getService().archiveApplication(((ApplicationForCandidate) v.getTag()).applicationId),
                    new ApplicationRequestCallback(listener)
            );
        }

        /**
         * Passes the application from the response body to listener, which for holders made by
         * this adapter is removeCandidate.
         */
        private static void notifyResponse(CandidateViewHelper.ApplicationListener listener, Response2<ApplicationForCandidateResponse> response) {
            if (listener != null) {
                listener.onApplication(response.body.application);
            }
        }

        @Override
        public void bind(ApplicationForCandidate item, int pos) {
            // Tags are refreshed on every bind, since every click handler reads its item from
            // them.
            ViewUtils.setTagOnViews(item, chatButton, inviteButton, actionButton, resumeView);

            JobForCandidate job = item.job;

            if (job != null) {
                jobTitleView.setText(job.getTitle());
                companyView.setText(job.getProfessionLabel());

                newBadgeView.setVisibility(item.candidateNew ? View.VISIBLE : View.GONE);

                salaryView.setText(job.getSalaryText());
                salaryView.setTypeface(job.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                salaryView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.salaryText));

                if (job.remote) {
                    detailsView.setText(itemView.getContext().getString(StringRes.remoteJob));
                } else {
                    // A positive distance is written in front of the address and drawn bold in the
                    // highlight colour; otherwise only the address is shown and nothing is
                    // highlighted.
                    float distance = GpsLocationTracker.distanceFromDevice(job.lat, job.lon);
                    String distanceText = TextHelper.formatCount(distance);
                    detailsView.setText(
                            TextHelper.highlightBold(
                                    (distance > 0f ? distanceText + " " : "") + job.address,
                                    distance > 0f ? distanceText : "",
                                    ContextCompat.getColor(itemView.getContext(), ColorRes.highlight)
                            )
                    );
                }
            } else {
                // A row without a job clears its texts and badge so values from a recycled row do
                // not linger.
                jobTitleView.setText(null);
                companyView.setText(null);
                newBadgeView.setVisibility(View.GONE);
                salaryView.setText(null);
                detailsView.setText(null);
            }

            // Invite needs a present, open, contactable job and a non-archived application; chat
            // needs a non-archived application whose status counts as closed for its job; archived
            // applications hide all three buttons. The resume icon is enabled only for an
            // unreported job and shown only for an active one.
            inviteButton.setVisibility(job != null && !job.isClosed() && !item.candidateArchived && job.canContact()? View.VISIBLE : View.GONE);
            chatButton.setVisibility(!item.candidateArchived && ApplicationForCandidate.isClosedStatus(job, item.status)? View.VISIBLE : View.GONE);
            chatButton.setText(CandidateViewHelper.getActionTitle());
            actionButton.setVisibility(item.candidateArchived ? View.GONE : View.VISIBLE);
            resumeView.setEnabled(job != null && !job.reported);
            resumeView.setVisibility(job != null && job.isActive() ? View.VISIBLE : View.GONE);

            // With no other buttons shown the action button stretches over the room the complaint icon leaves and gets a label; otherwise it is a square icon.
            if (inviteButton.getVisibility() == View.GONE && chatButton.getVisibility() == View.GONE) {
                // The LinearLayout.LayoutParams cast requires the button's parent to be a
                // LinearLayout; both branches set padding, gravity, width, weight, height and text
                // so a recycled row always gets a consistent shape.
                actionButton.setIconPadding(ViewUtils.dpToPx(4));
                actionButton.setIconGravity(MaterialButton.ICON_GRAVITY_END);
                actionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((LinearLayout.LayoutParams) actionButton.getLayoutParams()).weight = 1;
                actionButton.getLayoutParams().height = ViewUtils.dpToPx(36);
                actionButton.setText(StringRes.actionLabel);
            } else {
                actionButton.setIconPadding(0);
                actionButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
                actionButton.getLayoutParams().width = ViewUtils.dpToPx(36);
                ((LinearLayout.LayoutParams) actionButton.getLayoutParams()).weight = 0;
                actionButton.getLayoutParams().height = ViewUtils.dpToPx(36);
                actionButton.setText(null);
            }

            // Status text and its group drawable depend only on the status, so they are set even
            // when job is null.
            nameView.setText(ApplicationForCandidate.getStatusText(item.status, false));
            nameView.setCompoundDrawablesWithIntrinsicBounds(ApplicationForCandidate.getStatusGroup(item.status), 0, 0, 0);
        }

        /**
         * Public bridge used by ApplicationRequestCallback.onSuccess, since notifyResponse is
         * private.
         */
        public static void handleResponse(CandidateViewHelper.ApplicationListener listener, Response2<ApplicationForCandidateResponse> response) {
            notifyResponse(listener, response);
        }
    }

    /**
     * Receives the row's application when its resume icon is clicked.
     */
    public interface ApplicationActionListener {
        void onSelected(ApplicationForCandidate data);
    }
}
