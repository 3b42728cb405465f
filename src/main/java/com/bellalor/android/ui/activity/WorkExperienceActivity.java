/*
 * Lets the user build a list of work experiences, either as the last registration step or later
 * from the profile. On every resume, loadExperiences reads the list from the "USER_EXPERIENCE"
 * preference JSON, falls back to the stored candidate's experiences, and shows either the list or
 * a placeholder. Adding or editing opens PlaceOfWorkActivity with request code 5, and
 * editItemIndex tells onActivityResult whether the returned item replaces an existing row or is
 * appended. Each change is written back to preferences, and outside registration it is also sent
 * to the server at once. In registration mode the skip, "no experience" and continue actions move
 * on to the resume step and are reported through trackExperienceStep.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Identify;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Experience;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.ui.adapter.ExperienceListAdapter;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WorkExperienceActivity extends BaseActivity implements View.OnClickListener {
    protected Toolbar toolbar;
    protected Button addWorkPlacePlaceholderButton;
    protected ViewGroup placeholderView;
    protected RecyclerView recyclerView;
    protected TextView workPlacePlaceholderText;
    protected TextView skipButton;
    protected ImageView addButton;
    protected TextView noExperienceTextView;
    protected Button continueButton;

    ExperienceListAdapter adapter;

    /**
     * Null until the first loadExperiences call, then the list handed to the adapter and changed
     * in place by onActivityResult.
     */
    List<Experience> experiences;
    /**
     * Set on every add, edit or delete and kept in the saved instance state.
     */
    boolean isChanged;
    boolean fromRegistration;
    /**
     * Position in the adapter's items of the experience being edited, or -1 when the next result
     * from PlaceOfWorkActivity is a new item; saved across recreation so a result that arrives
     * afterwards still targets the right row.
     */
    int editItemIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience);

        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().r(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);

        if (savedInstanceState != null) {
            isChanged = savedInstanceState.getBoolean("isChanged");
            editItemIndex = savedInstanceState.getInt("indexOfEditItem", -1);
        }

        fromRegistration = getIntent().getBooleanExtra("EXTRA_FROM_REGISTRATION", false);

        // Registration shows the step subtitle, the skip option and a "continue" label, and hides
        // the add icon; otherwise the add icon replaces skip and the continue button stays hidden.
        if (fromRegistration) {
            toolbar.setSubtitle(R.string.step_4_4);
            skipButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);

            continueButton.setText(R.string.continue_);
        } else {
            skipButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);

            continueButton.setVisibility(View.GONE);
        }

        // The adapter's add row opens an empty editor, and tapping an experience opens the editor
        // prefilled with it.
        adapter = new ExperienceListAdapter(new ExperienceListAdapter.ExperienceActionListener() {
            @Override
            public void onAddClick() {
                addExperience();
            }

            @Override
            public void onExperienceClick(Experience experience) {
                editExperience(experience);
            }
        });
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(WorkExperienceActivity.this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnExperienceClickListener(experience -> editExperience(experience));
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        addWorkPlacePlaceholderButton = findViewById(R.id.add_work_place_placeholder_button);
        addWorkPlacePlaceholderButton.setOnClickListener(this);
        placeholderView = findViewById(R.id.placeholder_view);
        recyclerView = findViewById(R.id.recycler_view);
        workPlacePlaceholderText = findViewById(R.id.work_place_placeholder_text);

        skipButton = findViewById(R.id.skip_btn);
        skipButton.setOnClickListener(this);
        addButton = findViewById(R.id.add_btn);
        addButton.setOnClickListener(this);
        noExperienceTextView = findViewById(R.id.i_dnt_have_experience_textView);
        noExperienceTextView.setOnClickListener(this);
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
    }

    /**
     * Reports nothing unless the screen was opened from registration; the action label is
     * "skipped" if isSkipped, else "back" if isBack, else "continue".
     */
    private void trackExperienceStep(boolean isSkipped, boolean isBack) {
        List<String> titles = new ArrayList<>();
        // Starting at -1 for an empty list lets the check below leave the experience property out,
        // while starting at 0 otherwise keeps the sum exact, e.g. durations 12 and 6 give 18.
        int duration = experiences.isEmpty() ? -1 : 0;
        for (Experience e : experiences) {
            duration += e.duration;
            // Uses the profession's display title when the profession object is present, else
            // falls back to the raw professionId.
            titles.add(e.profession == null ? e.professionId : e.profession.getDisplayTitle());
        }

        if (fromRegistration) {
            Identify identify = new Identify();
            if (duration > -1) {
                identify.d("experience", duration);
            }
            identify.e("professions", TextUtils.join(", ", titles));
            AnalyticsTracker.getInstance().identify(identify);

            // JSONObject.put can throw JSONException, so the event is built inside
            // ErrorLogger.tryRun.
            ErrorLogger.tryRun(() -> AnalyticsTracker.getInstance().logEvent("C: Registration: Step 3 Experience", new JSONObject()
                    .put("auth_type", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                    .put("source", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                    .put("skipped", isSkipped)
                    .put("back", isBack)));

            AnalyticsTracker2.trackRegistrationStep("4", "User_Experiences", getIntent().getStringExtra("EXTRA_AUTH_TYPE"), isSkipped ? "skipped" : isBack ? "back" : "continue", null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), new HashMap<String, String>() {{
            }});
        }
    }

    /**
     * Builds the request from the names and experiences stored in preferences, not from the
     * in-memory list, so callers must write "USER_EXPERIENCE" before calling.
     */
    private void saveExperiences(boolean shouldFinish) {
        UserRequest proposition = new UserRequest();
        proposition.user = new User();
        proposition.user.firstName = App.getPreferences().getString("REG_USER_NAME");
        proposition.user.lastName = App.getPreferences().getString("REG_USER_LAST_NAME");
        proposition.experiences = JsonUtils.fromJsonList(App.getPreferences().getString("USER_EXPERIENCE"), Experience.class);
        // On a response, shouldFinish true moves to the next screen and false reloads the list
        // from storage.
        sendRequest(proposition, response -> onExperiencesSaved(shouldFinish, response), App.getApiClient().service, true, true, null, true, true, null);
    }

    public void onExperiencesSaved(boolean shouldFinish, ApiCallbacks.Response response) {
        if (shouldFinish) {
            goNext();
        } else {
            loadExperiences();
        }
    }

    /**
     * Resetting the index makes onActivityResult append the returned experience instead of
     * overwriting a row.
     */
    private void addExperience() {
        editItemIndex = -1;

        Intent intent = new Intent(App.getContext(), PlaceOfWorkActivity.class);
        intent.putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
        startActivityForResult(intent, 5);
    }

    private void editExperience(Experience experience) {
        // Finds the row with indexOf, so the match depends on how Experience compares; an adapter
        // with no items gives -1, which turns the result into an append.
        editItemIndex = adapter.getItems() == null ? -1 : adapter.getItems().indexOf(experience);

        Intent intent = new Intent(App.getContext(), PlaceOfWorkActivity.class);
        intent.putExtra("EXTRA_EXPERIENCE", experience);
        startActivityForResult(intent, 5);
    }

    /**
     * In registration the resume step is started on top of this screen, carrying the open-from and
     * auth-type extras; otherwise this screen just closes.
     */
    private void goNext() {
        if (fromRegistration) {
            Intent intent = new Intent(App.getContext(), RegistrationCandidateResumeActivity.class);
            intent.putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"));
            intent.putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"));
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Reported as a "back" step, which only produces events during registration.
        trackExperienceStep(false, true);
    }

    /**
     * Runs on every onResume, which Android calls after onActivityResult, so edits saved to
     * preferences there are read back here.
     */
    private void loadExperiences() {
        experiences = JsonUtils.fromJsonList(App.getPreferences().getString("USER_EXPERIENCE"), Experience.class);

        // Fall back to the experiences of the stored candidate
        if(experiences == null || experiences.isEmpty()) {
            Candidate candidate = CandidateStore.getCandidate();
            if(candidate!= null){
                experiences = candidate.experiences;
            }
        }
        // With neither source available the list is empty rather than null, so later code can add
        // to it.
        if (experiences == null) {
            experiences = new ArrayList<>();
        }
        adapter.setItems(experiences);

        // An empty list shows the placeholder and the "no experience" option and hides continue;
        // skip keeps the visibility set in onCreate.
        if (experiences.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);

            continueButton.setVisibility(View.GONE);

            noExperienceTextView.setVisibility(View.VISIBLE);
        } else {
            // Once any experience exists, skip is hidden and the add icon is shown even during
            // registration.
            skipButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);

            // Continue is only ever shown in registration mode.
            if (fromRegistration) {
                continueButton.setVisibility(View.VISIBLE);
            }

            noExperienceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isChanged", isChanged);
        outState.putInt("indexOfEditItem", editItemIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadExperiences();
    }

    @Override
    public void onClick(View v) {
        // Skip and "no experience" move on without saving; continue saves first and moves on only
        // from the save callback, while tracking is logged right away without waiting for the
        // response.
        if (v.getId() == R.id.add_btn || v.getId() == R.id.add_work_place_placeholder_button) {
            addExperience();
        } else if (v.getId() == R.id.skip_btn) {
            goNext();
            trackExperienceStep(true, false);
        } else if (v.getId() == R.id.i_dnt_have_experience_textView) {
            goNext();
            trackExperienceStep(false,false);
        } else if (v.getId() == R.id.continue_button) {
            saveExperiences(true);
            trackExperienceStep(false,false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on results from PlaceOfWorkActivity that were confirmed with RESULT_OK.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // The list is still null when the result arrives after the activity was recreated,
            // before onResume has loaded it.
            if(experiences == null){
                loadExperiences();
            }
            Experience experience = data.getParcelableExtra("EXTRA_EXPERIENCE");
            // A deletion only has an effect when an existing row was being edited; the list is
            // then persisted to preferences and the stored candidate and reloaded.
            if(data.getBooleanExtra("EXTRA_DELETED", false)){
                if (editItemIndex != -1) {
                    isChanged = true;
                    experiences.remove(editItemIndex);

                    adapter.notifyDataSetChanged();
                    App.getPreferences().putString("USER_EXPERIENCE", JsonUtils.toJson(experiences));
                    Candidate candidate = CandidateStore.getCandidate();
                    if(candidate != null ){
                        candidate.experiences = experiences;
                        UserSession.update(null, candidate, null);
                    }
                    loadExperiences();
                }
            } else {
                // Only one experience can be marked as the current one
                if (experience.current) {
                    for (Experience e : experiences) {
                        e.current = false;
                    }
                }
                // Editing copies the returned fields into the existing item rather than replacing
                // it, and is skipped when the adapter holds no items.
                if (editItemIndex != -1) {
                    if (!adapter.isEmpty()) {
                        final Experience changedItem = adapter.getItems().get(editItemIndex);
                        isChanged = true;
                        changedItem.copyFrom(experience);
                    }
                    App.getPreferences().putString("USER_EXPERIENCE", JsonUtils.toJson(experiences));
                    adapter.notifyDataSetChanged();
                } else {
                    isChanged = true;
                    // Adding the first experience fires the profile-filled event once, and a
                    // preference flag keeps it from firing again.
                    if(experiences.isEmpty() && !App.getPreferences().getBoolean("track_event_Profile_Filled_Candidate")){
                        App.getPreferences().putBoolean("track_event_Profile_Filled_Candidate", true);
                        AnalyticsTracker2.trackProfileFilled();
                    }
                    experiences.add(experience);
                    App.getPreferences().putString("USER_EXPERIENCE", JsonUtils.toJson(experiences));
                    adapter.notifyDataSetChanged();
                    loadExperiences();
                }
            }
            // Outside registration every change is sent to the server with shouldFinish false, so
            // the callback reloads the list; during registration saving waits for continue.
            if(!fromRegistration)
                saveExperiences( false);
        }
    }
}
