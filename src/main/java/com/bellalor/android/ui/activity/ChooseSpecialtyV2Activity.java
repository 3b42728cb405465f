/*
 * Lists the server's professions in a vertical list with a toolbar, a progress bar, an optional
 * skip button and a search mode entered from the header. A profession passed in as
 * "EXTRA_PROFESSION" is marked once the list loads, and a custom one is placed first. Tapping an
 * item, or adding a custom title through the dialog, returns it as RESULT_OK under the same extra;
 * skip and close return RESULT_CANCELED. searchMode drives which views are visible and whether the
 * header occupies adapter position 0, and showProfessions reads the search layout's visibility to
 * decide on the header.
 */
package com.bellalor.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.adapter.BaseRecyclerAdapter;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.ProfessionsRequest;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.ProfessionsResponse;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseSpecialtyV2Activity extends BaseActivity2 {
    ViewGroup rootLayout;
    ImageView searchIcon;
    EditText searchEditText;
    LinearLayout searchLayout;
    RecyclerView specializationsContainer;
    Toolbar toolbar;
    ImageView closeButton;
    ProgressBar progressBar;
    Button skipButton;

    ProfessionAdapter adapter = new ProfessionAdapter();
    List<Profession> professions;
    /**
     * Holds the current mode so setSearchMode can tell a real change from a repeat call.
     */
    boolean searchMode;
    String lastQuery;
    /**
     * Taken from the intent; it is null when the caller passed no profession.
     */
    Profession initialProfession;
    /**
     * Read from the "EXTRA_SHOW_SKIP_BTN" extra; even when true, the skip button is hidden while
     * searching.
     */
    boolean showSkipButton;

    /**
     * Same validation as the dialog's rules: an empty title or one under 3 trimmed characters is
     * rejected with a toast and the dialog stays open. An accepted entry is returned with both
     * ignoredFlagTwo and ignoredFlagOne set; if it is passed back later as EXTRA_PROFESSION, it is
     * inserted at the top with the selected marker.
     */
    private void addCustomProfession(String title, AlertDialog dialog) {
        if (TextUtils.isEmpty(title) || title.trim().length() < 3) {
            ViewUtils.showToast(App.getContext(), R.string.enter_title);
            return;
        }
        if (StringUtils.isInvalidText(title)) {
            ViewUtils.showToast(App.getContext(), R.string.enter_valid_profession);
            return;
        }
        dialog.dismiss();
        Profession profession = new Profession();
        profession.ignoredFlagTwo = true;
        profession.title = title;
        profession.ignoredFlagOne = true;
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_PROFESSION", profession));
        finish();
    }

    private void showAddProfessionDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_proffesion, null);
        EditText editText = contentView.findViewById(R.id.edit_text);
        editText.setText(searchEditText.getText());
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogFloating);
        builder.s(contentView);
        builder.q(R.string.add_profession);
        builder.j(R.string.cancel2, (dialog12, which) -> {
        });
        builder.n(R.string.add, null);
        final AlertDialog dialog = builder.a();
        // The positive button gets its own listener so the dialog stays open on invalid input
        dialog.setOnShowListener(dialog1 -> {
            Button postiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            postiveButton.setOnClickListener(view -> addCustomProfession(editText.getText().toString(), dialog));
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addCustomProfession(editText.getText().toString(), dialog);
                return true;
            }
            return false;
        });
        dialog.show();
        ViewUtils.showKeyboard(editText);
    }

    /**
     * Binds the views. The left icon leaves search mode, and skip and close both finish with
     * RESULT_CANCELED.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.root_layout);
        searchIcon = findViewById(R.id.left_search_icon);
        searchEditText = findViewById(R.id.search_editText);
        searchLayout = findViewById(R.id.search_layout);
        toolbar = findViewById(R.id.toolbar);
        closeButton = findViewById(R.id.close_btn);
        progressBar = findViewById(R.id.toolbarprogress);
        specializationsContainer = findViewById(R.id.specializations_container);
        searchIcon.setOnClickListener(view -> setSearchMode(false));
        skipButton = findViewById(R.id.skip_button);
        skipButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        closeButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Pressing Search clears lastQuery so the current text is filtered and shown again
            // even if unchanged.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                lastQuery = null;
                filterProfessions();
                return true;
            }
            return false;
        });
    }

    /**
     * Fetches the list once; on error, or when the response has no data, professions stays null,
     * so a later call requests again.
     */
    private void loadProfessions() {
        if (professions != null) {
            return;
        }
        adapter.setShowFooter(false, false);
        adapter.showLoading();
        sendRequest(new ProfessionsRequest(), new ApiCallbacks.ApiCallback<ProfessionsResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<ProfessionsResponse> response) {
                adapter.hideLoading();
                // The loading indicator is already hidden, so a response without data leaves the
                // list empty with no error shown.
                if (response.data == null) {
                    return;
                }
                professions = Profession.copyAll(response.data.professions);
                // Mark the previously chosen profession; a custom one is not in the server list
                if (initialProfession != null) {
                    for (Profession profession : professions) {
                        if (profession.equals(initialProfession)) profession.ignoredFlagOne = true;
                    }
                    if (initialProfession.ignoredFlagTwo) {
                        // Placed at index 0 so it appears first, directly below the header.
                        professions.add(0, initialProfession);
                    }
                }
                // The full list is shown even if text was typed before the response arrived;
                // filtering resumes on the next change of the search text.
                showProfessions(professions);
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, Call call) {
                adapter.showError(null);
                adapter.setShowFooter(false, false);
            }
        }, App.getApi().getProfessions(new ProfessionsRequest()), false, false, null, false, false, null);
    }

    /**
     * Keeps items whose lowercased title contains the lowercased query, skipping null items and
     * titles. A query of "DENT" becomes "dent" and matches "Dentist"; an unchanged query is not
     * pushed to the adapter again.
     */
    private void filterProfessions() {
        String query = StringUtils.toNonNullString(searchEditText.getText()).toLowerCase();
        List<Profession> professions2 = null;
        if (professions != null) {
            professions2 = new ArrayList<>();
            for (int i = 0; i < professions.size(); i++) {
                Profession item = professions.get(i);
                if (item == null || item.title == null) {
                    continue;
                }
                if (item.title.toLowerCase().contains(query)) {
                    professions2.add(item);
                }
            }
        }
        if (!query.equals(StringUtils.toNonNullString(lastQuery))) {
            lastQuery = query;
            showProfessions(professions2);
        }
    }

    /**
     * The footer with the add button is always shown for a non-null list. The header appears only
     * when the search layout is gone, that is outside search mode, and the list is not empty.
     */
    private void showProfessions(List<Profession> professions) {
        if (professions != null) {
            adapter.setShowFooter(true, false);
            adapter.setShowHeader(searchLayout.getVisibility() == View.GONE && !professions.isEmpty());
            adapter.setItems(professions);
            if (professions.isEmpty()) {
                updateAddFooter();
            }
        }
    }

    /**
     * Uses the add-profession layout as the empty view and hides the footer, so the add button
     * appears once.
     */
    private void updateAddFooter() {
        adapter.setEmptyView(new ProfessionAdapter.FooterViewHolder(ViewUtils.inflateView(ChooseSpecialtyV2Activity.this, R.layout.view_choose_specialty_footer), view -> showAddProfessionDialog()).itemView);
        adapter.setShowFooter(false, false);
    }

    /**
     * The header change is announced with notifyItemInserted or notifyItemRemoved only on an
     * actual transition. The initial call from onCreate, with the mode already false, therefore
     * notifies nothing. Leaving search scrolls back to the header.
     */
    private void setSearchMode(boolean searchMode) {
        boolean oldMode = this.searchMode;
        this.searchMode = searchMode;
        // The header at position 0 is hidden while searching
        adapter.setShowHeader(!searchMode);
        if (oldMode && !searchMode) {
            adapter.notifyItemInserted(0);
            specializationsContainer.smoothScrollToPosition(0);
        } else if (!oldMode && searchMode) {
            adapter.notifyItemRemoved(0);
        }
        // In search mode the toolbar and progress bar give way to the search field. The visibility
        // set here is what showProfessions later checks for the header.
        toolbar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        searchLayout.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        // Set to the back arrow in both modes.
        searchIcon.setImageResource(R.drawable.arrow_back_24);
        // The skip button shows only when the caller asked for it and search mode is off.
        if (showSkipButton) {
            skipButton.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        if (searchMode) {
            searchEditText.requestFocus();
            ViewUtils.showKeyboard(searchEditText);
        } else {
            // Clearing the text triggers the text watcher, which refilters back to the full list.
            searchEditText.setText(null);
            searchEditText.clearFocus();
            ViewUtils.hideKeyboard(this);
        }
    }

    /**
     * The first back press leaves search mode, and only a second one reaches the default handling.
     * The toolbar's navigation button also routes here.
     */
    @Override
    public void onBackPressed() {
        if (searchMode) {
            setSearchMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialProfession = getIntent().getParcelableExtra("EXTRA_PROFESSION");
        showSkipButton = getIntent().getBooleanExtra("EXTRA_SHOW_SKIP_BTN", false);
        // initViews must run after setContentView and before setSupportActionBar, because it is
        // what finds the toolbar.
        setContentView(R.layout.activity_choose_specialty_v2);
        initViews();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ViewUtils.onTextChanged(searchEditText, this::filterProfessions);
        adapter.footerClickListener = view -> showAddProfessionDialog();
        // Tapping the header's search text switches into search mode.
        adapter.headerClickListener = view -> setSearchMode(true);
        specializationsContainer.setLayoutManager(new NpaLinearLayoutManager(this));
        specializationsContainer.setAdapter(adapter);
        adapter.setOnItemClickListener(profession -> {
            // Clears the marker on every other marked item so at most one stays marked. If the
            // tapped item is among the adapter's items and already marked, the loop clears it
            // first and the toggle below sets it again, so the returned profession is always
            // marked.
            for (Profession item : adapter.getItems()) {
                if (item == null || !item.ignoredFlagOne) continue;
                item.ignoredFlagOne = false;
                adapter.updateItem(item, false);
            }
            profession.ignoredFlagOne ^= true;
            adapter.updateItem(profession, false);
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_PROFESSION", profession));
            finish();
        });
        adapter.setOnRetryListener((professionsObj, showBtn) -> {
            if (showBtn) {
                loadProfessions();
            }
        });
        loadProfessions();
        // Applies the initial non-search layout: toolbar, progress bar and skip button visibility.
        setSearchMode(false);
        // Progress comes from "EXTRA_PROGRESS" and defaults to 0 when the extra is absent.
        progressBar.setProgress(getIntent().getIntExtra("EXTRA_PROGRESS", 0));
    }

    public static class ProfessionAdapter extends BaseRecyclerAdapter<Profession, ProfessionAdapter.ProfessionViewHolder> {
        /**
         * Read by createHeaderViewHolder when the header is created, so it must be assigned before
         * the adapter builds its header.
         */
        View.OnClickListener headerClickListener;
        View.OnClickListener footerClickListener;

        public class ProfessionViewHolder extends BaseViewHolder<Profession> {
            TextView titleView;

            ProfessionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.pref_profession_text_view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setForeground(DrawableUtils.createForeground(3, ContextCompat.d(itemView.getContext(), R.color.cyan_text19)));
                }
            }

            @Override
            public void bindItem(Profession profession, int position) {
                // The right-hand drawable gives ignoredFlagThree priority (gray disabled radio).
                // Otherwise ignoredFlagOne shows the filled circle, and a resource id of 0 clears
                // the drawable, so a recycled view does not keep a stale marker.
                titleView.setText(profession.getDisplayTitle());
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        profession.ignoredFlagThree ? R.drawable.gray_disable_radio_btn : profession.ignoredFlagOne ? R.drawable.selected_fill_circle : 0, 0);
            }
        }

        @Override
        public ProfessionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new ProfessionViewHolder(ViewUtils.inflate(parent, R.layout.item_specialty));
        }

        @Override
        public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
            return new FooterViewHolder(
                    ViewUtils.inflate(parent, R.layout.view_choose_specialty_footer), footerClickListener
            );
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            // Only the search text view inside the header is clickable, and the holder binds
            // nothing.
            View holder = ViewUtils.inflate(parent, R.layout.view_choose_profession_for_vacancy_header);
            ((TextView) holder.findViewById(R.id.search_text_view)).setOnClickListener(headerClickListener);
            return new BaseViewHolder<Profession>(holder) {
                @Override
                public void bindItem(Profession item, int position) {
                }
            };
        }

        /**
         * Static so the activity can build it as the empty view; bindItem is empty because its
         * content never changes.
         */
        public static class FooterViewHolder extends BaseViewHolder<Profession> {
            protected FooterViewHolder(View itemView, View.OnClickListener addClickListener) {
                super(itemView);
                itemView.findViewById(R.id.add_profession_button).setOnClickListener(addClickListener);
            }

            @Override
            public void bindItem(Profession item, int position) {
            }
        }
    }
}
