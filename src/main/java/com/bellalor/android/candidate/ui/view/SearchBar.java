/*
 * Builds a search row in code: a hidden back icon, a rounded text field with a clear button, and a
 * map or filter button whose action depends on an experiment flag. Focusing, tapping or typing in
 * the field requests profession suggestions and shows them as chips in a popup anchored to the
 * field. Choosing a chip, or pressing the keyboard search key, submits the query through search.
 * The init entry point instead shows a category popup over a non-editable title, loads categories
 * and reports a pick through the listener. Text set from code goes through
 * setTextWithoutNotifyEditText, which raises ignoreTextChanges so the watcher skips that change.
 */
package com.bellalor.android.candidate.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.App;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.data.remote.model.response.CategoriesResponse;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.ImageWithBadgeView;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.adapter.CategoryAdapter;
import adapters.ProfessionAdapter;
import events.CandidateEvents;
import app.experiments.ExperimentManager;
import app.ui.popup.InputListener;
import app.ui.popup.RecyclerDropdown;
import app.ui.popup.SpanListener;
import app.ui.popup.SuggestionsPopup;
import app.remote.cache.DebouncedProfessionsRequest;
import app.remote.cache.Repositories;
import requests.RequestManager;
import app.resources3.ColorRes;
import resources.Dimens;
import app.resources3.IconIds;
import app.resources3.ResourceIds;
import resources.StringRes;

import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;

public class SearchBar extends LinearLayout {
    MyEditText editText;
    TextInputLayout inputLayout;
    ImageView leadingIcon;
    public ImageWithBadgeView mapButton;
    /**
     * Both adapters are created with the view, before any popup exists. Each popup later hands its
     * adapter to its dropdown in createAdapter, where the item click listener is also set.
     */
    CategoryAdapter categoriesAdapter = new CategoryAdapter();
    ProfessionAdapter professionsAdapter = new ProfessionAdapter();
    /**
     * Both popups stay null until first needed. The init methods return early once a popup exists,
     * so each popup is built once and then reused; the null checks elsewhere cover the case where
     * none has been made yet.
     */
    SuggestionsPopup<Category> categoryPopup;
    SuggestionsPopup professionPopup;
    /**
     * Handle for the latest profession request. It is passed to executeRequest, and search cancels
     * its tasks before submitting a query.
     */
    DebouncedProfessionsRequest professionsCall;
    SearchSettingsModel settings;
    /**
     * Set by loadProfessions and cleared by resetSearch. onSuccess pushes results into the popup
     * only while this is set, so a response that arrives after a reset leaves the popup closed.
     */
    boolean suggestionsWanted;
    // Set while the text is changed from code so the text watcher ignores it.
    boolean ignoreTextChanges;
    TextWatcher textWatcher;
    SearchBarListener listener;
    /**
     * Last profession list received, kept as a copy of the response list.
     */
    List<Profession> professions;

