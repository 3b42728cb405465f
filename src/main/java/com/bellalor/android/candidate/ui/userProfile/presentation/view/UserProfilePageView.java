/*
 * Shows the candidate's profile in one of two modes chosen at construction. In page mode it
 * inflates ProfileViewBinding, rebuilds every section from the locally cached candidate on each
 * resume or reveal, and starts a section editor on each tap. When an editor returns with request
 * code 8, 9, 10 or 11, it builds a UserRequest and hands it to ProfileSaveListener. In edit mode
 * the binding stays null, and a RecyclerView with EditModeAdapter shows the states of
 * UserProfileViewModel once initialize() is called; row events launch the same editors under the
 * same request codes. The skipNextResume flag is set on every activity result and makes the next
 * resume skip one server refresh.
 */
package com.bellalor.android.candidate.ui.userProfile.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.App;
import com.bellalor.android.R;
import app.experiments.ExperimentManager;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.android.databinding.ProfileViewBinding;
import app.dialogs.EmailDialog;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.android.candidate.ui.activity.CandidateDocumentsActivity;
import com.bellalor.android.candidate.ui.activity.CandidateSettingsActivity;
import com.bellalor.android.candidate.ui.activity.ChoosePreferredProfessionsActivity;
import com.bellalor.core.ui.activity.EditTextActivity;
import com.bellalor.android.candidate.ui.activity.EditMyCandidateActivity;
import com.bellalor.android.candidate.ui.activity.PlaceOfWorkActivityOld;
import com.bellalor.core.ui.activity.VideoPreviewActivity;
import com.bellalor.core.ui.activity.VideoResumeRecordActivity;
import com.bellalor.android.candidate.ui.activity.WorkExperienceActivity;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.ViewUtils;
import events.CandidateEvents;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.CollectionUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.WindowUtils;
import com.bellalor.core.util.TextHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.callback.ActivityLifecycleListener;
import app.callback.BottomNavigationHost;
import app.callback.ScreenCallbacks;
import app.editor.EditModeAdapter;
import app.editor.EditModeListener;
import app.model.ListItem;
import app.model.ProfileEditState;
import app.popup.SearchViewModelFactory;
import app.remote.cache.Repositories;
import app.userprofile.listeners.ProfileActionListener;
import app.userprofile.listeners.ProfileRefreshListener;
import app.userprofile.listeners.ProfileSaveListener;
import userprofile.viewmodel.UserProfileViewModel;

/**
 * The candidate's profile page (the home's page 4): the profile's sections, each switching between
 * its content and a placeholder that opens its editor. Built with edit mode on (the profile editor
 * EditMyCandidateActivity), it instead lists the editable rows that EditModeAdapter draws from the
 * state that UserProfileViewModel holds; the row events of the editable fields go to the screen
 * through the EditCallbacks it hands in.
 */
public class UserProfilePageView extends NestedScrollView implements View.OnClickListener, ActivityLifecycleListener, ScreenCallbacks, EditModeListener {

    /**
     * Null in edit mode and in layout previews; onResume and the code-7 branch of onActivityResult
     * test it to tell page mode apart.
     */
    ProfileViewBinding binding;
    /**
     * The candidate read from LocalCache by the latest fillProfileData; onClick reads its fields
     * to prefill the editors it starts and to build the resend-email request.
     */
    MyCandidate candidate;
    /**
     * The small-avatar URL last handed to ImageLoader, kept so that a refill with the same URL
     * does not load the image again.
     */
    String avatarUrl;
    /**
     * Set by onActivityResult and consumed by refreshOnResume: the first resume after an editor
     * returns skips the server refresh and clears the flag, so later resumes refresh again.
     */
    boolean skipNextResume;

    /**
     * Page-mode constructor; the layout is inflated and wired at once.
     */
    public UserProfilePageView(Context context) {
        super(context);
        initBinding();
    }

    /**
     * Page-mode constructor used when inflating from XML; it sets up the page the same way as the
     * one-argument form.
     */
    public UserProfilePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    // Edit mode: the rows of the profile editor.
    BaseActivity activity;
    /**
     * The screen's handlers for editable-field rows; the adapter gets them back through
     * getEditModeListener.
     */
    EditModeListener.EditCallbacks editCallbacks;
    /**
     * Turns each ProfileEditState into rows; initialize registers the observer that feeds it, and
     * it is null in page mode.
     */
    EditModeAdapter adapter;
    /**
     * Got from the activity's ViewModelProvider, so the screen's instance is reused; null in page
     * mode, which handleErrorToast and onActivityResult test to choose between reloading the model
     * and refilling the layout.
     */
    UserProfileViewModel viewModel;

