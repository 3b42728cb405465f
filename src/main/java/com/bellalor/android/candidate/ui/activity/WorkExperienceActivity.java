/*
 * Shows the candidate's work experiences and lets the user add, edit, skip or continue, with
 * buttons set by one of three modes read from the intent: registration, edit after registration,
 * or plain viewing. The list is reloaded from LocalCache on each onResume and after each
 * successful result from PlaceOfWorkActivityOld, and refreshExperiences then switches the list,
 * empty view and buttons. Adding and editing share one launcher, so all results meet in
 * onExperienceResult. The continue, skip and back paths record analytics that depend on
 * fromRegistration and fromTorvaVia.
 */
package com.bellalor.android.candidate.ui.activity;

import analytics.EventTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.adapter.ExperienceAdapter;
import app.databinding.ListScreenBinding2;
import app.res.StringRes;
import app.res.ViewIds;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.ViewUtils;

import events.CandidateEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkExperienceActivity extends BaseActivity implements View.OnClickListener {
    ListScreenBinding2 binding;
    ExperienceAdapter adapter;

    /**
     * Read from the intent in onCreate; these flags decide the button layout, the navigation
     * target and which analytics calls fire.
     */
    boolean fromRegistration;
    boolean isEditAfterRegistration;
    boolean fromTorvaVia;
    /**
     * Registered during field initialization because AndroidX requires result launchers to be
     * registered before the activity is started; registering later throws.
     */
    ActivityResultLauncher<Intent> experienceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> WorkExperienceActivity.this.onExperienceResult(r));

    /**
     * Reports the experiences step of registration only when fromRegistration is set and
     * fromTorvaVia is not. The action label prefers skipped over back: (true, false) gives
     * skipped, (false, true) gives back and (false, false) gives continue.
     */
    private void trackExperienceEvent(boolean skippedSection, boolean back) {
        if (!fromTorvaVia && fromRegistration) {
            HashMap<String, String> extra = new HashMap<String, String>() {{
            }};
            EventTracker.trackRegistration("4", "User_Experiences", getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                    skippedSection ? "skipped" : back ? "back" : "continue", null, getIntent().getStringExtra("EXTRA_OPEN_FROM"), extra);
        }
    }

    private void initViews() {
        // Makes this activity the click listener for all five controls, so every tap is dispatched
        // by view id in onClick; binding must already be inflated.
        ViewUtils.setWrappedClickListeners(this, binding.firstButton, binding.fourthButton, binding.imageView, binding.thirdButton, binding.secondButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getCoordinatorRoot());
        initViews();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> WorkExperienceActivity.this.onNavigationBack(v));

        fromRegistration = getIntent().getBooleanExtra("EXTRA_FROM_REGISTRATION", false);
        fromTorvaVia = getIntent().getBooleanExtra("EXTRA_FROM_VK_CONNECT", false);
        isEditAfterRegistration = getIntent().getBooleanExtra("EXTRA_IS_EDIT_AFTER_REGISTRATION_MODE", false);
        // Registration mode shows skip and hides the image button, edit mode hides both, and plain
        // viewing shows the image button and hides the continue button; refreshExperiences may
        // later change these.
        if (fromRegistration) {
            binding.toolbar.setSubtitle(fromTorvaVia ? getIntent().getStringExtra("EXTRA_TOOLBAR_STEPS") : getString(StringRes.registrationStepSubtitle));
            binding.fourthButton.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
            binding.secondButton.setText(StringRes.registrationContinueButtonText);
        } else if (isEditAfterRegistration) {
            binding.fourthButton.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.GONE);
            binding.secondButton.setText(StringRes.editModeContinueButtonText);
        } else {
            binding.fourthButton.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.secondButton.setVisibility(View.GONE);
        }
        // The adapter's add row and its experience rows lead into the same launcher, through
        // openAddExperience and openEditExperience.
        adapter = new ExperienceAdapter(new ExperienceAdapter.ExperienceListener() {
            @Override
            public void onAddClick() {
                openAddExperience();
            }

            @Override
            public void onExperienceClick(Experience e) {
                openEditExperience(e);
            }
        });
        binding.recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener((v, e) -> WorkExperienceActivity.this.onExperienceClicked(v, e));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list reflects the
        // cache whenever the screen comes back to the foreground.
        refreshExperiences();
    }

    private void onExperienceResult(ActivityResult result) {
        // Canceled results, or results without data, are ignored and do not trigger a refresh.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Experience experience = result.getData().getParcelableExtra("EXTRA_EXPERIENCE");
            if (result.getData().getBooleanExtra("EXTRA_DELETED", false)) {
                if (fromTorvaVia) {
                    CandidateEvents.logRegistrationActions("experience", "delete");
                }
            } else {
                // The settings flag limits the profile-filled event to the first saved experience
                // during registration; once the flag is true, later saves skip the log.
                if (fromRegistration && !App.getSettings().getBoolean("track_event_Profile_Filled_Candidate")) {
                    App.getSettings().putBoolean("track_event_Profile_Filled_Candidate", true);
                    CandidateEvents.logProfileFilled();
                }
                if (fromTorvaVia) {
                    CandidateEvents.logRegistrationActions("experience", "save");
                }
            }
            refreshExperiences();
        }
    }

    private void onNavigationBack(View v) {
        this.onBackPressed();
    }

    private void onExperienceClicked(View v, Experience experience) {
        openEditExperience(experience);
    }

    private void openAddExperience() {
        if (fromTorvaVia) {
            CandidateEvents.logRegistrationActions("experience", "add");
        }
        // Only the add path forwards EXTRA_OPEN_FROM; the edit path sends the experience to be
        // changed instead.
        experienceLauncher.launch(new Intent(App.getInstance(), PlaceOfWorkActivityOld.class)
                .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
        );
    }

    private void openEditExperience(Experience experience) {
        experienceLauncher.launch(new Intent(App.getInstance(), PlaceOfWorkActivityOld.class)
                .putExtra("EXTRA_EXPERIENCE", experience));
    }

    /**
     * fromTorvaVia is checked first, so it returns RESULT_OK and finishes even when
     * fromRegistration is also set. In registration mode the resume screen is started without
     * calling finish on this one.
     */
    private void finishOrNavigateNext() {
        if (fromTorvaVia) {
            setResult(RESULT_OK);
            finish();
        } else if (fromRegistration) {
            startActivity(new Intent(App.getInstance(), RegistrationCandidateResumeActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM"))
                    .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE")));
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Picks the data source in order: the cached experience list, then the cached candidate's
     * experiences if that list is null or empty, then a new empty list, so replaceAll never
     * receives null.
     */
    private void refreshExperiences() {
        List<Experience> myExperiencesList = LocalCache.getExperienceList();
        // Falls back to the experiences of the cached candidate
        if (myExperiencesList == null || myExperiencesList.isEmpty()) {
            final MyCandidate c = LocalCache.getCandidate();
            if (c != null) {
                myExperiencesList = c.experiences;
            }
        }
        if (myExperiencesList == null) {
            myExperiencesList = new ArrayList<>();
        }
        adapter.replaceAll(myExperiencesList);
        // An empty list shows the placeholder frame and the third button. A non-empty list shows
        // the recycler, hides skip and shows the image button, overriding the onCreate layout; for
        // example, in registration mode with two experiences, skip disappears and continue
        // appears.
        if (myExperiencesList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.secondButton.setVisibility(View.GONE);
            binding.thirdButton.setVisibility(View.VISIBLE);
        } else {
            binding.fourthButton.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.frameLayout.setVisibility(View.GONE);
            // Continue appears only in registration or edit mode; plain viewing keeps it hidden as
            // set in onCreate.
            if (fromRegistration || isEditAfterRegistration) {
                binding.secondButton.setVisibility(View.VISIBLE);
            }
            binding.thirdButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackExperienceEvent(false, true);
    }

    @Override
    public void onClick(View v) {
        // The image and the first button both add an experience; the other three buttons all go
        // through finishOrNavigateNext and differ only in their analytics labels.
        if (v.getId() == ViewIds.listImage || v.getId() == ViewIds.listFirstButton) {
            openAddExperience();
        } else if (v.getId() == ViewIds.listFourthButton) {
            finishOrNavigateNext();
            trackExperienceEvent(true, false);
            if (fromTorvaVia) {
                CandidateEvents.logRegistrationActions("experience", "skip");
            }
        } else if (v.getId() == ViewIds.listThirdButton) {
            finishOrNavigateNext();
            trackExperienceEvent(false,  false);
            if (fromTorvaVia) {
                CandidateEvents.logRegistrationActions("experience", "continue_no_exp");
            }
        } else if (v.getId() == ViewIds.listSecondButton) {
            finishOrNavigateNext();
            trackExperienceEvent(false,  false);
            if (fromTorvaVia) {
                CandidateEvents.logRegistrationActions("experience", "continue");
            }
        }
    }
}
