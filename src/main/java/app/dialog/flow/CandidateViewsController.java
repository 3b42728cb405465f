/*
 * Lists CandidateView records in a full-screen dialog backed by a paged recycler list. show must
 * run first, because it creates the binding, dialog and adapter that every other method uses.
 * Pages come from CandidateViewsLoader, and each result is posted onto the recycler view and
 * merged into the adapter. Pull-to-refresh resets the loader and the list, and reaching the last
 * item asks for the next page. Tapping a view opens the company page, while the adapter's primary
 * action and the empty-state button close the dialog through ChoiceListener.
 */
package app.dialog.flow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StickyHeadersLinearLayoutManager;

import app.adapter.CandidateAdapter;
import app.databinding.RecyclerRefreshBinding;
import app.decoration.DividerDecoration;
import app.dialogs.ContentDialog;
import app.lists.CandidateViewsLoader;
import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;
import app.ui.binding2.ActionPlaceholderBinding;

import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateView;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

public class CandidateViewsController {
    /**
     * adapter, dialog and binding stay null until show runs.
     */
    CandidateAdapter adapter;
    ContentDialog dialog;
    RecyclerRefreshBinding binding;
    /**
     * Holds the paging state and the loaded views across requests; reload resets it.
     */
    CandidateViewsLoader loader = new CandidateViewsLoader();
    BaseActivity activity;
    ChoiceListener listener;

    public interface ChoiceListener {
        void onConfirm();
        void onCancel();
    }

    public CandidateViewsController(BaseActivity activity, ChoiceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Closes the dialog, then calls onConfirm when confirmed is true and onCancel otherwise. The
     * empty-state button passes whether profile fullness is under 60.
     */
    private void onAnswered(boolean confirmed, View view) {
        dialog.dismiss();
        if (confirmed) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    private void refreshDecorations()  { binding.recyclerView.invalidateItemDecorations();}

    /**
     * There are three outcomes. With no list and no error, loading just ends. A list is merged by
     * upsert, and hasMore true ends loading; otherwise a footer shows while profile fullness is below
     * 100. An error alone shows retry.
     */
    private void applyResults(List list, RequestRunner.ErrorResult errorResult, boolean hasMore) {
        binding.refreshLayout.setRefreshing(false);
        if (list == null && errorResult == null) {
            adapter.finishLoading();
        } else {
            adapter.removeLoading();
            adapter.updateMeta(null, true);
            if (list != null) {
                for (LocalRecord record : (List<LocalRecord>) list) {
                    adapter.upsertItem(record);
                }
                if (hasMore) {
                    adapter.finishLoading();
                } else {
                    adapter.setHasFooter(LocalCache.getCandidate() != null && LocalCache.getCandidate().profileFullness < 100, true);
                }
                // The placeholder appears only when both this page and everything the loader holds
                // are empty. Fullness 45 gives the fill-profile texts and a button that confirms;
                // fullness 80 gives the other texts and a button that cancels. With no cached
                // candidate, the placeholder keeps its layout text and gets no click handler.
                if (list.isEmpty() && loader.views.isEmpty()) {
                    ActionPlaceholderBinding inflate = ActionPlaceholderBinding.inflate(activity.getLayoutInflater());
                    MyCandidate candidate = LocalCache.getCandidate();
                    if (candidate != null) {
                        boolean incompleteProfile = candidate.profileFullness < 60;
                        inflate.text.setText(incompleteProfile ? StringRes.noViewsIncompleteProfile : StringRes.noViewsCompleteProfile);
                        inflate.button.setText(incompleteProfile ? StringRes.fillProfileButton : StringRes.noViewsActionButton);
                        inflate.button.setOnClickListener(new DebouncedClickListener(view -> {
                            this.onAnswered(incompleteProfile, view);
                        }));
                    }
                    adapter.updateMeta(null, false);
                    adapter.showLoadingWithView(inflate.getRoot());
                }
            } else {
                // Reached only with a null list, so errorResult is non-null here by the first
                // check.
                adapter.showRetry(errorResult.errorType);
            }
        }
        // Dividers depend on neighbouring items, so decorations are recomputed once the list has
        // taken in the adapter changes.
        binding.recyclerView.post(() -> refreshDecorations());
    }

    /**
     * Loader results are moved onto the recycler view's queue, so adapter changes happen on the UI
     * thread in the order they were posted.
     */
    private void postResults(List list, boolean hasMore, RequestRunner.ErrorResult errorResult) {
        binding.recyclerView.post(() -> applyResults(list, errorResult, hasMore));
    }

    private void onCloseClicked(View view) {
        dialog.dismiss();
    }

    private void onPrimaryClicked(View view) {
        dialog.dismiss();
        listener.onConfirm();
    }

    /**
     * Records other than CandidateView are ignored; the company is read without a null check.
     */
    private void onItemClicked(View view, LocalRecord localRecord) {
        if (localRecord instanceof CandidateView) {
            CandidateView candidateView = (CandidateView) localRecord;
            BaseActivity baseActivity = activity;
            CandidateView.Company company = candidateView.company;
            CompanyInfoActivity.start(baseActivity, company.companyPath, company.title, null, null, false, "views");
        }
    }

    /**
     * With 20 items, position 19 or a forced call requests a page, while position 18 does nothing.
     */
    private void maybeLoadMore(int position, boolean force) {
        if (force || position == adapter.getItemCount() - 1) {
            requestPage();
        }
    }

    private void applyBottomPadding() {
        adapter.setBottomPaddingForBottomView(ViewUtils.dpToPx(32));
    }

    private void requestPage() {
        loader.loadNextPage(activity, (list, hasMore, errorResult) -> postResults(list, hasMore, errorResult));
    }

    /**
     * The loader is reset and the adapter cleared before the request, so the new page and the
     * empty-state check see none of the old views.
     */
    private void reload() {
        loader.reset();
        adapter.clear();
        requestPage();
    }

    /**
     * Each call builds a new binding, dialog and adapter. The first page is requested last, after
     * the adapter and decoration are in place.
     */
    public void show() {
        binding = RecyclerRefreshBinding.inflate(activity.getLayoutInflater());
        dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, ColorRes.dialogBackground)));
        dialog.show();
        binding.toolbar.setNavigationOnClickListener(view -> onCloseClicked(view));
        binding.recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(activity));
        binding.refreshLayout.setOnRefreshListener(() -> reload());
        // The adapter is created here, so the decoration callback and the handlers can only read
        // it from this point on.
        adapter = new CandidateAdapter(view -> onPrimaryClicked(view));
        adapter.setItemClickListener((view, candidate) -> onItemClicked(view, candidate));
        adapter.setLoadMoreListener((position, alr) -> maybeLoadMore(position, alr));
        binding.recyclerView.setAdapter(adapter);
        // The 32 dp bottom padding is applied once the list has been laid out.
        binding.recyclerView.post(() -> applyBottomPadding());
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getDrawable(activity, IconIds.listDivider), new DividerDecoration.Callback() {
            // Unflagged candidate views get an inset divider
            @Override
            public int getInset(int i) { return adapter.getItem(i) instanceof CandidateView &&
                    !((CandidateView)adapter.getItem(i)).flagged ? ViewUtils.dpToPx(16) : 0;}
            // Divider only between two consecutive candidate views
            @Override
            public boolean shouldDraw(int i) { return adapter.getItem(i) instanceof CandidateView &&
                    adapter.getItemCount() > i + 1 &&
                    adapter.getItem(i + 1) instanceof CandidateView;}
        });
        binding.recyclerView.addItemDecoration(decoration);
        requestPage();
    }
}
