/*
 * Runs the vk_connect candidate registration flow: start checks eligibility, may ask for email or
 * nationality, shows a dialog chosen by entry point, then launches work experience, preferred
 * professions and the candidate editor in turn, each from the previous activity's result handler.
 * A RESULT_OK from the editor clears the persisted entry point and calls restartAfterAuth. The
 * entryPoint field is shared state read when runnables and handlers fire, and its name is saved in
 * settings so a later REFILLING_PROFILE call can resume it. start returns before the flow ends,
 * since every step advances through callbacks.
 */
package torvavia;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bellalor.android.candidate.ui.activity.ChoosePreferredProfessionsActivity;
import com.bellalor.android.candidate.ui.activity.EditMyCandidateActivity;
import com.bellalor.android.candidate.ui.activity.WorkExperienceActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.TooltipFactory;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import app.callback.SearchScreenView;
import app.callback.ValueCallback2;
import app.dialog.flow.NationalityDialogs;
import app.dialog.flow.SearchDialogs;
import app.dialogs.EmailDialog;
import app.experiments.ExperimentManager;
import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.lists.VacancyActions;
import app.lists.VacancyApplier;
import app.remote.cache.Repositories;
import app.resources3.IconIds;
import app.resources3.StringRes;

import auth.AuthFlowEntry;

import events.CandidateEvents;

import retrofit2.Call;

public class TorvaViaAuthFlow implements AuthFlowEntry {

