/*
 * Builds a search bar for candidate searches in code, with a back button, a text field with a
 * clear icon, and a filter badge laid out left to right. Focusing, clicking or typing in the field
 * requests profession suggestions through the repository and the hosting BaseActivity. The results
 * fill a ProfessionAdapter shown as chips in a SuggestionsPopup. Picking a chip or pressing the
 * keyboard search action goes through submitSearch, which reports to the SearchListener and
 * records analytics. bindSettings must supply the settings and listener before the user interacts,
 * because the callbacks use both without null checks. The hosting context must be an Activity, and
 * a BaseActivity for requests.
 */
package com.bellalor.android.recruter.ui.view;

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

import adapters.ProfessionAdapter;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.App;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.ImageWithBadgeView;
import com.bellalor.core.ui.widget.MyEditText;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import analytics2.RecruiterAnalytics;

import app.remote.cache.CachedRequest;
import app.remote.cache.Repositories;
import app.resources3.ColorRes;
import recruiter.DimenRes;
import app.resources3.IconIds;
import app.resources3.ResourceIds;
import recruiter.Strings;
import app.ui.popup.InputListener;
import app.ui.popup.RecyclerDropdown;
import app.ui.popup.SpanListener;
import app.ui.popup.SuggestionsPopup;

import java.util.ArrayList;
import java.util.List;

public class CandidatesSearchBar extends LinearLayout {

    public ImageWithBadgeView filterBadge;
    ImageView backButton;
    TextInputLayout inputLayout;
    MyEditText searchInput;
    SuggestionsPopup suggestionPopup;
    SearchListener listener;
    /**
     * requestPending lets a late response fill the popup only while a search is still in progress.
     * ignoreTextChange silences the text watcher during programmatic text updates.
     */
    boolean requestPending, ignoreTextChange;

    List<Profession> suggestions;
    /**
     * Kept so submitSearch can cancel the outstanding profession request.
     */
    CachedRequest currentRequest;
    ProfessionAdapter adapter = new ProfessionAdapter();
    CandidatesSearchSettingsModel settings;
    TextWatcher searchWatcher;

    /**
     * No two-argument constructor exists, so both constructors build the children directly in
     * setupViews and no layout is inflated.
     */
    public CandidatesSearchBar(Context context) {
        super(context);
        setupViews();
    }

    /**
     * Shows the search icon only while the field is focusable, which is the typing phase. A
     * read-only field shows no icon.
     */
    private void updateSearchIcon() throws Throwable {
        searchInput.setCompoundDrawablesWithIntrinsicBounds(searchInput.isFocusable() ? IconIds.icSearch : 0, 0, 0, 0);
    }

