/*
 * Builds the candidate-side dialogs, from notices and prompts to a location chooser, an email form
 * and a recruiter card. Each public method creates its dialog, shows it, then looks up views in
 * the shown content and wires their listeners to the private handlers. Those handlers mostly
 * dismiss the dialog and then navigate, log an event or call back. Settings flags, the cached
 * candidate and the user session decide whether some dialogs appear at all.
 */
package app.dialog.flow;

import analytics.EventTracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.callback.Consumer;
import app.databinding.ButtonTextBinding;
import app.dialogs.ContentDialog;
import app.dialogs.LayoutDialog;
import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.LayoutIds2;
import app.res.StringRes;
import app.res.ViewIds;

import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.RelevantVacanciesActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.UserLocation;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.BottomSheetDialog;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.MyTextView;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.PermissionUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import events.CandidateEvents;

import java.util.ArrayList;
import java.util.List;

public class CandidateDialogs {

    /**
     * Dismisses first, then starts MainActivity from the application context with the ARG_PAGE
     * extra set to 2.
     */
    private static void openMainPage(ContentDialog contentDialog, BaseActivity baseActivity, View view) {
        contentDialog.dismiss();
        baseActivity.startActivity(new Intent(App.getInstance(), MainActivity.class).putExtra("ARG_PAGE", 2));
    }

    /**
     * Leaves the dialog open and hands dialing of the job's contact phone to the activity.
     */
    private static void callContact(BaseActivity baseActivity, JobForCandidate jobForCandidate, View view) {
        baseActivity.callPhone(jobForCandidate.getContactPhone());
    }

    /**
     * Always closes the dialog; relevant vacancies open only when openRelevant is true.
     */
    private static void openRelevantVacancies(ContentDialog contentDialog, boolean openRelevant, BaseActivity baseActivity, JobForCandidate jobForCandidate, View view) {
        contentDialog.dismiss();
        if (openRelevant) {
            baseActivity.startActivity(new Intent(App.getInstance(), RelevantVacanciesActivity.class).putExtra("EXTRA_VACANCY_ID", jobForCandidate.id));
        }
    }

