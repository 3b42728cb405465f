package com.bellalor.android.candidate.ui.userProfile.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.candidate.ui.activity.CandidateDocumentsActivity;
import com.bellalor.android.candidate.ui.activity.ChoosePreferredProfessionsActivity;
import com.bellalor.android.candidate.ui.activity.PlaceOfWorkActivityOld;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.EditTextActivity;

import java.util.ArrayList;

import app.callback.ActivityLifecycleListener;
import app.editor.EditModeAdapter;
import app.editor.EditModeListener;
import app.model.ListItem;
import app.model.ProfileEditState;
import app.popup.SearchViewModelFactory;
import app.remote.cache.Repositories;
import app.userprofile.listeners.ProfileActionListener;
import app.userprofile.listeners.ProfileSaveListener;
import userprofile.viewmodel.UserProfileViewModel;

/**
 * The candidate's profile page: a list of profile rows drawn by EditModeAdapter from the state that
 * UserProfileViewModel holds. In edit mode the row events of the editable fields go to the screen
 * through the EditCallbacks it hands in.
 */
public class UserProfilePageView extends RecyclerView implements EditModeListener, ActivityLifecycleListener {

    final BaseActivity activity;
    final EditModeListener.EditCallbacks editCallbacks;
    final EditModeAdapter adapter;
    final UserProfileViewModel viewModel;

    public UserProfilePageView(Context context, BaseActivity activity, boolean editMode, EditModeListener.EditCallbacks editCallbacks) {
        super(context);
        this.activity = activity;
        this.editCallbacks = editCallbacks;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new EditModeAdapter(editMode, this);
        setAdapter(adapter);
        // One model a screen: it outlives the view across configuration changes.
        viewModel = new ViewModelProvider(activity, new SearchViewModelFactory()).get(UserProfileViewModel.class);
    }

    /**
     * Starts drawing the states of the model and loads the profile.
     */
    public void initialize() {
        viewModel.getState().observe(activity, adapter::submitState);
        viewModel.updateState();
    }

    /**
     * The general info being edited on this page, or null until the profile has loaded.
     */
    public ListItem.EditGeneralInfo getCurrentEditGeneralInfo() {
        return viewModel.getMainState();
    }

    /**
     * Replaces the general info of the loaded profile. With refresh false the new state is
     * disabled, so the adapter keeps its rows (the fields being typed in are not rebound).
     */
    public void updateGeneralInfo(ListItem.EditGeneralInfo info, boolean refresh) {
        ProfileEditState state = viewModel.getState().getValue();
        if (info == null || !(state instanceof ProfileEditState.Main)) {
            return;
        }
        ProfileEditState.Main main = (ProfileEditState.Main) state;
        ProfileEditState.Main newState = main.copy(main.getGeneralInfo(), main.getProfileHighlight(), main.getStatsInfo(),
                main.getCompletionProgressHint(), main.getEditAvatar(), info, main.getCompletionInfo(), main.getCertificate(),
                main.getAddInfoList(), main.getPreferredProfessionsInfo(), main.getExperienceHeader(), main.getExperienceInfoList(),
                main.getExperienceAddButton(), main.getDetailsInfoList(), main.getDocumentsInfo(), main.getEmailInfo(), main.getVideoInfo());
        newState.setEnabled(refresh);
        viewModel.setState(newState);
    }

    /**
     * Sends the profile update; the returned user is stored in the session by the request, and
     * callback runs once it has succeeded.
     */
    public void saveUserRequest(UserRequest request, Runnable callback) {
        activity.executeRequest(request, new ProfileActionListener(this, callback), Repositories.getInstance().userInfo, true, true, null, true, true, null);
    }

    public static void handleRequestFinished(UserProfilePageView view, Runnable callback, RequestRunner.Response2 response) {
        callback.run();
    }

    @Override
    public EditModeListener.EditCallbacks getEditModeListener() {
        return editCallbacks;
    }

    @Override
    public void onExperienceDeleted(Experience experience) {
        viewModel.deleteExperienceInfo(experience);
    }

