/*
 * Lets the user pick up to five preferred professions from two lists: a short popular list and a
 * full list that is filtered locally by the search box. Picks appear as removable chips in a
 * horizontal strip. On continue or skip, the screen either sends the ids in a user update or
 * finishes directly. It then opens the next registration screen or returns the picks as a result.
 * The picks are kept in selectedProfessions, and each list item carries ignoredFlagOne when picked
 * and ignoredFlagThree when unpicked while five are held. Each of the two loads started in
 * onCreate ends in refreshLists, which restores picks passed in the intent for whichever lists
 * have arrived.
 */
package com.bellalor.android.ui.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.remote.ApiCallbacks.ApiCallback;
import com.bellalor.android.data.remote.ApiCallbacks.ApiError;
import com.bellalor.android.data.remote.ApiCallbacks.ApiResponse;
import com.bellalor.android.data.remote.model.request.ProfessionsRequest;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.ProfessionsResponse;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.presentation.adapters.AllProfessionsAdapter;
import com.bellalor.android.presentation.adapters.ProfessionsAdapter;
import com.bellalor.android.presentation.adapters.BaseRecyclerAdapter;
import com.bellalor.android.ui.widget.MyEditText;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.BackButtonListener;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.ListUtils;
import com.bellalor.android.util.CollectionUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

import retrofit2.b;

/**
 * Handles taps on the search, continue, skip and clear-query views registered in bindViews, and
 * drives search mode from onBackPressed and the adapters.
 */
public class ChoosePreferredProfessionsActivity extends BaseActivity2 implements View.OnClickListener  {

	protected ImageView searchButton;
	protected Toolbar toolbar;
	protected LinearLayout preferredProfessionsContainer;
	protected HorizontalScrollView preferredProfessionsScrollContainer;
	protected ViewGroup allProfessionsContainer;
	protected RecyclerView recyclerView;
	protected Button continueButton;
	protected LinearLayout headerView;
	protected ImageView leftSearchIcon, clearQueryButton;
	protected MyEditText searchEditText;
	protected LinearLayout searchLayout;

	ProfessionsAdapter searchAdapter = new ProfessionsAdapter();
	/**
	 * The listener handed to this adapter switches the screen into search mode.
	 */
	AllProfessionsAdapter allProfessionsAdapter = new AllProfessionsAdapter(v -> setSearchMode(true));
	/**
	 * Holds clones of the picked professions in insertion order, the same order in which chips are
	 * appended. deselectProfession relies on this to remove the chip at the same index.
	 * toggleProfession and restoreSelectedProfessions keep it at five or fewer.
	 */
	LinkedHashSet<Profession> selectedProfessions = new LinkedHashSet<>();
    /**
     * Null until the popular list's first response arrives, which is why every helper taking a
     * list returns early on null.
     */
    List<Profession> allProfessions;
    /**
     * The full list from the unfiltered request; the search box filters it locally rather than
     * querying again.
     */
    List<Profession> searchProfessions;

    /**
     * Ids passed in the intent; may be null. They are used to restore picks, to keep continue
     * visible and to tell in analytics whether the picks changed.
     */
    ArrayList<Integer> selectedProfessionIds;
    /**
     * Ids already restored once, so a later refresh cannot bring back a profession the user has
     * since removed.
     */
    HashSet<Integer> restoredProfessionIds = new HashSet<>();

	protected TextView findProfessionHint;
    protected TextView skipTextView;
    protected RecyclerView searchProfessionsRecyclerView;

    boolean isNewRegistrationStep;
	boolean saveResult;
	boolean isSearching;
	/**
	 * Becomes true the first time search mode opens and is reported in the registration analytics
	 * event.
	 */
	boolean isSearchUsed;

