/*
 * Shows a paged list of applied actions for one job, filtered by a status string. show inflates a
 * refresh-list binding and sets the title and empty-state icon according to whether the status is
 * "waiting". It wires refresh, item clicks and pagination to loadActions, and onVacanciesLoaded
 * applies each page result to the adapter. The adapter and refreshLayout fields are assigned in
 * show, which must run before any load result or refresh arrives.
 */
package app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.VacancyAppliedAdapter;

import app.dialogs.ContentDialog;
import app.pay.VacancyAppliedLoader;
import resources.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;
import app.ui.binding.RefreshListBinding;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.VacancyAppliedAction;
import com.bellalor.core.data.remote.model.response.VacancyAppliedActionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.RecyclerViewPaginator;

import java.util.List;

public class VacancyAppliedDialog {
    BaseActivity activity;
    JobForRecruiter job;
    String status;

    VacancyAppliedAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    VacancyAppliedLoader loader = new VacancyAppliedLoader();

    public VacancyAppliedDialog(BaseActivity activity, JobForRecruiter job, String status) {
        this.activity = activity;
        this.job = job;
        this.status = status;
    }

    public void show() {
        if (job == null) return;

        RefreshListBinding contentView = RefreshListBinding.inflate(activity.getLayoutInflater());
        ContentDialog dialog = new ContentDialog(activity, contentView.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, ColorRes.dialogBackground)));
        dialog.show();

        // The status "waiting" picks the waiting title and hides the icon; any other status,
        // including null, uses the default title and shows the icon, because equals is called on
        // the literal.
        contentView.toolbar.setTitle("waiting".equals(status) ? StringRes.titleWaiting : StringRes.titleDefault);
        contentView.toolbar.setNavigationIcon(IconIds.navigationIcon);
        contentView.toolbar.setNavigationOnClickListener(v -> dialog.dismiss());
        contentView.emptyIcon.setVisibility("waiting".equals(status) ? View.GONE : View.VISIBLE);
        // Tapping the icon opens a second dialog for the same job with status "waiting"; this
        // dialog is not dismissed.
        contentView.emptyIcon.setOnClickListener(v -> {
            VacancyAppliedDialog dialog2 = new VacancyAppliedDialog(activity, job, "waiting");
            dialog2.show();
        });

        contentView.recyclerView.setLayoutManager(new NpaLinearLayoutManager(activity));
        refreshLayout = contentView.refreshLayout;
        refreshLayout.setOnRefreshListener(this::reload);

        // The adapter is given the same status that loadActions sends to the loader.
        adapter = new VacancyAppliedAdapter(status);
        adapter.setItemClickListener(this::onActionClick);
        contentView.recyclerView.setAdapter(adapter);
        // Both pagination events load the next page.
        RecyclerViewPaginator.attachPagination(contentView.recyclerView, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadActions();
            }

            @Override
            public void setLoading(boolean loading) {
                loadActions();
            }
        });

        loadActions();
    }

    private void onActionClick(View view, VacancyAppliedAction item) {
        // Item taps open the applied-action dialog for the tapped action; the clicked view itself
        // is not used.
        VasDialogs.showAppliedActionDialog(activity, item);
    }

    private void onVacanciesLoaded(List items, boolean hasMore, RequestRunner.ErrorResult error) {
        // A null list with no error only finishes loading. Otherwise the loading row is removed,
        // and then items are upserted or, for an error without items, a retry row is shown for its
        // error type.
        refreshLayout.setRefreshing(false);
        if (items == null && error == null) {
            adapter.finishLoading();
            return;
        }
        adapter.removeLoading();
        if (items != null) {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                adapter.upsertItem((VacancyAppliedAction) items.get(i));
            }
            if (hasMore) adapter.finishLoading();
            if (items.isEmpty()) adapter.showLoading();
        } else {
            adapter.showRetry(error.errorType);
        }
    }

    private void loadActions() {
        // This guards against a null job again because the request needs job.jobId; show already
        // returns early in that case.
        if (job == null) return;
        loader.load(
                activity,
                job.jobId,
                status,
                this::onVacanciesLoaded,
                VacancyAppliedDialog::ignoreMeta
        );
    }

    private void reload() {
        // The loader is reset and the adapter is emptied before loading, so a refresh starts from
        // an empty list.
        loader.reset();
        adapter.clear();
        loadActions();
    }

    // Response meta is not used here.
    private static void ignoreMeta(VacancyAppliedActionsResponse.Meta meta) {
    }
}