    private static void closeSimpleDialog(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * The index follows the item order built in showMetroOrMapChoice. Index 0 asks the activity
     * for the device location, 1 opens the map at the current location with the metro flag and
     * station list, and 2 reloads the location from the profile. The consumer receives the index
     * before any branch runs, so it sees every tap. Indexes 0 and 2 log a select click, while 1
     * logs a continue action.
     */
    private static void onMetroOptionSelected(Consumer consumer, String sourceMode, String source, BaseActivity baseActivity, boolean showMetro, List list, DialogInterface dialogInterface, int which) {
        consumer.accept(which);
        if (which == 0) {
            CandidateEvents.logMapSelectClick(sourceMode, source);
            baseActivity.requestLocation(source);
        } else if (which == 1) {
            CandidateEvents.logLocationActions(sourceMode, source, "continue");
            baseActivity.openMapWithCurrentLocation(showMetro, list, source);
        } else {
            if (which != 2) {
                return;
            }
            CandidateEvents.logMapSelectClick(sourceMode, source);
            UserLocation.syncLocationFromProfile();
        }
    }

    /**
     * A cancel, such as a back press or an outside tap, logs a cancel action with the same mode
     * and source; the consumer is not called.
     */
    private static void onMetroDialogCancelled(String s, String s2, DialogInterface dialogInterface) {
        CandidateEvents.logLocationActions(s, s2, "cancel");
    }

    /**
     * Posted from showLocationPermissionDialog so the scroll to the end of the form happens after
     * the shown content is laid out.
     */
    private static void scrollFormToBottom(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Toolbar skip path: logs the close action and then dismisses, so the dismiss listener set in
     * showLocationPermissionDialog still runs afterwards.
     */
    private static void onLocationSkipped(ContentDialog contentDialog, View view) {
        EventTracker.trackSimplePopupAction("Allow_Location", "close", null, "onboarding");
        contentDialog.dismiss();
    }

    /**
     * The primary button only dismisses; the location request itself comes from
     * onLocationDialogDismissed.
     */
    private static void dismissLocationDialog(ContentDialog contentDialog, View view) {
        contentDialog.dismiss();
    }

    /**
     * Runs on every dismissal of the permission dialog, whichever control closed it. Each time, it
     * logs continue and requests location with the onboarding source.
     */
    private static void onLocationDialogDismissed(BaseActivity baseActivity, DialogInterface dialogInterface) {
        EventTracker.trackSimplePopupAction("Allow_Location", "continue", null, "onboarding");
        baseActivity.requestLocation("onboarding");
    }

    /**
     * Dismisses, then starts registration through the app navigator with the common action context
     * and the Registration Popup source label.
     */
    private static void onRegisterClicked(LayoutDialog layoutDialog, BaseActivity baseActivity, View view) {
        layoutDialog.dismiss();
        App.getInstance().getNavigator().startRegistration(baseActivity, VacancyActionContext.COMMON, false, false, null, "Registration Popup");
    }

    private static void closeRegistrationPopup(LayoutDialog layoutDialog, View view) {
        layoutDialog.dismiss();
    }

    private static void scrollDialogToBottom(ScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private static void dismissInputDialog(ContentDialog contentDialog, View view) {
        contentDialog.dismiss();
    }

    /**
     * Validation runs on the raw text. Empty text, or a trimmed length under 5, shows
     * inputTooShort; otherwise a failed email check shows invalidEmail. In both cases the dialog
     * stays open. Only input that passes both checks dismisses the dialog and reaches the
     * listener, untrimmed. For example, " a@b " trims to 3 characters and is rejected as too short
     * before the email check runs.
     */
    private static void submitInput(EditText editText, ContentDialog contentDialog, TextInputListener textInputListener, View view) {
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text) && text.trim().length() >= 5) {
            if (!TextHelper.isValidEmail(text)) {
                ViewUtils.showToastResId(App.getInstance(), StringRes.invalidEmail);
                return;
            } else {
                contentDialog.dismiss();
                textInputListener.onTextEntered(text);
                return;
            }
        }
        ViewUtils.showToastResId(App.getInstance(), StringRes.inputTooShort);
    }

    /**
     * Maps the keyboard's Done action onto the primary button, so both paths go through
     * submitInput. Returning true consumes Done, while other actions return false and keep their
     * default handling.
     */
    private static boolean onEditorSubmit(ContentDialog contentDialog, TextView textView, int i, KeyEvent keyEvent) {
        if (i != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        contentDialog.getContentView().findViewById(ViewIds.primaryButton).callOnClick();
        return true;
    }

    private static void dismissMatchDialog(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Dismisses before running the action. The runnable is called without a null check, so
     * showRecruiterDialog must be given a non-null one.
     */
    private static void dismissAndRun(BottomSheetDialog bottomSheetDialog, Runnable runnable, View view) {
        bottomSheetDialog.dismiss();
        runnable.run();
    }

    /**
     * Shows only when the CANDIDATE_FIRST_APPLICATION setting is true and the cached candidate has
     * a nationality with id 1; each step of that chain is null-checked before the next. Returns
     * whether the dialog was shown. When it returns false, nothing is shown and the runnable is
     * never scheduled here.
     */
    public static boolean showFirstApplicationDialog(BaseActivity baseActivity, Runnable runnable) {
        if (App.getSettings().getBoolean("CANDIDATE_FIRST_APPLICATION") && LocalCache.getCandidate() != null && LocalCache.getCandidate().nationality != null &&
            LocalCache.getCandidate().nationality.id == 1) {
            ContentDialog dialog = new ContentDialog(baseActivity, LayoutIds2.dialogFirstApplication);
            dialog.enableEdgeToEdge();
            // Gives the edge-to-edge window an opaque white background before it is shown.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.show();
            Toolbar toolbar = dialog.getContentView().findViewById(ViewIds.toolbar);
            toolbar.setNavigationIcon(DrawableRes.navigationIcon);
            toolbar.setNavigationOnClickListener(view -> dismissOnNavigate(dialog, view));
            ((TextView) dialog.getContentView().findViewById(ViewIds.descriptionText)).setText(
                    TextFormatter.format(baseActivity.getString(StringRes.firstApplicationDescription)));
            // The button only dismisses; the runnable runs from the dismiss listener, not from the
            // click.
            dialog.getContentView().findViewById(ViewIds.primaryButton).setOnClickListener(new DebouncedClickListener(view -> dismissOnAction(dialog, view)));
            // Both the toolbar and the button end here through dismiss, and runOnDismiss skips a
            // null runnable.
            dialog.setOnDismissListener(dialogInterface -> runOnDismiss(runnable, dialogInterface));
            return true;
        }
        return false;
    }

    /**
     * The title joins the profession label (bold, size 18) and the address (size 14) with a size
     * 12 line break. The main-page and relevant buttons close the dialog, while the call button
     * leaves it open.
     */
    public static void showJobInfoDialog(BaseActivity baseActivity, JobForCandidate jobForCandidate, boolean offerRelevantVacancies) {
        ContentDialog dialog = new ContentDialog(baseActivity, LayoutIds2.dialogJobInfo);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        NestedScrollView nestedScrollView = dialog.getContentView().findViewById(ViewIds.scrollView);
        // Posted so the scroll to the bottom of the job info runs after the shown dialog is laid
        // out.
        nestedScrollView.post(() -> scrollToBottomNested(nestedScrollView));
        ((TextView) dialog.getContentView().findViewById(ViewIds.titleText)).setText(SpanTextBuilder.create().
                appendStyledText(jobForCandidate.getProfessionLabel(), true, 18.0f, ContextCompat.getColor(baseActivity, ColorIds.textColor)).
                appendStyledText("\n", false, 12.0f, 0).appendStyledText(jobForCandidate.address, false, 14.0f, ContextCompat.getColor(baseActivity, ColorIds.textColor))
                .build());
        dialog.getContentView().findViewById(ViewIds.mainPageButton).setOnClickListener(view -> openMainPage(dialog, baseActivity, view));
        dialog.getContentView().findViewById(ViewIds.callButton).setOnClickListener(view -> callContact(baseActivity, jobForCandidate, view));
        dialog.getContentView().findViewById(ViewIds.relevantVacanciesButton).setOnClickListener(view -> openRelevantVacancies(dialog, offerRelevantVacancies, baseActivity, jobForCandidate, view));
    }

    /**
     * The binding is attached to the sheet before the title is set and the sheet shown; the action
     * button only closes it.
     */
    public static void showMessageDialog(BaseActivity baseActivity, String message) {
        ButtonTextBinding inflate = ButtonTextBinding.inflate(baseActivity.getLayoutInflater());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(baseActivity);
        bottomSheetDialog.setContentView(inflate.getRoot());
        inflate.titleText.setText(message);
        bottomSheetDialog.show();
        inflate.actionButton.setOnClickListener(view -> closeSimpleDialog(bottomSheetDialog, view));
    }

    public interface TextInputListener {
        void onTextEntered(String text);
    }

    /**
     * The first two options are always present; the third appears only for a logged-in user with
     * offerProfileLocation true. Their order is the index contract that onMetroOptionSelected relies on.
     */
    public static void showMetroOrMapChoice(final BaseActivity baseActivity, boolean showMetro, final List<MetroStation> list, boolean offerProfileLocation, final String source, final Consumer<Integer> consumer) {
        // sourceMode tags every event from this chooser as metro or map and is passed, together
        // with source, to the selection and cancel handlers.
        String sourceMode = showMetro ? "metro" : "map";
        CandidateEvents.logMapSelectIntent(sourceMode, source);

        // Anonymous ArrayList subclass whose initializer block seeds the two fixed options at
        // indexes 0 and 1.
        final ArrayList<String> arrayList = new ArrayList<String>() {
            {
                add(App.getInstance().getString(StringRes.useCurrentLocation));
                add(App.getInstance().getString(StringRes.chooseOnMap));
            }
        };
        // Index 2 exists only here; without it, the profile branch in onMetroOptionSelected cannot
        // be reached.
        if (UserSession.isLoggedIn() && offerProfileLocation) {
            arrayList.add(App.getInstance().getString(StringRes.useProfileLocation));
        }
        // Tapping an item dismisses an AlertDialog by itself, so only cancel needs a separate
        // listener.
        new androidx.appcompat.app.AlertDialog.Builder(baseActivity).setTitle(StringRes.locationDialogTitle)
                .setItems(arrayList.toArray(new String[0]), (dialog, which) -> onMetroOptionSelected(consumer, sourceMode, source, baseActivity, showMetro, list, dialog, which))
                .setOnCancelListener(dialog -> onMetroDialogCancelled(sourceMode, source, dialog)).create().show();
    }

    /**
     * Returns false without showing anything when the activity is null, paused or finishing, or
     * when PermissionUtils reports that no rationale should be shown for fine location. The null
     * test comes first, so the later tests never see a null activity.
     */
    public static boolean showLocationPermissionDialog(BaseActivity baseActivity) {
        if (baseActivity == null || baseActivity.paused || baseActivity.isFinishing() || !PermissionUtils.shouldShowRationale(baseActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
            return false;
        }

        ContentDialog dialog = new ContentDialog(baseActivity, LayoutIds2.dialogLocationPermission);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();

        ScrollView scrollView = dialog.getContentView().findViewById(ViewIds.scrollView);
        scrollView.post(() -> scrollFormToBottom(scrollView));
        Toolbar toolbar = dialog.getContentView().findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableRes.navigationIcon);
        toolbar.setNavigationOnClickListener(view -> onLocationSkipped(dialog, view));
        dialog.getContentView().findViewById(ViewIds.primaryButton).setOnClickListener(view -> dismissLocationDialog(dialog, view));
        // Set after the controls, but it fires for the toolbar skip, the primary button and any
        // other dismissal alike.
        dialog.setOnDismissListener(dialogInterface -> onLocationDialogDismissed(baseActivity, dialogInterface));
        return true;
    }

    /**
     * Only for logged-out users, and at most once. The flag is stored before the dialog shows, so
     * it stays set however the dialog ends.
     */
    public static void showRegistrationDialog(BaseActivity baseActivity) {
        if (!UserSession.isLoggedIn() && !App.getSettings().getBoolean("SHOWN_DIALOG_ABOUT_REGISTRATION")) {
            App.getSettings().putBoolean("SHOWN_DIALOG_ABOUT_REGISTRATION", true);
            LayoutDialog dialog = new LayoutDialog(baseActivity, LayoutIds2.dialogRegistration);
            dialog.show();
            dialog.getContentView().findViewById(ViewIds.registerButton).setOnClickListener(new DebouncedClickListener(view -> onRegisterClicked(dialog, baseActivity, view)));
            dialog.getContentView().findViewById(ViewIds.closeButton).setOnClickListener(new DebouncedClickListener(view -> closeRegistrationPopup(dialog, view)));
        }
    }

    /**
     * Always returns true. The primary button and the keyboard Done action share submitInput, and
     * the toolbar closes without calling the listener.
     */
    public static boolean showTextInputDialog(BaseActivity baseActivity, TextInputListener listener) {
        ContentDialog dialog = new ContentDialog(baseActivity, LayoutIds2.dialogTextInput);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        EditText editText = dialog.getContentView().findViewById(ViewIds.inputField);
        ScrollView scrollView = dialog.getContentView().findViewById(ViewIds.scrollView);
        scrollView.post(() -> scrollDialogToBottom(scrollView));
        Toolbar toolbar = dialog.getContentView().findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableRes.navigationIcon);
        toolbar.setNavigationOnClickListener(view -> dismissInputDialog(dialog, view));
        dialog.getContentView().findViewById(ViewIds.primaryButton).setOnClickListener(view -> submitInput(editText, dialog, listener, view));
        editText.setOnEditorActionListener((view, actionId, event) -> onEditorSubmit(dialog, view, actionId, event));
        return true;
    }

    public static void showRecruiterDialog(BaseActivity baseActivity, JobForCandidate jobForCandidate, Runnable runnable) {
        View inflate = baseActivity.getLayoutInflater().inflate(LayoutIds2.dialogRecruiter, null);
        MyImageView imageView = inflate.findViewById(ViewIds.avatarImage);
        ImageView imageView2 = inflate.findViewById(ViewIds.closeButton);
        MyTextView myTextView = inflate.findViewById(ViewIds.nameText);
        MyTextView myTextView2 = inflate.findViewById(ViewIds.companyText);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(baseActivity);
        bottomSheetDialog.setContentView(inflate);
        // Touches outside the sheet do not close it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
        // A missing recruiter or avatar passes null to ImageLoader. With no recruiter, the name
        // and company keep their layout text.
        ImageLoader.loadUrl(imageView, jobForCandidate.recruiter != null && jobForCandidate.recruiter.avatar != null ? jobForCandidate.recruiter.avatar.small : null);
        if (jobForCandidate.recruiter != null) {
            myTextView.setText(UserSession.getRecruiterName(jobForCandidate.recruiter));
            myTextView2.setText(jobForCandidate.recruiter.companyName);
        }
        imageView2.setOnClickListener(view -> dismissMatchDialog(bottomSheetDialog, view));
        // The call button dismisses first and then runs the caller's action.
        inflate.findViewById(ViewIds.callButton).setOnClickListener(view -> dismissAndRun(bottomSheetDialog, runnable, view));
    }

    /**
     * Dismiss handler for the first-application dialog; a null runnable is skipped.
     */
    private static void runOnDismiss(Runnable runnable, DialogInterface dialogInterface) {
        if (runnable != null) {
            runnable.run();
        }
    }

    private static void dismissOnNavigate(ContentDialog contentDialog, View view) {
        contentDialog.dismiss();
    }

    private static void dismissOnAction(ContentDialog contentDialog, View view) {
        contentDialog.dismiss();
    }

    /**
     * Reached through post from showJobInfoDialog, so it runs after layout.
     */
    private static void scrollToBottomNested(NestedScrollView nestedScrollView) {
        nestedScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
