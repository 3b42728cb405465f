/*
 * Builds the bottom-sheet dialogs of the search flow: a nationality picker filled from a
 * categories response, a continue-or-connect prompt shown while a pre-auth search is pending, a
 * registration prompt, and a one-time offer to subscribe to similar vacancies. Each public builder
 * inflates a binding into a BottomSheetDialog that ignores outside touches, then routes clicks to
 * private static handlers that run the caller's callbacks and log popup actions through
 * EventTracker. Shared state lives in LocalCache (pending search model, candidate, job search
 * state) and in App settings flags, which decide whether a dialog appears at all.
 */
package app.dialog.flow;

import analytics.EventTracker;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.SaveSearchRequest;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobSearchResponse;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.BottomSheetDialog;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.lists.SearchSettingsSaver;

import app.dialogs.EmailDialog;
import app.dialogs.EmailDialogTextsKt;

import app.databinding.ButtonRowBinding3;
import app.databinding.HeaderFlowBinding;
import app.databinding.ItemRowBinding;
import app.databinding.RadioButtonBinding;
import app.databinding.RadioChoiceBinding;

import app.callback.Consumer;
import app.callback.ValueCallback2;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;

import app.experiments.ExperimentManager;

import events.CandidateEvents;

import app.remote.cache.Repositories;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apmem.tools.layouts.FlowLayout;

public class SearchDialogs {
    /**
     * The view argument is unused; onSelect is the picker's change handler, so a nationality
     * chosen in the full list takes the same path as a tapped radio button.
     */
    private static void openProfileLink(BaseActivity activity, Consumer onSelect, View v) {
        NationalityDialogs.showNationalityPicker(activity, onSelect);
    }

    /**
     * Reads whatever the shared reference holds at click time, which is null if no choice was made
     * and no top-three entry has id 1.
     */
    private static void confirmNationality(ValueCallback2 onConfirm, AtomicReference state,
            BottomSheetDialog dialog, View button) {
        onConfirm.accept((Nationalities.Nationality) state.get());
        dialog.dismiss();
    }

    private static void onCancelClicked(BottomSheetDialog dialog, View button) {
        dialog.cancel();
    }

    /**
     * Shows the dialog first, then fills it: the three nationalities with the lowest order value
     * become radio buttons, and any other nationality is reached through twoTextView and shown
     * there as a subtitle.
     */
    private static void buildNationalityDialog(BaseActivity activity,
            Runnable onCancel, String title, AtomicReference currentNationality,
            String confirmText, ValueCallback2 onConfirm, RequestRunner.Response2 response) {
        RadioChoiceBinding binding = RadioChoiceBinding.inflate(LayoutInflater.from(activity));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRootLayout());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Confirming calls dismiss rather than cancel, so onCancel runs only for the close icon or
        // another cancel, and a null onCancel is allowed.
        dialog.setOnCancelListener(dialog0 -> { if (onCancel != null) onCancel.run();  });

        binding.titleText.setText(title);