    /**
     * An empty section: its editor opens. Each editor answers in onActivityResult under the code
     * it is started with.
     */
    @Override
    public void onSectionClicked(ListItem.AddItem section) {
        if (section instanceof ListItem.EducationAddItem) {
            openTextEditor(section.getTitle(), section.getHint(), null, 8);
        } else if (section instanceof ListItem.LanguageProficiencyAddItem) {
            openTextEditor(section.getTitle(), section.getHint(), null, 9);
        } else if (section instanceof ListItem.AboutMyselfAddItem) {
            openTextEditor(section.getTitle(), section.getHint(), null, 11);
        } else if (section instanceof ListItem.AdditionalInfoAddItem) {
            openDocuments(null);
        } else if (section instanceof ListItem.ExperienceAddItem) {
            activity.startActivityForResult(new Intent(getContext(), PlaceOfWorkActivityOld.class)
                    .putExtra("EXTRA_OPEN_FROM", "profile"), 12);
        } else if (section instanceof ListItem.PreferredProfessionAddItem) {
            onSkillsSelected(null);
        }
    }

    /**
     * A filled text section: its editor opens with the current text.
     */
    @Override
    public void onItemClicked(ListItem.DetailItem item) {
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
        activity.startActivityForResult(new Intent(getContext(), PlaceOfWorkActivityOld.class)
                .putExtra("EXTRA_EXPERIENCE", experience), 12);
    }

    /**
     * The chosen professions are saved by the picker itself; ids are the ones chosen so far, or
     * null.
     */
    @Override
    public void onSkillsSelected(ArrayList<Integer> ids) {
        activity.startActivityForResult(new Intent(getContext(), ChoosePreferredProfessionsActivity.class)
                .putExtra("EXTRA_SAVE_RESULT", true)
                .putExtra("EXTRA_OPEN_FROM", "profile")
                .putExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT", ids), 13);
    }

    private void openTextEditor(String title, String hint, String text, int requestCode) {
        activity.startActivityForResult(new Intent(getContext(), EditTextActivity.class)
                .putExtra("EXTRA_OPEN_FROM", "profile")
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_HINT", hint)
                .putExtra("EXTRA_TEXT", text), requestCode);
    }

    private void openDocuments(ListItem.DocumentsItem document) {
        Intent intent = new Intent(getContext(), CandidateDocumentsActivity.class).putExtra("EXTRA_OPEN_FROM", "profile");
        if (document != null) {
            intent.putExtra("EXTRA_HAS_MEDICAL_RECORD", document.getHasMedicalRecord())
                    .putExtra("EXTRA_HAS_VACCINATE", document.isVaccinated())
                    .putExtra("EXTRA_DRIVING_CATEGORIES", document.getDriverCategories() != null ? new ArrayList<>(document.getDriverCategories()) : null)
                    .putExtra("EXTRA_HAS_DISABILITY", document.getHasDisability());
        }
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

    /**
     * Codes 8 to 11 are the editors whose answer this page saves: 8 education, 9 languages, 10
     * documents, 11 description. The other editors (12 experience, 13 professions) save by
     * themselves, so the profile is only loaded again. The model keeps the general info being
     * edited, so unsaved input on this page survives the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode >= 8 && requestCode <= 11 && data != null) {
            UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            String text = data.getStringExtra("EXTRA_TEXT");
            if (requestCode == 8) {
                userRequest.user.education = text;
            } else if (requestCode == 9) {
                userRequest.user.languages = text;
            } else if (requestCode == 10) {
                userRequest.user.medicalRecord = data.getBooleanExtra("EXTRA_HAS_MEDICAL_RECORD", false);
                userRequest.user.extraOption = data.getBooleanExtra("EXTRA_HAS_VACCINATE", false);
                userRequest.user.drivingLicenseCategories = data.getStringArrayListExtra("EXTRA_DRIVING_CATEGORIES");
                userRequest.user.disabilityGroup = data.getIntExtra("EXTRA_HAS_DISABILITY", 0);
            } else {
                userRequest.user.description = text;
            }
            activity.executeRequest(userRequest, new ProfileSaveListener(this), Repositories.getInstance().userInfo, true, true, null, true, true, null);
        } else if (requestCode == 12 || requestCode == 13) {
            viewModel.updateState();
        }
    }

    /**
     * A section saved from onActivityResult: the page shows the stored profile again.
     */
    public static void handleErrorToast(UserProfilePageView view, RequestRunner.Response2 response) {
        view.viewModel.updateState();
    }

    /**
     * A refresh request answered: the page shows the stored profile again.
     */
    public static void handleRefreshFailed(UserProfilePageView view, RequestRunner.Response2 response) {
        view.viewModel.updateState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }
}
