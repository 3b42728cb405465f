/*
 * Lists a candidate's job applications, one row per item, showing status, job title, profession,
 * salary, distance and up to three buttons. Each click handler is built once per holder and reads
 * the ApplicationForCandidate from the clicked button's tag, which bind refreshes, so recycled
 * rows act on the item they currently show. The action button sends archiveApplication through the
 * host BaseActivity. Its ApplicationCallbackAdapter passes the server's returned application to
 * removeCandidate, which drops it from the list and then tells the outer callback. The item view's
 * context must be a BaseActivity, because every handler casts it.
 */
package adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;

import app.candidate.ui.CandidateViewHelper;
import app.popup.ChatNavigation;
import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.StringRes;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidateResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

public class ApplicationsAdapter extends BaseListAdapter<ApplicationForCandidate, ApplicationsAdapter.ApplicationViewHolder> {
    private final CandidateViewHelper.ApplicationListener callback;

    public ApplicationsAdapter(CandidateViewHelper.ApplicationListener callback) {
        this.callback = callback;
    }

    /**
     * Every holder uses this as its listener. It calls List.remove with the given object, redraws
     * the whole list, and only then forwards the same object to the outer callback, if there is
     * one.
     */
    private void removeCandidate(ApplicationForCandidate candidate) {
        getItems().remove(candidate);
        notifyDataSetChanged();
        if (callback != null) {
            callback.onApplication(candidate);
        }
    }

