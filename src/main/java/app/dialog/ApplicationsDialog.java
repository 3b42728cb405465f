/*
 * Shows a full-screen, paged list of a job's applications for a recruiter. show builds the dialog
 * and wires the toolbar, pull-to-refresh, item clicks and pagination, then requests the first
 * page. Every later page and every refresh goes through loadApplications, and each result lands in
 * onApplicationsLoaded. The adapter and refreshLayout fields are set only in show, so the load and
 * reload paths depend on show having run first.
 */
package app.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.ApplicationForRecruiterAdapter;

import app.dialogs.ContentDialog;
import app.pay.ApplicationsLoader;
import app.pay.ContactsPurchaseFlow;
import app.recruiter.RecruiterActions;

import appres.ColorRes;
import appres.DrawableRes;
import appres.IdRes;
import appres.LayoutRes;

import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.ApplicationsForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.MyRecyclerView;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.RecyclerViewPaginator;

import java.util.List;

public class ApplicationsDialog {
    BaseActivity activity;
    JobForRecruiter job;
    List<String> statuses;
    ContactsPurchaseFlow filter;
    ActivityResultLauncher<Intent> launcher;

    ApplicationForRecruiterAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    ApplicationsLoader loader = new ApplicationsLoader();

    public ApplicationsDialog(BaseActivity activity, JobForRecruiter job, List<String> statuses, ContactsPurchaseFlow filter, ActivityResultLauncher<Intent> launcher) {
        this.activity = activity;
        this.job = job;
        this.statuses = statuses;
        this.filter = filter;
        this.launcher = launcher;
    }

    public void show(Runnable onCommentChanged) {
        // Without a job nothing is shown, because both the toolbar subtitle and every load read
        // from it.
        if (job == null) return;

        ContentDialog dialog = new ContentDialog(activity, LayoutRes.dialogLayout);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, ColorRes.dialogBackground)));
        dialog.show();

        Toolbar toolbar = dialog.getContentView().findViewById(IdRes.toolbar);
        toolbar.setSubtitle(job.getProfessionTitle());
        toolbar.setNavigationIcon(DrawableRes.navigationIcon);
        toolbar.setNavigationOnClickListener(v -> dialog.dismiss());

        RecyclerView recyclerView = (MyRecyclerView) dialog.getContentView().findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(activity));
        refreshLayout = dialog.getContentView().findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(this::reload);

        // The adapter receives the purchase flow, a callback for an application whose state
        // changes, and a candidate click handler; the last two slots are passed as null.
        adapter = new ApplicationForRecruiterAdapter(
                filter,
                (application, selected) -> onApplicationUpdated(onCommentChanged, application, selected),
                this::onCandidateClick,
                null,
                null
        );
        adapter.setItemClickListener(this::openCandidate);
        recyclerView.setAdapter(adapter);
        // Both pagination events load the next page.
        RecyclerViewPaginator.attachPagination(recyclerView, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadApplications();
            }

            @Override
            public void setLoading(boolean loading) {
                loadApplications();
            }
        });

        // Requests the first page straight away; later pages are requested by the paginator.
        loadApplications();
    }

    private void loadApplications() {
        loader.load(
                activity,
                job,
                statuses,
                true,
                null,
                this::onApplicationsLoaded,
                ApplicationsDialog::ignoreMeta
        );
    }

    // Response meta is not used here.
    private static void ignoreMeta(ApplicationsForRecruiterResponse.Meta meta) {
    }

    private void reload() {
        // The loader is reset and the adapter is cleared before the new request, so rows from
        // before the refresh do not stay mixed with the reloaded ones.
        loader.reset();
        adapter.clear();
        loadApplications();
    }

    private void onCandidateClick(View view) {
        // Comment editing is skipped in four cases: when recruiter actions are restricted, when
        // the view's tag holds no application, when the application has no candidate, or when that
        // candidate is blocked.
        if (RecruiterActions.isRestricted()) return;
        ApplicationForRecruiter application = (ApplicationForRecruiter) view.getTag();
        if (application == null || application.candidate == null || RecruiterActions.isBlocked(application.candidate)) return;
        RecruiterActions.editComment(activity, application.candidate, launcher);
    }

    /**
     * Only newItem is used. It is removed from the list, and if that leaves the adapter empty the
     * list is reloaded from the start. The caller's onCommentChanged runs afterwards, when one was
     * given.
     */
    private void onApplicationUpdated(Runnable onCommentChanged, ApplicationForRecruiter oldItem, ApplicationForRecruiter newItem) {
        adapter.removeItem(newItem);
        if (adapter.isDataEmpty()) reload();
        if (onCommentChanged != null) onCommentChanged.run();
    }

    private void onApplicationsLoaded(List items, boolean hasMore, RequestRunner.ErrorResult error) {
        // The refresh spinner stops on every result. A null list with no error only finishes
        // loading. Otherwise the loading row is removed and each item is upserted; an error with
        // no list shows a retry row for that error type.
        refreshLayout.setRefreshing(false);
        if (items == null && error == null) {
            adapter.finishLoading();
            return;
        }
        adapter.removeLoading();
        if (items != null) {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                adapter.upsertItem((ApplicationForRecruiter) items.get(i));
            }
            if (hasMore) adapter.finishLoading();
            if (items.isEmpty()) adapter.showLoading();
        } else {
            adapter.showRetry(error.errorType);
        }
    }

    private void openCandidate(View view, ApplicationForRecruiter application) {
        // Clicks on an application without a candidate are ignored, since the candidate screen is
        // started with the candidate's id and object.
        if (application.candidate == null) return;
        CandidateActivity.start(
                activity,
                application.candidate.candidateId,
                application.candidate,
                application.applicationId,
                null,
                false,
                true,
                "applications",
                null
        );
    }
}
