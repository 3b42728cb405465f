/*
 * Screen for picking one profession, returned as EXTRA_PROFESSION with RESULT_OK; skip and close
 * return RESULT_CANCELED. With an empty search field it loads popular professions, otherwise it
 * searches by the typed text, with up to 100 results. Outside search mode a previously selected
 * profession is moved to the top of the list and marked through jsonIgnoredFlag, which the item
 * row draws as a check icon. Search mode swaps the toolbar for a search bar and hides the list
 * header. A dialog can create a custom profession after validating its title.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import app.ui.binding2.InputFieldBinding;
import app.ui.binding2.ProfessionBinding;
import app.ui.binding2.ProfessionTextBinding;
import app.ui.binding2.ProfessionsBinding;
import app.resources3.IconIds;
import coreres.StringRes;
import app.resources3.StyleRes;
import adapters.BaseListAdapter;
import app.ui.binding.TwoLabelBinding;
import app.remote.cache.DebouncedProfessionsRequest;
import app.remote.cache.Repositories;

import java.util.ArrayList;
import java.util.List;

public class ChooseSpecialtyV2Activity extends BaseActivity {

    /**
     * Professions from the last successful load, with the preselected one moved to index 0 when
     * not in search mode.
     */
    List<Profession> professions;
    /**
     * Profession passed in by the caller; may be null, which keeps the next button hidden. It is
     * what the next button returns.
     */
    Profession selectedProfession;

    /**
     * Drives header visibility, which toolbar is shown, and whether back leaves search or leaves
     * the screen.
     */
    boolean searchMode;
    boolean showSkipButton;
    ProfessionsBinding binding;

    /**
     * Latest professions request, kept so that leaving search mode can cancel its pending tasks.
     */
    DebouncedProfessionsRequest professionsCall;

    ProfessionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfessionsBinding.inflate(getLayoutInflater());

        selectedProfession = getIntent().getParcelableExtra("EXTRA_PROFESSION");
        showSkipButton = getIntent().getBooleanExtra("EXTRA_SHOW_SKIP_BTN", false);

        setContentView(binding.getRoot());
        bindClickListeners();

        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Routed through onBackPressed so that, while searching, the up arrow leaves search mode
        // instead of finishing.
        binding.toolbar.setNavigationOnClickListener(this::onNavigateUp);

        // Each text change reloads the list for the new query.
        ViewUtils.setOnTextChangedAction(binding.searchEditText, this::onSearchSubmit);
        adapter = new ProfessionAdapter();
        // headerClickListener ends up on the add-profession button of the row built in
        // createLoadMoreViewHolder, while addClickListener is set on the header row and enters
        // search mode.
        adapter.headerClickListener = this::onAddCustomClick;
        adapter.addClickListener = this::enterSearchMode;

        binding.professionsList.setLayoutManager(new NpaLinearLayoutManager(this));
        binding.professionsList.setAdapter(adapter);
        adapter.throttleClicks = false;

        adapter.setItemClickListener(this::onProfessionSelected);
        adapter.setLoadMoreListener(this::onLoadMore);

        // Starts the first load, then lays out the non-search state; the previous searchMode is
        // false, so no header insert or remove is notified.
        loadProfessions();
        setSearchMode(false, false);
        // Progress defaults to 0 when the caller passes none.
        binding.toolbarProgress.setProgress(getIntent().getIntExtra("EXTRA_PROGRESS", 0));
    }

    private void onProfessionSelected(View view, Profession profession) {
        // Clears the mark on every other marked item first. If the tapped item was already marked,
        // this loop unmarks it and the toggle below marks it again, so a tapped list item always
        // ends up marked.
        for (Profession current : adapter.getItems()) {
            if (current != null && current.jsonIgnoredFlag) {
                current.jsonIgnoredFlag = false;
                adapter.updateOrRemove(current, false);
            }
        }
        profession.jsonIgnoredFlag = !profession.jsonIgnoredFlag;
        adapter.updateOrRemove(profession, false);

        // The tapped profession is returned at once, so the mark is only visible until the screen
        // closes.
        Intent data = new Intent()
                .putExtra("EXTRA_PROFESSION", profession);
        setResult(RESULT_OK, data);
        finish();
    }


    private void onEmptyStateAddClick(View v) {
        showCustomProfessionDialog();
    }

    private void onAddCustomClick(View v) {
        showCustomProfessionDialog();
    }

    private void enterSearchMode(View v) {
        setSearchMode(true, false);
    }

    private void exitSearchMode(View v) {
        setSearchMode(false, true);
    }

    private void bindClickListeners() {
        ViewUtils.setWrappedClickListeners(this::onCancelClick, binding.skipButton);
        ViewUtils.setWrappedClickListeners(this::exitSearchMode, binding.leftSearchIcon);
        ViewUtils.setWrappedClickListeners(this::onBackClick, binding.closeButton);
        binding.searchEditText.setOnEditorActionListener(this::onSearchEditorAction);
        ViewUtils.setWrappedClickListeners(this::onConfirmSelection, binding.nextButton);
    }

    /**
     * Returns the profession passed in by the caller unchanged; the button is shown only when that
     * value is non-null and search mode is off.
     */
    private void onConfirmSelection(View view) {
        final Intent data = new Intent().putExtra("EXTRA_PROFESSION", selectedProfession);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onCancelClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onBackClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onNavigateUp(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In search mode, back only leaves search mode and keeps the screen open.
        if (searchMode) {
            setSearchMode(false, true);
        } else {
            super.onBackPressed();
        }
    }

    private void loadProfessions() {
        final ProfessionsRequest request = new ProfessionsRequest();
        // Example: an empty field sends popular=1 with a null query, while "dev" sends query "dev"
        // with popular=0.
        final boolean showPopular = TextHelper.isEmpty2(binding.searchEditText.getText());
        request.query = showPopular ? null : TextHelper.nullToEmpty(binding.searchEditText.getText());
        request.popular = showPopular ? 1 : 0;
        request.limit = 100;

        // Clearing through showProfessions with an empty list also runs showEmptyState before the
        // request is sent.
        showProfessions(new ArrayList<>());
        adapter.setHasFooter(false, true);
        adapter.alwaysPadBottom = false;
        adapter.finishLoading();

        final RequestRunner.ResponseListener<ProfessionsResponse> listener = new RequestRunner.ResponseListener<ProfessionsResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
                // On failure the adapter shows a retry row, and the add-custom row is dropped.
                adapter.showRetry(null);
                adapter.setHasFooter(false, true);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ProfessionsResponse> response) {
                adapter.removeLoading();
                professions = Profession.copyList(response.body.professions);
                // The selection is pinned only outside search mode, so search results keep the
                // server order.
                if (selectedProfession != null && !searchMode) {
                    selectedProfession.jsonIgnoredFlag = true;
                    // Убедимся что у отмеченной профессии стоит флаг jsonIgnoredFlag
                    for (Profession profession : professions) {
                        if (profession.equals(selectedProfession)) {
                            profession.jsonIgnoredFlag = true;
                        }
                    }
                    // Отмеченную профессию ставим в начало списка; не custom сначала удаляем, чтобы не было дубля
                    if (selectedProfession.custom) {
                        professions.add(0, selectedProfession);
                    } else {
                        professions.remove(selectedProfession);
                        professions.add(0, selectedProfession);
                    }
                }

                showProfessions(professions);
            }
        };
        // Stored before executing so setSearchMode can cancel this call if the user leaves search
        // mode while it is pending.
        professionsCall = Repositories.getInstance().getProfessions(request);
        executeRequest(request, listener, professionsCall, false, false, null, false, !showPopular, null);
    }

    private void onLoadMore(int page, boolean firstLoad) {
        // Only the first load fetches anything, so the list is a single page of at most 100
        // entries.
        if (firstLoad) loadProfessions();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes the keyboard search action by reloading; other actions fall through to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchSubmit();
            return true;
        } else return false;
    }

    private void onSearchSubmit() {
        loadProfessions();
    }

    private void showProfessions(List<Profession> professions) {
        adapter.alwaysPadBottom = true;
        if (professions != null) {
            // The add-custom row is shown only when there is search text, and the header only
            // while the search bar is hidden.
            adapter.setHasFooter(!TextHelper.isEmpty2(binding.searchEditText.getText()), true);
            adapter.setHasHeader(binding.searchLayout.getVisibility() == View.GONE);
            adapter.replaceAll(professions);

            // An empty result replaces the loading slot with the empty-state add row.
            if (professions.isEmpty()) {
                showEmptyState();
            }
        }
    }

    private void showEmptyState() {
        final View.OnClickListener listener = this::onEmptyStateAddClick;

        // Builds a standalone add row without a divider that opens the custom profession dialog,
        // then places it in the adapter's loading slot.
        ProfessionAdapter.HeaderViewHolder holder = new ProfessionAdapter.HeaderViewHolder(ProfessionBinding.inflate(LayoutInflater.from(this)), listener, false);
        holder.bind(null, -1);
        adapter.showLoadingWithView(holder.itemView);
        adapter.setHasFooter(false, true);
    }

    private void setSearchMode(boolean searchMode, boolean resetList) {
        final boolean wasSearchMode = this.searchMode;
        this.searchMode = searchMode;

        adapter.setHasHeader(!this.searchMode);
        // Leaving search re-inserts the header at position 0, scrolls to the top and cancels the
        // pending request; entering search removes the header row. Calls that keep the same mode
        // notify no row changes.
        if (wasSearchMode && !searchMode) {
            adapter.notifyItemInserted(0);
            binding.professionsList.smoothScrollToPosition(0);
            if (professionsCall != null) {
                professionsCall.cancelTasks(getProgressRunner());
            }
        } else if (!wasSearchMode && searchMode) {
            adapter.notifyItemRemoved(0);
        }

        binding.toolbar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        binding.toolbarProgress.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        binding.searchLayout.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        // Shown only outside search mode and only when a profession was passed in.
        binding.nextButton.setVisibility(searchMode || selectedProfession == null ? View.GONE : View.VISIBLE);
        binding.leftSearchIcon.setImageResource(IconIds.searchBackIcon);

        // The skip button needs both the caller's flag and non-search mode.
        if (showSkipButton) {
            binding.skipButton.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        } else {
            binding.skipButton.setVisibility(View.GONE);
        }

        // Entering search focuses the field and opens the keyboard; leaving clears the text, drops
        // focus and hides the keyboard.
        if (searchMode) {
            binding.searchEditText.requestFocus();
            ViewUtils.focusAndShowKeyboard(binding.searchEditText);
        } else {
            binding.searchEditText.setText(null);
            binding.searchEditText.clearFocus();
            ViewUtils.hideKeyboard(this);
        }
    }

    private void addCustomProfession(String title, AlertDialog dialogInterface) {
        // Example: "  ab " trims to 2 characters and is rejected as too short. On any rejection
        // the dialog stays open with its text.
        if (TextUtils.isEmpty(title) || title.trim().length() < 3) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.professionTitleTooShort);
            return;
        }
        if (TextHelper.containsNonLetters(title)) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.professionTitleInvalid);
            return;
        }
        // The dialog is dismissed only once both checks pass.
        dialogInterface.dismiss();

        // The new profession is marked custom and checked, and returned directly without a server
        // call.
        Profession profession = new Profession();
        profession.custom = true;
        profession.title = title;
        profession.jsonIgnoredFlag = true;

        final Intent data = new Intent().putExtra("EXTRA_PROFESSION", profession);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showCustomProfessionDialog() {
        InputFieldBinding customBinding = InputFieldBinding.inflate(getLayoutInflater());
        // The dialog starts with whatever the user has typed in the search field.
        customBinding.editText.setText(binding.searchEditText.getText());

        final AlertDialog dialog = new AlertDialog.Builder(this, StyleRes.dialogTheme)
                .setView(customBinding.getRoot())
                .setTitle(StringRes.addProfessionTitle)
                .setNegativeButton(StringRes.cancel, null)
                .setPositiveButton(StringRes.ok, ChooseSpecialtyV2Activity::ignoreDialogClick)
                .create();
        dialog.setOnShowListener((dialogInterface) -> onCustomDialogShow(dialog, customBinding, dialogInterface));
        // The keyboard Done action runs the same validation as the positive button.
        customBinding.editText.setOnEditorActionListener((view, actionId, event) -> onCustomDialogEditorAction(customBinding, dialog, view, actionId, event));
        dialog.show();
        ViewUtils.focusAndShowKeyboard(customBinding.editText);
    }

    /**
     * Empty listener, passed so the dialog creates a positive button; onCustomDialogShow replaces
     * its click handling after the dialog is shown.
     */
    private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {

    }

    private void onCustomDialogConfirm(InputFieldBinding customBinding, AlertDialog dialog, View view) {
        addCustomProfession(TextHelper.nullToEmpty(customBinding.editText.getText()), dialog);
    }

    // The positive button validates the input itself instead of always closing the dialog
    private void onCustomDialogShow(AlertDialog dialog, InputFieldBinding customBinding, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener((view) -> onCustomDialogConfirm(customBinding, dialog, view));
    }

    private boolean onCustomDialogEditorAction(InputFieldBinding customBinding, AlertDialog dialog, TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done is consumed; other editor actions keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            addCustomProfession(TextHelper.nullToEmpty(customBinding.editText.getText()), dialog);
            return true;
        }
        return false;
    }

    /**
     * Profession rows sit between an optional header row that enters search mode and a load-more
     * slot that holds the add-custom-profession row.
     */
    private static class ProfessionAdapter extends BaseListAdapter<Profession, ChooseSpecialtyV2Activity.ProfessionAdapter.ProfessionViewHolder> {

        View.OnClickListener headerClickListener;
        View.OnClickListener addClickListener;

        @Override
        public ProfessionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            final ProfessionTextBinding binding = ProfessionTextBinding.inflate(layoutInflater, parent, false);
            return new ProfessionViewHolder(binding);
        }

        @Override
        public void onBindLoadMore(BaseViewHolder h) {
            super.onBindLoadMore(h);
            // The cast holds for holders made by createLoadMoreViewHolder, which always returns a
            // HeaderViewHolder.
            final HeaderViewHolder holder = (HeaderViewHolder) h;
            holder.bind(null, -1);
        }

        @Override
        public void onBindHeaderDefault(BaseViewHolder h) {
            super.onBindHeaderDefault(h);
            h.bind(null, -1);
        }

        @Override
        public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
            // The add-custom row shown in the list keeps its divider, unlike the empty-state copy.
            ProfessionBinding binding = ProfessionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding, headerClickListener, true);
        }

        @Override
        public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
            // Header row whose text view enters search mode; it has no data, so bind does nothing.
            final TwoLabelBinding binding = TwoLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ViewUtils.setWrappedClickListeners(addClickListener, binding.textView);
            return new BaseViewHolder(binding.getRoot()) {

                @Override
                public void bind(Object item, int position) {

                }
            };
        }

        private static class ProfessionViewHolder extends BaseViewHolder<Profession> {
            ProfessionTextBinding binding;

            ProfessionViewHolder(ProfessionTextBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(Profession profession, int position) {
                binding.prefProfessionTextView.setText(profession.getDisplayTitle());
                // jsonIgnoredFlagTwo takes priority and shows the mark icon; otherwise a marked
                // profession shows the check icon, and an unmarked one shows no end drawable.
                binding.prefProfessionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        profession.jsonIgnoredFlagTwo ? IconIds.professionMarkIcon :
                                profession.jsonIgnoredFlag ? IconIds.checkIcon : 0, 0);
            }
        }

        private static class HeaderViewHolder extends BaseViewHolder<Object> {
            /**
             * Content is fixed at construction: the divider flag and the add button's click
             * listener; bind has nothing to update.
             */
            protected HeaderViewHolder(ProfessionBinding binding, View.OnClickListener onClickListener, boolean showDivider) {
                super(binding.getRoot());
                binding.divider.setVisibility(showDivider ? View.VISIBLE: View.GONE);
                ViewUtils.setWrappedClickListeners(onClickListener, binding.addProfessionButton);
            }

            @Override
            public void bind(Object item, int position) {

            }
        }
    }
}
