/*
 * Screen that creates a vacancy from typed text, or edits the title or description of an existing
 * one, depending on the intent extras read in onCreate. The mode decides which views are hidden,
 * which length limit the counter enforces, and which request the floating button sends.
 * Professions come from the passed vacancy, the cached recruiter or a fetched recruiter.
 * finishActionMode marks them all selected, showSpecializations draws them as chips, and the chips
 * can be replaced through SpecializationsActivity via onActivityResult. A global layout listener,
 * registered in bindViews and removed in onDestroy, keeps the bottom panel above the soft
 * keyboard.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.Callback;
import com.bellalor.android.data.remote.ErrorResult;
import com.bellalor.android.data.remote.Result;
import com.bellalor.android.data.remote.model.request.CreateJobRequest;
import com.bellalor.android.data.remote.model.request.EditTitleJobRequest;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobResponse;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateOrEditVacancyActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout rootLayout;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    FloatingActionButton fab;
    EditText descriptionEditText;
    TextView counterText;
    LinearLayout horizontalScrollContainer;
    HorizontalScrollView horizontalScrollView;
    LinearLayout specializationsContainer;
    ImageView showMoreImage;

    /**
     * Kept so that onDestroy can unregister the same instance that setupKeyboardListener added.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Null means create mode; otherwise it is the parcelable passed as EXTRA_VACANCY_INPUT.
     */
    Job vacancy;
    Recruiter recruiter;
    /**
     * List shown as chips and sent on save; the selected flag on each item decides which ids go
     * into a request or to the picker.
     */
    List<Profession> professions;
    /**
     * With a vacancy present and neither flag set, no validation runs on save and the update
     * carries only the selected professions.
     */
    boolean editingTitle;
    boolean editingDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_or_edit_vacancy);
        bindViews();

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(R.drawable.toolbar_close_black);

            ViewUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        vacancy = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");

        // Only the default title; either edit flag below replaces it.
        toolbar.setTitle(vacancy == null ? R.string.new_vacancy : R.string.edit_vacancy);

        // Both flags can be true: the description branch runs last, so its title, visible strip
        // and text win, while updateCounter still applies the title limit because it checks
        // editingTitle first.
        editingTitle = getIntent().getBooleanExtra("EXTRA_EDIT_TITLE", false);
        editingDescription = getIntent().getBooleanExtra("EXTRA_EDIT_DESCRIPTION", false);

        if (editingTitle) {
            toolbar.setTitle(R.string.edit_title);
            // Hiding the strip also makes the keyboard listener move the R.id.dv view instead of
            // the strip.
            horizontalScrollContainer.setVisibility(View.GONE);
            counterText.setVisibility(View.GONE);

            // setText already reaches updateCounter through the watcher added in bindViews.
            descriptionEditText.setText(vacancy.title);
        }

        if (editingDescription) {
            toolbar.setTitle(R.string.edit_desc);
            horizontalScrollContainer.setVisibility(View.VISIBLE);

            descriptionEditText.setText(vacancy.description);
        }

        // Runs on every start, including a restore from saved state.
        {
            // In create mode the cached recruiter's professions become the initial selection.
            recruiter = AppCache.getRecruiter();
            if (vacancy == null) {
                if (recruiter != null) {
                    professions = recruiter.professions;
                }

                // A fetch happens when there is no cached recruiter or it has no professions; the
                // chips drawn below stay as they are until onSuccess redraws them.
                if (recruiter == null || professions == null || professions.isEmpty()) {
                    // Create mode saves the recruiter's company and location, so without a
                    // recruiter the save stays off until the response brings one.
                    fab.setEnabled(recruiter != null);
                    enqueueRequest(ApiClient.getApiService().getCandidateOrRecruiter(AppCache.getUserId()),
                            new Callback<CandidateOrRecruiterResponse>() {
                        @Override
                        public void onSuccess(final Result<CandidateOrRecruiterResponse> result) {
                            // The fetched recruiter replaces the field and is stored in the
                            // session; its professions are then marked selected and redrawn.
                            recruiter = result.data.recruiter;
                            fab.setEnabled(true);
                            // сохраняем работодателя
                            UserSession.saveSession(null, null, recruiter);

                            professions = recruiter.professions;
                            finishActionMode();
                            showSpecializations(professions);
                        }

                        @Override
                        public void onError(final ErrorResult error, final retrofit2.b call) {
                        }
                    });
                }
            } else {
                // Edit mode uses the vacancy's own professions and never fetches.
                professions = vacancy.professions;
            }
            // Runs before any response arrives, so cached or vacancy professions appear
            // immediately, all selected.
            finishActionMode();
            showSpecializations(professions);
        }

        // Fills the counter when no text was set above; otherwise it re-applies the limit to what
        // is already there.
        updateCounter();
    }

    /**
     * Clears the row before inflating one chip per profession, so repeated calls never duplicate
     * chips; a null list leaves the row empty. Each chip opens the picker.
     */
    void showSpecializations(final List<Profession> professions) {
        specializationsContainer.removeAllViews();
        if (professions != null) {
            for (int i = 0; i < professions.size(); i++) {
                final TextView specializationText = (TextView) ViewUtils.inflateView(specializationsContainer, R.layout.view_profession_chip);
                specializationText.setTextColor(ContextCompat.c(this, R.color.black_text));
                specializationText.setText(professions.get(i).getTitle());
                specializationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        openSpecializations();
                    }
                });
                specializationsContainer.addView(specializationText);
            }
        }
    }

    /**
     * Sets selected on every item, so whole lists from the recruiter, the vacancy or the picker
     * count as chosen when ids are collected.
     */
    void finishActionMode() {
        if (professions != null) {
            for (Profession profession : professions) {
                profession.selected = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling removeOnGlobalLayoutListener on an observer that is no longer alive throws, so
        // the call is skipped in that case.
        if (rootLayout.getViewTreeObserver().isAlive()) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An existing vacancy with neither flag set tracks no screen.
        if (editingTitle) {
            App.getTrackingManager().trackScreen(R.string.track_screen_edit_vacancy_title);
        } else if (editingDescription) {
            App.getTrackingManager().trackScreen(R.string.track_screen_edit_vacancy_description);
        } else if (vacancy == null) {
            App.getTrackingManager().trackScreen(R.string.track_screen_new_vacancy);
        }
    }

    /**
     * Last measured gap below the visible frame; the initial -1 makes the first layout pass apply
     * a margin even when the gap is 0.
     */
    int keyboardHeight = -1;
    /**
     * Reused on every layout pass.
     */
    Rect visibleFrame = new Rect();
    private void setupKeyboardListener() {
        // keeps the bottom panel above the soft keyboard
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getWindowVisibleDisplayFrame(visibleFrame);

                // Gap between the root's bottom and the visible frame's bottom: root bottom 1920
                // and visible bottom 1200 give 720, and a closed keyboard gives 0, which resets
                // the margin. Acting only on change stops the requestLayout below from re-running
                // this work on every pass.
                if (keyboardHeight != rootLayout.getBottom() - visibleFrame.bottom) {
                    keyboardHeight = rootLayout.getBottom() - visibleFrame.bottom;

                    // Below API 21 the status bar height is added, e.g. 720 plus the status bar
                    // height.
                    int offset = keyboardHeight + (Build.VERSION.SDK_INT >= 21 ? 0 : ViewUtils.getStatusBarHeight(getBaseContext()));

                    // The margin goes to whichever bottom view applies: the R.id.dv view when the
                    // strip is hidden in title mode, otherwise the strip itself.
                    if (horizontalScrollContainer.getVisibility() == View.GONE) {
                        View stub = findViewById(R.id.dv);
                        // INVISIBLE keeps the view in layout, so its margin still pushes content
                        // up while nothing is drawn.
                        stub.setVisibility(View.INVISIBLE);

                        ((ViewGroup.MarginLayoutParams) stub.getLayoutParams()).bottomMargin = offset;
                        stub.requestLayout();
                    } else {
                        ((ViewGroup.MarginLayoutParams) horizontalScrollContainer.getLayoutParams()).bottomMargin = offset;
                        horizontalScrollContainer.requestLayout();
                    }
                }
            }
        };
        // Registered once per activity, from bindViews.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Must run before onCreate touches any view. It also wires the click listeners, the text
     * watcher and the keyboard listener.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        descriptionEditText = (EditText) findViewById(R.id.editText);

        counterText = (TextView) findViewById(R.id.vacancy_text_counter);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);

        specializationsContainer = (LinearLayout) findViewById(R.id.specializations_container);

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);

        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs updateCounter, which is where the length limit is enforced.
                updateCounter();
            }
        });

        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);

        showMoreImage = (ImageView) findViewById(R.id.show_more_specializations_image);
        showMoreImage.setOnClickListener(this);

        horizontalScrollContainer = (LinearLayout) findViewById(R.id.horizontal_scroll_container);

        // Needs rootLayout and horizontalScrollContainer, so it comes after both are bound.
        setupKeyboardListener();
    }

    /**
     * Truncating calls setText, which re-enters this method through the watcher. The second pass
     * finds the text within the limit and only updates the counter. For example, with a limit of
     * 100 and 130 pasted characters, the text is cut to 100, the cursor moves to 100, and the
     * counter receives 100 and 100.
     */
    private void updateCounter() {
        final String text = descriptionEditText.getText().toString();
        final int count = editingTitle ? getResources().getInteger(R.integer.vacancy_title_limit)
                : getResources().getInteger(R.integer.vacancy_text_limit);
        if (text.length() > count) {
            descriptionEditText.setText(text.substring(0, count));
            descriptionEditText.setSelection(count);
        }
        // Passes the current length and the limit to the n_n_counter format.
        counterText.setText(String.format(getString(R.string.n_n_counter), descriptionEditText.length(), count));
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.fab) {
            boolean error = false;

            // Empty, whitespace-only or fewer than three characters after trimming counts as an
            // error; "  ab " trims to "ab", length 2.
            if (TextUtils.isEmpty(descriptionEditText.getText())
                    || descriptionEditText.getText().toString().trim().length() < 3) {
                error = true;
            }

            // validate
            if ((vacancy == null || editingDescription) && error) {
                showSnackbarOnView(findViewById(R.id.content_box), getString(R.string.message_enter_description));
                return;
            }

            if (editingTitle && error) {
                showSnackbarOnView(findViewById(R.id.content_box), getString(R.string.message_enter_title));
                return;
            }

            ViewUtils.hideKeyboard(this);

            // Create mode: the title is the recruiter's company name, the typed text is the
            // description, and latitude, longitude and address are copied from the recruiter.
            if (vacancy == null) {
                final CreateJobRequest request = new CreateJobRequest();

                request.job = new Job();
                request.job.title = recruiter.companyName;
                request.job.description = descriptionEditText.getText().toString();

                request.job.latitude = recruiter.latitude;
                request.job.longitude = recruiter.longitude;
                request.job.address = recruiter.address;

                // если пользователь не выбрал ни одной специализации, передаётся пустой список
                request.professions = new ArrayList<>();
                if (professions != null) {
                    for (Profession specialization : professions) {
                        if (specialization.selected) {
                            request.professions.add(String.valueOf(specialization.professionId));
                        }
                    }
                }

                // Disabled while the create request is in flight to block a second create; only
                // onError turns it back on, because success finishes the screen.
                fab.setEnabled(false);
                enqueueRequest(ApiClient.getApiService().createJob(ApiClient.randomUuid(), request),
                        new Callback<JobResponse>() {
                    @Override
                    public void onSuccess(final Result<JobResponse> result) {
                        // Returns the server's job to the caller under EXTRA_VACANCY_OUTPUT.
                        setResult(RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", result.data.job));
                        finish();
                    }

                    @Override
                    public void onError(final ErrorResult error, final retrofit2.b call) {
                        fab.setEnabled(true);
                    }
                });
            } else {
                // Only the field being edited is set on the request; the selected profession ids
                // are sent either way.
                final EditTitleJobRequest request = new EditTitleJobRequest();

                request.job = new EditTitleJobRequest.Job();
                if (editingTitle) {
                    request.job.title = descriptionEditText.getText().toString();
                }
                if (editingDescription) {
                    request.job.description = descriptionEditText.getText().toString();
                }

                request.professions = new ArrayList<>();
                if (professions != null) {
                    for (Profession specialization : professions) {
                        if (specialization.selected) {
                            request.professions.add(String.valueOf(specialization.professionId));
                        }
                    }
                }

                // Unlike create mode, the fab is not disabled around this request.
                enqueueRequest(ApiClient.getApiService().updateJob(vacancy.jobId, request),
                        new Callback<JobResponse>() {
                    @Override
                    public void onSuccess(final Result<JobResponse> result) {
                        setResult(RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", result.data.job));
                        finish();
                    }

                    @Override
                    public void onError(final ErrorResult error, final retrofit2.b call) {
                    }
                });
            }
        } else if (view.getId() == R.id.show_more_specializations_image) {
            openSpecializations();
        }
    }

    private void openSpecializations() {
        // Ids go in as raw professionId values, whereas the save requests convert them to strings.
        final ArrayList selectedIds = new ArrayList<>();
        if (professions != null) {
            for (Profession specialization : professions) {
                if (specialization.selected) {
                    selectedIds.add(specialization.professionId);
                }
            }
        }
        // Request code 1 is the value onActivityResult matches.
        startActivityForResult(new Intent(App.getInstance(), SpecializationsActivity.class)
                .putExtra("EXTRA_REQUEST_RESULT", true)
                .putExtra("EXTRA_INPUT_SELECTED_SPECIALIZATIONS_IDS", selectedIds), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker's list replaces the current one wholesale, then every item is marked
            // selected and the chips are redrawn; a cancelled picker leaves everything unchanged.
            professions = data.getParcelableArrayListExtra("EXTRA_RESULT");
            finishActionMode();
            showSpecializations(professions);
        }
    }
}