    /**
     * Popular professions are asked for when the field is empty, so popular is 1 for "" and 0 for
     * "dev". The value is computed before the focusable check, and nothing is requested while the
     * field is a read-only label. The popup is created lazily first, so setSuggestions has
     * somewhere to show results.
     */
    private void requestSuggestions() {
        int showPopular = TextHelper.isEmpty2(searchInput.getText()) ? 1 : 0;
        if (!searchInput.isFocusable()) return;
        setupSuggestionPopup();
        requestPending = true;

        ProfessionsRequest request = new ProfessionsRequest();
        request.query = TextHelper.nullToEmpty(searchInput.getText());
        request.popular = showPopular;
        // Caps the response at 100 professions.
        request.limit = 100;

        // Resets the adapter's loading state before the request goes out. The response's success
        // handler then calls removeLoading.
        adapter.finishLoading();
        this.currentRequest = Repositories.getInstance().getProfessions(request);
        ((BaseActivity)getContext()).executeRequest(request, new RequestRunner.ResponseListener<ProfessionsResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<ProfessionsResponse> response) {
                adapter.removeLoading();
                // The response list is copied, and it is shown only if requestPending is still
                // true. resetSearch sets it to false, so a response that arrives after a reset is
                // stored but not displayed.
                suggestions = Profession.copyList(response.body.professions);
                if (requestPending) {
                    setSuggestions(suggestions);
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call<ProfessionsResponse> call) {
                // A failure switches the adapter to a retry state. A retry from the adapter comes
                // back through the load-more listener with init set, which calls
                // requestSuggestions again.
                adapter.showRetry(errorResult.errorType);
            }

            @Override
            public void showProgress(Object tag, boolean cancelable) {
                RequestCallbacks.showProgressDefault(this, tag, cancelable);
            }

            @Override
            public void hideProgress(Object tag, boolean success) {
                RequestCallbacks.hideProgressDefault(this, tag, success);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, currentRequest, false, false, null, false, true, null);
    }

    /**
     * Builds the popup only once. Later calls return straight away because the field is already
     * set.
     */
    private void setupSuggestionPopup() {
        if (this.suggestionPopup != null) return;
        (this.suggestionPopup = SuggestionsPopup.attach(((Activity) getContext()), searchInput)
                .withSpanListener(new SpanListener() {
                    @Override
                    public void applySpan(Spannable s) {
                    }
                })
                .withInputListener(new InputListener<Object>() {
                    @Override
                    public void setActive(boolean active) {
                        listener.onDropdownVisibilityChanged(active);
                    }

                    @Override
                    public boolean onTextCommitted(Editable editText, Object data) {
                        submitSearch((String) data, "from_list");
                        return true;
                    }

                    @Override
                    public void onDismiss() {
                        listener.onDropdownDismissed();
                    }

                    @Override
                    public void onTouchEvent(MotionEvent e) {

                    }
                })
                .withDropdown(new RecyclerDropdown<Object>(getContext()) {
                    @Override
                    protected RecyclerView.LayoutManager createLayoutManager() {
                        // Lays out suggestions as chips in rows of at most 4, each chip centred.
                        return ChipsLayoutManager.newBuilder(getContext())

                                .setChildGravity(Gravity.TOP)
                                .setScrollingEnabled(true)

                                .setMaxViewsInRow(4)

                                .setGravityResolver(position -> chipGravity(position))

                                .setOrientation(1)
                                .setRowStrategy(2)
                                .withLastRow(true)

                                .build();
                    }

                    private int chipGravity(int position) {
                        return Gravity.CENTER;
                    }

                    @Override
                    protected boolean hasItems() {
                        return false;
                    }

                    @Override
                    protected void setEmptyMessage(CharSequence message) { }

                    // Padding and spacing are added when the dropdown attaches. They are guarded
                    // because the recycler view may not exist yet.
                    @Override
                    protected void onAttach() {
                        super.onAttach();
                        if (getRecyclerView() != null) {
                            getRecyclerView().setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(10), ViewUtils.dpToPx(16), ViewUtils.dpToPx(15));
                            getRecyclerView().addItemDecoration(new SpacingItemDecoration(getContext().getResources().getDimensionPixelOffset(DimenRes.itemSpacing), getContext().getResources().getDimensionPixelOffset(DimenRes.itemSpacing)));
                        }
                    }

                    // Passes the profession's display title, not the Profession object, to the
                    // dropdown's selection handling.
                    private void handleItemClick(View view, Profession content) {
                        notifySelected(content.getDisplayTitle());
                    }

                    @Override
                    protected RecyclerView.Adapter createAdapter() {
                        adapter.setItemClickListener((view, content) -> handleItemClick(view, content));
                        return adapter;
                    }
                })
                .withBackground(new ColorDrawable(Color.TRANSPARENT))
                .build()
        )
                .setVerticalOffset(ViewUtils.dpToPx(8));
        // The popup starts inactive until the input listener activates it.
        suggestionPopup.setActive(false);
    }

    private void setupBackButton() {
        backButton.setVisibility(VISIBLE);
        backButton.setImageResource(IconIds.icBack);
        backButton.setOnClickListener(new DebouncedClickListener(view -> onBackClick(view)));
    }

    private void onBackClick(View v) {
        resetSearch();
    }

    /**
     * Returns the bar to its idle state. Stored settings are reapplied, focusability is restored
     * so the text is styled for typing, and the text is cleared without firing the watcher.
     * requestPending is dropped so an in-flight response is not shown. The popup is then
     * dismissed, the keyboard hidden, and the listener told the search was cleared.
     */
    private void resetSearch() {
        applySettings(settings);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        setTextWithoutNotifyEditText(null);
        searchInput.clearFocus();
        this.requestPending = false;
        if (this.suggestionPopup != null) this.suggestionPopup.dismiss();

        ViewUtils.hideKeyboard(((Activity) getContext()));
        setFilterBadgeVisible(true);
        listener.onSearchCleared();
    }

    private void setupSearchIcon() throws Throwable {
        searchInput.setCompoundDrawablesWithIntrinsicBounds(IconIds.icSearch, 0, 0, 0);
    }

