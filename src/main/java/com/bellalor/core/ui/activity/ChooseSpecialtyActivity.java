/*
 * Lets the user pick a profession from a server-backed list of chips, or type a custom one, and
 * returns the choice as a Profession in the "EXTRA_RESULT" extra with RESULT_OK. onCreate wires
 * the search field, the left icon and the adapter, then calls loadProfessions, which builds a
 * request from the current search text. A successful response goes through deliverProfessions to
 * showProfessions, which fills the adapter or switches to an empty state. When
 * "EXTRA_CAN_ADD_CUSTOM_PROFESSION" is true, add entries open a dialog whose input
 * submitCustomProfession checks before the activity finishes.
 */
package com.bellalor.core.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import adapters.BaseListAdapter;
import app.remote.cache.DebouncedProfessionsRequest;
import app.remote.cache.Repositories;
import app.resources3.ColorRes;
import app.resources3.EventManager;
import app.resources3.IconIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;
import app.resources3.StyleRes;
import app.ui.binding2.SpecializationSearchBinding;

public class ChooseSpecialtyActivity extends BaseActivity {

    /**
     * Uses three holder kinds: plain chips, a header chip inflated from its own layout, and a
     * load-more slot filled with the add-profession button.
     */
    public static class ProfessionAdapter extends BaseListAdapter<Profession, ProfessionAdapter.ProfessionViewHolder> {

        public static class ProfessionViewHolder extends BaseListAdapter.BaseViewHolder<Profession> {
            TextView nameView;

            ProfessionViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(ResourceIds.professionTitle);