	/**
	 * Adds a chip only for professions whose tag is not already on a chip, so callers may pass the
	 * whole selection. For example, with chips for A and B showing, a call with [A, B, C] inflates
	 * only C. Each chip and its clear button are tagged with the profession for the removal path.
	 */
	private void addPreferredChips(List<Profession> professions) {
		List<Profession> existingProfessions = new ArrayList<>();
		for (int i = 0; i < preferredProfessionsContainer.getChildCount(); i++) {
			existingProfessions.add((Profession) preferredProfessionsContainer.getChildAt(i).getTag());
		}

		for (int i = 0; i < professions.size(); i++) {
			Profession professionTag = professions.get(i);
			if (!existingProfessions.contains(professionTag)) {
                ViewGroup chipView = (ViewGroup) ViewUtils.inflate(preferredProfessionsContainer, R.layout.view_preferred_profession_chip);
                TextView professionText = chipView.findViewById(R.id.profession_text_view);
                ImageView professionClear = chipView.findViewById(R.id.clear_btn);
                professionText.setText(professionTag.getDisplayTitle());
                professionClear.setTag(professionTag);
                chipView.setTag(professionTag);
                preferredProfessionsContainer.addView(chipView);
                // Deselects in both adapters, so whichever list holds a matching item clears it.
                professionClear.setOnClickListener(v -> {
                    deselectProfession(allProfessionsAdapter, allProfessions, (Profession) v.getTag());
                    deselectProfession(searchAdapter, searchProfessions, (Profession) v.getTag());
                });
			}
		}

		// Refreshes the strip, skip and continue visibility and the search button state for the
		// new count.
		updateViews();
	}

    /**
     * Matches the intent ids against a loaded list in intent order and selects at most five. It
     * runs once per list after each load, so a profession found in both lists is restored from the
     * first and only marked in the second. For example, ids [7, 3] against a list holding 3 and 7
     * give saved = [7, 3].
     */
    private void restoreSelectedProfessions(List<Profession> professions) {
        List<Profession> saved = new ArrayList<>();
        if (selectedProfessionIds != null && professions != null) {
            for (int id : selectedProfessionIds) {
                for (Profession profession : professions) {
                    if (id == profession.professionId) {
                        // An id restored before is kept only while it is still selected.
                        if (restoredProfessionIds.add(id) || selectedProfessions.contains(profession)) {
                            saved.add(profession);
                        }
                        // Only the first profession with a given id is taken.
                        break;
                    }
                }
            }
        }

        // Only the first five matches are considered.
        saved = saved.subList(0, Math.min(saved.size(), 5));
        List<Profession> restored = new ArrayList<>();
        for (int i = 0; i < saved.size(); i++) {
            Profession profession = saved.get(i);
            // A profession already held passes even at five, so its item in this list still gets
            // flagged. New ones are dropped once five are held.
            if (!selectedProfessions.contains(profession) && selectedProfessions.size() >= 5) {
                continue;
            }
            profession.ignoredFlagOne = true;
            // The list item is flagged while a clone joins the set; an already held equal entry
            // leaves the set unchanged, and addPreferredChips skips its existing chip.
            selectedProfessions.add(profession.clone());
            restored.add(profession);
        }
        addPreferredChips(restored);
    }

    /**
     * Flags the item, refreshes its row and re-syncs the chips from the whole selection. The limit
     * here counts flagged items in this list; if five are already flagged, nothing changes.
     */
    private void selectProfession(BaseRecyclerAdapter adapter, List<Profession> list, Profession item) {
        if (list == null) {
            return;
        }
        if (countSelected(list) < 5) {
            item.ignoredFlagOne = true;
            adapter.refreshItem(item, false);
            addPreferredChips(new ArrayList<>(selectedProfessions));
        }
    }

    private int countSelected(List<Profession> list) {
        int result = 0;
        for (Profession item: list) {
            if (item.ignoredFlagOne) {
                result++;
            }
        }
        return result;
    }

