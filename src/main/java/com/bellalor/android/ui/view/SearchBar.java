/*
 * A search toolbar view built entirely in code: a left icon that acts as back or clear, a
 * single-line text field, and a right filter icon carrying a count badge. Focusing or clicking the
 * field fetches professions from the server, caches them, and shows those whose title contains the
 * typed text as chips in a popup under the field; picking a chip or pressing the keyboard search
 * key goes through submitSearch. openCategories instead turns the field into a non-editable title
 * and shows a second popup with categories loaded from the server. init should run before
 * attachment, since onAttachedToWindow reads isWorkerSearch and the callbacks call listener
 * without null checks. The context is cast to Activity and BaseActivity2 for popups, the keyboard
 * and requests.
 */
package com.bellalor.android.ui.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.VacancySearch;
import com.bellalor.android.data.remote.ApiCallbacks.ApiCallback;
import com.bellalor.android.data.remote.ApiCallbacks.ApiError;
import com.bellalor.android.data.remote.ApiCallbacks.ApiResponse;
import com.bellalor.android.data.remote.model.request.ProfessionsRequest;
import com.bellalor.android.data.remote.model.response.CategoriesResponse;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.ProfessionsResponse;
import com.bellalor.android.ui.adapters.CategoriesAdapter;
import com.bellalor.android.ui.adapters.ProfessionsAdapter;
import com.bellalor.android.ui.activity.BaseActivity2;
import com.bellalor.android.ui.listener.MainScreenListener;
import com.bellalor.android.ui.widget.BackButtonListener;
import com.bellalor.android.ui.widget.BadgeDrawable;
import com.bellalor.android.ui.widget.ImageWithBadgeView;
import com.bellalor.android.ui.widget.MyEditText;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.suggestions.SearchPopup;
import com.bellalor.android.ui.widget.suggestions.SearchPopupCallbacks;
import com.bellalor.android.ui.widget.suggestions.SearchSpanListener;
import com.bellalor.android.ui.widget.suggestions.SuggestionListPopup;
import com.bellalor.android.util.FontUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import java.util.ArrayList;
import java.util.List;

public class SearchBar extends LinearLayout {
    EditText searchEditText;
    ImageView leftIcon;
    ImageWithBadgeView rightIcon;

    /**
     * Created lazily by the first openCategories and reused afterwards; it stays null until then,
     * which is why handleBackPress and resetSearch check it.
     */
    SearchPopup<Category> categoryPopup;
    CategoriesAdapter categoriesAdapter = new CategoriesAdapter();
    ProfessionsAdapter professionsAdapter = new ProfessionsAdapter();

    /**
     * Created lazily by the first requestProfessions. While it is null, setSuggestions still fills
     * the adapter but shows nothing.
     */
    SearchPopup professionPopup;
    /**
     * The last list received from the server, or null before the first success. It survives
     * between requests, and its emptiness is passed to sendRequest in two of its flags.
     */
    List<Profession> professions;
    /**
     * True only while setTextWithoutNotifyEditText calls setText. setText runs the watcher
     * synchronously, so during that call afterTextChanged updates the icon and then returns before
     * notifying the listener or filtering.
     */
    boolean ignoreTextChanges;
    /**
     * Set by requestProfessions and cleared by resetSearch, so a professions response that arrives
     * after a reset does not reopen the popup.
     */
    boolean suggestionsVisible;
    /**
     * When false, the right icon is kept gone and updateBadge does nothing.
     */
    boolean isWorkerSearch;
    VacancySearch searchParams;
    SearchListener listener;
    /**
     * Kept so that a repeated attach can remove the previous watcher before adding a new one;
     * otherwise every attach would stack another watcher.
     */
    TextWatcher textWatcher;