    /**
     * The flag is reset straight after setText, so only this update is skipped by
     * afterTextChanged.
     */
    public void setTextWithoutNotifyEditText(String s) {
        // Suppresses the text watcher while the text is set programmatically
        this.ignoreTextChange = true;
        searchInput.setText(s);
        this.ignoreTextChange = false;
        // Styling follows the current phase. A focusable field gets 16sp default font with the
        // input background, while a read-only label gets 18sp app font and no background.
        searchInput.setTextSize(searchInput.isFocusable() ? 16 : 18);
        searchInput.setTypeface(searchInput.isFocusable() ? Typeface.DEFAULT : FontUtils.getTypeface());
        searchInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.searchText));
        searchInput.setBackgroundResource(searchInput.isFocusable() ? IconIds.searchInputBackground : 0);
        // Runs through Logger2.runSafely because updateSearchIcon declares Throwable.
        Logger2.runSafely(() -> updateSearchIcon());
    }

    /**
     * The pending suggestion request is cancelled before the listener is notified, so stale
     * results do not reopen the popup. The chosen text then replaces the input silently, and the
     * popup, focus and keyboard are all dropped.
     */
    public void submitSearch(String searchText, String source) {
        if (this.currentRequest != null) this.currentRequest.cancelTasks(((BaseActivity)getContext()).getProgressRunner());
        this.listener.onSearchSubmitted(searchText);
        setFilterBadgeVisible(true);
        setTextWithoutNotifyEditText(searchText);
        if (this.suggestionPopup != null) this.suggestionPopup.dismiss();
        this.searchInput.clearFocus();
        ViewUtils.hideKeyboard(((Activity) getContext()));

        RecruiterAnalytics.trackRecruiterSearch(settings, searchText, source);
    }

    private void setFilterBadgeVisible(boolean b) {
        filterBadge.setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * Always shows the back button. isTypingPhase decides whether the field takes focus and how
     * setTextWithoutNotifyEditText styles the text.
     */
    public void setSearchEnabled(String searchText, boolean isTypingPhase) {
        setupBackButton();

        searchInput.setFocusable(isTypingPhase);
        searchInput.setFocusableInTouchMode(isTypingPhase);
        setTextWithoutNotifyEditText(searchText);
    }

    /**
     * Returns without changes when the list is null, the activity is finishing, or the window is
     * not ready. Otherwise the adapter is replaced, then the popup is shown for a non-empty list
     * or dismissed for an empty one. Passing an empty list clears the old chips and closes the
     * popup.
     */
    private void setSuggestions(List<Profession> suggestions) {
        final Activity activity = ((Activity) getContext());
        if (suggestions == null || activity == null || activity.isFinishing() || searchInput == null || searchInput.getText() == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }
        adapter.replaceAll(suggestions);
        if (suggestionPopup != null) {
            if (!suggestions.isEmpty()) {
                suggestionPopup.show(searchInput.getText());
            } else {
                suggestionPopup.dismiss();
            }
        }
    }

    /**
     * The hint gets the location appended when present, giving "hint: location". The query is
     * shown in typing mode. The back button stays visible unless there is no query and the filter
     * count is 0.
     */
    public void applySettings(CandidatesSearchSettingsModel settings) {
        updateFilterBadge(settings);

        searchInput.setHint(App.getInstance().getString(Strings.candidatesSearchHint) +  (settings != null && settings.getLocationStr() != null ? ": " + settings.getLocationStr() : ""));
        setSearchEnabled(settings.getSearchQuery(), true);

        if (!CandidatesSearchSettingsModel.hasQuery(settings) && settings.getFiltersCount() == 0) {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * The badge shows the active filter count, so 3 filters give "3", and it is hidden at 0.
     */
    private void updateFilterBadge(CandidatesSearchSettingsModel settings) {
        if (settings == null) return;
        if (settings.getFiltersCount() > 0) {
            filterBadge.setBadgeVisible(true);
            filterBadge.setText(String.valueOf(settings.getFiltersCount()));
        } else {
            filterBadge.setBadgeVisible(false);
        }
    }

    /**
     * Returns true when a back press was consumed by resetting the search. That happens if the
     * field has focus, the popup is showing, or any text is present. Otherwise it returns false so
     * the caller can handle back itself.
     */
    public boolean handleBackPressed() {
        if (searchInput.hasFocus() || (suggestionPopup != null && suggestionPopup.isShowing()) || (searchInput != null && searchInput.length() > 0)) {
            resetSearch();
            return true;
        }
        return false;
    }

    public void bindSettings(CandidatesSearchSettingsModel settings, SearchListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    /**
     * Listeners are wired on attach instead of in setupViews. The previous watcher is removed
     * first, so attaching again does not stack duplicate watchers. Nothing is wired in edit mode.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        setFilterBadgeVisible(true);

        searchInput.setHint(Strings.candidatesSearchHint);
        searchInput.setOnFocusChangeListener((view, isFocused) -> onSearchFocusChanged(view, isFocused));
        searchInput.setOnClickListener(new DebouncedClickListener(view -> onSearchClick(view)));

        searchInput.removeTextChangedListener(searchWatcher);
        searchInput.addTextChangedListener(searchWatcher = new TextWatcher() {
            int previousLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count is how many characters are about to be replaced, not the full length.
                previousLength = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Programmatic updates from setTextWithoutNotifyEditText are ignored here.
                if (ignoreTextChange) return;
                if (searchInput.getText().length() > 0) {
                    listener.onTextEntered();
                } else {
                    setFilterBadgeVisible(true);
                    listener.onSearchFocused();
                }
                // A new request is sent for 2 or more characters, or when a single-character
                // replace leaves the field empty. For example, deleting the only letter of "a"
                // gives count 1 and length 0, which requests popular professions. Typing the first
                // letter does not trigger a request.
                if (searchInput.getText().length() > 1 || (previousLength == 1 && searchInput.getText().length() == 0)) {
                    // The old suggestions are cleared and the popup closed before the new request
                    // goes out.
                    setSuggestions(new ArrayList<>());
                    requestSuggestions();
                }
                if (suggestionPopup != null && suggestionPopup.isShowing()) {
                    listener.onTextEntered();
                }
            }
        });

        searchInput.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
    }

    private void onSearchClick(View view) {
        requestSuggestions();
    }

    /**
     * Focus loss is ignored. Only gaining focus notifies the listener and fetches suggestions.
     */
    private void onSearchFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            listener.onSearchFocused();
            requestSuggestions();
        }
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch(searchInput.getText().toString(), "enter_click");
            return true;
        }
        return false;
    }

    /**
     * Builds a 56dp horizontal bar. The back button starts hidden, the input takes the remaining
     * width through weight 1, and the filter badge sits at the end. Both are centred vertically.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setupViews() {
        this.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.searchBarBackground));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(56)));
        setPadding(0, 0, ViewUtils.dpToPx(7), 0);
        setFocusable(true);
        setFocusableInTouchMode(true);

        backButton = new ImageView(getContext());
        backButton.setId(ResourceIds.backButton);
        backButton.setBackgroundResource(DrawableUtils.getSelectableItemResId(getContext()));
        backButton.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        backButton.setLayoutParams(params);
        addView(backButton);
        backButton.setVisibility(View.GONE);

        inputLayout = new TextInputLayout(getContext());
        inputLayout.setBoxBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.searchFieldBackground));
        inputLayout.setBoxCornerRadii(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        inputLayout.setHintEnabled(false);
        inputLayout.setExpandedHintEnabled(false);
        inputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), ColorRes.searchClearIcon)));
        LayoutParams params1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params1.weight = 1f;
        params1.setMargins(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        inputLayout.setLayoutParams(params1);
        // The clear-text end icon empties the field, which goes through the text watcher like any
        // other edit.
        inputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);

        searchInput = new MyEditText(getContext());
        searchInput.setId(ResourceIds.searchInput);
        searchInput.setHint(getResources().getString(Strings.searchHint));
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        searchInput.setHintTextColor(getResources().getColor(ColorRes.searchHintText));
        searchInput.setTextSize(16.0f);
        searchInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.searchText));
        searchInput.setSingleLine();
        searchInput.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        searchInput.setLayoutParams(params2);
        searchInput.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        Logger2.runSafely(() -> setupSearchIcon());
        searchInput.setCompoundDrawablePadding(ViewUtils.dpToPx(16));

        inputLayout.addView(searchInput);
        addView(inputLayout);

        filterBadge = new ImageWithBadgeView(getContext());
        filterBadge.setId(ResourceIds.filterButton);
        filterBadge.setBackgroundResource(DrawableUtils.getSelectableItemResId(getContext()));
        filterBadge.setPadding(ViewUtils.dpToPx(9), ViewUtils.dpToPx(9), ViewUtils.dpToPx(9), ViewUtils.dpToPx(9));
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER_VERTICAL;
        filterBadge.setLayoutParams(params3);
        addView(filterBadge);
        filterBadge.setImageResource(IconIds.icFilter);
        filterBadge.setOnClickListener(new DebouncedClickListener(view -> onFilterButtonClick(view)));

        searchInput.setOnTouchListener((view, motionEvent) -> onSearchTouch(view, motionEvent));
        adapter.setLoadMoreListener((pos, init) -> onAdapterFocusChanged(pos, init));
    }

    public CandidatesSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void onAdapterFocusChanged(int pos, boolean isInit) {
        if (isInit) {
            requestSuggestions();
        }
    }

    /**
     * On finger up over an unfocused field this fires performClick, so the click listener requests
     * suggestions. It returns false so normal touch handling, including focusing, still happens.
     */
    private static boolean onSearchTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !view.hasFocus()) {
            view.performClick();
        }
        return false;
    }

    private void onFilterButtonClick(View view) {
        this.listener.onFilterClick();
    }

    /**
     * Skips the call when the visibility is unchanged.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == getVisibility()) return;

        super.setVisibility(visibility);
    }

    /**
     * Callbacks the host implements. They are all called on the bar's events, with no null guard
     * on the listener.
     */
    public interface SearchListener {
        void onSearchFocused();
        void onSearchSubmitted(String searchText);
        void onSearchCleared();
        void onTextEntered();
        void onFilterClick();
        void onDropdownVisibilityChanged(boolean active);
        void onDropdownDismissed();
    }
}