                // View.setForeground only exists on plain View from API 23, so older devices get
                // chips without the ripple.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setForeground(DrawableUtils.createRippleBackground(3,
                            ContextCompat.getColor(itemView.getContext(), ColorRes.rippleColor)));
                }
            }

            @Override
            public void bind(Profession item, int position) {
                nameView.setText(item.toString());
            }
        }

        public static class AddProfessionViewHolder extends BaseListAdapter.BaseViewHolder<Profession> {
            protected AddProfessionViewHolder(View itemView, View.OnClickListener addProfessionClickListener) {
                super(itemView);
                itemView.findViewById(ResourceIds.addProfessionButton).setOnClickListener(addProfessionClickListener);
            }

            @Override
            public void bind(Profession item, int position) {

            }
        }

        /**
         * Read each time a load-more holder is created.
         */
        View.OnClickListener onAddClickListener;

        @Override
        public ProfessionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new ProfessionViewHolder(ViewUtils.inflate(parent, LayoutIds.itemProfession));
        }

        @Override
        public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
            return new AddProfessionViewHolder(ViewUtils.inflate(parent, LayoutIds.itemAddProfession), onAddClickListener);
        }

        @Override
        public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
            return new ProfessionViewHolder(ViewUtils.inflate(parent, LayoutIds.itemProfessionHeader));
        }
    }

    SpecializationSearchBinding binding;
    /**
     * Holds the last lowercased search text that started a load, so unchanged text does not
     * reload.
     */
    String searchQuery;
    List<Profession> professions;
    /**
     * Comes from the "EXTRA_CAN_ADD_CUSTOM_PROFESSION" extra and decides whether the header, the
     * footer and the empty state offer a custom entry.
     */
    boolean canAddCustom;
    ChooseSpecialtyActivity.ProfessionAdapter adapter = new ChooseSpecialtyActivity.ProfessionAdapter();
    /**
     * Holds the repository call for the latest load, so a later full-list load can cancel it.
     */
    DebouncedProfessionsRequest loadCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = SpecializationSearchBinding.inflate(getLayoutInflater());
        canAddCustom = getIntent().getBooleanExtra("EXTRA_CAN_ADD_CUSTOM_PROFESSION", false);
        final View rootView = binding.getRoot();
        setContentView(rootView);

        bindListeners();

        binding.searchEditText.setOnFocusChangeListener(this::onSearchFocusChanged);
        ViewUtils.setOnTextChangedAction(binding.searchEditText, this::onSearchTextChanged);

        // Set before setAdapter, so load-more holders get a listener when they are created.
        adapter.onAddClickListener = this::onAddClick;

        {
            // One dimension supplies both the horizontal and the vertical chip spacing.
            final int dSpace = getResources().getDimensionPixelOffset(EventManager.chipSpacing);
            final int hSpace = dSpace;
            final int vSpace = dSpace;
            binding.specializationsList.addItemDecoration(new SpacingItemDecoration(hSpace, vSpace));
        }
        binding.specializationsList.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(4)
                .setGravityResolver(position -> Gravity.CENTER)
                .setOrientation(1)
                .setRowStrategy(2)
                .withLastRow(true)
                .build());
        binding.specializationsList.setAdapter(adapter);
        // Tapping a chip returns it at once; the load-more callback reloads only when it signals
        // an add.
        adapter.setItemClickListener(this::onProfessionSelected);
        adapter.setLoadMoreListener(this::onChipSelectionChanged);

        // The first load runs with an empty field, so it asks for the popular full list.
        loadProfessions();
    }

    //region ==================== Listeners

    private void bindListeners() {
        // Until the search field gains focus, this icon only closes the screen;
        // onSearchFocusChanged and enterSearchMode later swap its listener.
        binding.leftSearchIcon.setOnClickListener(this::onBackClick);
        binding.searchEditText.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private void onBackClick(View view) {
        finish();
    }
    //endregion

    //region ==================== Other UI Events

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Clearing searchQuery makes onSearchTextChanged treat the current text as new, so
        // pressing the search key reloads results for text that is already shown.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchQuery = null;
            onSearchTextChanged();
            return true;
        }
        return false;
    }

    private void onSearchTextChanged() {
        // The comparison uses lowercased text, so typing "Nurse" after "nurse" starts no load,
        // while the request still sends the field text unchanged.
        final String text = TextHelper.nullToEmpty(binding.searchEditText.getText()).toLowerCase();
        if (text.equals(TextHelper.nullToEmpty(searchQuery))) {
            return;
        }

        searchQuery = text;
        loadProfessions();
    }

    private void onChipSelectionChanged(int position, boolean add) {
        if (add) {
            loadProfessions();
        }
    }

    /**
     * The tapped item's jsonIgnoredFlag is inverted before it is returned, so the caller receives
     * the flipped value.
     */
    private void onProfessionSelected(View v, final Profession item) {
        item.jsonIgnoredFlag = !item.jsonIgnoredFlag;
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_RESULT", item));
        finish();
    }

    /**
     * Opens the same dialog as onAddCustomClick; this one is wired into the adapter's load-more
     * holder, the other into the empty-state view.
     */
    private void onAddClick(View v) {
        showAddProfessionDialog();
    }

    private void onAddCustomClick(View v) {
        showAddProfessionDialog();
    }

    //endregion

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // On focus, the search icon inside the field is removed and the left icon becomes a back
        // arrow that runs enterSearchMode; losing focus changes nothing.
        if (hasFocus) {
            binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.leftSearchIcon.setImageResource(IconIds.icArrowBack);
            binding.leftSearchIcon.setOnClickListener(this::enterSearchMode);
        }
    }

    /**
     * Restores the in-field search icon, empties and unfocuses the field, hides the keyboard, and
     * turns the left icon into a tinted close button that finishes the activity.
     */
    private void enterSearchMode(View v) {
        binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(IconIds.icSearch, 0, 0, 0);
        binding.searchEditText.setText(null);
        binding.searchEditText.clearFocus();
        ViewUtils.hideKeyboard(this);
        binding.leftSearchIcon.setImageResource(IconIds.icClose);
        DrawableUtils.tintDrawableWithContext(this, binding.leftSearchIcon.getDrawable(), ColorRes.iconTint);
        binding.leftSearchIcon.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    //region ==================== Data Provider

    static void deliverProfessions(ChooseSpecialtyActivity activity, @Nullable List<Profession> professions) {
        // Static entry point the response callback uses to hand the copied list back to this
        // activity.
        activity.showProfessions(professions);
    }

    private void loadProfessions() {
        // An empty field requests the popular full list (popular=1); any text switches to a query
        // search (popular=0); both are capped at 100 results.
        final boolean fullList = TextHelper.isEmpty2(binding.searchEditText.getText());
        // An empty query reloads the full list, so any pending request is dropped first
        if (loadCall != null && fullList) {
            loadCall.cancelTasks(getProgressRunner());
        }
        // The footer is hidden and the loading state ended before each request; showProfessions
        // sets them again on success.
        adapter.setHasFooter(false, false);
        ProfessionsRequest professionsRequest = new ProfessionsRequest();
        professionsRequest.query = TextHelper.nullToEmpty(binding.searchEditText.getText());
        professionsRequest.popular = fullList ? 1 : 0;
        professionsRequest.limit = 100;

        adapter.finishLoading();

        // The new call replaces loadCall, so a later full-list load can cancel only the most
        // recent request.
        loadCall = Repositories.getInstance().getProfessions(professionsRequest);
        executeRequest(professionsRequest, new RequestRunner.ResponseListener<ProfessionsResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult error, retrofit2.Call call) {
                // On failure the adapter shows its retry state and the footer stays hidden, so no
                // add entry is offered.
                adapter.showRetry(null);
                adapter.setHasFooter(false, false);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ProfessionsResponse> response) {
                adapter.removeLoading();
                // A copy of the response list is kept in professions and then shown.
                professions = Profession.copyList(response.body.professions);

                deliverProfessions(ChooseSpecialtyActivity.this, professions);
            }

            @Override
            public void showProgress(Object tag, boolean swipeRefresh) {
                RequestCallbacks.showProgressDefault(this, tag, swipeRefresh);
            }

            @Override
            public void hideProgress(Object tag, boolean swipeRefresh) {
                RequestCallbacks.hideProgressDefault(this, tag, swipeRefresh);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, loadCall, false, false, null, false, !fullList, null);
    }

    private void showProfessions(@Nullable List<Profession> professions) {
        // A null list leaves the current items in place. The header needs canAddCustom and at
        // least one item, and the footer needs only canAddCustom; for example, canAddCustom with
        // zero items gives no header, a footer, and then the empty state.
        if (professions != null) {
            adapter.setHasHeader(canAddCustom && !professions.isEmpty());
            adapter.setHasFooter(canAddCustom, false);
            adapter.replaceAll(professions);
            if (professions.isEmpty()) {
                showEmptyState();
            }
        }
    }

    private void showEmptyState() {
        // With custom entries allowed, the empty view is a new add-profession row wired to
        // onAddCustomClick; otherwise the adapter's plain loading view is shown. In both cases the
        // footer set by showProfessions is then cleared.
        if (canAddCustom) {
            adapter.showLoadingWithView(new ProfessionAdapter.AddProfessionViewHolder(ViewUtils.inflate(this, LayoutIds.itemAddProfession), this::onAddCustomClick).itemView);
        } else {
            adapter.showLoading();
        }
        adapter.setHasFooter(false, false);
    }
    //endregion



    //region ==================== Dialog

    private static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    private void onDialogConfirm(EditText editText, AlertDialog dialog, View view) {
        submitCustomProfession(editText.getText().toString(), dialog);
    }

    private void onDialogShow(AlertDialog dialog, EditText editText, DialogInterface dialogInterface) {
        // Setting the positive button's listener after show replaces AlertDialog's
        // dismiss-on-click, so the dialog stays open after rejected input; submitCustomProfession
        // dismisses it only on success.
        final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(view -> onDialogConfirm(editText, dialog, view));
    }

    private boolean onDialogEditorAction(EditText editText, AlertDialog dialog, TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action submits the same way as the positive button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCustomProfession(editText.getText().toString(), dialog);
            return true;
        }
        return false;
    }

    private void submitCustomProfession(final String text, final AlertDialog dialog) {
        // Length is checked on the trimmed text, but the untrimmed text becomes the title; for
        // example, "  ab  " trims to 2 characters and is rejected, while " abc" passes and keeps
        // its leading space.
        if (TextUtils.isEmpty(text) || text.trim().length() < 3) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.professionTooShort);
            return;
        }

        if (TextHelper.containsNonLetters(text)) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.professionInvalid);
            return;
        }
        // Reached only after both checks pass; after either toast the dialog stays open for
        // correction.
        dialog.dismiss();
        final Profession item = new Profession();
        // A custom profession carries only custom=true and the title.
        item.custom = true;
        item.title = text;
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_RESULT", item));
        finish();
    }

    private void showAddProfessionDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialogAddProfession, null);
        final EditText editText = dialogView.findViewById(ResourceIds.professionInput);
        // Pre-filled with the current search text, so what the user typed carries over.
        editText.setText(binding.searchEditText.getText());
        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleRes.dialogTheme)
                .setView(dialogView)
                .setTitle(StringRes.addProfessionPrompt)
                .setNegativeButton(StringRes.addProfessionCancel, ChooseSpecialtyActivity::ignoreDialogClick)
                .setPositiveButton(StringRes.addProfessionConfirm, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, editText, dialogInterface));

        editText.setOnEditorActionListener((v, actionId, event) -> onDialogEditorAction(editText, dialog, v, actionId, event));
        dialog.show();
        // Focus and the keyboard are requested after show, so the input is ready for typing.
        ViewUtils.focusAndShowKeyboard(editText);
    }
    //endregion
}
