package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.android.recruter.ui.activity.EditRecruiterCompanyActivity;
import com.bellalor.android.recruter.ui.activity.JobPromotionActivity;
import com.bellalor.android.recruter.ui.activity.OffersForCandidateActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterVasConstructorActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.request.ApplicationRequest;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.request.RecruiterUser;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import recruiter.RecruiterRequestHub;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

/** The recruiter's screens: vacancies, candidates, paid services and settings. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Each test runs as a new app process would: the static request hub (it caches the recruiter status) starts empty. */
    @Before
    public void newRequestHub() throws Exception {
        Field hub = RecruiterRequestHub.class.getDeclaredField("instance2");
        hub.setAccessible(true);
        hub.set(null, null);
    }

    @Test
    public void vacancyStatsShowTheServersViewsAndResponses() throws Exception {
        AppDriver.signInByPhone("79990000011");
        assertTrue(ApiServiceProvider.getService().countJobView("802").execute().isSuccessful());
        applyAsCandidate("802");

        AppDriver.signInByPhone("79990000001");
        JobForRecruiter job = ApiServiceProvider.getService().getRecruiterJob("802").execute().body().job;
        assertTrue(job.viewsCount > 0 && job.applicationsInfo.count > 0);
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createVacancyStatIntent("802", null));
        String views = job.viewsCount + "\n" + screen.getString(R.string.statViewsLabel).toLowerCase();
        String responses = job.applicationsInfo.count + "\n" + screen.getString(R.string.statResponsesLabel).toLowerCase();
        AppDriver.await(() -> AppDriver.texts(screen).containsAll(java.util.List.of("Кассир", views, responses)) ? Boolean.TRUE : null);
    }

    @Test
    public void candidateProfileInvitesAndContactsStayUnpaid() throws Exception {
        AppDriver.signInByPhone("79990000011");
        String applicationId = applyAsCandidate("801");

        AppDriver.signInByPhone("79990000001");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, applicationId, null, false, true, "test", null));
        View status = screen.findViewById(R.id.actionButton);
        AppDriver.await(() -> status.isShown() ? Boolean.TRUE : null);
        status.performClick();
        String invited = screen.getString(R.string.statusInvited);
        ListView statuses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < statuses.getCount(); i++) {
            if (invited.equals(statuses.getItemAtPosition(i))) {
                statuses.performItemClick(null, i, i);
            }
        }
        AppDriver.await(() -> "invited".equals(application(applicationId)) ? Boolean.TRUE : null);

        AppDriver.signInByPhone("79990000003");
        Activity profile = AppDriver.start(App.getInstance().getNavigator().createCandidateIntent("701", null, null, null, true, false, "test", null));
        View write = profile.findViewById(R.id.writeButton);
        AppDriver.await(() -> write.isShown() ? Boolean.TRUE : null);
        write.performClick();
        String unpaid = profile.getString(R.string.payment_unavailable_message);
        AppDriver.await(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && ShadowDialog.getLatestDialog().isShowing() && unpaid.contentEquals(message.getText()) ? Boolean.TRUE : null;
        });
        assertFalse(ApiServiceProvider.getService().getAlreadyContacted("701").execute().body().alreadyContacted);
    }

    @Test
    public void vacancyPromotionEndsUnpaid() throws Exception {
        Intent payment = fromPromoteSheetOf801(R.id.vas_refresh);

        Activity pay = AppDriver.start(payment);
        View fromBalance = pay.findViewById(R.id.errorText);
        AppDriver.await(() -> fromBalance.isShown() ? Boolean.TRUE : null);
        fromBalance.performClick();
        Intent topUp = AppDriver.await(() -> shadowOf(pay).getNextStartedActivity());
        assertEquals(pay.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
        Activity topUpScreen = AppDriver.start(topUp);
        AppDriver.await(() -> AppDriver.texts(topUpScreen).contains(pay.getString(R.string.legal_entity_top_up_unavailable)) ? Boolean.TRUE : null);
    }

    @Test
    public void vacancyUpgradeTypeGoesToPayment() throws Exception {
        Activity type = AppDriver.start(fromPromoteSheetOf801(R.id.vas_publish));
        type.findViewById(R.id.actionButton).performClick();
        Activity pay = AppDriver.start(AppDriver.await(() -> shadowOf(type).getNextStartedActivity()));
        String ultra = pay.getString(R.string.vasUltraPublish);
        AppDriver.await(() -> AppDriver.texts(pay).stream().anyMatch(t -> t.startsWith(ultra)) ? Boolean.TRUE : null);
    }

    @Test
    public void paidServicesShopSendsTheChosenServiceToPayment() throws Exception {
        AppDriver.signInByPhone("79990000001");
        Activity shop = AppDriver.start(RecruiterVasConstructorActivity.createIntent(App.getInstance(), 0, null, "deeplink"));
        ViewGroup rows = shop.findViewById(R.id.container_layout);
        View refresh = AppDriver.await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.title);
                if (title != null && "Поднятие".contentEquals(title.getText())) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        View buy = shop.findViewById(R.id.panel_two);
        assertFalse(buy.isShown());
        refresh.findViewById(R.id.increase).performClick();
        assertTrue(buy.isShown());
        buy.performClick();
        Activity pay = AppDriver.start(AppDriver.await(() -> shadowOf(shop).getNextStartedActivity()));
        String refreshItem = pay.getString(R.string.vasRefresh);
        AppDriver.await(() -> AppDriver.texts(pay).stream().anyMatch(t -> t.startsWith(refreshItem)) ? Boolean.TRUE : null);
    }

    @Test
    public void unpaidVacancyIsPublishedFreeThenOffersPromotion() throws Exception {
        AppDriver.signInByPhone("79990000001");
        CreateJobRequest draft = new CreateJobRequest();
        draft.job = new CreateJobRequest.Job().setTitle("Мерчендайзер");
        String jobId = ApiServiceProvider.getService().createJob(draft).execute().body().job.jobId;
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createVacancyStatIntent(jobId, null));
        View publish = screen.findViewById(R.id.backButton);
        AppDriver.await(() -> publish.isShown() ? Boolean.TRUE : null);
        publish.performClick();
        Activity type = AppDriver.start(AppDriver.await(() -> shadowOf(screen).getNextStartedActivity()));
        type.findViewById(R.id.actionButton).performClick();

        Activity promotion = AppDriver.start(AppDriver.await(() -> shadowOf(type).getNextStartedActivity()));
        assertEquals(JobPromotionActivity.class, promotion.getClass());
        assertTrue(AppDriver.texts(promotion).contains(promotion.getString(R.string.AddVacancyPaidOptions)));
        assertTrue(ApiServiceProvider.getService().getRecruiterJob(jobId).execute().body().job.isActive());
    }

    /** Recruiter 601's vacancy 801 (a super publication): its stats screen, the promote sheet, the row clicked. */
    private static Intent fromPromoteSheetOf801(int row) throws Exception {
        AppDriver.signInByPhone("79990000001");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createVacancyStatIntent("801", null));
        View promote = screen.findViewById(R.id.contactButton);
        AppDriver.await(() -> promote.isShown() && LocalCache.getRecruiterStatus() != null ? Boolean.TRUE : null);
        promote.performClick();
        View item = AppDriver.await(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(row));
        item.performClick();
        return AppDriver.await(() -> shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void recruiterProfileSavesNamesAndRefusesNonLetters() throws Exception {
        AppDriver.signInByPhone("79990000003");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createProfileIntent("profile"));
        TextView firstName = screen.findViewById(R.id.passwordInput);
        TextView lastName = screen.findViewById(R.id.emailInput);
        View save = screen.findViewById(R.id.submitButton);

        lastName.setText("Иванова7");
        save.performClick();
        assertEquals(screen.getString(R.string.error_last_name), String.valueOf(((TextInputLayout) screen.findViewById(R.id.emailLayout)).getError()));
        assertFalse(screen.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        firstName.setText("Ольга");
        lastName.setText("Иванова");
        save.performClick();
        AppDriver.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        MyRecruiter saved = ApiServiceProvider.getService().getMyCandidateOrRecruiter("603").execute().body().recruiter;
        assertEquals("Ольга Иванова", saved.firstName + " " + saved.lastName);
    }

    @Test
    public void companyEditorNeedsANameAndSavesIt() throws Exception {
        AppDriver.signInByPhone("79990000003");
        RecruiterUserRequest located = new RecruiterUserRequest();
        located.user = new RecruiterUser();
        located.user.lat = 55.7887;
        located.user.lng = 49.1221;
        located.user.address = "Казань, улица Баумана, 44";
        assertTrue(ApiServiceProvider.getService().updateRecruiterUser(located).execute().isSuccessful());
        AppDriver.signInByPhone("79990000003");

        Activity screen = AppDriver.start(new Intent(App.getInstance(), EditRecruiterCompanyActivity.class));
        TextView name = screen.findViewById(R.id.notesField);
        View save = screen.findViewById(R.id.actionButton);
        assertTrue(save.isEnabled());
        name.setText(" ");
        assertFalse(save.isEnabled());
        name.setText("Кафе «Ложка и вилка»");
        save.performClick();
        AppDriver.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertEquals("Кафе «Ложка и вилка»", recruiter("603").companyName);
    }

    @Test
    public void recruiterRegistrationNeedsACompanyTypeFromTheDialog() throws Exception {
        AppDriver.signInByPhone("79990000002");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createVacancyEditIntent("phone", "test"));
        TextInputLayout type = screen.findViewById(R.id.input_layout_two);
        View submit = screen.findViewById(R.id.submit_button);
        ((TextView) screen.findViewById(R.id.email_edit_text)).setText("hr@dostavka.example");
        submit.performClick();
        assertEquals(screen.getString(R.string.select_company_type), String.valueOf(type.getError()));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.edit_text_two).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 1, 1);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.company_type_agent), ((TextView) screen.findViewById(R.id.edit_text_two)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        submit.performClick();
        AppDriver.await(() -> "agent".equals(recruiter("602").companyType) ? Boolean.TRUE : null);
        assertEquals("hr@dostavka.example", recruiter("602").email);
    }

    @Test
    public void offersSendTheCandidateAnInvitationToAVacancy() throws Exception {
        AppDriver.signInByPhone("79990000001");
        Activity offers = AppDriver.start(new Intent(App.getInstance(), OffersForCandidateActivity.class)
                .putExtra("EXTRA_CANDIDATE_ID", "701").putExtra("EXTRA_POST_LINK", true));
        View submit = offers.findViewById(R.id.submit_button);
        RecyclerView jobs = offers.findViewById(R.id.list_view);
        TextView first = AppDriver.await(() -> jobs.getChildCount() == 0 ? null : jobs.getChildAt(0).findViewById(R.id.titleText));
        String title = first.getText().toString();
        assertFalse(submit.isShown());
        jobs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        submit.performClick();
        AppDriver.await(() -> offers.isFinishing() ? Boolean.TRUE : null);
        Message invitation = shadowOf(offers).getResultIntent().getParcelableExtra("EXTRA_LINK_MESSAGE_OUTPUT");
        assertEquals("701", invitation.recipientId);
        assertTrue(invitation.body, invitation.body.contains(title));
    }

    @Test
    public void contactSettingsTurnOnCalls() throws Exception {
        AppDriver.signInByPhone("79990000002");
        Activity screen = AppDriver.start(App.getInstance().getNavigator().createMainIntent());
        TextView email = screen.findViewById(R.id.solo_text);
        AppDriver.await(() -> email.getText().length() > 0 ? Boolean.TRUE : null);
        CompoundButton calls = screen.findViewById(R.id.switch_one);
        assertFalse(calls.isChecked());
        calls.performClick();
        AppDriver.await(() -> recruiter("602").acceptCalls ? Boolean.TRUE : null);
    }

    private static MyRecruiter recruiter(String id) {
        try {
            return ApiServiceProvider.getService().getMyCandidateOrRecruiter(id).execute().body().recruiter;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The signed-in candidate's application to the vacancy (the stand-in keeps one per vacancy). */
    private static String applyAsCandidate(String jobId) throws java.io.IOException {
        JobForCandidate vacancy = new JobForCandidate();
        vacancy.id = jobId;
        return ApiServiceProvider.getService().applyToVacancy(ApplicationRequest.create(vacancy, null, "test")).execute().body().application.applicationId;
    }

    private static String application(String id) {
        try {
            return ApiServiceProvider.getService().getApplication(id).execute().body().application.status;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