        Nationalities nationalities = (Nationalities) response.body;
        // Sorts a copy by ascending order and keeps the first three, e.g. orders 5, 1, 3, 2 give
        // the entries with orders 1, 2 and 3.
        List<Nationalities.Nationality> top3Nationalities = nationalities.copyNationalities().stream()
                .sorted(Comparator.comparingInt(nationality -> nationality.order))
                .limit(3).collect(Collectors.toList());
        // The equality check stops a loop: check() below fires the checked-change listener, which
        // calls back here with the same item, now equal to the stored value, so it returns at
        // once.
        Consumer<Nationalities.Nationality> onNationalityChange = item -> {
            if (!item.equals(currentNationality.get())) {
                currentNationality.set(item);
                if (!top3Nationalities.contains(item)) {
                    binding.radioGroup.clearCheck();
                    binding.twoTextView.setSubTitle(item.name);
                } else {
                    for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
                        final RadioButton radioButton1 = (RadioButton) binding.radioGroup.getChildAt(i);
                        // Buttons are matched by their tag, the Nationality object set when they
                        // were built.
                        if (radioButton1.getTag().equals(item)) {
                            binding.radioGroup.check(radioButton1.getId());
                        }
                    }
                    binding.twoTextView.setSubTitle(null);
                }
            }
        };
        // Registered before the buttons are added, so the id 1 preselection below passes through
        // this listener and is stored in currentNationality.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            Nationalities.Nationality nationality = radioButton == null ? null : (Nationalities.Nationality) radioButton.getTag();

            if (nationality != null && radioButton.isChecked()) onNationalityChange.accept(nationality);
        });
        // Empties the group so only the freshly built buttons remain.
        binding.radioGroup.removeAllViews();
        for (Nationalities.Nationality nationality : top3Nationalities) {
            RadioButton cb = RadioButtonBinding.inflate(activity.getLayoutInflater(), binding.radioGroup, false).getRoot();
            // Each button needs a unique id because both check() and findViewById() locate it by
            // id.
            cb.setId(View.generateViewId());
            cb.setText(nationality.name);
            cb.setTag(nationality);
            binding.radioGroup.addView(cb);
        }
        // Preselects the entry with id 1 if it is among the top three; otherwise nothing is
        // checked and the shared reference stays null.
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            final RadioButton radioButton1 = (RadioButton) binding.radioGroup.getChildAt(i);
            if (((Nationalities.Nationality) radioButton1.getTag()).id == 1) {
                binding.radioGroup.check(radioButton1.getId());
            }
        }

        binding.twoTextView.setOnClickListener(v -> openProfileLink(activity, onNationalityChange, v));
        binding.actionButton.setText(confirmText);
        binding.actionButton.setOnClickListener(v -> confirmNationality(onConfirm, currentNationality, dialog, v));
        binding.iconImage.setOnClickListener(v -> onCancelClicked(dialog, v));
    }

    private static void onVkConnected(Runnable onActionCompleted, SearchSettingsModel searchSettings) {
        onActionCompleted.run();
        LocalCache.setSearchModelBeforeAuth(null);
    }

    /**
     * Without a stored pre-auth search the action runs at once; otherwise the search is saved
     * first with source "vk_connect", and the action runs only from the save callback.
     */
    private static void connectVkThenRun(Runnable onActionCompleted, BaseActivity activity) {
        if (LocalCache.getSearchModelBeforeAuth() == null) {
            onActionCompleted.run();
        } else {
            SearchSettingsSaver saver = new SearchSettingsSaver();
            // The success callback clears the stored model after running the action, so a later
            // call goes straight to the action.
            saver.saveSearch(activity, LocalCache.getSearchModelBeforeAuth(), "vk_connect", searchSettings -> onVkConnected(onActionCompleted, searchSettings), null);
        }
    }

    /**
     * Opens the email dialog with the email title, null description and success texts, and default
     * toolbar, link and continue labels; onActionCompleted is handed over twice, once through
     * runAfterPick and once directly as a later argument.
     */
    private static void showVkInfoDialog(BaseActivity activity,
            Runnable onActionCompleted, View v1) {
        EmailDialog.show(activity, null, true, false, new EmailDialog.EmailDialogTexts() {
                @Override
                public String title() {
                    return App.getInstance().getString(StringRes.email_dialog_title);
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

                @Override
                public String toolbarTitle() {
                    return EmailDialogTextsKt.defaultToolbarTitle(this);
                }

                @Override
                public String linkText() {
                    return EmailDialogTextsKt.defaultLinkText(this);
                }

                @Override
                public String continueButtonText() {
                    return EmailDialogTextsKt.defaultContinueText(this);
                }
            }, false, (email, nationality) -> runAfterPick(onActionCompleted, email, nationality),
            null, onActionCompleted, null, false, null, null);
    }

    /**
     * @return true, if {@param onActionCompleted} might be called later, else false
     */
    public static boolean showTorvaViaDialog(BaseActivity activity,
            Runnable onActionCompleted) {
        // Returns false without showing anything when no search was stored before auth, so the
        // caller must carry on by itself.
        if (LocalCache.getSearchModelBeforeAuth() == null) return false;

        ButtonRowBinding3 binding = ButtonRowBinding3.inflate(LayoutInflater.from(activity));

        binding.firstText.setText(LocalCache.getCandidate().firstName);
        // Both buttons end in onContinue, the first only after the email dialog completes, so the
        // action always waits for the pending search to be saved.
        Runnable onContinue = () -> connectVkThenRun(onActionCompleted, activity);
        binding.firstButton.setOnClickListener(v -> showVkInfoDialog(activity, onContinue, v));
        binding.secondButton.setOnClickListener(v -> onContinueClicked(binding, onContinue, v));

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRootLayout());
        dialog.setCanceledOnTouchOutside(false);
        // The dismiss listener logs a "cancel" popup action on every dismissal of this dialog.
        dialog.setOnDismissListener(dialog1 -> onSettingsDismissed(binding, dialog1));
        dialog.show();
        return true;
    }

    /**
     * Logs the prompt text and button label as a "continue" action before running the action; the
     * dialog itself stays open here.
     */
    private static void onContinueClicked(ButtonRowBinding3 binding, Runnable onActionCompleted, View v2) {
        EventTracker.trackPopupAction(binding.secondText.getText().toString(), "continue",
                binding.secondButton.getText().toString(), null, null, new HashMap<String, String>() {
                });
        onActionCompleted.run();
    }

    private static void onSettingsDismissed(ButtonRowBinding3 binding, DialogInterface dialog1) {
        // end of dialog life
        EventTracker.trackPopupAction(binding.secondText.getText().toString(), "cancel", "cancel", null, null, new HashMap<String, String>() {
        });
    }

    /**
     * The caller's consumer receives a Runnable that dismisses the dialog, so it decides when to
     * close it; onCancel runs on every dismissal, whether it comes from that Runnable or from a
     * cancel.
     */
    public static void showVkRegistrationDialog(BaseActivity activity, int top_img_icon, String title, String label, Consumer<Runnable> onActionCompleted,
            Runnable onCancel) {
        ItemRowBinding binding = ItemRowBinding.inflate(LayoutInflater.from(activity));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRootLayout());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog1 -> onCancel.run());
        // Only cancels are logged as "cancel"; a cancel also dismisses, so onCancel runs
        // afterwards as well.
        dialog.setOnCancelListener(dialog1 -> {
            // end of dialog life
            EventTracker.trackPopupAction(title, "cancel", "cancel", null, null, new HashMap<String, String>() {
            });
        });
        dialog.show();
        // The icon is drawn on the left side of the detail text at its intrinsic size.
        binding.detailText.setCompoundDrawablesWithIntrinsicBounds(top_img_icon, 0, 0, 0);
        binding.detailText.setText(title);
        binding.labelText.setText(label);
        binding.actionButton.setOnClickListener(v -> onRegisterClicked(onActionCompleted, dialog, title, binding, v));
        binding.iconImage.setOnClickListener(v -> onDismissClicked(dialog, v));
        // The close icon exists only when the experiment is enabled; otherwise no button here
        // cancels the dialog.
        binding.iconImage.setVisibility(!ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_VK_CONNECT_NEW_REG_BRANCH_V1_1) ? View.GONE : View.VISIBLE);
    }

    private static void onRegisterClicked(Consumer onActionCompleted, BottomSheetDialog dialog, String title,
            ItemRowBinding binding, View v1) {
        // The dismiss Runnable is handed over before the "continue" event is logged.
        onActionCompleted.accept((Runnable) dialog::dismiss);
        EventTracker.trackPopupAction(title, "continue", binding.actionButton.getText().toString(), null, null, new HashMap<String, String>() {
        });
    }

    private static void onDismissClicked(BottomSheetDialog dialog, View v1) {
        dialog.cancel();
    }

    /**
     * Returns true only when the dialog was actually shown; the experiment, an active candidate
     * with a non-empty first name and index 0 are all required.
     */
    public static boolean showSimilarVacanciesDialog(BaseActivity activity, JobForCandidate jobForCandidate, int index,
            boolean enabledSimilar, boolean scrollToTopAndReload) {
        if (!ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_APPLIED_SUBSCRIPTION)) return false;
        if (!LocalCache.getCandidate().activeCandidate || TextHelper.isEmpty2(LocalCache.getCandidate().firstName)) return false;
        if (index != 0) return false;

        // For example, scrollToTopAndReload with a stored count of 2 passes while a count of 1
        // fails, and enabledSimilar false with scrollToTopAndReload false passes whatever the
        // count.
        if ((scrollToTopAndReload && App.getSettings().getInt("CANDIDATE_APPLICATIONS_COUNT_FOR_SUBSCRIBE_ON_SIMILAR_VACANCIES", 0) > 1) || (!enabledSimilar && !scrollToTopAndReload)) {
            // checking that the user has never seen this dialog before
            if (!App.getSettings().getBoolean("SHOWN_DIALOG_ABOUT_SUBSCRIBE_ON_SIMILAR_VACANCIES")) {
                // The flag is written before the dialog is built, so the offer appears at most
                // once, even if it is closed without saving.
                App.getSettings().putBoolean("SHOWN_DIALOG_ABOUT_SUBSCRIBE_ON_SIMILAR_VACANCIES", true);

                HeaderFlowBinding binding = HeaderFlowBinding.inflate(LayoutInflater.from(activity));
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(binding.getRootLayout());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // The string resource is used as a format pattern that takes the candidate's first
                // name.
                binding.labelText.setText(String.format(activity.getString(StringRes.similar_vacancies_text), LocalCache.getCandidate().firstName));
                SearchSettingsModel model = SearchSettingsModel.fromCandidateJob(jobForCandidate);

                binding.actionButton.setOnClickListener(v -> saveSearchRequest(model, activity, dialog, v));
                binding.iconImage.setOnClickListener(v -> onCloseClicked(dialog, v));

                String filters = model.buildFilterSummary();
                // Turns every "| " separator into ", " so the split yields one tag per item, e.g.
                // "Moscow| Full time" becomes the two tags Moscow and Full time.
                String[] params = TextHelper.joinVarargs(", ", filters.replace("| ", ", "), model.getQueryTitle() != null ? model.getQueryTitle().replace("| ", ", ") : null).split(", ");
                for (String param : params) {
                    TextView textView = new TextView(activity);
                    textView.setText(param);
                    textView.setTextSize(12);
                    textView.setTypeface(FontUtils.getDefaultTypeface());
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTextColor(ContextCompat.getColor(activity, ColorRes.tag_text));
                    textView.setBackgroundResource(IconIds.tag_background);
                    textView.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(5), ViewUtils.dpToPx(8), ViewUtils.dpToPx(5));
                    // Wrap-content size plus small margins let FlowLayout place the tags side by
                    // side and wrap them onto new lines.
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(ViewUtils.dpToPx(4), ViewUtils.dpToPx(2), ViewUtils.dpToPx(4), ViewUtils.dpToPx(2));
                    textView.setLayoutParams(layoutParams);
                    binding.tagLayout.addView(textView);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a saved-search request from the model's filters and runs it with the activity's
     * progress UI; the result goes to ActivityDialogCallback, which holds the activity and this
     * dialog.
     */
    private static void saveSearchRequest(SearchSettingsModel model, BaseActivity activity, BottomSheetDialog dialog, View v) {
        SaveSearchRequest request = new SaveSearchRequest();
        request.filters = model.toJobsFilter();
        activity.executeWithProgress(ApiServiceProvider.getService().createJobSearch(request), new ActivityDialogCallback(activity, dialog));
    }

    private static void onCloseClicked(BottomSheetDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Email and nationality from the email dialog are ignored; only the continuation runs.
     */
    private static void runAfterPick(Runnable onActionCompleted, String email,
            Nationalities.Nationality nationality) {
        onActionCompleted.run();
    }

    public static void showJobSearchResult(BaseActivity activity, BottomSheetDialog dialog, RequestRunner.Response2 response) {
        // The chained assignment makes the returned search the current search settings and keeps a
        // local copy for the analytics call.
        SearchSettingsModel settingsModel = LocalCache.jobSearchState.searchSettings = SearchSettingsModel.fromJobSearch(((JobSearchResponse) response.body).jobSearch);
        LocalCache.jobSearchState.addJobSearch(((JobSearchResponse) response.body).jobSearch);
        CandidateEvents.logSavedSearch(settingsModel, null, null, "boost");
        activity.showMessage(activity.getString(StringRes.search_saved_message));
        // Cancel rather than dismiss closes the dialog after the success message is shown.
        dialog.cancel();
    }

    public static void showNationalityChooser(BaseActivity activity, String title,
            String confirmText, ValueCallback2<Nationalities.Nationality> onConfirm, Runnable onCancel) {
        // Starts empty; the picker's change handler writes the selection into it, and the confirm
        // button reads it back.
        final AtomicReference currentNationality = new AtomicReference();
        activity.executeRequest(null,
                new ShowDialogCallback(activity, onCancel, title, currentNationality, confirmText, onConfirm), Repositories.getInstance().categories, true, true, null, false, false, null);
    }

    /**
     * Public entry that builds the picker from a finished categories response, with the same
     * arguments the chooser captured.
     */
    public static void createNationalityDialog(BaseActivity activity,
            Runnable onCancel, String title, AtomicReference currentNationality,
            String confirmText, ValueCallback2 onConfirm, RequestRunner.Response2 response) {
        buildNationalityDialog(activity, onCancel, title, currentNationality, confirmText, onConfirm, response);
    }
}
