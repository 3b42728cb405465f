/*
 * Shows the server's professions as wrapping chips, narrows them by search text, and returns the
 * tapped one to the caller as RESULT_OK with the "EXTRA_RESULT" extra. onCreate reads whether
 * custom entries are allowed, wires the views and adapter, then calls loadProfessions, which
 * fetches the list once into professions. Each change of the search text runs filterProfessions,
 * which builds a case-insensitive substring match and hands it to showProfessions only when the
 * query differs from lastQuery. When custom entries are allowed, the header, the footer and the
 * empty view offer a dialog whose validated title is returned as a new Profession.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.adapter.BaseRecyclerAdapter;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.ProfessionsRequest;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.ProfessionsResponse;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseSpecialtyActivity extends BaseActivity2 {
    ViewGroup rootLayout;
    ImageView leftSearchIcon;
    EditText searchEditText;
    LinearLayout searchLayout;
    RecyclerView specializationsContainer;

    /**
     * Read from the "EXTRA_CAN_ADD_CUSTOM_PROFESSION" extra in onCreate, before the first load; it
     * decides whether the header, the footer and the add-profession empty view appear.
     */
    boolean canAddCustom;
    ProfessionAdapter adapter = new ProfessionAdapter();
    /**
     * Stays null until a load succeeds; loadProfessions treats a non-null value as already loaded,
     * and filterProfessions shows nothing while it is null.
     */
    List<Profession> professions;
    /**
     * Set to the query last pushed to the adapter; it is reset to null before forced refilters so
     * a non-empty query equal to the previous one is applied again instead of skipped.
     */
    String lastQuery;

    /**
     * Opens a dialog prefilled with the current search text; both the positive button and the
     * keyboard's Done action submit through addCustomProfession.
     */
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
     * Rejects titles that are empty or shorter than 3 characters after trimming: "  ab " trims to
     * "ab", length 2, so a toast is shown and the dialog stays open. A title passing both checks
     * is returned as typed, surrounding spaces included, with ignoredFlagTwo set, and the activity
     * finishes.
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
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_RESULT", profession));
        finish();
    }

    /**
     * Binds the views; until the search field gains focus, the left icon simply closes the screen.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.root_layout);
        leftSearchIcon = findViewById(R.id.left_search_icon);
        searchEditText = findViewById(R.id.search_editText);
        searchLayout = findViewById(R.id.search_layout);
        specializationsContainer = findViewById(R.id.specializations_container);
        leftSearchIcon.setOnClickListener(view -> finish());
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Pressing Search clears lastQuery so the current text is filtered and shown even if
            // unchanged.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                lastQuery = null;
                filterProfessions();
                return true;
            }
            return false;
        });
    }

    /**
     * Fetches the profession list unless it is already loaded; after an error professions stays
     * null, so a retry passes this guard and requests again.
     */
    private void loadProfessions() {
        if (professions != null) {
            return;
        }
        // The footer is hidden while the loading indicator is up.
        adapter.setShowFooter(false, false);
        adapter.showLoading();
        sendRequest(new ProfessionsRequest(), new ApiCallbacks.ApiCallback<ProfessionsResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<ProfessionsResponse> response) {
                adapter.hideLoading();
                // Stores the result in the shared field, so the load guard and filterProfessions
                // see it from now on.
                professions = Profession.copyAll(response.data.professions);
                showProfessions(professions);
                // Resets lastQuery and refilters so text typed before the response arrived is
                // applied to the new list.
                lastQuery = null;
                filterProfessions();
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, Call call) {
                // Shows the adapter's error state; the retry listener set in onCreate brings
                // control back here.
                adapter.showError(null);
                adapter.setShowFooter(false, false);
            }
        }, App.getApi().getProfessions(new ProfessionsRequest()), false, false, null, false, false, null);
    }

    /**
     * Keeps items whose lowercased title contains the lowercased query; items or titles that are
     * null are skipped. With titles "Nurse" and "Dentist", typing "NUR" gives "nur" and keeps only
     * "Nurse"; an empty query keeps every titled item.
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
        // Skipping an unchanged query avoids resetting the adapter on repeated text-change
        // callbacks; lastQuery is updated even when the list is still null.
        if (!query.equals(StringUtils.toNonNullString(lastQuery))) {
            lastQuery = query;
            showProfessions(professions2);
        }
    }

    /**
     * A null list is ignored. The hint header appears only for a non-empty list when custom
     * entries are allowed.
     */
    private void showProfessions(List<Profession> professions) {
        if (professions != null) {
            adapter.setShowHeader(canAddCustom && !professions.isEmpty());
            adapter.setShowFooter(canAddCustom, false);
            adapter.setItems(professions);
            // An empty result swaps the footer for the empty view so the add button still appears.
            if (professions.isEmpty()) {
                updateFooter();
            }
        }
    }

    /**
     * The empty view and the footer use the same layout, so the footer is hidden here to keep the
     * add button from being shown twice.
     */
    private void updateFooter() {
        if (canAddCustom) {
            adapter.setEmptyView(new ProfessionAdapter.FooterViewHolder(ViewUtils.inflateView(ChooseSpecialtyActivity.this, R.layout.view_choose_specialty_footer), view -> showAddProfessionDialog()).itemView);
        } else {
            adapter.removeEmptyView();
        }
        adapter.setShowFooter(false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before loadProfessions runs, since showProfessions depends on it.
        canAddCustom = getIntent().getBooleanExtra("EXTRA_CAN_ADD_CUSTOM_PROFESSION", false);
        setContentView(R.layout.activity_choose_specialty);
        initViews();
        // On gaining focus, the search drawable is removed and the left icon turns into a back
        // arrow. Pressing it clears the text, which refilters to the full list through the text
        // watcher, hides the keyboard, shows a tinted close icon and restores the plain finish
        // behaviour.
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                leftSearchIcon.setImageResource(R.drawable.ic_arrow_back_p);
                leftSearchIcon.setOnClickListener(view -> {
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_2, 0, 0, 0);
                    searchEditText.setText(null);
                    searchEditText.clearFocus();
                    ViewUtils.hideKeyboard(ChooseSpecialtyActivity.this);
                    leftSearchIcon.setImageResource(R.drawable.toolbar_close_black);
                    DrawableUtils.tint(ChooseSpecialtyActivity.this, leftSearchIcon.getDrawable(), R.color.colorAccent);
                    leftSearchIcon.setOnClickListener(view2 -> finish());
                });
            }
        });
        ViewUtils.onTextChanged(searchEditText, this::filterProfessions);
        // Set before setAdapter because createFooterViewHolder reads this field only when a footer
        // holder is created.
        adapter.footerClickListener = view -> showAddProfessionDialog();
        specializationsContainer.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
        specializationsContainer.setLayoutManager(
                ChipsLayoutManager.newBuilder(this)
                        .b(48)
                        .g(true)
                        .d(4)
                        .c(position -> 17)
                        .e(1)
                        .setRowStrategy(2)
                        .withLastRow(true)
                        .build()
        );
        specializationsContainer.setAdapter(adapter);
        adapter.setOnItemClickListener(profession -> {
            // Flips ignoredFlagOne on the tapped item itself before returning it.
            profession.ignoredFlagOne ^= true;
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_RESULT", profession));
            finish();
        });
        // Only a retry request with showBtn set starts a new load.
        adapter.setOnRetryListener((professionsObj, showBtn) -> {
            if (showBtn) {
                loadProfessions();
            }
        });
        // Called last, once the adapter, listeners and layout manager are all in place.
        loadProfessions();
    }

    /**
     * The header reuses ProfessionViewHolder with the hint layout; the footer is the
     * add-profession layout.
     */
    public static class ProfessionAdapter extends BaseRecyclerAdapter<Profession, ProfessionAdapter.ProfessionViewHolder> {
        /**
         * Captured by each footer holder when it is created, so changing it later does not affect
         * existing footers.
         */
        View.OnClickListener footerClickListener;

        public class ProfessionViewHolder extends BaseViewHolder<Profession> {
            TextView titleView;

            ProfessionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.textView);
                // View.setForeground exists only from API 23, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setForeground(DrawableUtils.createForeground(3, ContextCompat.d(itemView.getContext(), R.color.cyan_text19)));
                }
            }

            @Override
            public void bindItem(Profession profession, int position) {
                titleView.setText(profession.toString());
            }
        }

        @Override
        public ProfessionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new ProfessionViewHolder(ViewUtils.inflate(parent, R.layout.view_specialty_chip));
        }

        @Override
        public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
            return new FooterViewHolder(
                    ViewUtils.inflate(parent, R.layout.view_choose_specialty_footer), footerClickListener
            );
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            return new ProfessionViewHolder(ViewUtils.inflate(parent, R.layout.view_choose_specialty_hint_header));
        }

        /**
         * Static so the activity can also build it outside the adapter as the empty view; bindItem
         * does nothing because its content is fixed.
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