    private final BaseActivity activity;
    private final VacancyApplier dialogHelper;
    /**
     * The launchers chain: workExperienceLauncher's result goes to onPreferredProfessionsResult,
     * which launches professions; preferredProfessionsLauncher's result goes to
     * onEditCandidateResult, which launches the editor through authResultLauncher, handled by
     * onAuthResult.
     */
    private final ActivityResultLauncher<Intent> workExperienceLauncher;
    private final ActivityResultLauncher<Intent> preferredProfessionsLauncher;
    private final ActivityResultLauncher<Intent> authResultLauncher;
    /**
     * Entry point of the current run; null before the first start, never cleared afterwards and
     * only replaced by the next start call, so it also serves as the already-running marker for
     * REFILLING_PROFILE.
     */
    private VacancyActionContext entryPoint;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this object
     * has to be built while the activity is being created.
     */
    public TorvaViaAuthFlow(BaseActivity activity) {
        this.activity = activity;
        this.dialogHelper = new VacancyApplier();
        authResultLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onAuthResult(activity, result)
        );
        preferredProfessionsLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onEditCandidateResult(activity, result)
        );
        workExperienceLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPreferredProfessionsResult(activity, result)
        );
    }

    /**
     * Returns false when the flow does not apply, null when the resolved entry point equals the
     * one already held, and true once the first step is scheduled.
     */
    @Override
    public Boolean start(VacancyActionContext inputEntryPoint, String authType) {
        VacancyActionContext nextEntryPoint = inputEntryPoint;
        // True when either experiment variant is enabled; with both off the guard below always
        // returns false.
        boolean isRepeatVkAuth = ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_0)
                || ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_1);

        Logger2.info("TorvaViaAuthFlow", "start inputEntryPoint=" + inputEntryPoint + " prevEntryPoint=" + entryPoint);
        // Since && binds tighter than ||, this exits when authType is non-null, not vk_connect and
        // the entry point isn't REFILLING_PROFILE, or the user is a recruiter, or no experiment is
        // on, or TextHelper.isEmpty2 reports the cached email empty. Example: authType google with
        // SAVE_SEARCH exits; google with REFILLING_PROFILE, or a null authType, reaches the other
        // checks.
        if (authType != null && !"vk_connect".equals(authType) && inputEntryPoint != VacancyActionContext.REFILLING_PROFILE || UserRole.isRecruiter() || !isRepeatVkAuth || TextHelper.isEmpty2(LocalCache.getCandidate().email)) {
            return false;
        }
        // Captured before entryPoint is overwritten so the old and new values can be compared.
        final VacancyActionContext prevEntryPoint = this.entryPoint;
        if (inputEntryPoint == VacancyActionContext.REFILLING_PROFILE) {
            // Resumes the entry point saved by an earlier start; with nothing saved,
            // REFILLING_PROFILE itself becomes the entry point. Example: an earlier SAVE_SEARCH
            // start stored SAVE_SEARCH, so this call resolves to SAVE_SEARCH and returns null
            // while the field still holds it.
            VacancyActionContext savedEntryPoint = readSavedEntryPoint();
            if (savedEntryPoint != null) {
                nextEntryPoint = savedEntryPoint;
            }
            entryPoint = nextEntryPoint;
            // The flow is already running for this entry point
            if (prevEntryPoint == nextEntryPoint) return null;
        } else {
            entryPoint = inputEntryPoint;
            // Persisted so a later REFILLING_PROFILE call can resume it; name() requires
            // inputEntryPoint to be non-null here.
            App.getSettings().putString("VK_CONNECT_AUTH_FLOW_ENTRY_POINT", inputEntryPoint.name());
        }
        Runnable runnableOpenExperience = this::openExperienceStep;
        // Reads the entryPoint field when run, not when created, so a start call made while a
        // dialog is open changes the branch handleEntryPoint takes. The tooltip runnable serves as
        // the cancel action and does nothing unless the activity implements SearchScreenView.
        Runnable runnableCheckExpFirst = () -> {
            Runnable runnableShowTorvaViaTooltip = () -> {
                if (activity instanceof SearchScreenView) {
                    TooltipFactory.showInfoTooltip(activity, ((SearchScreenView) activity).getBottomNavigationView().jobsTab);
                }
            };
            // false means no dialog took over, so the experience step opens at once.
            if (!handleEntryPoint(entryPoint, runnableOpenExperience, runnableShowTorvaViaTooltip)) {
                runnableOpenExperience.run();
            }
        };
        // A null nationality routes the user through email or nationality collection first;
        // otherwise the entry-point step runs immediately.
        boolean needNationalityPrompt = LocalCache.getCandidate().nationality == null;
        if (needNationalityPrompt) {
            JobForCandidate vacancyForApplying = JsonUtils.parseObject(App.getSettings().getString("VACANCY_FOR_APPLYING"), JobForCandidate.class);
            // Email is asked instead of nationality only when a saved vacancy parses, isFlRu holds
            // for it and the cached candidate is not confirmed.
            boolean needEmail = vacancyForApplying != null && vacancyForApplying.isFlRu() && !LocalCache.getCandidate().confirmed;
            if (needEmail) {
                CandidateEvents.logJobAppliedIntent(vacancyForApplying, JsonUtils.parseObject(App.getSettings().getString("VACANCY_STATISTIC_FOR_APPLYING"), VacancyStat.class));

                UserRequest data = UserRequest.create();
                data.user.emailRequired = true;

                // The completion callback ignores its email and nationality arguments and just
                // continues with runnableCheckExpFirst.
                EmailDialog.show(
                        activity,
                        data,
                        true,
                        true,
                        new EmailDialog.EmailDialogTexts() {
                            @Override
                            public String title() {
                                return activity.getString(StringRes.emailDialogTitle);
                            }

                            @Override
                            public String toolbarTitle() {
                                return activity.getString(StringRes.emailDialogToolbarTitle);
                            }

                            @Override
                            public String linkText() {
                                // The RU link text is used only when the RU domain feature flag is
                                // enabled.
                                return activity.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.emailDialogLinkRu : StringRes.emailDialogLink);
                            }

                            @Override
                            public String continueButtonText() {
                                return activity.getString(StringRes.emailDialogContinue);
                            }

                            @Override
                            public String description(String email) {
                                return null;
                            }

                            @Override
                            public String successTitle() {
                                return null;
                            }

                            @Override
                            public String successButtonText() {
                                return null;
                            }
                        },
                        false,
                        (email, nationality) -> runnableCheckExpFirst.run(),
                        null,
                        null,
                        () -> {
                        },
                        false,
                        null,
                        null
                );
            } else {
                // A chosen nationality is first saved to the server, and runnableCheckExpFirst
                // runs only after that request succeeds; the cancel action only logs an event.
                ValueCallback2<Nationalities.Nationality> chooseNationalityCb = n -> submitNationality(runnableCheckExpFirst, n);
                showNationalityPrompt(entryPoint, TorvaViaAuthFlow::logNationalityCancel, chooseNationalityCb);
            }
        } else {
            runnableCheckExpFirst.run();
        }

        // Reached as soon as the first dialog or step is scheduled; everything after happens in
        // callbacks.
        return true;

    }

    private void openExperienceStep() {
        openWorkExperience(entryPoint);
    }

    private static void logNationalityCancel() {
        CandidateEvents.logRegistrationActions("nationality", "cancel");
    }

    /**
     * New registrations and the COMMON entry point get the generic chooser; other entry points get
     * the search chooser with texts picked per entry point.
     */
    private void showNationalityPrompt(
            VacancyActionContext entryPoint,
            Runnable cancelAction,
            ValueCallback2<Nationalities.Nationality> chooseNationalityCb
    ) {
        CandidateEvents.logRegistrationIntent("nationality");
        if (LocalCache.getCandidate().needRegistration || entryPoint == VacancyActionContext.COMMON) {
            NationalityDialogs.showNationalityChooser(activity, chooseNationalityCb, cancelAction);
            return;
        }

        // Example: FAVORITE_VACANCIES gets the favorite title with the default button,
        // SUBSCRIBE_TO_COMPANY reuses the SAVE_SEARCH button, and any other value, such as
        // AFTER_APPLICATIONS, gets both defaults.
        String title = entryPoint == VacancyActionContext.BEFORE_APPLICATION
                ? activity.getString(StringRes.nationalityTitleBeforeApplication)
                : entryPoint == VacancyActionContext.SAVE_SEARCH
                ? activity.getString(StringRes.nationalityTitleSaveSearch)
                : entryPoint == VacancyActionContext.FAVORITE_VACANCIES
                ? activity.getString(StringRes.nationalityTitleFavorite)
                : entryPoint == VacancyActionContext.SUBSCRIBE_TO_COMPANY
                ? activity.getString(StringRes.nationalityTitleSubscribe)
                : activity.getString(StringRes.nationalityTitleDefault);
        String continueCta = entryPoint == VacancyActionContext.BEFORE_APPLICATION
                ? activity.getString(StringRes.nationalityButtonBeforeApplication)
                : entryPoint == VacancyActionContext.SAVE_SEARCH
                ? activity.getString(StringRes.nationalityButtonSave)
                : entryPoint == VacancyActionContext.FAVORITE_VACANCIES
                ? activity.getString(StringRes.nationalityButtonDefault)
                : entryPoint == VacancyActionContext.SUBSCRIBE_TO_COMPANY
                ? activity.getString(StringRes.nationalityButtonSave)
                : activity.getString(StringRes.nationalityButtonDefault);

        SearchDialogs.showNationalityChooser(
                activity,
                title,
                continueCta,
                chooseNationalityCb,
                cancelAction
        );
    }

    /**
     * Requires a non-null nationality since its id is read; the id is written to settings and read
     * back into the request, so the server receives the persisted string.
     */
    private void submitNationality(
            Runnable onSuccess,
            Nationalities.Nationality chosenNationality
    ) {
        CandidateEvents.logRegistrationActions("nationality", "continue");
        App.getSettings().putString(
                "REG_USER_WORKER_NATIONALITY",
                String.valueOf(chosenNationality.id)
        );

        UserRequest userRequest = new UserRequest();
        userRequest.user = new User();
        userRequest.user.nationalityId = App.getSettings().getString(
                "REG_USER_WORKER_NATIONALITY");
        RequestRunner.ResponseListener<MyCandidateOrRecruiterResponse> cb = new RequestRunner.ResponseListener<MyCandidateOrRecruiterResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
                // The continuation runs only here; a failure never calls it, so the flow stops at
                // this step.
                onSuccess.run();
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult result,
                                  Call<MyCandidateOrRecruiterResponse> call) {
                // Only failures that got an HTTP response are reported, with their code and error
                // type.
                if (!result.hasNoHttpResponse()) {
                    Logger2.logException(new Exception("vk connect flow fail: " + result.httpCode + " " + result.errorType));
                }
            }

            @Override
            public void showProgress(Object tag, boolean withProgress) {
                RequestCallbacks.showProgressDefault(this, tag, withProgress);
            }

            @Override
            public void hideProgress(Object tag, boolean withProgress) {
                RequestCallbacks.hideProgressDefault(this, tag, withProgress);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        };
        // Sends the update through the userInfo repository; the outcome arrives in cb.
        activity.executeRequest(
                userRequest,
                cb,
                Repositories.getInstance().userInfo,
                true,
                true,
                null,
                true,
                true,
                null
        );
    }

    /**
     * Returns true when a dialog or request has been handed success and cancel, false when the
     * caller should open the experience step itself; COMMON, SUBSCRIBE_TO_COMPANY,
     * REFILLING_PROFILE and other unlisted values return false.
     */
    private boolean handleEntryPoint(VacancyActionContext entryPoint, Runnable success, Runnable cancel) {
        if (entryPoint == VacancyActionContext.SAVE_SEARCH) {
            // Passes on showTorvaViaDialog's own result, so when it reports false the caller opens
            // the experience step directly.
            return SearchDialogs.showTorvaViaDialog(activity,
                    () -> showSaveSearchConfirm(cancel, success)
            );
        } else if (entryPoint == VacancyActionContext.BEFORE_APPLICATION) {
            // Reports true whether or not restorePendingApply ends up invoking the dialog
            // callback.
            dialogHelper.restorePendingApply(activity,
                    v -> showBeforeApplicationDialog(cancel, success, v),
                    null
            );
            return true;
        } else if (entryPoint == VacancyActionContext.AFTER_APPLICATIONS) {
            SearchDialogs.showVkRegistrationDialog(
                    activity, IconIds.iconApplication,
                    activity.getString(StringRes.applicationVkTitle),
                    activity.getString(StringRes.applicationVkText),
                    v -> {
                        // The dialog-supplied runnable runs before the experience step opens.
                        v.run();
                        success.run();
                    },
                    cancel
            );
            return true;
        } else if (entryPoint == VacancyActionContext.FAVORITE_VACANCIES) {
            // Returns false when no vacancy parses from settings; otherwise one request callback
            // shows the favorite dialog and the other goes straight to success.
            JobForCandidate vacancy = JsonUtils.parseObject(App.getSettings().getString("VACANCY_FOR_SAVE_TO_FAV"), JobForCandidate.class);
            if (vacancy != null) {
                new VacancyActions().submitJobRequest(
                        activity,
                        vacancy,
                        null,
                        false,
                        true,
                        () -> showFavoriteDialog(cancel, success),
                        r -> {
                            success.run();
                        }
                );
            }
            return vacancy != null;
        }
        return false;
    }

    /**
     * Same icon and texts as AFTER_APPLICATIONS, but the dialog-supplied runnable is not run
     * before success.
     */
    private void showBeforeApplicationDialog(Runnable cancel, Runnable success, Pair p) {
        SearchDialogs.showVkRegistrationDialog(
                activity, IconIds.iconApplication,
                activity.getString(StringRes.applicationVkTitle),
                activity.getString(StringRes.applicationVkText),
                v -> {
                    success.run();
                },
                () -> {
                    cancel.run();
                }
        );
    }

    private void showSaveSearchConfirm(Runnable onCancel, Runnable onSuccess) {
        SearchDialogs.showVkRegistrationDialog(
                activity,
                IconIds.iconSaveSearch,
                activity.getString(StringRes.saveSearchVkTitle),
                activity.getString(StringRes.saveSearchVkText),
                v -> {
                    onSuccess.run();
                },
                onCancel
        );
    }

    private void showFavoriteDialog(Runnable cancel, Runnable success) {
        SearchDialogs.showVkRegistrationDialog(
                activity,
                IconIds.iconFavorite,
                activity.getString(StringRes.favoriteVkTitle),
                activity.getString(StringRes.favoriteVkText),
                v -> {
                    success.run();
                },
                cancel
        );
        // The saved favorite vacancy is removed right after the dialog is shown, before the user
        // answers, so a later FAVORITE_VACANCIES pass finds nothing unless it is saved again.
        App.getSettings().removeAll("VACANCY_FOR_SAVE_TO_FAV");
    }

    /**
     * Its result reaches onPreferredProfessionsResult via workExperienceLauncher; the entry-point
     * step label is used only when the candidate needs no registration and the entry point is not
     * COMMON.
     */
    private void openWorkExperience(VacancyActionContext entryPoint) {
        CandidateEvents.logRegistrationIntent("experience");
        workExperienceLauncher.launch(new Intent(App.getInstance(), WorkExperienceActivity.class)
                .putExtra("EXTRA_FROM_REGISTRATION", true)
                .putExtra("EXTRA_FROM_VK_CONNECT", true)
                .putExtra("EXTRA_TOOLBAR_STEPS", activity.getString(!LocalCache.getCandidate().needRegistration && entryPoint != VacancyActionContext.COMMON ? StringRes.experienceStepsForEntryPoint : StringRes.experienceStepsDefault))
                .putExtra("EXTRA_AUTH_TYPE", "vk_connect")
                .putExtra("EXTRA_OPEN_FROM", "vk_connect")
        );
    }

    private void onPreferredProfessionsResult(BaseActivity activity, ActivityResult result) {
        // Any result other than RESULT_OK ends the chain here.
        if (result.getResultCode() == Activity.RESULT_OK) {
            CandidateEvents.logRegistrationIntent("preferred_jobs");
            // Preselects the cached profession ids; the result goes to onEditCandidateResult.
            preferredProfessionsLauncher.launch(new Intent(App.getInstance(), ChoosePreferredProfessionsActivity.class)
                    .putExtra("EXTRA_FROM_VK_CONNECT", true)
                    .putExtra("EXTRA_SAVE_RESULT", true)
                    .putExtra("EXTRA_TOOLBAR_STEPS", activity.getString(!LocalCache.getCandidate().needRegistration && entryPoint != VacancyActionContext.COMMON ? StringRes.professionsStepsForEntryPoint : StringRes.professionsStepsDefault))
                    .putExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT", LocalCache.getCandidate().getProfessionIds())
                    .putExtra("EXTRA_AUTH_TYPE", "vk_connect")
                    .putExtra("EXTRA_OPEN_FROM", "vk_connect")
                    .putExtra("ANL_ACTION_SOURCE", "registration"));
        }
    }

    private void onEditCandidateResult(BaseActivity activity, ActivityResult result) {
        // RESULT_OK moves to the candidate editor, handled by onAuthResult; RESULT_CANCELED
        // reopens work experience, and other codes end the chain.
        if (result.getResultCode() == Activity.RESULT_OK) {
            authResultLauncher.launch(new Intent(activity, EditMyCandidateActivity.class));
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            openWorkExperience(entryPoint);
        }
    }

    /**
     * Clearing the saved entry point stops a later REFILLING_PROFILE start from resuming the
     * finished flow; non-OK results leave it stored.
     */
    private static void onAuthResult(BaseActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            App.getSettings().removeAll("VK_CONNECT_AUTH_FLOW_ENTRY_POINT");
            activity.restartAfterAuth();
        }
    }

    /**
     * Returns null for an empty stored value; a non-empty string that is not a constant name makes
     * valueOf throw IllegalArgumentException.
     */
    private VacancyActionContext readSavedEntryPoint() {
        String savedEntryPoint = App.getSettings().getString("VK_CONNECT_AUTH_FLOW_ENTRY_POINT");
        return TextHelper.isEmpty2(savedEntryPoint) ? null : VacancyActionContext.valueOf(savedEntryPoint);
    }
}