    /**
     * The children are created in code, so each constructor must call initViews.
     */
    public SearchBar(Context context) {
        super(context);
        initViews();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Children are added in the order left icon, field, right icon, which is their left-to-right
     * order in this horizontal LinearLayout.
     */
    @SuppressLint("ClickableViewAccessibility")
    void initViews() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.toolbar_fiolet));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(56)));
        setPadding(0, 0, ViewUtils.dpToPx(7), 0);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The layout transition animates icons appearing and disappearing over 150 ms, and is
        // applied only on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(150);
            setLayoutTransition(transition);
        }

        leftIcon = new ImageView(getContext());
        leftIcon.setId(R.id.left_search_icon);
        leftIcon.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        leftIcon.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        LayoutParams params0 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params0.gravity = Gravity.CENTER_VERTICAL;
        leftIcon.setLayoutParams(params0);
        addView(leftIcon);
        // The left icon stays hidden until focus or a text change picks the back or clear image.
        leftIcon.setVisibility(GONE);

        searchEditText = new MyEditText(getContext());
        searchEditText.setId(R.id.search_editText);
        searchEditText.setBackgroundResource(R.drawable.et_white_round_style);
        searchEditText.setHint(getResources().getString(R.string.search));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        searchEditText.setHintTextColor(getResources().getColor(R.color.cyan_text2));
        searchEditText.setTextSize(16);
        searchEditText.setSingleLine();
        searchEditText.setEllipsize(TextUtils.TruncateAt.END);
        // A width of 0 with weight 1 makes the field take whatever space the two icons leave.
        LayoutParams params1 = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.weight = 1;
        params1.setMargins(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        searchEditText.setLayoutParams(params1);
        searchEditText.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        // The search drawable at the start is removed again by setTextWithoutNotifyEditText
        // whenever the field is not focusable.
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        searchEditText.setCompoundDrawablePadding(ViewUtils.dpToPx(16));
        addView(searchEditText);

        rightIcon = new ImageWithBadgeView(getContext());
        rightIcon.setId(R.id.right_search_icon);
        rightIcon.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        rightIcon.setPadding(ViewUtils.dpToPx(9), ViewUtils.dpToPx(9), ViewUtils.dpToPx(9), ViewUtils.dpToPx(9));
        rightIcon.setImageResource(R.drawable.search_settings);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_VERTICAL;
        rightIcon.setLayoutParams(params2);
        addView(rightIcon);


        // The badge is built with empty text; updateBadge later fills in the count and toggles its
        // visibility.
        BadgeDrawable.BadgeBuilder badgeBuilder = BadgeDrawable.builder().beginConfig();
        badgeBuilder.textColor(ContextCompat.getColor(getContext(), R.color.white_text));
        badgeBuilder.fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getContext().getResources().getDisplayMetrics()));
        BadgeDrawable badgeDrawable = badgeBuilder.endConfig().build("", ContextCompat.getColor(getContext(), R.color.badge_blue_color));
        // These bounds give a 15 dp square badge placed 5 dp in from the icon's top-left corner.
        badgeDrawable.setBounds(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
        rightIcon.setDrawable(badgeDrawable);
        rightIcon.setOnClickListener(new BackButtonListener(view -> {
            listener.onFilterClicked();
        }));

        // In touch mode, the first tap on an unfocused EditText only gives it focus and fires no
        // click. Calling performClick on release runs the click listener set in onAttachedToWindow
        // as well. Returning false lets the EditText still handle the touch normally.
        searchEditText.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP && !v.hasFocus()) {
                v.performClick();
            }
            return false;
        });

        // A retry from the professions error row reissues the request only when the second
        // argument is true.
        professionsAdapter.setOnRetryListener((pos, was) -> {
            if (was)
                requestProfessions();
        });
    }

    /**
     * Only stores the values. The hint and right icon that depend on isWorkerSearch are applied in
     * onAttachedToWindow.
     */
    public void init(boolean isWorkerSearch, VacancySearch searchParams, SearchListener listener) {
        this.isWorkerSearch = isWorkerSearch;
        this.searchParams = searchParams;
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor preview, no listeners are installed and no hint is chosen.
        if (isInEditMode())
            return;

        setRightIconVisible(true);

        searchEditText.setHint(isWorkerSearch ? R.string.hint_search_workers : R.string.hint_search_vacancies);
        // On gaining focus, the left icon becomes clear when there is text and the field is
        // editable, and back otherwise. The host is then reset and professions are fetched. Losing
        // focus does nothing here.
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (searchEditText.getText().length() > 0 && searchEditText.isFocusable()) {
                    showClearIcon();
                } else {
                    showBackIcon();
                }
                listener.onSearchReset();
                requestProfessions();
            }
        });
        // A click fires for taps on an already focused field, and for the first tap through
        // performClick in the touch listener; each one fetches professions again.
        searchEditText.setOnClickListener(new BackButtonListener(view -> {
            requestProfessions();
        }));

        if (textWatcher != null)
            searchEditText.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {
            // This holds count from beforeTextChanged, the number of characters being replaced,
            // not the old length. For example, deleting the only character of "a" gives prevLen 1
            // and a new length of 0.
            int prevLen;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                prevLen = count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon update comes before the ignoreTextChanges check, so text set in code
                // still switches between the clear and back icons.
                if (searchEditText.getText().length() > 0 && searchEditText.isFocusable()) {
                    showClearIcon();
                } else {
                    showBackIcon();
                }

                if (ignoreTextChanges)
                    return;

                // Non-empty text asks the host for suggestions. Empty text brings back the filter
                // icon and resets the host.
                if (searchEditText.getText().length() > 0) {
                    listener.onSuggestionsNeeded();
                } else {
                    setRightIconVisible(true);
                    listener.onSearchReset();
                }
                // Фильтруем подсказки при вводе или когда удалён последний символ
                if ((searchEditText.getText().length() > 1) || (prevLen == 1 && searchEditText.getText().length() == 0)) {
                    setSuggestions(professions);
                }

                // While the popup is showing, the host is notified again, even when the field is
                // empty.
                if (professionPopup != null && professionPopup.isShowing()) {
                    listener.onSuggestionsNeeded();
                }
            }
        };
        searchEditText.addTextChangedListener(textWatcher);
        // The keyboard search action submits the current text tagged "enter_click". Other actions
        // return false and keep their default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch(searchEditText.getText().toString(), "enter_click");
                return true;
            }
            return false;
        });
    }

    /**
     * The popup is built on first use. The field then becomes a non-editable title reading
     * "categories", the filter icon is hidden, the popup is shown and the categories are loaded.
     * The retry listener is set again on each call.
     */
    public void openCategories() {
        initCategoryPopup();

        // Passing false makes the field non-focusable. That gives it the title styling, and while
        // it lasts requestProfessions returns early.
        setEditTextState(App.getAppContext().getString(R.string.categories), false);
        setRightIconVisible(false);

        categoryPopup.show(searchEditText.getText());
        loadCategories();

        categoriesAdapter.setOnRetryListener((pos, was) -> {
            if (was)
                loadCategories();
        });
    }

    /**
     * In worker mode a label is appended to the worker hint: a label "Cook" gives the hint
     * followed by ": Cook". In vacancy mode a fixed hint is used and the label is ignored. A null
     * searchParams skips the badge and leaves a worker hint without a label.
     */
    public void updateHint(VacancySearch searchParams) {
        updateBadge(searchParams);
        if (isWorkerSearch) {
            searchEditText.setHint(App.getAppContext().getString(R.string.hint_search_workers) + (searchParams != null && searchParams.label != null ? ": " + searchParams.label : ""));
        } else {
            searchEditText.setHint(R.string.hint_search_vacancies2);
        }
    }

    /**
     * The host gets the text first. The field then shows it without triggering suggestions, the
     * popup closes, focus and the keyboard go away, and the search is tracked with the method tag
     * ("enter_click" or "from_list").
     */
    public void submitSearch(String name, String method) {
        listener.onSearchSubmitted(name);
        setRightIconVisible(true);
        setTextWithoutNotifyEditText(name);
        if (professionPopup != null) {
            professionPopup.dismiss();
        }
        searchEditText.clearFocus();
        ViewUtils.hideKeyboard((Activity) getContext());

        AnalyticsTracker2.trackSearch(searchParams, name, method);
    }

    /**
     * Returns false, leaving the back press to the caller, only when the field is unfocused and
     * empty and neither popup is showing. In every other case it resets the search and consumes
     * the press.
     */
    public boolean handleBackPress() {
        if (!searchEditText.hasFocus() && (professionPopup == null || !professionPopup.isShowing())
                && (categoryPopup == null || !categoryPopup.isShowing()) && (searchEditText == null || searchEditText.length() <= 0)) {
            return false;
        }
        resetSearch();
        return true;
    }

    /**
     * Hides the left icon whichever image it is showing, back or clear.
     */
    public void hideClearIcon() {
        leftIcon.setVisibility(GONE);
    }

    /**
     * The click listener is replaced on each call. A click empties the field and makes it editable
     * again, refocuses it, shows the keyboard, resets the host and refetches professions.
     */
    private void showClearIcon() {
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_white_24dp));
        leftIcon.setOnClickListener(new BackButtonListener(view -> {
            setEditTextState(null, true);
            searchEditText.requestFocus();
            ViewUtils.showKeyboard();
            setRightIconVisible(true);
            listener.onSearchReset();
            requestProfessions();
        }));
    }

    /**
     * Focusability is set before the text because setTextWithoutNotifyEditText styles the field
     * from isFocusable. For example, (null, true) gives an empty, editable field with black 16 sp
     * text. The back icon is shown in every case.
     */
    public void setEditTextState(String text, boolean isActive) {
        showBackIcon();
        searchEditText.setFocusable(isActive);
        searchEditText.setFocusableInTouchMode(isActive);
        setTextWithoutNotifyEditText(text);
    }

    /**
     * Установить текст в строку поиска, без оповещения о нем адаптера
     */
    public void setTextWithoutNotifyEditText(String s) {
        ignoreTextChanges = true;
        searchEditText.setText(s);
        ignoreTextChanges = false;
        // Focusable fields get 16 sp, the default typeface, black text, the white rounded
        // background and the search icon. Non-focusable ones get 18 sp in the app font, white
        // text, no background and no icon.
        searchEditText.setTextSize(searchEditText.isFocusable() ? 16 : 18);
        searchEditText.setTypeface(searchEditText.isFocusable() ? Typeface.DEFAULT : FontUtils.getTypeface());
        searchEditText.setTextColor(ContextCompat.getColor(getContext(), searchEditText.isFocusable() ? R.color.black_text : R.color.white_text));
        searchEditText.setBackgroundResource(searchEditText.isFocusable() ? R.drawable.et_white_round_style : 0);
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(searchEditText.isFocusable() ? R.drawable.search : 0, 0, 0, 0);
    }

    private void showBackIcon() {
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageResource(R.drawable.arrow_back_white_24);
        // The back arrow leads to resetSearch.
        leftIcon.setOnClickListener(new BackButtonListener(view -> resetSearch()));
    }

    /**
     * Editability is restored before the text is cleared, so the cleared field takes the editable
     * styling.
     */
    private void resetSearch() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Clearing the text runs the watcher, which shows the back icon; hideClearIcon further
        // down then hides it, so the left icon ends up gone.
        setTextWithoutNotifyEditText(null);

        searchEditText.clearFocus();

        // Clearing this flag stops a professions response that is still in flight from reopening
        // the popup.
        suggestionsVisible = false;
        if (professionPopup != null)
            professionPopup.dismiss();
        if (categoryPopup != null)
            categoryPopup.dismiss();

        ViewUtils.hideKeyboard((Activity) getContext());
        hideClearIcon();
        setRightIconVisible(true);
        listener.onSearchDismissed();
        // A new default VacancySearch is passed, so its filtersCount decides whether the badge
        // stays visible.
        updateBadge(new VacancySearch());
    }

    /**
     * Returns at once after the first build, so the popup, its callbacks and its presenter are
     * created once and reused.
     */
    private void initCategoryPopup() {
        if (categoryPopup != null)
            return;

        SearchPopup.SearchPopupBuilder popupBuilder = SearchPopup.builder((Activity) getContext(), searchEditText);
        popupBuilder.setSpanListener(new SearchSpanListener() {
            @Override
            public void onSpanChanged(Spannable spannable) {
            }
        });
        popupBuilder.setCallbacks(new SearchPopupCallbacks<Category>() {
            // Set by onItemClicked so that the next onTouch skips the reset; every onTouch clears
            // it again.
            boolean itemSelected;

            public boolean onItemClicked(Editable editable, Category category) {
                itemSelected = true;
                setRightIconVisible(true);
                // The category is forwarded only when the context implements MainScreenListener.
                // Otherwise a click just restores the filter icon.
                if (getContext() instanceof MainScreenListener) {
                    ((MainScreenListener) getContext()).onCategorySelected(category, category.getName());
                }
                return true;
            }

            public void onTouch(MotionEvent motionEvent) {
                // Touches on the left icon are left to that icon's own click listener.
                if (!ViewUtils.isTouchInView(motionEvent, leftIcon)) {
                    if (!itemSelected) {
                        resetSearch();
                    }
                }
                itemSelected = false;
            }

            public void onFocusChanged(boolean hasFocus) {
                listener.onFocusChanged(hasFocus);
            }

            public void onOpened() {
                listener.onSearchOpened();
            }
        });
        // Categories appear in a linear list backed by categoriesAdapter, and adapter clicks go
        // through the presenter's dispatchClick. onQuery is empty, so typing never filters
        // categories.
        popupBuilder.setPresenter(new SuggestionListPopup<Category>(getContext()) {
            @Override
            protected RecyclerView.Adapter createAdapter() {
                categoriesAdapter.setOnItemClickListener(category -> dispatchClick(category));
                return categoriesAdapter;
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                return new NpaLinearLayoutManager(getContext());
            }

            @Override
            protected void onViewShown() {
                super.onViewShown();
            }

            @Override
            protected boolean isLinear() {
                return true;
            }

            @Override
            protected void onQuery(CharSequence charSequence) {
            }
        });
        // Both popups use a transparent background and an 8 dp offset, and are not
        // outside-touchable.
        popupBuilder.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryPopup = popupBuilder.build();
        categoryPopup.setOffset(ViewUtils.dpToPx(8));
        categoryPopup.setOutsideTouchable(false);
    }

    private void initProfessionPopup() {
        if (professionPopup != null)
            return;

        SearchPopup.SearchPopupBuilder popupBuilder = SearchPopup.builder((Activity) getContext(), searchEditText);
        popupBuilder.setSpanListener(new SearchSpanListener() {
            @Override
            public void onSpanChanged(Spannable spannable) {
            }
        });
        popupBuilder.setCallbacks(new SearchPopupCallbacks<Object>() {
            @Override
            public boolean onItemClicked(Editable editable, Object object) {
                // The cast holds because the adapter click below dispatches getDisplayTitle rather
                // than the Profession itself.
                String name = (String) object;

                submitSearch(name, "from_list");
                return true;
            }

            @Override
            public void onTouch(MotionEvent motionEvent) {

            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                listener.onFocusChanged(hasFocus);
            }

            @Override
            public void onOpened() {
                listener.onSearchOpened();
            }
        });
        popupBuilder.setPresenter(new SuggestionListPopup<Object>(getContext()) {
            @Override
            protected RecyclerView.Adapter createAdapter() {
                professionsAdapter.setOnItemClickListener(professionInfo -> dispatchClick(professionInfo.getDisplayTitle()));
                return professionsAdapter;
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                // Professions are laid out as chips with ChipsLayoutManager instead of a linear
                // list, matching isLinear returning false.
                ChipsLayoutManager.Builder chipsBuilder = ChipsLayoutManager.newBuilder(getContext());
                chipsBuilder.b(Gravity.TOP);
                chipsBuilder.g(true);
                chipsBuilder.d(4);
                chipsBuilder.c(pos -> Gravity.CENTER);
                chipsBuilder.e(1);
                ChipsLayoutManager.StrategyBuilder builder =  chipsBuilder.f(2);
                builder.h(true);
                return builder.a();
            }

            @Override
            protected boolean isLinear() {
                return false;
            }

            @Override
            protected void onViewShown() {
                super.onViewShown();
                // The recycler view may not exist yet, hence the null check before setting padding
                // and item spacing.
                if (getRecyclerView() != null) {
                    getRecyclerView().setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(10), ViewUtils.dpToPx(16), ViewUtils.dpToPx(15));
                    getRecyclerView().addItemDecoration(new SpacingItemDecoration(getContext().getResources().getDimensionPixelOffset(R.dimen.item_space), getContext().getResources().getDimensionPixelOffset(R.dimen.item_space)));
                }
            }

            @Override
            protected void onQuery(CharSequence charSequence) {
            }
        });
        popupBuilder.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        professionPopup = popupBuilder.build();
        professionPopup.setOffset(ViewUtils.dpToPx(8));
        professionPopup.setOutsideTouchable(false);
    }

    /**
     * Does nothing when there is no cached list, the activity is finishing, or it has no window or
     * decor view.
     */
    private void setSuggestions(List<Profession> professions) {
        Activity a = (Activity) getContext();
        if (professions == null || a == null || a.isFinishing())
            return;
        if (searchEditText == null || searchEditText.getText() == null || a.getWindow() == null || a.getWindow().getDecorView() == null)
            return;

        // Matching is a case-insensitive substring test on display titles. Typing "Ba" gives "ba",
        // which matches both "Barista" and "Kebab maker". An empty field matches every non-null
        // title, and null entries or null titles are skipped.
        String str = searchEditText.getText().toString().toLowerCase();
        List<Profession> filtered = new ArrayList<>();
        for (int i = 0; i < professions.size(); i++) {
            Profession s = professions.get(i);
            if (s != null && s.getDisplayTitle() != null && s.getDisplayTitle().toLowerCase().contains(str)) {
                filtered.add(s);
            }
        }

        // The adapter is updated even when no popup exists yet. A non-empty result shows the
        // popup; an empty one dismisses it.
        professionsAdapter.setItems(filtered);
        if (professionPopup != null) {
            if (!filtered.isEmpty()) {
                professionPopup.show(searchEditText.getText());
            } else {
                professionPopup.dismiss();
            }
        }
    }

    /**
     * Applies only in worker mode, and a null argument is ignored. A filtersCount of 3 shows the
     * badge with "3", while 0 or less hides it.
     */
    private void updateBadge(VacancySearch searchParams) {
        if (searchParams == null)
            return;
        if (isWorkerSearch) {
            if (searchParams.filtersCount > 0) {
                rightIcon.setBadgeVisible(true);
                rightIcon.setText(String.valueOf(searchParams.filtersCount));
            } else {
                rightIcon.setBadgeVisible(false);
            }
        }
    }

    /**
     * In vacancy mode the icon stays gone whatever is passed.
     */
    private void setRightIconVisible(boolean visible) {
        if (isWorkerSearch) {
            rightIcon.setVisibility(visible ? VISIBLE : GONE);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    /**
     * Returns early while the field is a non-editable title. Each call sends a new request, even
     * when professions are already cached. On error, the message shown in the adapter offers the
     * retry set up in initViews.
     */
    private void requestProfessions() {
        if (!searchEditText.isFocusable()) {
            return;
        }

        initProfessionPopup();
        suggestionsVisible = true;
        professionsAdapter.showLoading();
        ((BaseActivity2) getContext()).sendRequest(new ProfessionsRequest(), new ApiCallback<ProfessionsResponse>() {
            @Override
            public void onSuccess(ApiResponse<ProfessionsResponse> response) {
                professionsAdapter.hideLoading();
                // The response replaces the cached list, and filtering and showing happen only if
                // the search was not reset in the meantime.
                professions = Profession.copyAll(response.body.professions);
                if (suggestionsVisible) {
                    setSuggestions(professions);
                }
            }

            @Override
            public void onError(ApiError error, retrofit2.b call) {
                professionsAdapter.showError(error.message);
            }
        }, App.getApi().professionsCall(new ProfessionsRequest()), professions == null || professions.isEmpty(), professions == null || professions.isEmpty(), null, false, false, null);
    }

    /**
     * Categories are fetched on every openCategories call. On success the adapter items are
     * replaced without checking whether the popup is still showing; on error the adapter shows the
     * message and its retry calls this method again.
     */
    private void loadCategories() {
        categoriesAdapter.showLoading();
        ((BaseActivity2) getContext()).sendRequest(null, new ApiCallback<CategoriesResponse>() {
            @Override
            public void onSuccess(ApiResponse<CategoriesResponse> response) {
                categoriesAdapter.hideLoading();

                categoriesAdapter.setItems(response.body.categories);
            }

            @Override
            public void onError(ApiError error, retrofit2.b call) {
                categoriesAdapter.showError(error.message);
            }
        }, App.getApi().categoriesCall, false, false, null, false, false, null);
    }

    /**
     * A call with the current visibility returns early and never reaches the super implementation.
     */
    @Override
    public void setVisibility(int visibility) {
        //noinspection ResourceType
        if (visibility == getVisibility())
            return;

        super.setVisibility(visibility);
    }

    /**
     * Reset comes on focus gain, a clear click or emptying the field; suggestions are needed for
     * non-empty text; submitted fires before the popup closes; dismissed comes from resetSearch;
     * opened and focus changes are forwarded from the popups; filter clicks come from the right
     * icon.
     */
    public interface SearchListener {
        void onSearchOpened();

        void onSuggestionsNeeded();

        void onSearchReset();

        void onFocusChanged(boolean hasFocus);

        void onFilterClicked();

        void onSearchSubmitted(String text);

        void onSearchDismissed();
    }
}