    @Override
    public ApplicationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The holder gets removeCandidate, not the outer callback, so an archived application
        // leaves the list before the outer callback hears about it.
        return new ApplicationViewHolder(ViewUtils.inflate(parent, LayoutIds.applicationItem), this::removeCandidate);
    }

    /**
     * Click handlers never capture a position. They take everything from view tags, so a single
     * holder can serve any row.
     */
    static class ApplicationViewHolder extends BaseListAdapter.BaseViewHolder<ApplicationForCandidate> {
        TextView titleView, subtitleView, salaryView, distanceView, badgeView;
        TextView companyView;
        MaterialButton declineButton;
        MaterialButton detailsButton;
        MaterialButton actionButton;

        ApplicationViewHolder(View view, CandidateViewHelper.ApplicationListener listener) {
            super(view);
            // The view bound to the statusText id holds the status line, and the one bound to
            // jobTitleText gets the job title in bind.
            titleView = view.findViewById(app.resources3.ResourceIds.statusText);
            companyView = view.findViewById(app.resources3.ResourceIds.jobTitleText);

            subtitleView = view.findViewById(app.resources3.ResourceIds.professionText);
            badgeView = view.findViewById(app.resources3.ResourceIds.newBadge);

            salaryView = view.findViewById(app.resources3.ResourceIds.salaryText);
            distanceView = view.findViewById(app.resources3.ResourceIds.distanceText);
            declineButton = view.findViewById(app.resources3.ResourceIds.declineButton);
            detailsButton = view.findViewById(app.resources3.ResourceIds.detailsButton);
            actionButton = view.findViewById(app.resources3.ResourceIds.actionButton);
            // Clicks are debounced; the handlers read the item from the clicked button's tag, not
            // from a captured position. Decline carries the write-to-the-employer title and opens
            // the chat with the job's recruiter.
            declineButton.setOnClickListener(new DebouncedClickListener(view1 -> ChatNavigation.openChat((BaseActivity) view.getContext(), ((ApplicationForCandidate) view1.getTag()).job.recruiter)));
            // The details button calls the job's contact phone through openJob.
            detailsButton.setOnClickListener(new DebouncedClickListener(view1 -> openJob(view, view1)));
            // The action button archives the tagged application. Here listener is the adapter's
            // removeCandidate.
            actionButton.setOnClickListener(new DebouncedClickListener(view1 -> sendActionRequest(view, listener, view1)));
        }

        /**
         * Called from ApplicationCallbackAdapter.onSuccess once the archive request has succeeded.
         */
        public static void handleResponse(CandidateViewHelper.ApplicationListener listener, RequestRunner.Response2 response) {
            notifyApplicationChanged(listener, response);
        }

        private static void notifyApplicationChanged(CandidateViewHelper.ApplicationListener listener, RequestRunner.Response2 response) {
            if (listener != null) {
                // The body must be an ApplicationForCandidateResponse, or the cast throws
                // ClassCastException. With a null listener the result is dropped.
                listener.onApplication(((ApplicationForCandidateResponse) response.body).application);
            }
        }

        /**
         * view is the row's item view and is used only for its BaseActivity context. view1 is the
         * tapped button, whose tag holds the application to archive.
         */
        private static void sendActionRequest(View view, CandidateViewHelper.ApplicationListener listener, View view1) {
            ((BaseActivity) view.getContext()).executeWithProgress(ApiServiceProvider.getService().archiveApplication(((ApplicationForCandidate) view1.getTag()).applicationId), new ApplicationCallbackAdapter(listener));
        }

        /**
         * job is never null here, because bind hides the details button whenever job is null.
         */
        private static void openJob(View view, View view2) {
            ((BaseActivity) view.getContext()).callPhone(((ApplicationForCandidate) view2.getTag()).job.getContactPhone());
        }

        @Override
        public void bind(ApplicationForCandidate candidate, int position) {
            // Tags must be set on every bind, so the handlers made in the constructor always see
            // this row's current item.
            ViewUtils.setTagOnViews(candidate, declineButton, detailsButton, actionButton);
            JobForCandidate job = candidate.job;
            // The text views that depend on the job are filled only when a job is present.
            if (job != null) {
                companyView.setText(job.getTitle());
                subtitleView.setText(job.getProfessionLabel());
                badgeView.setVisibility(candidate.candidateNew ? View.VISIBLE : View.GONE);
                salaryView.setText(job.getSalaryText());
                // Bold only when the job has a salary. Both fonts are set, so a recycled row never
                // keeps a stale style.
                salaryView.setTypeface(job.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                salaryView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.salaryText));
                // Remote jobs show the remote-work string in place of a distance.
                if (job.remote) {
                    distanceView.setText(itemView.getContext().getString(StringRes.remoteWork));
                } else {
                    // Distance from the device to the job's coordinates. At 0 the text is just the
                    // address and nothing is bolded. At a positive value such as 2.5, the text is
                    // the formatted number, a space and the address, with the number in bold.
                    float distance = GpsLocationTracker.distanceFromDevice(job.lat, job.lon);
                    String distanceText = TextHelper.formatCount(distance);
                    distanceView.setText(TextHelper.highlightBold(
                            (distance > 0 ? distanceText + " " : "") + job.address,
                            distance > 0 ? distanceText : "",
                            ContextCompat.getColor(itemView.getContext(), ColorRes.primaryText)
                    ));
                }
            }
            // Details is shown only when there is a job, the job is not closed, the application is
            // not archived, and the job allows contact.
            detailsButton.setVisibility(job != null && !job.isClosed() && !candidate.candidateArchived && job.canContact() ? View.VISIBLE : View.GONE);
            // Decline requires a job that is not closed, a status that isApplicationOpen rejects
            // for that job, and an application that is not archived.
            declineButton.setVisibility(job != null && !job.isClosed() && !ApplicationForCandidate.isOpenStatus(job, candidate.status) && !candidate.candidateArchived ? View.VISIBLE : View.GONE);
            declineButton.setText(CandidateViewHelper.getActionTitle());
            // Action is hidden only for archived applications.
            actionButton.setVisibility(candidate.candidateArchived ? View.GONE : View.VISIBLE);
            // With neither side button visible, the action button becomes a full-width labelled
            // button with its icon at the end. Otherwise it is a 36dp square with only an icon.
            // Each branch sets every property, so recycled rows never keep the other layout.
            if (detailsButton.getVisibility() == View.GONE && declineButton.getVisibility() == View.GONE) {
                actionButton.setIconPadding(ViewUtils.dpToPx(4));
                actionButton.setIconGravity(MaterialButton.ICON_GRAVITY_END);
                actionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                actionButton.getLayoutParams().height = ViewUtils.dpToPx(36);
                actionButton.setText(app.resources3.StringRes.actionButtonText);
            } else {
                actionButton.setIconPadding(0);
                actionButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
                actionButton.getLayoutParams().width = ViewUtils.dpToPx(36);
                actionButton.getLayoutParams().height = ViewUtils.dpToPx(36);
                actionButton.setText(null);
            }
            titleView.setText(ApplicationForCandidate.getStatusText(candidate.status, false));
            // The status group is used as a left drawable resource id. The zeros mean no drawable
            // on the other sides.
            titleView.setCompoundDrawablesWithIntrinsicBounds(ApplicationForCandidate.getStatusGroup(candidate.status), 0, 0, 0);
        }
    }
}
