/*
 * Lets a candidate pick up to five preferred professions, either from a list of at most 18 popular
 * ones or from a chip grid of search results, and then saves or returns the choice. Two requests
 * fill recommendedProfessions and searchResults, and each success calls onDataLoaded, which
 * restores ids passed in the intent into chosenProfessions and applies the cap marker. Taps go
 * through selectProfession, or through the header strip's deselect path, and both keep the
 * matching list items' jsonIgnoredFlag, the chosenProfessions set and the buttons in step.
 * setSearchMode swaps the two lists, the toolbar and the keyboard. On submit the ids are either
 * sent to the server first or passed straight to finishWithResult, which starts the next
 * registration screen or finishes with the chosen list as the result.
 */
package com.bellalor.android.candidate.ui.activity;

import analytics.EventTracker;

import events.CandidateEvents;

import adapters.BaseListAdapter;
import adapters.HeaderUtils;
import adapters.ProfessionAdapter;

import app.adapter.SelectedProfessionAdapter;
import app.adapter.StickyProfessionAdapter;

import app.databinding.FormScreenBinding;

import app.decoration.SectionDividerDecoration;

import app.remote.cache.DebouncedProfessionsRequest;
import app.remote.cache.Repositories;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringRes;
import app.res.ValueIds;
import app.res.ViewIds;

import app.ui.binding2.TextItemBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StickyHeadersLinearLayoutManager;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.CollectionUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit2.Call;

/**
 * Экран выбора "Желаемой професии"
 */

public class ChoosePreferredProfessionsActivity extends BaseActivity implements View.OnClickListener {

    boolean hasOpenedSearch;
    /**
     * Backs the chip grid of search results; its click and load-more listeners are wired in
     * setupRecyclerViews.
     */
    ProfessionAdapter searchAdapter = new ProfessionAdapter();

    /**
     * Upper bound on chosen professions. selectProfession refuses more, and at exactly this size
     * markSelectable and refreshSelectionState set jsonIgnoredFlagTwo on every unflagged item.
     */
    public static final int CHOSEN_PROFESSIONS_MAX_SIZE = 5;

    /**
     * Chosen professions in tap order. Entries are clones with jsonIgnoredFlag set, so membership
     * and removal depend on Profession equals and hashCode rather than object identity. The order
     * drives the header strip, the result extra and the ids sent on save.
     */
    LinkedHashSet<Profession> chosenProfessions = new LinkedHashSet<>();

    /**
     * Latest search call, kept so that a new empty query or leaving search mode can cancel it; it
     * stays null until the first search starts.
     */
    DebouncedProfessionsRequest professionsCall;

    FormScreenBinding binding;
    boolean isNewRegStep;
    boolean fromTorvaVia;
    boolean saveResult;
    /**
     * Ids preselected by the caller. It is null when the extra is absent, and it is also the
     * "before" side of the analytics comparison.
     */
    ArrayList<Integer> selectedProfessionIds;
    /**
     * Both lists stay null until their first successful response, so every method that walks them
     * checks for null first.
     */
    List<Profession> recommendedProfessions;
    List<Profession> searchResults;
    /**
     * True while the search chip grid replaces the recommended list; onBackPressed and
     * updateButtons read it.
     */
    boolean isSearchMode;

