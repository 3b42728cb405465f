/*
 * Robolectric tests that drive the candidate's profile screens through AppDriver against the test
 * server. They check results by reading the candidate back through ApiServiceProvider, not from
 * the views. openProfileTab signs in, launches the app and switches to the profile tab; openEditor
 * builds on it to reach EditMyCandidateActivity, and editorRows pulls the editor's RecyclerView
 * out of its content frame. A tap only yields a started Intent, so each test waits for it with
 * Started.awaitActivity and brings the screen up with AppDriver.start. Where a child screen
 * returns a result, the test hands that result back to the parent with receiveResult.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters2.DocumentsItemDelegate;

import com.bellalor.android.candidate.ui.activity.CandidateDocumentsActivity;
import com.bellalor.android.candidate.ui.activity.CandidateSettingsActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.EditMyCandidateActivity;
import com.bellalor.android.candidate.ui.activity.PlaceOfWorkActivityOld;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.activity.VideoResumeRecordActivity;
import com.bellalor.core.ui.activity.ChooseSpecialtyActivity;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The candidate's own profile: the home's profile tab with its editor, video resume and settings, editing it, its documents and its work experience. */
@RunWith(RobolectricTestRunner.class)
public class CandidateProfileTest {

    /**
     * Calls AppDriver.server once for the class, before any test signs in.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Signs the candidate in, starts the app from the launcher and opens the home's profile tab. */
    private static Activity openProfileTab() throws Exception {
        // Signing in with this number gives the account whose first name the wait below looks for.
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        // The bottom navigation view's fifth child (index 4) is tapped to open the profile tab.
        AppDriver.tap(((ViewGroup) ((MainActivity) home).getBottomNavigationView()).getChildAt(4));
        // The tab's texts fill in later, so this polls until one starts with the first name and a
        // space; a null result keeps await polling and Boolean.TRUE ends it.
        AppDriver.await(() -> AppDriver.texts(home).stream().anyMatch(t -> t.startsWith("Пётр ")) ? Boolean.TRUE : null);
        return home;
    }

    /** The profile's editor, opened from the profile tab as the candidate opens it. */
    private static Activity openEditor() throws Exception {
        Activity home = openProfileTab();
        AppDriver.tap(home.findViewById(R.id.change_profile_textView));
        // Under Robolectric the tap only records the started Intent, so it is awaited and then
        // started through AppDriver to get a live editor.
        return AppDriver.start(Started.awaitActivity(EditMyCandidateActivity.class));
    }