    /**
     * With editMode off this is the profile page; with it on, the list of editable rows.
     */
    public UserProfilePageView(Context context, BaseActivity activity, boolean editMode, EditModeListener.EditCallbacks editCallbacks) {
        super(context);
        // With editMode false this behaves like the one-argument constructor: activity and
        // editCallbacks are not stored, and viewModel, adapter and editCallbacks stay null.
        if (!editMode) {
            initBinding();
            return;
        }
        this.activity = activity;
        this.editCallbacks = editCallbacks;
        // Fill viewport lets the list take the scroll view's full height even when it holds few
        // rows.
        setFillViewport(true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this view as its EditModeListener, so row events come back to the on…
        // methods below.
        adapter = new EditModeAdapter(editMode, this);
        list.setAdapter(adapter);
        addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // One model a screen: it outlives the view across configuration changes.
        viewModel = new ViewModelProvider(activity, new SearchViewModelFactory()).get(UserProfileViewModel.class);
    }

    /**
     * Starts drawing the states of the model and loads the profile.
     */
    public void initialize() {
        // Callable only on an edit-mode instance, since viewModel and adapter are set only there;
        // observing with the activity as lifecycle owner stops delivery once the activity is
        // destroyed. The observer is registered before updateState is called.
        viewModel.getState().observe(activity, adapter::submitState);
        viewModel.updateState();
    }

    /**
     * The general info being edited on this page, or null until the profile has loaded.
     */
    public ListItem.EditGeneralInfo getCurrentEditGeneralInfo() {
        // Reads straight from the model; this view keeps no copy.
        return viewModel.getMainState();
    }

    /**
     * Replaces the general info of the loaded profile. With refresh false the new state is
     * disabled, so the adapter keeps its rows (the fields being typed in are not rebound).
     */
    public void updateGeneralInfo(ListItem.EditGeneralInfo info, boolean refresh) {
        // The state is read from the LiveData's current value; before a Main state exists, as
        // while loading, or for null info, the call does nothing.
        ProfileEditState state = viewModel.getState().getValue();
        if (info == null || !(state instanceof ProfileEditState.Main)) {
            return;
        }
        ProfileEditState.Main main = (ProfileEditState.Main) state;
        // Every field of the current Main state is passed through unchanged except the sixth
        // argument, where the new general info replaces the old one.
        ProfileEditState.Main newState = main.copy(main.getGeneralInfo(), main.getProfileHighlight(), main.getStatsInfo(),
                main.getCompletionProgressHint(), main.getEditAvatar(), info, main.getCompletionInfo(), main.getCertificate(),
                main.getAddInfoList(), main.getPreferredProfessionsInfo(), main.getExperienceHeader(), main.getExperienceInfoList(),
                main.getExperienceAddButton(), main.getDetailsInfoList(), main.getDocumentsInfo(), main.getEmailInfo(), main.getVideoInfo());
        // The enabled flag set here rides on the new state handed to the model.
        newState.setEnabled(refresh);
        viewModel.setState(newState);
    }

    /**
     * Sends the profile update; the returned user is stored in the session by the request, and
     * callback runs once it has succeeded.
     */
    public void saveUserRequest(UserRequest request, Runnable callback) {
        // Sent to the userInfo repository with the same flag arguments as the page's own user
        // updates.
        activity.executeRequest(request, new ProfileActionListener(this, callback), Repositories.getInstance().userInfo, true, true, null, true, true, null);
    }

    /**
     * Ignores the view and the response and only runs the callback, which must not be null.
     */
    public static void handleRequestFinished(UserProfilePageView view, Runnable callback, RequestRunner.Response2 response) {
        callback.run();
    }

    @Override
    public EditModeListener.EditCallbacks getEditModeListener() {
        return editCallbacks;
    }

    @Override
    public void onExperienceDeleted(Experience experience) {
        // Only the model's state changes here; no request is sent from this method.
        viewModel.deleteExperienceInfo(experience);
    }

    /**
     * An empty section: its editor opens. Each editor answers in onActivityResult under the code
     * it is started with.
     */
    @Override
    public void onSectionClicked(ListItem.AddItem section) {
        // Request codes: 8 education, 9 languages, 10 documents, 11 about myself, 12 place of
        // work, 13 professions; onActivityResult switches on the same numbers, so they must stay
        // in step.
        if (section instanceof ListItem.EducationAddItem) {
            openTextEditor(section.getTitle(), section.getHint(), null, 8);
        } else if (section instanceof ListItem.LanguageProficiencyAddItem) {
            openTextEditor(section.getTitle(), section.getHint(), null, 9);
        } else if (section instanceof ListItem.AboutMyselfAddItem) {
            openTextEditor(section.getTitle(), section.getHint(), null, 11);
        } else if (section instanceof ListItem.AdditionalInfoAddItem) {
            // A null document leaves out every prefill extra, so the documents editor gets only
            // EXTRA_OPEN_FROM.
            openDocuments(null);
        } else if (section instanceof ListItem.ExperienceAddItem) {
            // Answers under 12, which onActivityResult turns into a model reload on RESULT_OK.
            activity.startActivityForResult(new Intent(getContext(), PlaceOfWorkActivityOld.class)
                    .putExtra("EXTRA_OPEN_FROM", "profile"), 12);
        } else if (section instanceof ListItem.PreferredProfessionAddItem) {
            // Null ids start the picker with no preselected professions.
            onSkillsSelected(null);
        }
    }

    /**
     * A filled text section: its editor opens with the current text.
     */
    @Override
    public void onItemClicked(ListItem.DetailItem item) {
        // Only these three detail types open an editor; any other DetailItem falls through with no
        // action. The current text is passed and the hint is null, the reverse of
        // onSectionClicked.
        if (item instanceof ListItem.EducationDetailItem) {
            openTextEditor(item.getTitle(), null, item.getInfo(), 8);
        } else if (item instanceof ListItem.LanguagesDetailItem) {
            openTextEditor(item.getTitle(), null, item.getInfo(), 9);
        } else if (item instanceof ListItem.AboutMyselfDetailItem) {
            openTextEditor(item.getTitle(), null, item.getInfo(), 11);
        }
    }

    @Override
    public void onItemEdited(ListItem.DocumentsItem document) {
        openDocuments(document);
    }

    @Override
    public void onExperienceEdited(Experience experience) {
        // The experience to edit travels as an extra; unlike the add path, no EXTRA_OPEN_FROM is
        // put.
        activity.startActivityForResult(new Intent(getContext(), PlaceOfWorkActivityOld.class)
                .putExtra("EXTRA_EXPERIENCE", experience), 12);
    }

    /**
     * The chosen professions are saved by the picker itself; ids are the ones chosen so far, or
     * null.
     */
    @Override
    public void onSkillsSelected(ArrayList<Integer> ids) {
        // Started for result with 13 so onActivityResult reloads the model on RESULT_OK.
        activity.startActivityForResult(new Intent(getContext(), ChoosePreferredProfessionsActivity.class)
                .putExtra("EXTRA_SAVE_RESULT", true)
                .putExtra("EXTRA_OPEN_FROM", "profile")
                .putExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT", ids), 13);
    }

    private void openTextEditor(String title, String hint, String text, int requestCode) {
        // Every extra is put even when null: section taps pass a hint and no text, item taps pass
        // text and no hint.
        activity.startActivityForResult(new Intent(getContext(), EditTextActivity.class)
                .putExtra("EXTRA_OPEN_FROM", "profile")
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_HINT", hint)
                .putExtra("EXTRA_TEXT", text), requestCode);
    }

    private void openDocuments(ListItem.DocumentsItem document) {
        Intent intent = new Intent(getContext(), CandidateDocumentsActivity.class).putExtra("EXTRA_OPEN_FROM", "profile");
        if (document != null) {
            // Prefills the editor from the row; the driving categories are copied into a new
            // ArrayList so they can go into the Intent, and stay null when the row has none.
            intent.putExtra("EXTRA_HAS_MEDICAL_RECORD", document.getHasMedicalRecord())
                    .putExtra("EXTRA_HAS_VACCINATE", document.isVaccinated())
                    .putExtra("EXTRA_DRIVING_CATEGORIES", document.getDriverCategories() != null ? new ArrayList<>(document.getDriverCategories()) : null)
                    .putExtra("EXTRA_HAS_DISABILITY", document.getHasDisability());
        }
        // Code 10 makes onActivityResult read the four document extras back and send them in one
        // user update.
        activity.startActivityForResult(intent, 10);
    }

    // Events of rows that edit mode does not show, and a tap on an experience row outside its two
    // buttons: this page does not act on them.

    @Override
    public void onSaveClicked() {
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onPhotoClicked() {
    }

    @Override
    public void onVideoClicked() {
    }

    @Override
    public void onAudioClicked() {
    }

    @Override
    public void onAddExperience() {
    }

    @Override
    public void onAddEducation() {
    }

    @Override
    public void onAddSkill() {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onDescriptionChanged(String description) {
    }

    @Override
    public void onDeleteClicked() {
    }

    @Override
    public void onPreviewClicked() {
    }

    @Override
    public void onFieldClicked(View view, String field) {
    }

    void initBinding() {
        // isInEditMode is the View flag that is true inside layout previews, not the editMode
        // argument of the constructor; there nothing is inflated and binding stays null.
        if (isInEditMode()) {
            return ;
        }
        // The layout is inflated with this scroll view as its parent, so its root becomes this
        // view's child.
        binding = ProfileViewBinding.inflate(LayoutInflater.from(getContext()), this);
        setupViews();
    }

    private void setupViews() {
        setFillViewport(true);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        // Routes taps on all these views to onClick, which branches on the tapped view's id.
        ViewUtils.setClickListeners(this,
                binding.avatarImageView, binding.settingsImageView, binding.headerLayout, binding.profileViewsContainer,
                binding.avatarPlaceholderBadgeView, binding.specialtiesContainer, binding.specialtiesSection, binding.specialtiesPlaceholder,
                binding.experiencesSection, binding.educationContainer, binding.languagesContainer, binding.documentsContainer,
                binding.aboutContainer, binding.videoResumeEditTextView, binding.videoRetryTextView, binding.videoErrorTextView,
                binding.experiencesPlaceholder, binding.educationPlaceholder, binding.languagesPlaceholder, binding.documentsPlaceholder,
                binding.aboutPlaceholder, binding.videoPlaceholder, binding.confirmEmailTextView, binding.emailPlaceholder
        );
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onResume() {
        // the editor's rows load through their model
        if (binding != null) {
            // May skip the server refresh once if an editor has just returned.
            refreshOnResume();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    /**
     * The tab was tapped again while shown: the page scrolls back to its top.
     */
    @Override
    public void onCancelled() {
        // Animates back to the origin rather than jumping.
        smoothScrollTo(0, 0);
    }

    /**
     * The page was put away for another tab.
     */
    @Override
    public void onShown() {

    }

    /**
     * The page was put on screen.
     */
    @Override
    public void onTimeout() {
        // Runs the same refresh as a resume, including the one-time skip after an editor returns.
        onVisible();
    }

    private void refreshOnResume() {
        // Consumes the flag so that exactly one refresh is skipped per activity result.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        refreshFromServer();
    }

    private void refreshFromServer() {
        // Sends a request with no body to the notificationSettings repository, with
        // ProfileRefreshListener taking the answer; the page is refilled from the cache at once
        // without waiting for it, and then the host, which must implement BottomNavigationHost,
        // updates its navigation.
        getActivity().executeRequest(null, new ProfileRefreshListener(this), Repositories.getInstance().notificationSettings, false, true, null, false, false, null);
        fillProfileData();
        ((BottomNavigationHost) getContext()).updateNavigation();
    }

    /**
     * Rebuilds every section from LocalCache, switching each between its content and its
     * placeholder. With no stored candidate, a toast appears and the previous content stays on
     * screen.
     */
    private void fillProfileData() {
        // Stored on the field so onClick works from the same snapshot the page shows.
        candidate = LocalCache.getCandidate();
        if (candidate == null) {
            ViewUtils.showToastResId(getContext(), R.string.candidate_data_not_found);
            return;
        }

        // The views block is shown only while this experiment is enabled.
        binding.profileViewsContainer.setVisibility(ExperimentManager.getInstance().isEnabled("candidates.viewed_profile.web.v1_0") ? View.VISIBLE : View.GONE);

        // A null list and an empty list are treated alike.
        boolean noExperiences = candidate.experiences == null || candidate.experiences.isEmpty();

        boolean noDrivingCategories = candidate.drivingLicenseCategories == null || candidate.drivingLicenseCategories.isEmpty();

        Avatar avatar = candidate.avatar;
        String newAvatarUrl = avatar != null ? avatar.small : null;
        // While avatarUrl is null every fill calls loadUrl, with null if there is still no avatar;
        // once a URL is stored, a fill with the same URL skips the reload and a different URL
        // loads the new image.
        if (avatarUrl == null || !avatarUrl.equals(newAvatarUrl)) {
            ImageLoader.loadUrl(binding.avatarImageView, newAvatarUrl);
            avatarUrl = newAvatarUrl;
        }
        // Judged from the remembered URL, so a null or empty URL shows the placeholder badge
        // instead of the image.
        boolean hasAvatar = !TextUtils.isEmpty(avatarUrl);
        binding.avatarImageView.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
        binding.avatarPlaceholderBadgeView.setVisibility(hasAvatar ? View.GONE : View.VISIBLE);

        binding.headerInfoView.setTitles(UserSession.getCandidateFullName(candidate), candidate.address);

        binding.fullnessProgressBar.setProgress(candidate.profileFullness);
        // Colour bands by fullness: 0 to 39 red, 40 to 64 orange, 65 and above green; for example
        // 64 gives orange and 65 green.
        binding.fullnessProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                candidate.profileFullness <= 39 ? R.drawable.red_progressbar_100 :
                candidate.profileFullness <= 64 ? R.drawable.orange_progressbar_100 :
                R.drawable.green_progressbar_100));
        // The label follows the same bands as the colour, so label and colour always agree.
        binding.fullnessLabelTextView.setText(
                candidate.profileFullness <= 39 ? R.string.profile_fullness_40 :
                candidate.profileFullness <= 64 ? R.string.profile_fullness_65 :
                R.string.profile_fullness_100
        );
        // %% prints a literal percent sign, so 72 becomes "72%".
        binding.fullnessPercentTextView.setText(String.format("%d%%", candidate.profileFullness));

        // Both view counts are shown as plain numbers with their period captions.
        binding.viewsAllTimeItem.setTitles(String.valueOf(candidate.viewsCount), getContext().getString(R.string.during_all_time));
        binding.viewsLastWeekItem.setTitles(String.valueOf(candidate.lastWeekViewsCount), getContext().getString(R.string.during_7d_time));
        SpanTextBuilder sb = SpanTextBuilder.create();
        // The views title is bold, 18 and black; the badge, when present, is appended after a
        // separator.
        sb.appendStyledText(getContext().getString(R.string.profile_views), true, 18, ContextCompat.getColor(getContext(), R.color.black));
        // The badges' count of new profile views is preferred once badges are loaded; otherwise
        // the candidate's own newViewsCount is used. A badge such as "+3" is appended only when
        // the count is above zero.
        int newViewsCount = AppBadges.getInstance().getBadges() != null ? AppBadges.getInstance().getBadges().newProfileViews : candidate.newViewsCount;
        // With a count of 3 the text becomes the title, a separator and a bold "+3" badge; 0 or
        // less leaves the title alone.
        if (newViewsCount > 0) {
            sb.appendStyledText(TextHelper.SEPARATOR, false, 18, 0);
            sb.appendBoldBadge(getContext(), "+" + newViewsCount, 12, ContextCompat.getColor(getContext(), R.color.pink_text), ContextCompat.getColor(getContext(), R.color.white_text), true, ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3), ViewUtils.dpToPx(4),ViewUtils.dpToPx(3));
        }
        binding.viewsCountTextView.setText(sb.build());

        // The nationality row shows only when a nationality with a non-empty name is present.
        if (candidate.nationality != null && !TextUtils.isEmpty(candidate.nationality.name)) {
            binding.nationalityItem.setVisibility(View.VISIBLE);
            binding.nationalityItem.setSubTitle(candidate.nationality.name);
        } else {
            binding.nationalityItem.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(candidate.birthday)) {
            binding.ageItem.setVisibility(View.VISIBLE);
            // Age stays 0 when the birthday does not parse; the exception is logged, not thrown.
            int age = 0;
            try {
                Date birthdayDate = DateTimeUtils.dayFormat.get().parse(candidate.birthday);
                age = DateTimeUtils.getAgeYears(birthdayDate);
            } catch (ParseException e) {
                Logger2.logException(e);
            }
            // An age of 0 or less hides the row, which also covers unparsable birthdays.
            if (age > 0) {
                // The plural form is chosen by age and the same number is formatted into the text.
                binding.ageItem.setSubTitle(getResources().getQuantityString(R.plurals.age_plurals, age, age));
            } else {
                binding.ageItem.setVisibility(View.GONE);
            }
        } else {
            binding.ageItem.setVisibility(View.GONE);
        }

        // Cleared first so that a refill never appends duplicate experience rows.
        binding.experiencesList.removeAllViews();
        if (!noExperiences) {
            binding.experiencesPlaceholder.setVisibility(View.GONE);
            binding.experiencesSection.setVisibility(View.VISIBLE);
            for (Experience experience : candidate.experiences) {
                ViewGroup childContainer = (ViewGroup) ViewUtils.inflate(binding.experiencesSection, R.layout.item_experience);
                childContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                // Margins are zeroed and the background made transparent so that rows sit flush
                // inside the section.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childContainer.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                ((TextView) childContainer.findViewById(R.id.place_text_view)).setText(experience.title);
                // With no profession the title is empty, so the line starts with " — " followed by
                // the formatted duration.
                String title = experience.profession == null ? "" : experience.profession.getDisplayTitle();
                ((TextView) childContainer.findViewById(R.id.post_and_work_place_textView)).setText(title + " — " + Experience.formatYearsAndMonths(experience.duration));
                ((TextView) childContainer.findViewById(R.id.desc_textView)).setText(experience.description);
                // The current-job label shows only for an experience marked current.
                childContainer.findViewById(R.id.last_place_textView).setVisibility(experience.current ? View.VISIBLE : View.GONE);
                // Rows on the page have no edit button; taps on the section open the experience
                // screen instead.
                childContainer.findViewById(R.id.edit_btn).setVisibility(View.GONE);
                binding.experiencesList.addView(childContainer);
            }
        } else {
            binding.experiencesSection.setVisibility(View.GONE);
            binding.experiencesPlaceholder.setVisibility(View.VISIBLE);
        }

        // проф. специальности
        binding.specialtiesContainer.removeAllViews();
        // The chip container is cleared just above, so a refill never duplicates chips.
        if (candidate.hasPreferredProfessions()) {
            binding.specialtiesPlaceholder.setVisibility(View.GONE);
            binding.specialtiesSection.setVisibility(View.VISIBLE);
            for (Profession profession : candidate.preferredProfessions) {
                ViewGroup el = (ViewGroup) ViewUtils.inflate(binding.specialtiesContainer, R.layout.view_specialty_chip);
                // Non-clickable chips do not consume touches, so taps reach the container, whose
                // click listener opens the professions picker.
                el.setClickable(false);
                ((TextView) el.findViewById(R.id.textView)).setText(profession.getDisplayTitle());
                binding.specialtiesContainer.addView(el);
            }
        } else {
            binding.specialtiesSection.setVisibility(View.GONE);
            binding.specialtiesPlaceholder.setVisibility(View.VISIBLE);
        }

        // Each text section shows either its content or its placeholder, never both; null and
        // empty text count as empty.
        if (TextUtils.isEmpty(candidate.education)) {
            binding.educationContainer.setVisibility(View.GONE);
            binding.educationPlaceholder.setVisibility(View.VISIBLE);
        } else {
            binding.educationContainer.setVisibility(View.VISIBLE);
            binding.educationTextView.setText(candidate.education);
            binding.educationPlaceholder.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(candidate.languages)) {
            binding.languagesContainer.setVisibility(View.GONE);
            binding.languagesPlaceholder.setVisibility(View.VISIBLE);
        } else {
            binding.languagesContainer.setVisibility(View.VISIBLE);
            binding.languagesTextView.setText(candidate.languages);
            binding.languagesPlaceholder.setVisibility(View.GONE);
        }

        // The documents section counts as empty only with no medical record and no driving
        // category; with either one it shows both rows.
        if (!candidate.medicalRecord && noDrivingCategories) {
            binding.documentsContainer.setVisibility(View.GONE);
            binding.documentsPlaceholder.setVisibility(View.VISIBLE);
        } else {
            binding.documentsContainer.setVisibility(View.VISIBLE);
            binding.documentsPlaceholder.setVisibility(View.GONE);
            // Each row reads "there is" or "no"; with categories, for example two of them, the
            // licence row's subtitle joins them with ", ", and without categories the subtitle is
            // cleared.
            binding.medicalRecordTextView.setText(candidate.medicalRecord ? R.string.there_is : R.string.no);
            binding.drivingLicenseTextView.setText(noDrivingCategories ? R.string.no : R.string.there_is);
            binding.drivingLicenseItem.setSubTitle(!noDrivingCategories ? TextUtils.join(", ", candidate.drivingLicenseCategories) : null);
        }

        // The about-myself section uses the description field, switched the same way as education
        // and languages.
        if (TextUtils.isEmpty(candidate.description)) {
            binding.aboutContainer.setVisibility(View.GONE);
            binding.aboutPlaceholder.setVisibility(View.VISIBLE);
        } else {
            binding.aboutContainer.setVisibility(View.VISIBLE);
            binding.aboutTextView.setText(candidate.description);
            binding.aboutPlaceholder.setVisibility(View.GONE);
        }

        // видео резюме
        if (candidate.videoResume != null && !TextUtils.isEmpty(candidate.videoResume.videoUrl)) {
            // The thumbnail is loaded from the video URL with rounded corners of 5 dp and a bottom
            // shadow.
            binding.videoContainer.setVisibility(View.VISIBLE);
            binding.videoPlaceholder.setVisibility(View.GONE);
            binding.videoImageView.loadRoundedImage(candidate.videoResume.videoUrl, R.drawable.bottom_shadow2, ViewUtils.dpToPx(5), ContextCompat.getColor(App.getInstance(), R.color.image_foreground));
        } else {
            binding.videoContainer.setVisibility(View.GONE);
            binding.videoPlaceholder.setVisibility(View.VISIBLE);
        }
        // видео не опубликовано: показываем кнопки повторной загрузки
        if (!App.getSettings().getBoolean("VIDEO_RESUME_PUBLISHED", true)) {
            // The setting, read with a default of true, overrides the block above: when it is
            // false the container shows even with no video URL, together with the retry and error
            // labels.
            binding.videoContainer.setVisibility(View.VISIBLE);
            binding.videoPlaceholder.setVisibility(View.GONE);
            binding.videoRetryTextView.setVisibility(View.VISIBLE);
            binding.videoErrorTextView.setVisibility(View.VISIBLE);
        } else {
            // When the video is published, or the setting is absent, both retry labels are hidden.
            binding.videoRetryTextView.setVisibility(View.GONE);
            binding.videoErrorTextView.setVisibility(View.GONE);
        }

        // With no email the placeholder shows and the confirm label keeps its previous state.
        if (TextUtils.isEmpty(candidate.email)) {
            binding.emailContainer.setVisibility(View.GONE);
            binding.emailPlaceholder.setVisibility(View.VISIBLE);
        } else {
            binding.emailContainer.setVisibility(View.VISIBLE);
            binding.emailTextView.setText(candidate.email);
            binding.emailPlaceholder.setVisibility(View.GONE);

            // Text and colour follow the confirmed flag; the label is enabled only while
            // unconfirmed, so a confirmed address cannot trigger a resend.
            binding.confirmEmailTextView.setText(candidate.confirmed ? R.string.email_confirmed : R.string.send_link_again);
            binding.confirmEmailTextView.setTextColor(ContextCompat.getColor(getContext(), candidate.confirmed ? R.color.cyan_text25 : R.color.pink));
            binding.confirmEmailTextView.setEnabled(!candidate.confirmed);
        }

        // Each placeholder badge shows its score with a percent sign, for example 15 gives "15%";
        // with no scores the badges keep their earlier text.
        if (candidate.profileScores != null) {
            binding.avatarPlaceholderBadgeView.setBadgeText(candidate.profileScores.avatar + "%");
            binding.experiencesPlaceholder.setBadgeText(candidate.profileScores.experiences + "%");
            binding.educationPlaceholder.setBadgeText(candidate.profileScores.education + "%");
            binding.aboutPlaceholder.setBadgeText(candidate.profileScores.description + "%");
            binding.documentsPlaceholder.setBadgeText(candidate.profileScores.documents + "%");
            binding.emailPlaceholder.setBadgeText(candidate.profileScores.email + "%");
            binding.specialtiesPlaceholder.setBadgeText(candidate.profileScores.preferredProfessionIds + "%");
            binding.languagesPlaceholder.setBadgeText(candidate.profileScores.languages + "%");
            binding.videoPlaceholder.setBadgeText(candidate.profileScores.videoResume + "%");
        }
    }

    public static void handleRefreshFailed(UserProfilePageView view, RequestRunner.Response2 response) {
        // Refills from the local cache only; no new request is sent.
        view.fillProfileData();
    }

    public void onLetterSent() {
        // The message is shown through the host activity; the second argument is passed as true.
        getActivity().showMessage(App.getInstance().getString(R.string.letter_sent_check_mail), true);
    }

    /**
     * A section saved from onActivityResult: the page (or the editor's rows) shows the stored
     * profile again.
     */
    public static void handleErrorToast(UserProfilePageView view, RequestRunner.Response2 response) {
        // In edit mode the model reloads its state; on the page the layout is refilled from the
        // cache.
        if (view.viewModel != null) {
            view.viewModel.updateState();
        } else {
            view.fillProfileData();
        }
    }

    public void onProfileChanged() {
        // Refills from the cache straight away, with no server refresh.
        fillProfileData();
    }

    public BaseActivity getActivity() {
        // The host is found from the context and cast, so it must be a BaseActivity.
        return ((BaseActivity) ViewUtils.getActivity(getContext()));
    }

    public void onCandidateChanged() {
        // This refills only once badges are loaded, because the views badge reads from them.
        if (AppBadges.getInstance().getBadges() != null) {
            fillProfileData();
        }
    }

    public void onVisible() {
        // Same refresh as a resume, honouring the one-time skip.
        refreshOnResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set for every code and result, cancels included, so the next resume does not trigger a
        // server refresh on top of whatever this result does.
        skipNextResume = true;
        // Code 7 comes from the video screens; only page mode refreshes here, and that refresh
        // runs even on a cancelled result.
        if (requestCode == 7 && binding != null) {
            refreshFromServer();
        }
        // The editor's other editors (12 experience, 13 professions) save by themselves, so its
        // rows only load the profile again.
        if ((requestCode == 12 || requestCode == 13) && resultCode == Activity.RESULT_OK && viewModel != null) {
            viewModel.updateState();
        }
        // The text and documents editors answer here: one UserRequest is built with only the
        // edited fields set, an analytics event is logged, and the request goes to the userInfo
        // repository with ProfileSaveListener. data must be non-null whenever these codes return
        // RESULT_OK.
        if ((requestCode == 8 || requestCode == 9 || requestCode == 10 || requestCode == 11) && resultCode == Activity.RESULT_OK) {
            // For code 10 no text extra is put by the caller, so text is null and unused.
            final String text = data.getStringExtra("EXTRA_TEXT");
            final UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            // The cached candidate is read before the save so the analytics maps can compare old
            // and new values.
            final MyCandidate candidate = LocalCache.getCandidate();
            if (requestCode == 8) {
                userRequest.user.education = text;
                // The logged value is the new text only when it differs, so editing "A" to "A"
                // logs null.
                CandidateEvents.logCvProfileEditClick("Education", "profile", new HashMap<String, String>() {{
                    put("education", text != null && !text.equals(candidate.education) ? text : null);
                }});
            } else if (requestCode == 9) {
                userRequest.user.languages = text;
                CandidateEvents.logCvProfileEditClick("Languages", "profile", new HashMap<String, String>() {{
                    put("languages", text != null && !text.equals(candidate.languages) ? text : null);
                }});
            }  else if (requestCode == 10) {
                // Each document flag defaults to false when its extra is missing, and the
                // disability group defaults to 0.
                userRequest.user.medicalRecord = data.getBooleanExtra("EXTRA_HAS_MEDICAL_RECORD", false);
                userRequest.user.extraOption = data.getBooleanExtra("EXTRA_HAS_VACCINATE", false);
                userRequest.user.drivingLicenseCategories = data.getStringArrayListExtra("EXTRA_DRIVING_CATEGORIES");
                userRequest.user.disabilityGroup = data.getIntExtra("EXTRA_HAS_DISABILITY", 0);
                CandidateEvents.logCvProfileEditClick("Documents", "profile", new HashMap<String, String>() {{
                    // The medical record is logged as "true" or "false" only when it changed;
                    // otherwise null.
                    put("medical_record", userRequest.user.medicalRecord.booleanValue() == candidate.medicalRecord ? null : "" + userRequest.user.medicalRecord);
                    // Categories are logged only when present and not the same elements as before,
                    // as the list's string form.
                    put("driving_license_categories", userRequest.user.drivingLicenseCategories != null && !CollectionUtils.sameElements(userRequest.user.drivingLicenseCategories, candidate.drivingLicenseCategories) ? "" + userRequest.user.drivingLicenseCategories : null);
                }});
            }
            // A separate if, but the codes are exclusive, so only one branch fills the request.
            if (requestCode == 11) {
                userRequest.user.description = text;
                CandidateEvents.logCvProfileEditClick("Description", "profile", new HashMap<String, String>() {{
                    // Logged like education and languages: the new description only when it
                    // changed.
                    put("description", text != null && !text.equals(candidate.description) ? text : null);
                }});
            }

            // отправляем на сервер
            getActivity().executeRequest(
                    userRequest,
                    new ProfileSaveListener(this),
                    Repositories.getInstance().userInfo,
                    true, true, null, true, true,
                    null
            );
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Runs after the superclass attach, then recolours the host window's status bar.
        super.onAttachedToWindow();
        WindowUtils.setStatusBarColor(getActivity().getWindow(), R.color.colorPrimaryDark);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; each branch opens its editor or sends its request.
        if (v.getId() == R.id.right_toolbar_image) {
            // Settings open only for the candidate-only role; other roles get no action.
            if (UserRole.isCandidateOnly()) {
                getContext().startActivity(new Intent(App.getInstance(), CandidateSettingsActivity.class));
            }
        } else if (v.getId() == R.id.image) {
            // The preview opens only when the candidate has an original-size avatar URL, as a
            // single-image gallery at index 0.
            if (candidate != null && candidate.avatar != null && candidate.avatar.original != null) {
                ImageLoader.openImagePreview(binding.avatarImageView, new String[]{candidate.avatar.original}, 0);
            }
        } else if (v.getId() == R.id.fill_up_photo_textView) {
            // Both buttons open the profile editor in edit mode; the photo button adds the upload
            // flag.
            getContext().startActivity(new Intent(App.getInstance(), EditMyCandidateActivity.class).putExtra("EXTRA_FOR_UPLOAD_PHOTO", true).putExtra("EXTRA_IS_EDIT_MODE", true));
        } else if (v.getId() == R.id.change_profile_textView) {
            getContext().startActivity(new Intent(App.getInstance(), EditMyCandidateActivity.class).putExtra("EXTRA_IS_EDIT_MODE", true));
        } else if (v.getId() == R.id.education_container || v.getId() == R.id.fill_education_textView) {
            CandidateEvents.logCvProfileEditIntent("Education", "profile");
            // Education editor under 8, prefilled with the current education and logged as an edit
            // intent.
            getActivity().startActivityForResult(new Intent(getContext(), EditTextActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", "profile")
                    .putExtra("EXTRA_TITLE", getContext().getString(R.string.education))
                    .putExtra("EXTRA_HINT", getContext().getString(R.string.education_hint2))
                    .putExtra("EXTRA_TEXT", candidate.education), 8);
        } else if (v.getId() == R.id.language_proficiency_container || v.getId() == R.id.fill_language_proficiency_textView) {
            CandidateEvents.logCvProfileEditIntent("Languages", "profile");
            // Languages editor under 9, prefilled the same way.
            getActivity().startActivityForResult(new Intent(getContext(), EditTextActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", "profile")
                    .putExtra("EXTRA_TITLE", getContext().getString(R.string.language_proficiency))
                    .putExtra("EXTRA_HINT", getContext().getString(R.string.language_proficiency_hint2))
                    .putExtra("EXTRA_TEXT", candidate.languages), 9);
        } else if (v.getId() == R.id.documents_container || v.getId() == R.id.fill_documents_textView) {
            CandidateEvents.logCvProfileEditIntent("Documents", "profile");
            // Documents editor under 10; disability is passed as a boolean, true for any non-null
            // group, though the result is read back as an int.
            getActivity().startActivityForResult(new Intent(getContext(), CandidateDocumentsActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", "profile")
                    .putExtra("EXTRA_DRIVING_CATEGORIES", candidate.drivingLicenseCategories != null ? new ArrayList<>(candidate.drivingLicenseCategories) : null)
                    .putExtra("EXTRA_HAS_MEDICAL_RECORD", candidate.medicalRecord)
                    .putExtra("EXTRA_HAS_VACCINATE", candidate.vaccinated)
                    .putExtra("EXTRA_HAS_DISABILITY", candidate.disabilityGroup != null), 10);
        } else if (v.getId() == R.id.about_myself_container || v.getId() == R.id.fill_about_myself_textView) {
            CandidateEvents.logCvProfileEditIntent("Description", "profile");
            // About-myself editor under 11, prefilled with the description.
            getActivity().startActivityForResult(new Intent(getContext(), EditTextActivity.class)
                    .putExtra("EXTRA_OPEN_FROM", "profile")
                    .putExtra("EXTRA_TITLE", getContext().getString(R.string.about_myself))
                    .putExtra("EXTRA_HINT", getContext().getString(R.string.about_myself_hint2))
                    .putExtra("EXTRA_TEXT", candidate.description), 11);
        } else if (v.getId() == R.id.video_resume_image_view_container || v.getId() == R.id.video_resume_edit_text_view) {
            Intent intent = new Intent(App.getInstance(), VideoPreviewActivity.class).putExtra("EXTRA_OPEN_FROM", "profile").setFlags(1 << 30);
            intent.putExtra("EXTRA_EDIT_VIDEO_RESUME", true);
            // The video is handed over as a Uri of the proxy cache's URL for it, or null when
            // there is no video resume.
            intent.putExtra("EXTRA_VIDEO_PATH_KEY", candidate.videoResume != null ? Uri.parse(App.getProxyCache().getProxyUrl(candidate.videoResume.videoUrl)) : null);
            // Answers under 7, which refreshes the page from the server.
            getActivity().startActivityForResult(intent, 7);
        } else if (v.getId() == R.id.fill_up_work_experience_textView || v.getId() == R.id.work_experience_container) {
            // Started without a result, so the page catches up on its next resume.
            getContext().startActivity(new Intent(App.getInstance(), WorkExperienceActivity.class).putExtra("EXTRA_OPEN_FROM", "profile"));
        } else if (v.getId() == R.id.load_video_resume_textView) {
            // Recording starts only when no video resume exists yet.
            if (candidate.videoResume == null) {
                getActivity().startActivityForResult(new Intent(App.getInstance(), VideoResumeRecordActivity.class), 7);
            }
        } else if (v.getId() == R.id.video_resume_retry_upload_text_view || v.getId() == R.id.video_resume_error_upload_text_view){
            Intent intent = new Intent(App.getInstance(), VideoResumeRecordActivity.class);
            // The retry asks the recorder to publish the resume, again under 7.
            intent.putExtra("EXTRA_PUBLISH_RESUME", true);
            getActivity().startActivityForResult(intent, 7);
        } else if (v.getId() == R.id.fill_up_preferred_profs_textView || v.getId() == R.id.preferred_profession_container || v.getId() == R.id.preferred_profession_items_container) {
            // Started without a result, so no code comes back; since skipNextResume stays false,
            // the next resume refreshes the page.
            getContext().startActivity(new Intent(App.getInstance(), ChoosePreferredProfessionsActivity.class)
                    .putExtra("EXTRA_SAVE_RESULT", true)
                    .putExtra("EXTRA_OPEN_FROM", "profile")
                    .putExtra("ANL_ACTION_SOURCE", "settings")
                    .putExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT", candidate.getProfessionIds()));
        } else if (v.getId() == R.id.confirm_email_textView) {
            // The request body holds only the current email; onLetterSent is handed to the
            // listener as its callback.
            UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            userRequest.user.email = candidate.email;

            // отправляем на сервер
            getActivity().executeRequest(
                    userRequest,
                    new ProfileActionListener(this, this::onLetterSent),
                    Repositories.getInstance().userInfo,
                    true, true, null, true, true,
                    null
            );
        } else if (v.getId() == R.id.fill_email_textView) {
            // The dialog's texts come from string resources; its result callback ignores the email
            // and nationality and calls onVisible, which refreshes the page.
            EmailDialog.show(
                    getActivity(), null, true, false, new EmailDialog.EmailDialogTexts() {
                        @Override
                        public String title() {
                            return App.getInstance().getString(R.string.enter_email_for_notif_about_search);
                        }

                        @Override
                        public String description(String email) {
                            return App.getInstance().getString(R.string.check_email_for_saved_search);
                        }

                        @Override
                        public String successTitle() {
                            return App.getInstance().getString(R.string.check_email2);
                        }

                        @Override
                        public String successButtonText() {
                            return App.getInstance().getString(R.string.ready);
                        }
                    }, true, (email, nationality) -> onVisible(), null, null, null, false, null, null
            );
        }
    }
}