    /**
     * Header provider for the recommended list. It builds a horizontal strip of the chosen
     * professions shown with the recommendations.
     */
    BaseListAdapter.HeaderProvider adapterClickListener = new BaseListAdapter.HeaderProvider() {

        // A tap on a chip in the strip clears that profession from both lists and then from a copy
        // of chosenProfessions. Using the copy lets deselectProfession remove the chosen clone
        // from the set without changing the collection being iterated, and the null adapter skips
        // a redraw for that pass.
        private void onSelectedClicked(View v) {
            Profession profession = (Profession) v.getTag();
            deselectFrom(ChoosePreferredProfessionsActivity.this, recommendedAdapter, recommendedProfessions, profession);
            deselectFrom(ChoosePreferredProfessionsActivity.this, searchAdapter, searchResults, profession);
            deselectFrom(ChoosePreferredProfessionsActivity.this, null, new ArrayList<>(chosenProfessions), profession);
        }

        @Override
        public boolean isHeaderVisible() {
            return true;
        }

        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            // The strip is a horizontal RecyclerView built in code, so its adapter lives in this
            // closure and is refilled on every bind.
            final RecyclerView rv = new RecyclerView(parent.getContext());
            rv.setBackgroundColor(ContextCompat.getColor(parent.getContext(), ColorRes.backgroundColor));
            rv.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
            final SelectedProfessionAdapter adapter = new SelectedProfessionAdapter(this::onSelectedClicked);
            adapter.replaceAll(new ArrayList<Profession>());
            rv.setAdapter(adapter);
            return new BaseListAdapter.PlaceholderViewHolder(rv) {
                @Override
                public void bind(Object data, int position) {
                    super.bind(data, position);
                    // With nothing chosen all padding drops to zero, so the empty strip takes no
                    // visible space; otherwise it gets 10, 8, 6 and 8 dp on the left, top, right
                    // and bottom.
                    boolean isDataEmpty = chosenProfessions == null || chosenProfessions.isEmpty();
                    rv.setPadding(isDataEmpty ? 0 : ViewUtils.dpToPx(10), isDataEmpty ? 0 : ViewUtils.dpToPx(8), isDataEmpty ? 0 : ViewUtils.dpToPx(6), isDataEmpty ? 0 : ViewUtils.dpToPx(8));
                    // Passes a snapshot copy, so later changes to the set reach the adapter only
                    // on the next bind, then scrolls back to the first chip.
                    adapter.replaceItems(new ArrayList<>(chosenProfessions));
                    rv.smoothScrollToPosition(0);
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
    };

    /**
     * The constructor callback opens search mode.
     */
    StickyProfessionAdapter recommendedAdapter = new StickyProfessionAdapter(this::openSearch);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FormScreenBinding.inflate(getLayoutInflater());

        // All launch flags are read up front because the toolbar subtitle, the button text and the
        // analytics below depend on them.
        isNewRegStep = getIntent().getBooleanExtra("EXTRA_NEW_REG_STEP", false);
        fromTorvaVia = getIntent().getBooleanExtra("EXTRA_FROM_VK_CONNECT", false);
        saveResult = getIntent().getBooleanExtra("EXTRA_SAVE_RESULT", false);
        selectedProfessionIds = getIntent().getIntegerArrayListExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT");

        setContentView(binding.getRoot());

        setupClickListeners();
        setupRecyclerViews();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBack);

        // The subtitle is the step text from the intent when fromTorvaVia is set, the
        // new-registration subtitle during registration, and nothing otherwise.
        binding.toolbar.setSubtitle(fromTorvaVia ? getIntent().getStringExtra("EXTRA_TOOLBAR_STEPS") : (isNewRegStep ? getString(StringRes.new_registration_subtitle) : null));

        // Outside both flows the button reads skip; inside either flow it reads next.
        binding.button.setText(!fromTorvaVia && !isNewRegStep ? StringRes.skip_button : StringRes.next_button);

        if (!fromTorvaVia && !isNewRegStep) {
            CandidateEvents.logCvProfileEditIntent("Choose_Profession", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        }

        // Both loads start at once. Whichever answers first runs onDataLoaded, and the later one
        // runs it again once both lists are present.
        loadRecommendedProfessions();
        loadSearchProfessions();
        // Lays out the non-search views; updateButtons then hides the main button while nothing is
        // chosen.
        setSearchMode(false);
        updateButtons();

        binding.inputLayout.setEndIconOnClickListener(this::onClearSearchClicked);
        // Every text change reissues the search with the current query.
        ViewUtils.setOnTextChangedAction(binding.editText, this::loadSearchProfessions);
    }

    private void setupRecyclerViews() {
        // The recommended list uses a sticky-header layout manager, a section divider placed by
        // ChoosePreferredProfessionsPredicate, and two headers: one from
        // ChoosePreferredProfessionsViewFactory and the chosen-professions strip from
        // adapterClickListener.
        binding.recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager(this));
        binding.recyclerView.setAdapter(recommendedAdapter);
        binding.recyclerView.addItemDecoration(new SectionDividerDecoration(ContextCompat.getDrawable(this, DrawableRes.divider), new ChoosePreferredProfessionsPredicate(this)));
        recommendedAdapter.throttleClicks = false;
        recommendedAdapter.setItemClickListener(this::onRecommendedClicked);
        recommendedAdapter.setLoadMoreListener(this::onRecommendedReloaded);
        recommendedAdapter.setHeaderProvider(new ChoosePreferredProfessionsViewFactory(this));
        recommendedAdapter.addHeader(adapterClickListener);

        // Результаты поиска професий
        binding.listView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(ValueIds.valueSecond), getResources().getDimensionPixelOffset(ValueIds.valueSecond)));
        // Search results flow as chips, up to four per row, each centred through chipGravity.
        binding.listView.setLayoutManager(
                ChipsLayoutManager.newBuilder(this)
                        .setChildGravity(Gravity.TOP)
                        .setScrollingEnabled(true)
                        .setMaxViewsInRow(4)
                        .setGravityResolver(ChoosePreferredProfessionsActivity::chipGravity)
                        .setOrientation(1)
                        .setRowStrategy(2)
                        .withLastRow(true)
                        .build()
        );
        binding.listView.setAdapter(searchAdapter);
        searchAdapter.setItemClickListener(this::onChipClicked);
        searchAdapter.setLoadMoreListener(this::onSearchReloaded);
    }

    /**
     * Ignores the position, so every chip in every row is centred.
     */
    private static int chipGravity(int position) {
        return Gravity.CENTER;
    }

    private void setupClickListeners() {
        // Only the icon view goes through DebouncedClickListener. The other three call onClick
        // directly, and onClick tells them apart by view id.
        binding.iconView.setOnClickListener(new DebouncedClickListener(this));
        binding.imageView.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.textView.setOnClickListener(this);
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    /**
     * Clears the query in place, resets the adapter and loads again; with the box now empty the
     * new request asks for popular professions.
     */
    private void onClearSearchClicked(View view) {
        Editable text = binding.inputLayout.getEditText().getText();
        if (text != null) {
            text.clear();
        }
        binding.inputLayout.refreshEndIconDrawableState();

        searchAdapter.clear();
        loadSearchProfessions();
    }

    private void openSearch(View v) {
        setSearchMode(true);
    }

    /**
     * A chip that is not yet flagged is added, and a flagged one is left as it is. Either way the
     * grid closes and the recommended list returns.
     */
    private void onChipClicked(View view, Profession item) {
        if (!item.jsonIgnoredFlag) {
            selectProfession(item);
        }
        setSearchMode(false);
    }

    /**
     * Load-more callback. It reruns the same query, and the result replaces the grid rather than
     * being appended to it.
     */
    private void onSearchReloaded(int position, boolean hasMore) {
        if (hasMore) {
            loadSearchProfessions();
        }
    }

    /**
     * Builds a fresh request from the current text. When the box is empty the request asks for
     * popular professions (popular = 1) and any earlier search call is cancelled first. With text,
     * popular is 0 and earlier calls are not cancelled here. Results are capped at 100.
     */
    private void loadSearchProfessions() {
        final boolean needsRequest = TextHelper.isEmpty2(binding.editText.getText());
        if (professionsCall != null && needsRequest) {
            // Отменяем предыдущий запрос професий
            professionsCall.cancelTasks(getProgressRunner());
        }
        final ProfessionsRequest usualProfessionsRequest = new ProfessionsRequest();
        usualProfessionsRequest.query = TextHelper.nullToEmpty(binding.editText.getText());
        usualProfessionsRequest.popular = needsRequest ? 1 : 0;
        usualProfessionsRequest.limit = 100;
        searchAdapter.finishLoading();
        // The stored call is the one that setSearchMode and the next empty query cancel.
        professionsCall = Repositories.getInstance().getProfessions(usualProfessionsRequest);
        executeRequest(usualProfessionsRequest, new RequestRunner.ResponseListener<ProfessionsResponse>() {

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<ProfessionsResponse> call) {
                searchAdapter.showRetry(null);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ProfessionsResponse> r) {
                searchAdapter.removeLoading();
                // The copied list becomes searchResults, the list that the selection methods
                // search and flag.
                searchResults = Profession.copyList(r.body.professions);
                searchAdapter.replaceAll(searchResults);
                // An empty result puts the adapter back into its loading state instead of leaving
                // an empty grid.
                if (searchResults.isEmpty()) {
                    searchAdapter.showLoading();
                }
                // Re-applies the preselected ids and the cap to the new list.
                onDataLoaded();
            }
        }, professionsCall, false, false, null, false, false, null);
    }


    /**
     * Fetches popular professions, at most 18, for the main list.
     */
    private void loadRecommendedProfessions() {
        final ProfessionsRequest recommendedRequest = new ProfessionsRequest();
        recommendedRequest.popular = 1;
        recommendedRequest.limit = 18;
        recommendedAdapter.finishLoading();
        executeRequest(recommendedRequest, new RequestRunner.ResponseListener<ProfessionsResponse>() {

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<ProfessionsResponse> call) {
                recommendedAdapter.showRetry(null);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ProfessionsResponse> r) {
                recommendedAdapter.removeLoading();
                recommendedProfessions = Profession.copyList(r.body.professions);
                recommendedAdapter.setHasFooter(true, false);
                recommendedAdapter.replaceAll(recommendedProfessions);
                onDataLoaded();
            }
        }, Repositories.getInstance().getProfessions(recommendedRequest), false, false, null, false, false, null);
    }

    private void onRecommendedClicked(View view, Profession item) {
        selectProfession(item);
    }

    private void onRecommendedReloaded(int position, boolean hasMore) {
        if (hasMore) {
            loadRecommendedProfessions();
        }
    }

    /**
     * Text header row with 16 dp padding on three sides. Its bottom padding is 8 dp while nothing
     * is chosen and 0 once the strip has content.
     */
    private BaseListAdapter.PlaceholderViewHolder createSelectedHolder(ViewGroup parent) {
        TextItemBinding b = TextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseListAdapter.PlaceholderViewHolder(b.getRoot()) {
            @Override
            public void bind(Object data, int position) {
                super.bind(data, position);
                boolean isDataEmpty = chosenProfessions == null || chosenProfessions.isEmpty();
                b.getRoot().setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), isDataEmpty ? ViewUtils.dpToPx(8) : 0);
            }
        };
    }

    private boolean isRecommendedHeader(int position) {
        return recommendedAdapter.isStickyHeader(position);
    }

    /**
     * Runs after either request succeeds. The recommended list is restored and capped directly.
     * The search side uses a copy of searchResults extended with the cached candidate's saved
     * preferred professions that are not already in it, so saved ids can be restored even when the
     * search did not return them.
     */
    public void onDataLoaded() {
        restoreSelectedProfessions(recommendedProfessions);
        markSelectable(recommendedAdapter, recommendedProfessions);
        final List<Profession> professionsWithSaved = searchResults == null ? new ArrayList<>() : Profession.copyList(searchResults);
        if (LocalCache.getCandidate() != null && LocalCache.getCandidate().preferredProfessions != null) {
            for (Profession profession : LocalCache.getCandidate().preferredProfessions) {
                if (!professionsWithSaved.contains(profession)) {
                    professionsWithSaved.add(profession);
                }
            }
        }
        restoreSelectedProfessions(professionsWithSaved);
        markSelectable(searchAdapter, professionsWithSaved);
    }

    /**
     * Marks items only at exactly the cap: with 5 chosen, every unflagged item in source gets
     * jsonIgnoredFlagTwo. Below the cap nothing changes here, yet the whole adapter range is still
     * redrawn.
     */
    public void markSelectable(BaseListAdapter adapter, List<Profession> source) {
        if (source == null) return;
        boolean isMaxDataReached = chosenProfessions != null && chosenProfessions.size() == CHOSEN_PROFESSIONS_MAX_SIZE;
        if (isMaxDataReached) {
            // Навесим ограничение на возможность юзер выбрать больше чем лимит
            for (Profession profession: source) {
                if (!profession.jsonIgnoredFlag) {
                    profession.jsonIgnoredFlagTwo = true;
                }
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.getDataSize());
    }

    /**
     * An unflagged profession is cloned, flagged and added, unless 5 are already chosen, in which
     * case a message is shown and nothing else happens. A flagged one skips the add, and the two
     * refresh calls below then deselect it, so a second tap toggles it off. Example: with 4
     * chosen, a tap adds the fifth clone, and the refreshes then mark every remaining item with
     * jsonIgnoredFlagTwo.
     */
    private void selectProfession(Profession profession) {
        if (!profession.jsonIgnoredFlag) {
            int selectedCount = chosenProfessions.size();
            if (selectedCount == CHOSEN_PROFESSIONS_MAX_SIZE) {
                showMessage(getString(StringRes.max_selection_reached));
                return;
            }
            Profession p = profession.clone();
            p.jsonIgnoredFlag = true;
            chosenProfessions.add(p);
        }
        refreshSelectionState(recommendedAdapter, recommendedProfessions, profession);
        refreshSelectionState(searchAdapter, searchResults, profession);
    }

    /**
     * Finds the first element of source equal to profession and flips its state: an unflagged
     * match goes through trySelectProfession and a flagged one through deselectProfession. A list
     * without a match only gets the cap check.
     */
    private void refreshSelectionState(BaseListAdapter adapter, List<Profession> source, Profession profession) {
        if (source == null) return;
        Profession p = null;
        for (Profession c : source) {
            if (profession.equals(c)) {
                p = c;
                break;
            }
        }
        if (p != null) {
            if (!p.jsonIgnoredFlag) {
                trySelectProfession(adapter, source, p);
            } else {
                deselectProfession(adapter, source, profession);
            }
        }
        // Same cap rule as markSelectable, but here the redraw happens only when the cap is
        // reached.
        boolean isMaxDataReached = chosenProfessions != null && chosenProfessions.size() == CHOSEN_PROFESSIONS_MAX_SIZE;
        if (isMaxDataReached) {
            for (Profession item: source) {
                if (!item.jsonIgnoredFlag) {
                    item.jsonIgnoredFlagTwo = true;
                }
            }
            adapter.notifyItemRangeChanged(0, adapter.getDataSize());
        }
    }

    /**
     * Walks the whole list, clearing jsonIgnoredFlagTwo from every unflagged item and remembering
     * the last element equal to profession. That match is unflagged and removed from
     * chosenProfessions by equality. updateButtons runs even when nothing matched.
     */
    private void deselectProfession(BaseListAdapter adapter, List<Profession> source, Profession profession) {
        if (source == null) return;
        Profession c = null;
        for (Profession p : source) {
            if (!p.jsonIgnoredFlag){
                p.jsonIgnoredFlagTwo = false;
            }
            if (profession.equals(p)) {
               c=p;
            }
        }
        if (c != null) {
            c.jsonIgnoredFlag = false;
        }
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getDataSize());
        }
        if (c != null) {
            chosenProfessions.remove(c);
            if (selectedProfessionIds != null) {
                selectedProfessionIds.remove(c.id);
            }
            // Re-adds and refreshes the strip header so it rebinds with the smaller set.
            recommendedAdapter.addHeader(adapterClickListener);
            recommendedAdapter.refreshHeader();
        }
        updateButtons();
    }

    /**
     * The limit here is the count of flagged items in this one list, not the size of
     * chosenProfessions. Below 5 the item is flagged and passed to updateOrRemove, and then the
     * header and buttons refresh.
     */
    private void trySelectProfession(BaseListAdapter adapter, List<Profession> source, Profession profession) {
        if (source == null) return;
        if (countSelected(source) < CHOSEN_PROFESSIONS_MAX_SIZE) {
            profession.jsonIgnoredFlag = true;
            adapter.updateOrRemove(profession, false);
            refreshAfterSelection();
        }
    }

    /**
     * Maps each preselected id, in the caller's order, to the first profession in source with that
     * id; ids with no match are skipped. At most 5 matches from this source are flagged and cloned
     * into chosenProfessions. Example: ids [12, 40, 7] with a source holding 12 and 7 gives [12,
     * 7]. The set's equality check keeps a profession restored from both lists from being added
     * twice when Profession.equals treats the two as equal.
     */
    private void restoreSelectedProfessions(List<Profession> source) {
        List<Profession> restored = new ArrayList<>();
        if (selectedProfessionIds != null && source != null) {
            for (int id : selectedProfessionIds) {
                for (Profession profession : source) {
                    if (id == profession.id) {
                        restored.add(profession);
                        break;
                    }
                }
            }
        }
        List<Profession> toAdd = restored.subList(0, Math.min(restored.size(), CHOSEN_PROFESSIONS_MAX_SIZE));
        for (int j = 0; j < toAdd.size(); j++) {
            Profession item = toAdd.get(j);
            item.jsonIgnoredFlag = true;
            chosenProfessions.add(item.clone());
        }
        refreshAfterSelection();
    }

    /**
     * Rebinds the strip header and updates the buttons after the chosen set changes.
     */
    private void refreshAfterSelection() {
        recommendedAdapter.refreshHeader();
        recommendedAdapter.addHeader(adapterClickListener);

        updateButtons();
    }

    /**
     * Switches between the recommended list with its toolbar and button, and the search box with
     * the chip grid. Entering loads results only if the grid is empty and shows the keyboard.
     * Leaving clears the query, hides the keyboard and cancels the stored search call.
     */
    private void setSearchMode(boolean isSearchMode) {
        if (!hasOpenedSearch && isSearchMode) {
            hasOpenedSearch = true;
        }
        this.isSearchMode = isSearchMode;
        binding.toolbar.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        binding.searchLayout.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        binding.listView.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        binding.button.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        if (isSearchMode) {
            if (searchAdapter.isDataEmpty()) {
                loadSearchProfessions();
            }
            ViewUtils.focusAndShowKeyboard(binding.editText);
        } else {
            binding.editText.setText(null);
            binding.editText.clearFocus();
            ViewUtils.hideKeyboard(this);
            if (professionsCall != null) {
                // Отменяем все запущенные search запросы
                professionsCall.cancelTasks(getProgressRunner());
            }
        }
    }

    /**
     * The search icon is enabled and accent-tinted while fewer than 5 are chosen; at 5 it is
     * disabled and takes the disabled colour. Outside search mode the skip text shows only when
     * nothing is chosen, and the main button only when at least one is.
     */
    private void updateButtons() {
        boolean isDataEmpty = chosenProfessions == null || chosenProfessions.isEmpty();
        boolean isEnabled = isDataEmpty || chosenProfessions.size() < CHOSEN_PROFESSIONS_MAX_SIZE;
        binding.textView.setVisibility(isDataEmpty && !isSearchMode ? View.VISIBLE : View.GONE);
        binding.button.setVisibility(isDataEmpty || isSearchMode ? View.GONE : View.VISIBLE);
        ImageViewCompat.setImageTintList(binding.imageView, ColorStateList.valueOf(ContextCompat.getColor(this, isEnabled ? ColorRes.accentColor : ColorRes.disabledColor)));
        binding.imageView.setEnabled(isEnabled);
    }

    /**
     * When EXTRA_SAVE_RESULT was set, the chosen ids are sent as a user update in set order and
     * handled by ChoosePreferredProfessionsLoadCallback; otherwise finishWithResult runs at once.
     */
    private void submitSelection(boolean isSkipClicked) {
        if (saveResult){
            UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            userRequest.user.professionIds = new ArrayList<>();
            for (Profession profession : chosenProfessions) {
                userRequest.user.professionIds.add(profession.id);
            }
            executeRequest(userRequest, new ChoosePreferredProfessionsLoadCallback(this, isSkipClicked), Repositories.getInstance().userInfo, true, true, null, true, true,null);
        }else{
            finishWithResult(isSkipClicked);
        }
    }

    /**
     * In the registration step outside the fromTorvaVia flow, it starts WorkExperienceActivity,
     * forwarding the auth type and source, and does not finish this screen. In every other case it
     * returns chosenProfessions as EXTRA_RESULT with RESULT_OK and finishes. Analytics go through
     * sendAnalytics, except in the fromTorvaVia flow, which logs a registration action instead.
     */
    private void finishWithResult(boolean isSkipClicked) {
        if (!fromTorvaVia) {
            sendAnalytics(isSkipClicked ? "skip" : "continue");
        }
        if (!fromTorvaVia && isNewRegStep ) {
            startActivity(new Intent(App.getInstance(), WorkExperienceActivity.class)
                    .putExtra("EXTRA_FROM_REGISTRATION", true)
                    .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                    .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
        } else {
            if (fromTorvaVia) {
                CandidateEvents.logRegistrationActions("preferred_jobs", isSkipClicked ? "skip" : "continue");
            }

            setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_RESULT", new ArrayList<>(chosenProfessions)));
            finish();
        }
    }

    /**
     * Reached from the save callback through handleSaveResponse; the response itself is not read.
     */
    private void onSaveResponse(boolean isSkipClicked, RequestRunner.Response2 r) {
        finishWithResult(isSkipClicked);
    }

    /**
     * Counts flagged items in one list only; trySelectProfession compares this count to the cap.
     */
    private int countSelected(List<Profession> source) {
        int count = 0;
        for (Profession profession : source) {
            if (profession.jsonIgnoredFlag) {
                count++;
            }
        }
        return count;
    }

    /**
     * Back first leaves search mode. Only outside search mode does the screen close and log a back
     * action.
     */
    @Override
    public void onBackPressed() {
        if (isSearchMode) {
            setSearchMode(false);
        } else {
            super.onBackPressed();
            if (fromTorvaVia) {
                CandidateEvents.logRegistrationActions("preferred_jobs", "back");
            } else {
                sendAnalytics("back");
            }
        }
    }

    private void sendAnalytics(String actionType) {
        // Отпарвляем аналитику
        final List<String> professionIdsWas = new ArrayList<>();
        if (selectedProfessionIds != null) {
            for (Integer professionId : selectedProfessionIds) {
                professionIdsWas.add(String.valueOf(professionId));
            }
        }

        final List<String> professionIdsNow = new ArrayList<>();
        if (chosenProfessions != null) {
            for (Profession profession: chosenProfessions) {
                professionIdsNow.add(String.valueOf(profession.id));
            }
        }
        // The fromTorvaVia flow sends nothing from here.
        if (fromTorvaVia) return;
        if (isNewRegStep) {
            // During registration the currently chosen ids and the search text are tracked with
            // step "3".
            EventTracker.trackRegistration("3", "Choose_Profession", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), actionType, null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), new HashMap<String, String>() {{
                put("profession_ids", TextHelper.joinNonEmpty(",", professionIdsNow));
                put("search_string", TextHelper.nullToEmpty(binding.editText.getText()));
            }});
        } else {
             // Определяем нужно ли отправлять profession_ids
            CandidateEvents.logCvProfileEditClick("Choose_Profession", getIntent().getStringExtra("EXTRA_OPEN_FROM"), new HashMap<String, String>() {{
                // profession_ids is left null when CollectionUtils.sameElements finds the before
                // and after lists the same, so only a changed selection is reported.
                put("profession_ids", CollectionUtils.sameElements(professionIdsWas, professionIdsNow) ? null : TextHelper.joinNonEmpty(",", professionIdsNow));
                put("action_type", actionType);
                put("search_string", TextHelper.nullToEmpty(binding.editText.getText()));
            }});
        }
    }

    @Override
    public void onClick(View view) {
        // Routes by view id: the search icon opens search, the main button submits, the text link
        // submits as a skip, and the input icon acts as back.
        if (view.getId() == ViewIds.image_view){
            setSearchMode(true);
        } else if (view.getId() == ViewIds.action_button) {
            submitSelection(false);
        } else if (view.getId() == ViewIds.text_view) {
            submitSelection(true);
        } else if (view.getId() == ViewIds.input_icon) {
            onBackPressed();
        }
    }

    /**
     * Static bridges let helper classes reach private instance methods; each one only forwards to
     * the activity passed in.
     */
    public static void handleSaveResponse(ChoosePreferredProfessionsActivity activity, boolean isSkipClicked, RequestRunner.Response2 r) {
        activity.onSaveResponse(isSkipClicked, r);
    }

    public static BaseListAdapter.PlaceholderViewHolder createSelectedHeaderHolder(ChoosePreferredProfessionsActivity activity, ViewGroup parent) {
        return activity.createSelectedHolder(parent);
    }

    public static boolean isRecommendedHeaderAt(ChoosePreferredProfessionsActivity activity, int position) {
        return activity.isRecommendedHeader(position);
    }

    /**
     * Takes a raw List so any profession list can be passed; a null adapter skips the redraw.
     */
    static void deselectFrom(ChoosePreferredProfessionsActivity activity, BaseListAdapter adapter, List source, Profession profession) {
        activity.deselectProfession(adapter, source, profession);
    }
}