    /** The editor's rows, in the profile view that the editor shows. */
    private static RecyclerView editorRows(Activity edit) {
        // Depends on the layout: the content frame's first child is the profile view, whose first
        // child is the RecyclerView; a different layout makes a cast fail.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.content_frame)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void profileTabShowsTheProfileAndOpensItsEditorVideoRecorderAndSettings() throws Exception {
        Activity home = openProfileTab();
        List<String> texts = AppDriver.texts(home);
        // The profession and a text containing the country show that the profile's data reached
        // the tab.
        assertTrue(texts.contains("Курьер"));
        assertTrue(texts.stream().anyMatch(t -> t.contains("Россия")));

        // The editor and recorder intents are only awaited, never started, so the home screen
        // stays current for the next taps.
        AppDriver.tap(home.findViewById(R.id.change_profile_textView));
        Started.awaitActivity(EditMyCandidateActivity.class);

        AppDriver.tap(home.findViewById(R.id.load_video_resume_textView));
        Started.awaitActivity(VideoResumeRecordActivity.class);

        AppDriver.tap(home.findViewById(R.id.right_toolbar_image));
        Activity settings = AppDriver.start(Started.awaitActivity(CandidateSettingsActivity.class));
        // After this settings tap, the server's copy of the candidate is expected to become
        // candidate_inactive.
        AppDriver.tap(settings.findViewById(R.id.infoTwo));
        // The status change is polled because it arrives asynchronously; an IOException fails the
        // test at once instead of being retried.
        AppDriver.await(() -> {
            try {
                return "candidate_inactive".equals(ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.candidateStatus) ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void editedLastNameIsSavedAndAnEmptyOneIsRefused() throws Exception {
        Activity edit = openEditor();
        // Waits until the editor has filled the field with the stored last name, so the test edits
        // the loaded value.
        TextView lastName = AppDriver.await(() -> {
            TextView field = edit.findViewById(R.id.second_edit_text);
            return field != null && "Иванов".contentEquals(field.getText()) ? field : null;
        });
        TextInputLayout lastNameLayout = edit.findViewById(R.id.second_input_layout);

        // An empty last name must put an error on its layout and keep the editor open.
        lastName.setText("");
        AppDriver.tap(edit.findViewById(R.id.main_button));
        assertNotNull(lastNameLayout.getError());
        assertFalse(edit.isFinishing());

        lastName.setText("Сидоров");
        // Runs a second of main-looper time so the new text is processed before the save tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(edit.findViewById(R.id.main_button));
        // The editor finishing marks the save; the server's copy must then carry the new last
        // name.
        AppDriver.await(() -> edit.isFinishing() ? Boolean.TRUE : null);
        assertEquals("Сидоров", ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.lastName);
    }

    @Test
    public void documentsEditedFromTheProfileAreSaved() throws Exception {
        Activity edit = openEditor();
        RecyclerView profile = editorRows(edit);
        // The documents row sits near the end of the list, so each poll scrolls to the last
        // position and scans bound holders. Unbound positions give null, which fails the
        // instanceof check.
        View documentsRow = AppDriver.await(() -> {
            profile.scrollToPosition(profile.getAdapter().getItemCount() - 1);
            for (int i = 0; i < profile.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = profile.findViewHolderForAdapterPosition(i);
                if (row instanceof DocumentsItemDelegate.DocumentsViewHolder) return row.itemView;
            }
            return null;
        });
        AppDriver.tap(documentsRow);
        Intent documentsIntent = Started.awaitActivity(CandidateDocumentsActivity.class);
        Activity documents = AppDriver.start(documentsIntent);
        // Both switches are tapped; the check below needs medicalRecord and vaccinated both true
        // on the server.
        AppDriver.tap(documents.findViewById(R.id.medicalRecordSwitch));
        AppDriver.tap(documents.findViewById(R.id.vaccinateSwitch));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(documents.findViewById(R.id.actionButton));
        // Robolectric does not pass a finished child's result back by itself, so the documents
        // screen's result code and intent are handed to the editor here.
        shadowOf(edit).receiveResult(documentsIntent, shadowOf(documents).getResultCode(), shadowOf(documents).getResultIntent());
        AppDriver.await(() -> {
            try {
                MyCandidate saved = ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate;
                return saved.medicalRecord && saved.vaccinated ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void experienceAddedOnTheProfileIsSaved() throws Exception {
        Activity edit = openEditor();
        RecyclerView profile = editorRows(edit);
        String addExperience = edit.getString(R.string.profile_add_experience_hint);
        // The one-element array lets the lambda advance the row index between polls.
        int[] row = {0};
        View add = AppDriver.await(() -> {
            // Each poll scrolls to the next position in turn; with 5 items the polls visit 0, 1,
            // 2, 3, 4, 0 until the hint row is bound. Math.max(1, ...) avoids a modulo by zero
            // while the adapter is empty.
            profile.scrollToPosition(row[0]++ % Math.max(1, profile.getAdapter().getItemCount()));
            // The hint's text view is searched for, then walked up through its parents to the
            // first one with a click listener.
            View text = AppDriver.findText(profile, addExperience);
            while (text != null && !text.hasOnClickListeners()) text = (View) text.getParent();
            return text;
        });
        AppDriver.tap(add);
        Activity place = AppDriver.start(Started.awaitActivity(PlaceOfWorkActivityOld.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The details field opens the specialty chooser, whose result is handed back to the
        // place-of-work screen below.
        AppDriver.tap(place.findViewById(R.id.detailsInput));
        Intent specialtyIntent = Started.awaitActivity(ChooseSpecialtyActivity.class);
        Activity specialty = AppDriver.start(specialtyIntent);
        View cook = AppDriver.await(() -> AppDriver.findText(specialty.getWindow().getDecorView(), "Повар"));
        while (!cook.hasOnClickListeners()) cook = (View) cook.getParent();
        AppDriver.tap(cook);
        shadowOf(place).receiveResult(specialtyIntent, shadowOf(specialty).getResultCode(), shadowOf(specialty).getResultIntent());
        ((TextView) place.findViewById(R.id.nameInput)).setText("Кафе Ложка");
        ((Slider) place.findViewById(R.id.slider)).setValue(3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(place.findViewById(R.id.confirmButton));
        AppDriver.await(() -> {
            try {
                // The save counts only once an experience with the typed title appears on the
                // server.
                return ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.experiences.stream()
                        .anyMatch(e -> "Кафе Ложка".equals(e.title)) ? Boolean.TRUE : null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void deletingTheAccountFromTheSettingsClosesItsDialogForTheComplaintScreen() throws Exception {
        Activity home = openProfileTab();
        AppDriver.tap(home.findViewById(R.id.right_toolbar_image));
        Activity settings = AppDriver.start(Started.awaitActivity(CandidateSettingsActivity.class));
        AppDriver.tap(settings.findViewById(R.id.detailLabel4));
        // a candidate with a resume first chooses between hiding it and deleting the account
        Dialog dialog = null;
        Intent complaint = null;
        // At most two dialogs are gone through. Each pass taps the first button if it reads
        // delete_account, else the second, and stops once an activity has been started.
        for (int step = 0; step < 2 && complaint == null; step++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            dialog = ShadowDialog.getLatestDialog();
            TextView first = dialog.findViewById(R.id.firstButton);
            AppDriver.tap(settings.getString(R.string.delete_account).contentEquals(first.getText()) ? first : dialog.findViewById(R.id.secondButton));
            // getNextStartedActivity takes the recorded intent; null sends the loop on to the next
            // dialog.
            complaint = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals(ComplainActivity.class.getName(), complaint.getComponent().getClassName());
        // The last dialog must have been dismissed, not left showing behind the complaint screen.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newExperienceStaysNewWhenItsScreenIsTurned() throws Exception {
        Activity edit = openEditor();
        RecyclerView profile = editorRows(edit);
        String addExperience = edit.getString(R.string.profile_add_experience_hint);
        int[] row = {0};
        View add = AppDriver.await(() -> {
            profile.scrollToPosition(row[0]++ % Math.max(1, profile.getAdapter().getItemCount()));
            View text = AppDriver.findText(profile, addExperience);
            while (text != null && !text.hasOnClickListeners()) text = (View) text.getParent();
            return text;
        });
        AppDriver.tap(add);
        // Built with an ActivityController rather than AppDriver.start, so the test can recreate
        // the activity the way a rotation does.
        ActivityController<PlaceOfWorkActivityOld> screen = Robolectric.buildActivity(PlaceOfWorkActivityOld.class, Started.awaitActivity(PlaceOfWorkActivityOld.class)).setup();
        ((TextView) screen.get().findViewById(R.id.nameInput)).setText("Кафе Ложка");
        // turned, the screen is made anew from its saved state: still a new entry, with nothing to delete
        Activity place = screen.recreate().get();
        // The confirm button keeps the add-experience label and the title stays hidden, so the
        // recreated screen still treats the entry as new.
        assertEquals(place.getString(R.string.addExperience), ((TextView) place.findViewById(R.id.confirmButton)).getText().toString());
        assertFalse(place.findViewById(R.id.titleText).isShown());
    }
}
