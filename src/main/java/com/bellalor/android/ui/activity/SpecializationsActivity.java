/*
 * Lets the user pick professions shown as chips, using the progress bar's value as the running
 * count of selections and refusing a new selection once that count is five. onCreate reads the
 * intent extras, takes the professions from AppCache or from an API request, and builds one chip
 * per profession, marking those whose IDs were passed in. A search view added straight to the
 * window suggests matching titles, and a chosen query scrolls to and shakes the matching chip. The
 * floating button either returns the selected professions as the activity result or sends their
 * IDs to the server and saves the returned session.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.callback.NonFinalCallback;
import com.bellalor.android.data.remote.callback.RequestError;
import com.bellalor.android.data.remote.Result;
import com.bellalor.android.data.remote.model.request.ProfessionIdsRequest;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.ProfessionsResponse;
import com.bellalor.android.ui.widget.search.MaterialSearchView;
import com.bellalor.android.ui.widget.search.SearchViewCallback;
import com.bellalor.android.ui.widget.search.SuggestionProvider;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecializationsActivity extends BaseActivity implements View.OnClickListener, SuggestionProvider, SearchViewCallback {
    /**
     * Set once the posted runnable in initViews has added the search view to the window, so it is
     * never added twice.
     */
    boolean searchViewAdded = false;
    boolean searchActive = false;
    boolean requestResult;
    /**
     * Read only after a successful save; when false the screen stays open after saving.
     */
    boolean closeAfterSave;
    /**
     * Null when the intent lacks the extra; then no chip starts selected and the button keeps the
     * visibility set while loading.
     */
    ArrayList<Integer> selectedIds;
    Toolbar toolbar;
    ScrollView scrollView;
    ViewGroup specializationsContainer;
    TextView searchButton, resetButton, hintText, hintTextSecondary;
    ProgressBar progressBar;
    FloatingActionButton fab;
    MaterialSearchView searchView;
    /**
     * Null until loaded; each Profession's selected flag is the real selection state, and every
     * chip reaches its Profession through its view tag.
     */
    List<Profession> professions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_specializations);

        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);

        // Both flags default to false, which makes the button save to the server and keep the
        // screen open.
        requestResult = getIntent().getBooleanExtra("EXTRA_REQUEST_RESULT", false);
        closeAfterSave = getIntent().getBooleanExtra("EXTRA_IS_CLOSE_AFTER_SAVE", false);
        selectedIds = getIntent().getIntegerArrayListExtra("EXTRA_INPUT_SELECTED_SPECIALIZATIONS_IDS");

        if (professions == null) {
            // Hidden while nothing is selected; the check below may show it again.
            fab.setVisibility(View.GONE);
            // Cached professions are used only when the list exists and is non-empty; otherwise
            // the list is fetched.
            if (AppCache.professions != null && !AppCache.professions.isEmpty()) {
                professions = Profession.copyList(AppCache.professions);
                renderProfessionChips();
            } else {
                enqueueApiRequest(null, new NonFinalCallback<ProfessionsResponse>() {
                    @Override
                    public void onSuccess(Result<ProfessionsResponse> result) {
                        professions = result.data.professions;
                        renderProfessionChips();
                    }

                    // Errors are ignored, so the chip container stays empty and professions stays
                    // null.
                    @Override
                    public void onError(RequestError error, retrofit2.b call) {
                    }
                }, App.getComponent().appCache, true, true, null);
            }
        } else {
            renderProfessionChips();
        }
        if (selectedIds != null)  {
            // Shown whenever the extra is present, even if it is empty or matches no profession,
            // so the button can appear with a count of zero.
            fab.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getTrackingManager().trackScreen(R.string.track_screen_specializations);
    }

    /**
     * Rebuilds every chip in list order, so chip index i always matches professions index i, which
     * findProfessionIndex relies on. For example, selectedIds [3, 7] with professions whose IDs
     * are 3, 5 and 7 marks the first and third chips and adds 2 to the progress.
     */
    private void renderProfessionChips(){
        if(professions == null) return;
        specializationsContainer.removeAllViews();
        for(int i = 0; i < professions.size(); i++){
            final TextView textView = (TextView) ViewUtils.inflateView(specializationsContainer, R.layout.view_profession_chip);
            Profession profession = professions.get(i);
            textView.setText(profession.getTitle());
            textView.setTag(profession);
            specializationsContainer.addView(textView);
            if (selectedIds != null) {
                for (Integer id : selectedIds) {
                    // Compares the int values, since comparing two Integer objects with == would
                    // test identity.
                    if (id.intValue() == profession.professionId.intValue()) {
                        profession.selected = true;
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }
                }
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextView chip = (TextView) v;
                    final Profession profession = (Profession) v.getTag();
                    // The flag is flipped first and flipped back if the limit is hit. With
                    // progress 5, tapping an unselected chip reverts it and shakes the hint, while
                    // tapping a selected chip deselects it and drops the count to 4.
                    profession.selected  = !profession.selected;
                    // at most five specializations can be selected
                    if (progressBar.getProgress() == 5 && profession.selected) {
                        profession.selected = false;
                        TranslateAnimation animation = new TranslateAnimation(-30, 30, 0, 0);
                        animation.setInterpolator(new BounceInterpolator());
                        animation.setDuration(500);
                        hintText.startAnimation(animation);
                        hintText.invalidate();
                    } else {
                        if(profession.selected){
                            progressBar.setProgress(progressBar.getProgress() + 1);
                        }else {
                            progressBar.setProgress(progressBar.getProgress() - 1);
                        }
                        // Keeps the button visible only while at least one profession is counted.
                        if (progressBar.getProgress() > 0) fab.setVisibility(View.VISIBLE);
                        else  fab.setVisibility(View.GONE);
                        updateChipStyles();
                    }
                }
            });
        }
        updateChipStyles();
    }

    /**
     * Matches a whole title, ignoring case. It returns 0 both for no match and for a null list or
     * query, so a miss scrolls to the first chip.
     */
    public int findProfessionIndex(final String query){
        if(professions == null || query == null) return 0;
        for(int i = 0; i < professions.size(); i++){
            Profession profession = professions.get(i);
            if(profession.getTitle() != null && profession.title.toLowerCase().equals(query.toLowerCase())){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void select(String item) {
        searchView.setQuery(item);
    }

    @Override
    public void finishActionMode() {

    }

    @Override
    public void close() {

    }

    @Override
    public void onQueryChanged(String query) {
        // Closes the search, then shakes and scrolls to the chip at the matched index; with no
        // chips the lookup gives null and nothing happens.
        int selectedIdx = findProfessionIndex(query);
        searchView.closeSearch();
        searchView.hideKeyboard();
        View child = specializationsContainer.getChildAt(selectedIdx);
        if (child == null) return;
        TranslateAnimation animation = new TranslateAnimation(-30, 60, 0, 0);
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(900);
        child.startAnimation(animation);
        child.invalidate();
        scrollChildIntoView(scrollView, child);
    }
    private void scrollChildIntoView(ScrollView scrollView, View child) {
        final Point relativeScrollPosition = new Point();
        accumulateOffset(scrollView, child.getParent(), child, relativeScrollPosition);

        final View parent = scrollView;
        // Leaves about a third of the viewport above the chip. With a height of 900, 2*900/3 is
        // 600, so 900 - 600 = 300; a chip at y 1500 gives posY 1200 and ends up 300 pixels below
        // the top.
        final int posY = relativeScrollPosition.y - (parent.getHeight() - (2 * parent.getHeight()/3));
        scrollView.smoothScrollTo(0, posY);
    }

    /**
     * Walks up from the child, adding each view's left and top to its parent, until it reaches the
     * scroll view. The child must sit inside parentForAccum, or the walk climbs past it and a cast
     * fails. Only y is used by the caller.
     */
    private void accumulateOffset(ViewGroup parentForAccum, ViewParent currentParent, View child, Point accumulatedOffset){
        final ViewGroup parent = (ViewGroup) currentParent;

        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();

        if( ! parent.equals(parentForAccum)){
            accumulateOffset(parentForAccum, parent.getParent(), parent, accumulatedOffset);
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void dismiss() {
        // Clears the flag and hides the search view without changing any selection.
        searchActive = false;
        searchView.closeSearch();
    }

    @Override
    public ArrayList<String> suggest(String query) {
        final ArrayList<String> suggestions = new ArrayList<>();
        if(query == null || professions == null) return suggestions;
        final String queryLower = query.toLowerCase();
        for(int i = 0; i < professions.size(); i++){
            Profession profession = professions.get(i);
            if(profession.title != null && profession.title.toLowerCase().contains(queryLower)){
                suggestions.add(profession.title);
            }
        }
        return suggestions;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view, since this activity listens to the search,
        // reset and floating buttons.
        if (v.getId() == R.id.search) {
            searchView.openSearch();
        } else if (v.getId() == R.id.reset) {
            // The counter is zeroed even before the list loads, but the flags, button and styles
            // change only once professions exist.
            progressBar.setProgress(0);
            if (professions != null) {
                for (int i = 0; i < professions.size(); i++) {
                    Profession profession = professions.get(i);
                    profession.selected = false;
                }
                fab.setVisibility(View.GONE);
                updateChipStyles();
            }
        } else if (v.getId() == R.id.fab) {
            // Nothing is sent or returned while the count is zero.
            if (progressBar.getProgress() == 0) return;
            // In result mode, the selected Profession objects with a non-null ID go back to the
            // caller under EXTRA_RESULT, and nothing is sent to the server.
            if (requestResult) {
                final ArrayList<Profession> professionsResult = new ArrayList<>();
                for (int i = 0; i < professions.size(); i++) {
                    final Profession profession = professions.get(i);
                    if (profession != null && profession.selected && profession.professionId != null) {
                        professionsResult.add(profession);
                    }
                }
                setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_RESULT", professionsResult));
                finish();
            } else {
                // Otherwise the selected IDs are sent as strings to the server.
                ProfessionIdsRequest request = new ProfessionIdsRequest();
                request.professions = new ArrayList<>();
                for (int i = 0; i < professions.size(); i++) {
                    final Profession profession = professions.get(i);
                    if (profession != null && profession.selected && profession.professionId != null) {
                        request.professions.add(String.valueOf(profession.professionId));
                    }
                }

                enqueueRequest(ApiClient.getApiService().updateProfessions(request), new NonFinalCallback<CandidateOrRecruiterResponse>() {
                    @Override
                    public void onSuccess(final Result<CandidateOrRecruiterResponse> result) {
                        // Stores the candidate and recruiter from the response; errors are ignored
                        // and the screen stays open.
                        UserSession.saveSession(null, result.data.candidate, result.data.recruiter);
                        if (closeAfterSave) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(RequestError error, retrofit2.b call) {
                    }
                });
            }
        }
    }

    /**
     * Restyles every chip from the selected flag in its tag; it is called after each change to
     * those flags so colours match the model.
     */
    private void updateChipStyles(){
        for(int i = 0; i < specializationsContainer.getChildCount(); i++){
            final TextView chip = (TextView) specializationsContainer.getChildAt(i);
            if(((Profession) chip.getTag()).selected){
                chip.setTextColor(ContextCompat.getColor(SpecializationsActivity.this, R.color.white_text));
                chip.setBackgroundResource(R.drawable.profession_chip_background_selected);
            }else {
                chip.setTextColor(ContextCompat.getColor(SpecializationsActivity.this, R.color.cyan_text4));
                chip.setBackgroundResource(R.drawable.profession_chip_background);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The search view was added to the window manager rather than to the layout, so it is
        // removed here before the activity goes away. Any failure during removal is swallowed.
        try {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (searchView != null && wm != null && searchView.getParent() != null) {
                wm.removeViewImmediate(searchView);
            }
        }catch (Exception e){}
        super.onDestroy();
    }

    private void initViews() {
        // Built in code rather than from the layout; this activity serves as both its search
        // listener and its suggestion source.
        searchView = new MaterialSearchView(this);
        searchView.setOnSearchListener(this);
        searchView.setSearchResultsListener(this);
        searchView.setHintText(getString(R.string.search_specializations));

        searchButton = (TextView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        specializationsContainer = findViewById(R.id.specializations_container);
        resetButton = findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);

        if (toolbar != null) {
            // the search view is attached to the window once the layout is ready
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    // Skips attaching when the activity is already finishing, so no view is added
                    // to a window that is being torn down.
                    if (searchView == null || getWindow() == null || getWindow().getDecorView() == null || isFinishing()) return;
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    if (!searchViewAdded && wm != null) {
                        wm.addView(searchView, MaterialSearchView.createWindowLayoutParams(SpecializationsActivity.this));
                        searchViewAdded = true;
                    }
                }
            });
        }
        scrollView = findViewById(R.id.scroll_view);
        hintText = (TextView) findViewById(R.id.hint_text);
        hintTextSecondary = (TextView) findViewById(R.id.hint2_text);
        searchView.setHintLayoutText(getString(R.string.specializations_search_hint_layout));
        // The secondary hint is worded for the role of the user in the current session.
        if(UserSession.isRecruiter()){
            hintTextSecondary.setText(R.string.choose_specializations_for_recruiter);
        }else {
            hintTextSecondary.setText(R.string.choose_specializations_for_candidate);
        }
    }
}
