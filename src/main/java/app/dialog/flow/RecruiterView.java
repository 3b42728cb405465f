/*
 * show builds a dialog from ListScreenBinding, wires the toolbar and the adapter, then loads the
 * list with arguments 1 and 100. A click on a row reads the HiddenRecruiter from the clicked
 * view's tag and sends the unhide request with progress. Its HiddenRecruiterCallback leads to
 * onHiddenRecruiterLoaded, which removes that row. The adapter's status row serves both as the
 * loading indicator and as the empty text.
 */
package app.dialog.flow;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellalor.android.R;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.HiddenRecruiter;
import com.bellalor.core.data.remote.model.response.HiddenRecruitersResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import app.adapter.HiddenRecruiterAdapter;
import app.databinding.ListScreenBinding;
import app.dialogs.ContentDialog;

/**
 * The recruiters the candidate has hidden (settings): a dialog lists them, and a recruiter's
 * button shows the profile to that recruiter again, which takes it off the list.
 */
public class RecruiterView {
    final BaseActivity activity;
    /**
     * Created with the object, so every show call and every unhide result works on this one
     * adapter.
     */
    final HiddenRecruiterAdapter adapter = new HiddenRecruiterAdapter();

    public RecruiterView(BaseActivity activity) {
        this.activity = activity;
    }

    public void show() {
        ListScreenBinding binding = ListScreenBinding.inflate(activity.getLayoutInflater());
        ContentDialog dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        binding.toolbar.setTitle(R.string.hidden_recruiters_title);
        binding.toolbar.setNavigationIcon(R.drawable.back_icon);
        binding.toolbar.setNavigationOnClickListener(v -> dialog.dismiss());
        adapter.setEmptyText(activity.getString(R.string.hidden_recruiters_empty));
        // Each row view's tag must hold its HiddenRecruiter; the handler also carries this dialog
        // and toolbar on to the unhide result.
        adapter.recruiterClickListener = v -> unhide((HiddenRecruiter) v.getTag(), dialog, binding.toolbar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        dialog.show();
        // the status row shows progress until the list comes
        adapter.finishLoading();
        activity.executeSilently(ApiServiceProvider.getService().getHiddenRecruiters(1, 100), new RequestRunner.ResponseListener<HiddenRecruitersResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<HiddenRecruitersResponse> response) {
                // The status row is removed first; a null body or a null list appends nothing.
                adapter.removeLoading();
                if (response.body != null && response.body.hiddenRecruiters != null) {
                    adapter.appendItems(response.body.hiddenRecruiters);
                }
                // Nothing loaded: the status row comes back, which now shows the empty text.
                if (adapter.isDataEmpty()) {
                    // the status row shows the empty text
                    adapter.showLoading();
                }
            }
        });
    }

    private void unhide(HiddenRecruiter hiddenRecruiter, ContentDialog dialog, Toolbar toolbar) {
        // Unhides by the id of the recruiter inside the row's item.
        activity.executeWithProgress(ApiServiceProvider.getService().unhideRecruiter(hiddenRecruiter.recruiter.id),
                new HiddenRecruiterCallback(this, hiddenRecruiter, dialog, toolbar));
    }

    /**
     * The recruiter sees the profile again: it leaves the list.
     */
    public static void onHiddenRecruiterLoaded(RecruiterView view, HiddenRecruiter hiddenRecruiter, ContentDialog dialog, Toolbar toolbar, RequestRunner.Response2 response) {
        // Removing the last row brings back the status row with the empty text.
        view.adapter.removeItem(hiddenRecruiter);
        if (view.adapter.isDataEmpty()) {
            view.adapter.showLoading();
        }
    }
}