	/**
	 * Sets up the popular list with a header that scrolls along with it, and the search list with
	 * a chips layout and spacing. It also wires item clicks and reload requests for both adapters.
	 */
	private void setupRecyclerViews() {
		final NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(allProfessionsAdapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Both fields start at zero; the header height is captured lazily because views have
			// no height before layout.
			int lastOffset;
			int headerHeight;
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Read on the first scroll; if the hint still measures zero, the read is retried
				// on the next event.
				if (headerHeight == 0) {
					headerHeight = findProfessionHint.getHeight();
					lastOffset = headerHeight;
				}

				if (layoutManager.b0() == 0) {
					return;
				}

				// Moves the header together with the list while its first item is on top
				final View top = recyclerView.getChildAt(0);
				if (top != null) {
					// When k2() is 0, the offset is the header height plus any negative top of the
					// first child, otherwise 0. With a 120 px header and a child top of -30, the
					// offset is 90: the header shifts up 30 and the list sits 90 down.
					final int currentOffset = layoutManager.k2() == 0
							? (headerHeight + (top.getTop() < 0 ? top.getTop() : 0))
							: 0;
					if (lastOffset != currentOffset) {
						lastOffset = currentOffset;
						headerView.setTranslationY(currentOffset - headerHeight);
						// Bottom padding is recomputed from the current strip, button and hint
						// heights plus 32 dp.
						allProfessionsContainer.setPadding(0, 0, 0, getHeaderHeight());
						recyclerView.setTranslationY(lastOffset);
					}
				}
				// Dividers depend on the header's translation, so they are re-evaluated on every
				// scroll event.
				updateDividers();
			}
		});
		allProfessionsAdapter.loadMoreEnabled = false;
		allProfessionsAdapter.setItemClickListener(item -> toggleProfession(item));
		// Load-more is off. A next-page request reloads the whole popular list, which replaces
		// rather than appends items.
		allProfessionsAdapter.setOnLoadListener((page, isNextPageLoad) -> {
			if (isNextPageLoad) {
				loadAllProfessions();
			}
		});
        searchProfessionsRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
        ChipsLayoutManager.Builder manager = ChipsLayoutManager.newBuilder(this);
        manager.b(Gravity.TOP);
        manager.g(true);
        manager.d(4);
        manager.c(position -> Gravity.CENTER);
        manager.e(1);
        ChipsLayoutManager.StrategyBuilder strategyBuilder = manager.f(2);
        strategyBuilder.h(true);
        searchProfessionsRecyclerView.setLayoutManager(strategyBuilder.a());
        searchProfessionsRecyclerView.setAdapter(searchAdapter);
		// Tapping an unpicked search result picks and logs it, while tapping a picked one does not
		// unpick it; either way search closes.
		searchAdapter.setItemClickListener(item -> {
			if (!item.ignoredFlagOne) {
                toggleProfession(item);
                logSearchEvent("continue", item.title);
            }
			setSearchMode(false);
		});
		// A next-page request from the search adapter refetches the full list.
		searchAdapter.setOnLoadListener((page, isNextPageLoad) -> {
			if (isNextPageLoad) {
				loadSearchProfessions();
			}
		});
	}

	/**
	 * Must run before setupRecyclerViews and any view-state method, since those use the fields
	 * assigned here.
	 */
	private void bindViews() {
		leftSearchIcon = findViewById(R.id.left_search_icon);
		leftSearchIcon.setOnClickListener(new BackButtonListener(this));
		searchEditText = findViewById(R.id.search_editText);
		searchLayout = findViewById(R.id.search_layout);
		findProfessionHint = findViewById(R.id.find_profession_hint);
		searchButton = findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        preferredProfessionsContainer = findViewById(R.id.preferred_professions_container);
        preferredProfessionsScrollContainer = findViewById(R.id.preferred_professions_scroll_container);
        allProfessionsContainer = findViewById(R.id.all_professions_container);
        headerView = findViewById(R.id.header_view);
        searchProfessionsRecyclerView = findViewById(R.id.search_professions_recycler_view);
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        skipTextView = findViewById(R.id.skip_textView);
        skipTextView.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        clearQueryButton = findViewById(R.id.clear_query_btn);
        clearQueryButton.setOnClickListener(this);

		// Animates chip insertion and removal over 100 ms on API 23 and above only.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			final LayoutTransition transition = new LayoutTransition();
			transition.setDuration(100);
			preferredProfessionsContainer.setLayoutTransition(transition);
		}

		// After the header's first layout, the list is pushed down by the header's height so it
		// starts below it.
		ViewUtils.afterLayout(headerView, () -> recyclerView.setTranslationY(headerView.getHeight()));
	}

	/**
	 * Fetches every profession with an unfiltered request. On success it replaces
	 * searchProfessions and the adapter items, shows the empty state for an empty list, then
	 * re-applies restored picks and the limit. On error the adapter shows its error state with no
	 * message.
	 */
	private void loadSearchProfessions() {
		ProfessionsRequest request = new ProfessionsRequest();
		searchAdapter.showLoading();
		sendRequest(request, new ApiCallback<ProfessionsResponse>() {
			@Override
			public void onSuccess(ApiResponse<ProfessionsResponse> response) {
				searchAdapter.hideLoading();
				searchProfessions = Profession.copyAll(response.body.professions);
				searchAdapter.setItems(searchProfessions);
				if (searchProfessions.isEmpty()) {
					searchAdapter.showEmptyState();
				}
				refreshLists();
			}

			@Override
			public void onError(ApiError error, b call) {
				searchAdapter.showError(null);
			}
		}, App.getApiService().getProfessions(request), false, false, null, false, false, null);
	}

	/**
	 * Requests ten popular professions and replaces allProfessions with the copies. refreshLists
	 * runs even when the copy is null, and the helpers then skip this list.
	 */
	private void loadAllProfessions() {
		ProfessionsRequest request = new ProfessionsRequest();
		request.popular = 1;
		request.limit = 10;
		allProfessionsAdapter.showLoading();
		sendRequest(request, new ApiCallback<ProfessionsResponse>() {
			@Override
			public void onSuccess(ApiResponse<ProfessionsResponse> response) {
				allProfessionsAdapter.hideLoading();
				allProfessions = Profession.copyAll(response.body.professions);
				if (allProfessions != null) {
					allProfessionsAdapter.setLoaded(true, false);
					allProfessionsAdapter.setItems(allProfessions);
				}
				refreshLists();
			}

			@Override
			public void onError(ApiError error, b call) {
				allProfessionsAdapter.showError(null);
			}
		}, App.getApiService().getProfessions(request), false, false, null, false, false, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before bindViews because the later view-state calls depend on
		// isNewRegistrationStep and selectedProfessionIds.
		isNewRegistrationStep = getIntent().getBooleanExtra("EXTRA_NEW_REG_STEP", false);
		saveResult = getIntent().getBooleanExtra("EXTRA_SAVE_RESULT", false);
		selectedProfessionIds = getIntent().getIntegerArrayListExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT");
		setContentView(R.layout.activity_choose_preferred_professions);

		bindViews();
		setupRecyclerViews();

		setSupportActionBar(toolbar);
		y().r(true);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
		// The step subtitle and the Next label apply only in the registration flow; otherwise the
		// button reads Save.
		toolbar.setSubtitle(isNewRegistrationStep
				? getString(R.string.step_3_4)
				: null);
        continueButton.setText(isNewRegistrationStep
                ? R.string.next
                : R.string.save);

		// Registration steps are logged on exit through logProfessionPageAction instead of on
		// open.
		if (!isNewRegistrationStep) {
			AnalyticsTracker2.logOpen("Choose_Profession",
					getIntent().getStringExtra("EXTRA_OPEN_FROM"));
		}

		// Both loads run concurrently, so either may finish first; each finish calls refreshLists
		// on whatever lists exist by then.
		loadAllProfessions();
		loadSearchProfessions();

        // updateViews must follow, because setSearchMode(false) shows the chip strip and continue
        // button regardless of the selection.
        setSearchMode(false);
        updateViews();

		// Filters case-insensitively by substring over searchProfessions, skipping items with null
		// titles. An empty query matches everything, so clearing the box restores the full list.
		// Matching uses the untrimmed query, while the clear button appears only when the trimmed
		// query is non-empty.
		ViewUtils.onTextChanged(searchEditText, () -> {
			final String query = searchEditText.getText().toString().toLowerCase();
			clearQueryButton.setVisibility(query.trim().length() > 0 ? View.VISIBLE : View.GONE);
			List<Profession> newProfessions = new ArrayList<>();
			if (searchProfessions != null) {
				for (int i = 0; i < searchProfessions.size(); i++) {
					Profession profession = searchProfessions.get(i);
					if (profession == null || profession.title == null) {
						continue;
					}
					final String title = profession.title.toLowerCase();
					if (title.contains(query)) {
						newProfessions.add(profession);
					}
				}
			}
			searchAdapter.setItems(newProfessions);
			if (newProfessions.isEmpty()) {
				searchAdapter.showEmptyState();
			}
		});
	}

	/**
	 * Clears the pick on the list item equal to the given one and lifts the disabled state from
	 * every unpicked item, since the count falls below five. It then removes the profession from
	 * the selection along with the chip at the same index.
	 */
	private void deselectProfession(BaseRecyclerAdapter adapter, List<Profession> list, Profession item) {
        if (list == null) {
            return;
        }
		Profession profession = null;
		for (Profession i: list) {
			if (!i.ignoredFlagOne) {
				i.ignoredFlagThree = false;
			}
			if (item.equals(i)) {
				profession = i;
			}
		}
		if (profession != null) {
			profession.ignoredFlagOne = false;
		}

		adapter.notifyDataSetChanged();

		if (profession != null) {
			// The index is found before removal so it still lines up with the chip. On the second
			// list's call the profession is already gone, the index is -1, and no chip is removed
			// twice.
			int index = ListUtils.indexOf(selectedProfessions, profession);
			if (index >= 0) {
				selectedProfessions.remove(profession);
				final View viewByPosition = preferredProfessionsContainer.getChildAt(index);
				if (viewByPosition != null) {
					preferredProfessionsContainer.removeViewAt(index);
				}
			}
		}

		updateViews();
	}

	/**
	 * With saveResult set, the ids are sent in a user update handled by UserSaveCallback;
	 * otherwise the screen continues at once. The skip flag is carried through and only changes
	 * the logged action type.
	 */
	private void saveProfessions(boolean skip) {
		if (saveResult) {
			final UserRequest userRequest = new UserRequest();
			userRequest.user = new User();
			userRequest.user.preferredProfessionIds = new ArrayList<>();
			for (Profession profession: selectedProfessions) {
				userRequest.user.preferredProfessionIds.add(profession.professionId);
			}
			sendRequest(userRequest, new UserSaveCallback(this, skip), App.getApiService().userUpdateCall, true, true, null, true, true, null);
		} else {
			finishOrNavigate(skip);
		}
	}

	/**
	 * An unpicked item adds a clone to the selection, or shows the limit message at exactly five.
	 * A picked item adds nothing, and updateProfessionState then unpicks it. Both lists are
	 * updated so a profession present in each changes state in both.
	 */
	private void toggleProfession(Profession item) {
		if (!item.ignoredFlagOne) {
			if (selectedProfessions.size() == 5) {
				showMessage(getString(R.string.preferred_professions_limit));
				return;
			}

			Profession newProfession = item.clone();
            newProfession.ignoredFlagOne = true;

			selectedProfessions.add(newProfession);
		}
        updateProfessionState(allProfessionsAdapter, allProfessions, item);
        updateProfessionState(searchAdapter, searchProfessions, item);
	}

	/**
	 * Finds the list item equal to the tapped one and flips it, then disables all unpicked items
	 * if five are now held. When the list has no equal item, only the limit marking applies.
	 */
	private void updateProfessionState(BaseRecyclerAdapter adapter, List<Profession> list, Profession item) {
        if (list == null) {
            return;
        }
        Profession profession = null;
		for (Profession i: list) {
			if (item.equals(i)) {
				profession = i;
				break;
			}
		}
		if (profession != null) {
			if (!profession.ignoredFlagOne) {
				selectProfession(adapter, list, profession);
			} else {
                deselectProfession(adapter, list, item);
			}
		}
		if (selectedProfessions != null && selectedProfessions.size() == 5) {
			for (Profession i: list) {
				if (!i.ignoredFlagOne) {
					i.ignoredFlagThree = true;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_btn) {
			setSearchMode(true);
		} else if (v.getId() == R.id.continue_button) {
			saveProfessions(false);
		} else if (v.getId() == R.id.skip_textView) {
		    saveProfessions(true);
        } else if (v.getId() == R.id.left_search_icon) {
            onBackPressed();
        } else if (v.getId() == R.id.clear_query_btn) {
            // The query is logged before it is cleared.
            logSearchEvent("input_clear", StringUtils.toStringOrEmpty(searchEditText.getText()));
            searchEditText.setText(null);
        }
	}

	/**
	 * In search mode, back only closes search and logs the query as it stands before setSearchMode
	 * clears it; otherwise it leaves and logs a back action.
	 */
	@Override
	public void onBackPressed() {
		if (isSearching) {
			logSearchEvent("close", StringUtils.toStringOrEmpty(searchEditText.getText()));
			setSearchMode(false);
		} else {
			super.onBackPressed();
			logProfessionPageAction("back");
		}
	}

	/**
	 * Swaps the browse views for the search views. Entering search fetches the full list again
	 * only when the adapter asks for a reload. Leaving clears the query, which through the text
	 * watcher resets the search results to the full list.
	 */
	private void setSearchMode(boolean enabled) {
		if (!isSearchUsed && enabled) {  // log search
		    isSearchUsed = true;
        }
		isSearching = enabled;
		toolbar.setVisibility(enabled ? View.GONE : View.VISIBLE);
		searchLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        findProfessionHint.setVisibility(enabled ? View.GONE : View.VISIBLE);
        preferredProfessionsScrollContainer.setVisibility(enabled ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        searchProfessionsRecyclerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        continueButton.setVisibility(enabled ? View.GONE : View.VISIBLE);

		updateDividers();

		if (enabled) {
			if (searchAdapter.needsReload()) {
				loadSearchProfessions();
			}
			ViewUtils.showKeyboard(searchEditText);
		} else {
			searchEditText.setText(null);
			searchEditText.clearFocus();
			ViewUtils.hideKeyboard(this);
		}
	}

	/**
	 * Sums the current heights of the chip strip, continue button and hint plus 32 dp; it is
	 * smaller before layout, when heights read as zero.
	 */
	public int getHeaderHeight() {
		return preferredProfessionsScrollContainer.getHeight()
				+ continueButton.getHeight()
				+ ViewUtils.dpToPx(32)
				+ findProfessionHint.getHeight();
	}

	/**
	 * Disables unpicked items when five are held and always refreshes the adapter, so rows also
	 * redraw after restoration when the limit is not reached.
	 */
	public void markLimitReached(BaseRecyclerAdapter adapter, List<Profession> list) {
        if (list == null) {
            return;
        }
        if (selectedProfessions != null && selectedProfessions.size() == 5) {
			for (Profession i: list) {
				if (!i.ignoredFlagOne) {
					i.ignoredFlagThree = true;
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * In registration, opens the work-experience screen with the auth type and source and leaves
	 * this one open. Otherwise it returns the selection in pick order with RESULT_OK and finishes.
	 */
	private void finishOrNavigate(boolean skip) {
		logProfessionPageAction(skip ? "skip" : "continue");
		if (isNewRegistrationStep) {
			final Intent intent = new Intent(App.getAppContext(), WorkExperienceActivity.class)
					.putExtra("EXTRA_FROM_REGISTRATION", true)
					.putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
			        .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
			startActivity(intent);
		} else {
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_RESULT", new ArrayList<>(selectedProfessions)));
			finish();
		}
	}

	/**
	 * The response is not inspected; any call continues the flow.
	 */
	public void onSaveResult(boolean skip, ApiResponse response) {
		finishOrNavigate(skip);
	}

	/**
	 * Restores intent picks and then applies the limit, for each list in turn; both calls skip a
	 * list that has not loaded yet.
	 */
	public void refreshLists() {
        restoreSelectedProfessions(allProfessions);
        markLimitReached(allProfessionsAdapter, allProfessions);
        restoreSelectedProfessions(searchProfessions);
        markLimitReached(searchAdapter, searchProfessions);
    }

    /**
     * Builds string id lists for the intent ids and the current picks. Registration sends a step-3
     * event to both trackers; otherwise a screen event is sent. In that event profession_ids is
     * null when CollectionUtils.isSameContent finds the picks unchanged.
     */
    private void logProfessionPageAction(String actionType) {
        final List<String> initialProfessionIds = new ArrayList<>();
        if (selectedProfessionIds != null) {
            for (Integer id : selectedProfessionIds) {
                initialProfessionIds.add(String.valueOf(id));
            }
        }

        final List<String> professionIds = new ArrayList<>();
        if (selectedProfessions != null) {
            for (Profession profession : selectedProfessions) {
                professionIds.add(String.valueOf(profession.professionId));
            }
        }
        if (isNewRegistrationStep) {
            // Wrapped because JSONObject.put declares the checked JSONException.
            ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().logEvent("C: Registration v.3: Step 3 Preferred professions",
                    new JSONObject()
                            .put("auth_type", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                            .put("search", isSearchUsed ? "used" : "not used")
                            .put("action_type", actionType)
                            .put("preferred_profession", professionIds)
                            .put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM"))));

            AnalyticsTracker2.logStep(
                    "3",
                    "Choose_Profession",
                    getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                    actionType,
                    null,
                    getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                    new HashMap<String, String>() {{
                        put("profession_ids", StringUtils.join(",", professionIds));
                        put("search_string", StringUtils.toStringOrEmpty(searchEditText.getText()));
                    }});

        } else {
            AnalyticsTracker2.logScreen("Choose_Profession",
                    getIntent().getStringExtra("EXTRA_OPEN_FROM"),
                    new HashMap<String, String>() {{
                        put("profession_ids", CollectionUtils.isSameContent(initialProfessionIds, professionIds) ? null : StringUtils.join(",", professionIds));
                        put("action_type", actionType);
                        put("search_string", StringUtils.toStringOrEmpty(searchEditText.getText()));
                    }});

        }
    }

    /**
     * Logs a search action with its keyword, user id and both source extras.
     */
    private void logSearchEvent(String actionType, String keyword) {
        ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().logEvent("C: Preferred Profession search",
                new JSONObject()
                        .put("action_type", actionType)
                        .put("keyword", keyword)
                        .put("user_id", CandidateStore.getUserId())
                        .put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                        .put("action_source", getIntent().getStringExtra("ANL_ACTION_SOURCE"))));
    }

    /**
     * Hides the header divider in search mode, or when nothing is picked and the header has
     * scrolled up. For example, with no picks and a translation of -30 there is no divider; with
     * one pick the divider shows at the end.
     */
    private void updateDividers() {
        headerView.setShowDividers(isSearching
                || ((selectedProfessions == null || selectedProfessions.isEmpty())
                && headerView.getTranslationY() < 0) ? LinearLayout.SHOW_DIVIDER_NONE: LinearLayout.SHOW_DIVIDER_END);
    }

    /**
     * The strip shows only with picks outside search, and skip only in registration with no picks.
     * Continue also stays visible with no picks when the intent supplied ids, so an emptied
     * selection can still be saved.
     */
    private void updateViews() {
        final boolean isPreferredEmpty = selectedProfessions == null || selectedProfessions.isEmpty();
        preferredProfessionsScrollContainer.setVisibility(!isPreferredEmpty && !isSearching ? View.VISIBLE : View.GONE);
        skipTextView.setVisibility(isNewRegistrationStep && isPreferredEmpty && !isSearching ?
                View.VISIBLE : View.GONE);
        continueButton.setVisibility((!isPreferredEmpty || (selectedProfessionIds != null && !selectedProfessionIds.isEmpty())) && !isSearching ?
                View.VISIBLE : View.GONE);
        // Search is disabled at five picks; the accent tint applies only while it is enabled.
        searchButton.setEnabled(isPreferredEmpty || selectedProfessions.size() < 5);
        ImageViewCompat.setImageTintList(searchButton,
                    searchButton.isEnabled()
                            ? ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))
                            : null);
        updateDividers();
    }
}