    public SearchBar(Context context) {
        super(context);
        initViews();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    void initViews() {
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.searchBarBackground));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(56)));
        setPadding(0, 0, ViewUtils.dpToPx(7), 0);
        setFocusable(true);
        setFocusableInTouchMode(true);

        leadingIcon = new ImageView(getContext());
        leadingIcon.setId(ResourceIds.searchBarLeadingIcon);
        leadingIcon.setBackgroundResource(DrawableUtils.getSelectableItemResId(getContext()));
        leadingIcon.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        leadingIcon.setLayoutParams(layoutParams);
        addView(leadingIcon);
        leadingIcon.setVisibility(View.GONE);

        inputLayout = new TextInputLayout(getContext());
        inputLayout.setBoxBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.inputBoxBackground));
        inputLayout.setBoxCornerRadii(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        // The field shows its own hint instead of a floating label.
        inputLayout.setHintEnabled(false);
        inputLayout.setExpandedHintEnabled(false);
        inputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), ColorRes.clearIconTint)));
        // Zero width with weight 1 lets the input box take all the space the two icons leave.
        LinearLayout.LayoutParams inputTextLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        inputTextLayoutParams.weight = 1;
        inputTextLayoutParams.setMargins(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        inputLayout.setLayoutParams(inputTextLayoutParams);
        // This clear icon comes from TextInputLayout and is separate from the leading back icon,
        // which runs resetSearch.
        inputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);

        editText = new MyEditText(getContext());
        editText.setId(ResourceIds.searchBarEditText);
        editText.setHint(getResources().getString(StringRes.searchHint));
        // The search action is handled by onEditorAction, which is registered in
        // onAttachedToWindow.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setHintTextColor(getResources().getColor(ColorRes.hintText));
        editText.setTextSize(16);
        editText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.primaryText));
        editText.setSingleLine();
        editText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText.setLayoutParams(lp);
        editText.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));

        // Wrapped in runSafely because the setter declares Throwable. The field starts with the
        // search icon at its start edge.
        Logger2.runSafely(this::setDefaultDrawable);

        editText.setCompoundDrawablePadding(ViewUtils.dpToPx(16));

        inputLayout.addView(editText);

        addView(inputLayout);

        mapButton = new ImageWithBadgeView(getContext());
        mapButton.setId(ResourceIds.searchBarMapButton);
        mapButton.setBackgroundResource(DrawableUtils.getSelectableItemResId(getContext()));
        mapButton.setPadding(ViewUtils.dpToPx(9), ViewUtils.dpToPx(9), ViewUtils.dpToPx(9), ViewUtils.dpToPx(9));
        LinearLayout.LayoutParams layoutParamsMap = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsMap.gravity = Gravity.CENTER_VERTICAL;
        mapButton.setLayoutParams(layoutParamsMap);
        addView(mapButton);
        // With the quick-filters experiment off, the button opens the map through a debounced
        // click and carries a badge drawable. With it on, it shows the inactive map icon and opens
        // filters instead.
        if (!ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_TOP)) {
            // The badge text is empty, its text colour matches the bar background, and its font
            // size is 10sp converted to pixels.
            LetterShapeDrawable badge = LetterShapeDrawable.builder().config()
                    .textColor(ContextCompat.getColor(getContext(), ColorRes.searchBarBackground))
                    .fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()))
                    .toBuildStep()
                    .buildRect("", ContextCompat.getColor(getContext(), ColorRes.badgeBackground));
            // The bounds give a 15dp square box (5dp to 20dp on each axis).
            badge.setBounds(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
            mapButton.setDrawable(badge);
            mapButton.setOnClickListener(new DebouncedClickListener(this::onMapClick));
            mapButton.setImageResource(IconIds.mapButtonIcon);
        } else {
            setMapIcon(false);
            mapButton.setOnClickListener(this::onFilterClick);
        }

        // onTouch turns a touch release on an unfocused field into a click, so the first tap both
        // focuses the field and runs onEditTextClick.
        editText.setOnTouchListener(SearchBar::onTouch);

        // The profession adapter's load-more callback reloads professions only when it reports the
        // list as empty.
        professionsAdapter.setLoadMoreListener(this::onProfessionsFocusChanged);
    }

    /**
     * Gaining focus notifies the listener and fetches suggestions; losing focus does nothing here.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            listener.onSearchFocused();
            loadProfessions();
        }
    }

    private void onEditTextClick(View v) {
        loadProfessions();
    }

    /**
     * Only the search action is consumed. Returning false for any other action leaves it to the
     * default editor handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(editText.getText().toString(), "enter_click");
            return true;
        }
        return false;
    }

    /**
     * The search icon is shown only while the field is editable. A non-focusable field, as used
     * for the category title, gets no start icon.
     */
    private void updateEditTextDrawable() throws Throwable {
        editText.setCompoundDrawablesWithIntrinsicBounds(editText.isFocusable() ? IconIds.searchIcon : 0, 0, 0, 0);
    }

    private void onClearClick(View view) {
        resetSearch();
    }

    private void onCategoriesFocusChanged(int position, boolean isEmpty) {
        if (isEmpty) {
            loadCategories();
        }
    }

    /**
     * Asks for up to 100 professions matching the current text. popular is 1 when the field is
     * empty and 0 otherwise, so an empty field asks for popular professions. No request is sent
     * while the field is not focusable, for example when it holds a category title. The adapter
     * shows a loading row first and a retry row if the request fails.
     */
    private void loadProfessions() {
        final int popular = TextHelper.isEmpty2(editText.getText()) ? 1 : 0;
        if (!editText.isFocusable()) {
            return;
        }
        // The popup must exist before results arrive, because setSuggestions shows it only when it
        // is non-null.
        initProfessionPopup();
        suggestionsWanted = true;
        ProfessionsRequest request = new ProfessionsRequest();
        request.query = TextHelper.nullToEmpty(editText.getText());
        request.popular = popular;
        request.limit = 100;
        professionsAdapter.showLoading();
        // Stored so that search can cancel it. The same handle is passed to executeRequest below.
        professionsCall = Repositories.getInstance().getProfessions(request);
        ((BaseActivity) getContext()).executeRequest(request, new RequestRunner.ResponseListener<ProfessionsResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<ProfessionsResponse> response) {
                professionsAdapter.showRetry(error.errorType);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ProfessionsResponse> response) {
                professionsAdapter.removeLoading();
                professions = Profession.copyList(response.body.professions);
                // Results that arrive after a reset or a submitted search are kept in professions
                // but not shown.
                if (suggestionsWanted) {
                    setSuggestions(professions);
                }
            }

            @Override
            public void showProgress(Object requestTag, boolean showDialog) {
                // Progress display and cancel checks use the shared default behaviour for both
                // requests.
                RequestCallbacks.showProgressDefault(this, requestTag, showDialog);
            }

            @Override
            public void hideProgress(Object requestTag, boolean showDialog) {
                RequestCallbacks.hideProgressDefault(this, requestTag, showDialog);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, professionsCall, false, false, null, false, true, null);
    }

    /**
     * Fetches the category list. A null body still removes the loading row but leaves the existing
     * items in place.
     */
    private void loadCategories() {
        categoriesAdapter.showLoading();
        ((BaseActivity) getContext()).executeRequest(null, new RequestRunner.ResponseListener<CategoriesResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<CategoriesResponse> response) {
                categoriesAdapter.showRetry(error.errorType);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<CategoriesResponse> response) {
                categoriesAdapter.removeLoading();
                if (response.body != null) {
                    categoriesAdapter.replaceAll(response.body.categories);
                }
            }

            @Override
            public void showProgress(Object requestTag, boolean showDialog) {
                RequestCallbacks.showProgressDefault(this, requestTag, showDialog);
            }

            @Override
            public void hideProgress(Object requestTag, boolean showDialog) {
                RequestCallbacks.hideProgressDefault(this, requestTag, showDialog);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, RequestManager.getInstance().getCategoriesRequest(), false, false, null, false, false, null);
    }

    /**
     * The back icon runs resetSearch through a debounced click. It is shown by setEditTextState
     * and kept by applySettings only when search parameters or filters are present.
     */
    private void showLeadingIcon() {
        leadingIcon.setVisibility(View.VISIBLE);
        leadingIcon.setImageResource(IconIds.backIcon);
        leadingIcon.setOnClickListener(new DebouncedClickListener(this::onClearClick));
    }

    /**
     * VISIBLE when is_visible is true and quick filters are on, GONE
     * otherwise.
     */
    private void setMapButtonVisible(boolean is_visible) {
        if (is_visible && ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_TOP)) {
            mapButton.setVisibility(View.VISIBLE);
        } else {
            mapButton.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the field from the saved settings, then forces it editable and empty, closes both
     * popups and the keyboard, and tells the listener. applySettings runs first because its
     * setEditTextState leaves the field non-focusable when a category is set; the focusable calls
     * after it override that.
     */
    private void resetSearch() {
        applySettings(settings);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Runs after the focusable calls, so the text size, font and background are restyled for
        // the editable state.
        setTextWithoutNotifyEditText(null);
        editText.clearFocus();
        // Cleared so that a profession response still in flight does not reopen the popup.
        suggestionsWanted = false;
        if (professionPopup != null) {
            professionPopup.dismiss();
        }
        if (categoryPopup != null) {
            categoryPopup.dismiss();
        }
        ViewUtils.hideKeyboard((Activity) getContext());

        setMapButtonVisible(true);

        listener.onReset();
    }

    /**
     * Static, so it is passed as a method reference without this. Returning false lets the edit
     * text still handle the touch itself.
     */
    private static boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!v.hasFocus()) {
                v.performClick();
            }
        }
        return false;
    }

    /**
     * Builds the category popup once, anchored to the field, with a fixed-size linear list. Tapped
     * rows go to notifySelected, and onTextCommitted marks the category as selected, shows the map
     * button and reports the pick to the listener.
     */
    private void initCategoryPopup() {
        if (categoryPopup != null) {
            return;
        }
        categoryPopup = SuggestionsPopup.<Category>attach((Activity) getContext(), editText)
                .withSpanListener(new SpanListener() {
                    @Override
                    public void applySpan(Spannable text) {
                    }
                })
                .withInputListener(new InputListener<Category>() {
                    // Set by a commit so that the touch event that follows does not reset the
                    // search. It is cleared after every touch event.
                    boolean categorySelected;

                    @Override
                    public void setActive(boolean active) {
                        listener.onLoadingChanged(active);
                    }

                    @Override
                    public void onDismiss() {
                        listener.onDropdownDismissed();
                    }

                    // A touch outside the back icon resets the search unless a category was just
                    // committed. Touches on the back icon are left to its own click listener.
                    @Override
                    public void onTouchEvent(MotionEvent motionEvent) {
                        if (!ViewUtils.isTouchInsideView(motionEvent, leadingIcon)) {
                            if (!categorySelected) {
                                resetFrom(SearchBar.this);
                            }
                        }
                        categorySelected = false;
                    }

                    @Override
                    public boolean onTextCommitted(Editable editable, Category item) {
                        categorySelected = true;
                        setMapButtonVisibleFrom(SearchBar.this, true);
                        listener.onCategorySelected(item, item.getName());
                        // Returning true reports the commit as handled.
                        return true;
                    }
                })
                .withDropdown(new RecyclerDropdown<Category>(getContext()) {
                    @Override
                    protected void onQuery(CharSequence filter) {
                        // nothing
                    }

                    @Override
                    protected boolean isFixedSize() {
                        return true;
                    }

                    @Override
                    protected RecyclerView.Adapter createAdapter() {
                        categoriesAdapter.setItemClickListener(this::onCategoryClick);
                        return categoriesAdapter;
                    }

                    @Override
                    protected RecyclerView.LayoutManager createLayoutManager() {
                        return new NpaLinearLayoutManager(getContext());
                    }

                    private void onCategoryClick(View v, Category category) {
                        notifySelected(category);
                    }
                })
                .withBackground(new ColorDrawable(Color.TRANSPARENT))
                .build();
        categoryPopup.setElevation(ViewUtils.dpToPx(8));

        categoryPopup.setCancelable(false);
    }

    /**
     * Replaces the chip list, then shows the popup for the current text when there is at least one
     * profession, or dismisses it when the list is empty. A null list, a finishing activity or a
     * missing window skips the update entirely. The text watcher calls this with an empty list to
     * clear the old chips before it reloads.
     */
    private void setSuggestions(List<Profession> professions) {
        Activity activity = (Activity) getContext();
        if (professions != null && activity != null) {
            if (editText != null && editText.getText() != null &&
                    !activity.isFinishing() && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                professionsAdapter.replaceAll(professions);

                if (professionPopup != null) {
                    if (!professions.isEmpty()) {
                        professionPopup.show(editText.getText());
                    } else {
                        professionPopup.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Builds the profession popup once. Its rows are chips laid out by ChipsLayoutManager, and a
     * tapped chip's display title is committed, then submitted as a search with the source
     * from_list.
     */
    private void initProfessionPopup() {
        if (professionPopup != null) {
            return;
        }
        professionPopup = SuggestionsPopup.attach((Activity) getContext(), editText)
                .withSpanListener(new SpanListener() {
                    @Override
                    public void applySpan(Spannable text) {
                    }
                })
                .withInputListener(new InputListener<Object>() {
                    @Override
                    public void setActive(boolean active) {
                        listener.onLoadingChanged(active);
                    }

                    @Override
                    public void onDismiss() {
                        listener.onDropdownDismissed();
                    }

                    @Override
                    public void onTouchEvent(MotionEvent motionEvent) {
                    }

                    @Override
                    public boolean onTextCommitted(Editable editable, Object item) {
                        // item is the display title string passed by onProfessionClick, hence the
                        // cast.
                        search((String) item, "from_list");
                        return true;
                    }
                })
                .withDropdown(new RecyclerDropdown<Object>(getContext()) {
                    @Override
                    protected void onQuery(CharSequence filter) {
                        // nothing
                    }

                    @Override
                    protected boolean isFixedSize() {
                        return false;
                    }

                    @Override
                    protected RecyclerView.Adapter createAdapter() {
                        professionsAdapter.setItemClickListener(this::onProfessionClick);
                        return professionsAdapter;
                    }

                    @Override
                    protected RecyclerView.LayoutManager createLayoutManager() {
                        // At most 4 chips per row, each centred, with the last row included.
                        return ChipsLayoutManager.newBuilder(getContext())
                                .setChildGravity(Gravity.TOP)
                                .setScrollingEnabled(true)
                                .setMaxViewsInRow(4)
                                .setGravityResolver(position -> Gravity.CENTER)
                                .setOrientation(1)
                                .setRowStrategy(2)
                                .withLastRow(true)
                                .build();
                    }

                    @Override
                    protected void onAttach() {
                        super.onAttach();

                        // Padding and chip spacing are applied only when the recycler view exists.
                        if (getRecyclerView() != null) {
                            getRecyclerView().setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(10), ViewUtils.dpToPx(16), ViewUtils.dpToPx(15));
                            getRecyclerView().addItemDecoration(new SpacingItemDecoration(getContext().getResources().getDimensionPixelOffset(Dimens.chipSpacing), getContext().getResources().getDimensionPixelOffset(Dimens.chipSpacing)));
                        }
                    }

                    private void onProfessionClick(View v, Profession profession) {
                        notifySelected(profession.getDisplayTitle());
                    }
                })
                .withBackground(new ColorDrawable(Color.TRANSPARENT))
                .build();
        professionPopup.setElevation(ViewUtils.dpToPx(8));

        professionPopup.setCancelable(false);
    }

    private void setDefaultDrawable() throws Throwable {
        editText.setCompoundDrawablesWithIntrinsicBounds(IconIds.searchIcon, 0, 0, 0);
    }

    private void onMapClick(View v) {
        listener.onMapClick();
    }

    private void onFilterClick(View v) {
        listener.onFilterClick();
    }

    /**
     * Reloads professions only when the adapter reports an empty list.
     */
    private void onProfessionsFocusChanged(int position, boolean isEmpty) {
        if (isEmpty) {
            loadProfessions();
        }
    }

    /**
     * Switches the bar to category mode: it shows the category popup over a non-editable title,
     * hides the map button and starts loading categories. initCategoryPopup must run first, since
     * show is called on the popup right after it. The load-more listener is set last, so an empty
     * category list later triggers another load.
     */
    public void init() {
        initCategoryPopup();
        setEditTextState(App.getInstance().getString(StringRes.categorySearchTitle), false);
        setMapButtonVisible(false);
        categoryPopup.show(editText.getText());
        loadCategories();
        categoriesAdapter.setLoadMoreListener(this::onCategoriesFocusChanged);
    }

    /**
     * Runs the button's current action, map or filter, only while it is visible.
     */
    public void clickMapButton() {
        if (mapButton.getVisibility() == VISIBLE) {
            mapButton.callOnClick();
        }
    }

    /**
     * Puts the saved query into the field, which stays editable only when no category is chosen.
     * The back icon stays visible when the settings have search parameters or a non-zero filter
     * count. Otherwise it is hidden, which overrides the showLeadingIcon call inside
     * setEditTextState.
     */
    public void applySettings(SearchSettingsModel settings) {
        editText.setHint(StringRes.searchHintFiltered);
        setEditTextState(settings.getQuery(), settings.getCategory() == null);

        if (SearchSettingsModel.hasSearchParams(settings) || settings.getFiltersCount() != 0) {
            showLeadingIcon();
        } else {
            leadingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        setMapButtonVisible(true);
        editText.setHint(StringRes.searchHintDefault);

        editText.setOnFocusChangeListener(this::onFocusChanged);

        editText.setOnClickListener(new DebouncedClickListener(this::onEditTextClick));

        // The previous watcher is removed before a new one is made, so attaching again does not
        // stack watchers.
        editText.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {
            // Holds the number of characters being replaced by the current change. This lets the
            // watcher detect that the last single character was deleted.
            int previousLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ignoreTextChanges) {
                    return;
                }
                // Non-empty text reports a change. Empty text shows the map button and reports
                // focus again, as for a fresh search.
                if (editText.getText().length() > 0) {
                    listener.onTextChanged();
                } else {
                    setMapButtonVisibleFrom(SearchBar.this, true);
                    listener.onSearchFocused();
                }

                // Suggestions reload when the text has two or more characters, or when a
                // one-character change left it empty. For example, typing a into an empty field
                // does nothing, typing b after it reloads, and deleting the lone a reloads popular
                // professions. The chip list is emptied and the popup dismissed before the new
                // request starts.
                if (editText.getText().length() > 1 || previousLength == 1 && editText.getText().length() == 0) {
                    setSuggestionsFrom(SearchBar.this, new ArrayList<>());
                    loadProfessionsFrom(SearchBar.this);
                }
                // Together with the call above, a non-empty change made while the profession popup
                // is showing notifies onTextChanged twice.
                if (professionPopup != null && professionPopup.isShowing()) {
                    listener.onTextChanged();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);

        editText.setOnEditorActionListener(this::onEditorAction);
    }


    /**
     * Resets the search and consumes back when the field is focused, either popup is showing, or
     * the field holds text. Otherwise it returns false so the caller handles back.
     */
    public boolean handleBackPressed() {
        if (editText.hasFocus() || professionPopup != null && professionPopup.isShowing() || categoryPopup != null && categoryPopup.isShowing() || editText != null && editText.length() > 0) {
            resetSearch();
            return true;
        }
        return false;
    }

    /**
     * Submits a query. It cancels the pending profession request, notifies the listener, writes
     * the query into the field without triggering the watcher, closes the popup and keyboard, and
     * logs the search with its source, such as enter_click or from_list.
     */
    public void search(String query, String from) {
        if (professionsCall != null) {
            professionsCall.cancelTasks(((BaseActivity) getContext()).getProgressRunner());
        }

        listener.onQuerySubmitted(query);

        setMapButtonVisible(true);
        setTextWithoutNotifyEditText(query);

        if (professionPopup != null) {
            professionPopup.dismiss();
        }
        editText.clearFocus();
        ViewUtils.hideKeyboard((Activity) getContext());

        CandidateEvents.logSearch(settings, query, from);
    }

    /**
     * Must be called before any path that reaches the listener or the settings, such as focus,
     * typing, reset, search or applySettings from resetSearch.
     */
    public void setSettings(SearchSettingsModel settings, SearchBarListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    /**
     * Focusability is set before the text, so setTextWithoutNotifyEditText styles the field for
     * the new state. Editable text is 16sp in the default font with the field background; locked
     * text is 18sp in the app font with no background and no start icon.
     */
    public void setEditTextState(String text, boolean isEnabled) {
        showLeadingIcon();
        editText.setFocusable(isEnabled);
        editText.setFocusableInTouchMode(isEnabled);
        setTextWithoutNotifyEditText(text);
    }

    public void setMapIcon(boolean isActive) {
        mapButton.setImageResource(isActive ? IconIds.mapIconActive : IconIds.mapIconInactive);
    }

    public void setTextWithoutNotifyEditText(String query) {
        // The flag is raised only around setText, so the watcher ignores this one change and sees
        // later edits again.
        ignoreTextChanges = true;
        editText.setText(query);
        ignoreTextChanges = false;

        editText.setTextSize(editText.isFocusable() ? 16 : 18);
        editText.setTypeface(editText.isFocusable() ? Typeface.DEFAULT : FontUtils.getTypeface());
        editText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.primaryText));
        editText.setBackgroundResource(editText.isFocusable() ? IconIds.searchFieldBackground : 0);

        Logger2.runSafely(this::updateEditTextDrawable);
    }

    @Override
    public void setVisibility(int visibility) {
        // Returns early when the requested visibility equals the current one, so the superclass is
        // called only on a real change.
        final int oldVisibility = getVisibility();
        if (visibility == oldVisibility) {
            return;
        }

        super.setVisibility(visibility);
    }

    /**
     * The host supplies these through setSettings. Each callback is invoked without a null check.
     */
    public interface SearchBarListener {
        void onLoadingChanged(boolean isLoading);

        void onDropdownDismissed();

        void onMapClick();

        void onSearchFocused();

        void onQuerySubmitted(String query);

        void onTextChanged();

        void onReset();

        void onFilterClick();

        void onCategorySelected(Category category, String categoryString);
    }

    /**
     * Static wrappers that the anonymous listeners and the text watcher use to call the matching
     * private methods on the given bar.
     */
    static void resetFrom(SearchBar searchBar) {
        searchBar.resetSearch();
    }

    static void loadProfessionsFrom(SearchBar searchBar) {
        searchBar.loadProfessions();
    }

    static void setSuggestionsFrom(SearchBar searchBar, List professions) {
        searchBar.setSuggestions(professions);
    }

    static void setMapButtonVisibleFrom(SearchBar searchBar, boolean is_visible) {
        searchBar.setMapButtonVisible(is_visible);
    }
}
