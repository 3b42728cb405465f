/*
 * Sends authentication and registration funnel events and screens to the shared StatTracker. Calls
 * leave this class by three routes. Event trackers and reportScreenLoadingFailed call StatTracker
 * directly on the caller's thread. Screen actions are wrapped in GuardedRun and handed to
 * TaskDispatcher, so they run only if tracking is enabled when the task executes.
 * showScreen$default hands a ScreenAction to TaskDispatcher with no GuardedRun around it, and the
 * guarded Show* actions end by calling it, so they pass through TaskDispatcher twice. All state
 * lives in StatTracker and InteractionTimeTracker: init and saveState carry StatTracker's state
 * through a Bundle, and the restart methods clear both trackers.
 */
package auth.funnel;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.StatFieldItem;
import com.vk.stat.sak.scheme.TypeRegistrationItem;

import java.util.ArrayList;

import app.logging.TaskDispatcher;

public final class AuthFunnel {
    /**
     * Shared instance that every Show* action calls back into through
     * AuthFunnel.showScreen$default.
     */
    public static final AuthFunnel INSTANCE = new AuthFunnel();

    /**
     * Private, so INSTANCE is the only AuthFunnel that exists.
     */
    private AuthFunnel() {
    }

    /**
     * Brings back the funnel's screen stack when the host is recreated; with no saved state the
     * stack is left as it is.
     */
    public final void init(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            StatTracker.INSTANCE.restoreState(savedInstanceState);
        }
    }

    /**
     * Counterpart of init: StatTracker writes its state into outState here and reads it back from
     * the bundle later handed to init.
     */
    public final void saveState(Bundle outState) {
        StatTracker.INSTANCE.saveState(outState);
    }

    /**
     * Default-argument bridge: when bit 1 of i is set the screen becomes null, so a call with i =
     * 1 reports a null screen whatever was passed.
     */
    public static void reportScreenLoadingFailed$default(AuthFunnel authFunnel, StatScreen screen, int i, Object obj) {
        if ((i & 1) != 0) {
            screen = null;
        }
        authFunnel.reportScreenLoadingFailed(screen);
    }

    /**
     * Builds a StatFieldItem with two empty strings in the middle fields and str as the last field. Both
     * country-tracking methods build their single parameter this way.
     */
    private final StatFieldItem createParam(StatFieldItem.Name paramType, String str) {
        return new StatFieldItem(paramType, "", "", str);
    }

    // The action is dispatched and runs only while stat tracking is enabled.
    private final void runSafely(Function0<Unit> function0) {
        // GuardedRun checks isEnabled inside the task when it executes, not at this call, so a
        // change to tracking between dispatch and execution decides whether the action runs.
        TaskDispatcher.execute(new GuardedRun(function0));
    }

    // Mask bit 2 drops the params and bit 8 clears the flag; the second screen argument is not used.
    static void showScreen$default(AuthFunnel authFunnel, StatScreen screen, ArrayList arrayList, StatScreen from, boolean skipWhenReturningBack, int mask) {
        // Example: with mask 12, 12 & 2 is 0 and the list is kept; with masks 14 and 6 the list
        // becomes null.
        if ((mask & 2) != 0) {
            arrayList = null;
        }
        ArrayList arrayList2 = arrayList;
        // With masks 12 and 14, mask & 8 is 8 and the flag is forced false; with mask 6, 6 & 8 is
        // 0 and the caller's value survives.
        boolean skip = (mask & 8) != 0 ? false : skipWhenReturningBack;
        // The ScreenAction is not wrapped in GuardedRun, so no isEnabled check happens at this
        // level, and its first argument is null on every call.
        TaskDispatcher.execute(new ScreenAction(null, screen, arrayList2, skip));
    }

    public final void trackInputPhone() {
        // Mask 2 leaves track's params argument at its default instead of the null passed here;
        // every parameterless track method below uses this same call shape.
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.INPUT_PHONE, null, 2, null);
    }

    public final void showVerificationBusyNumber() {
        // Runs ShowVerificationBusyNumber, which then shows VERIFICATION_BUSY_NUMBER through
        // showScreen$default; logVerificationBusyNumber logs the same screen instead.
        runSafely(ShowVerificationBusyNumber.INSTANCE);
    }

    public final void trackIncorrectPassword() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.INCORRECT_PASSWORD, null, 2, null);
    }

    public final void showVerificationEnterNumber() {
        runSafely(ShowVerificationEnterNumber.INSTANCE);
    }

    public final void trackErrorVkMailLogin() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ERROR_VK_MAIL_LOGIN, null, 2, null);
    }

    public final void showVerificationPhoneVerify() {
        // Mask 12 keeps the already-null list and forces the flag false; unlike
        // showVerificationEnterNumber, this call has no GuardedRun around it.
        showScreen$default(this, StatScreen.VERIFICATION_PHONE_VERIFY, null, null, false, 12);
    }

    public final void trackErrorVkMailCreated() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ERROR_VK_MAIL_CREATED, null, 2, null);
    }

    public final void trackRegistrationEmailNotFound() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.REGISTRATION_EMAIL_NOT_FOUND, null, 2, null);
    }

    public final void trackVkMailCreated() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.VK_MAIL_CREATED, null, 2, null);
    }

    public final void trackRegistrationStart() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.REGISTRATION_START, null, 2, null);
    }

    public final void trackVkMailSelected() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.VK_MAIL_SELECTED, null, 2, null);
    }

    public final void trackResendSmsCodeFailed() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.RESEND_SMS_CODE_FAILED, null, 2, null);
    }

    public final void trackNoUserAccountTap() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.NO_USER_ACCOUNT_TAP, null, 2, null);
    }

    public final void trackResendSmsCode() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.RESEND_SMS_CODE, null, 2, null);
    }

    public final void trackOpenAccount() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.OPEN_ACCOUNT, null, 2, null);
    }

    /**
     * Like runSafely, this wraps ReportCaptchaFunnel in GuardedRun. The flag is captured at
     * call time, not when the task runs.
     */
    public final void showCaptcha(boolean z) {
        ReportCaptchaFunnel reportCaptchaFunnel = new ReportCaptchaFunnel(z);
        TaskDispatcher.execute(new GuardedRun(reportCaptchaFunnel));
    }

    public final void trackPartialExpandSuccess() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.PARTIAL_EXPAND_SUCCESS, null, 2, null);
    }

    public final void logConsentScreen() {
        // Only logs CONSENT_SCREEN through logScreen; showConsentScreen is the call that sends it
        // through showScreen.
        runSafely(LogConsentScreen.INSTANCE);
    }

    public final void showPartialSilentExpandPassword() {
        // Runs LogPartialSilentExpandPassword, which opens PARTIAL_SILENT_EXPAND_PASSWORD through
        // openScreen; showPartialSilentPasswordScreen is the method that goes through showScreen.
        runSafely(LogPartialSilentExpandPassword.INSTANCE);
    }

    /**
     * This logs PARTIAL_EXPAND_ENTER_PASSWORD through logScreen.
     * showPartialExpandEnterPassword is the method that shows it.
     */
    public final void logPartialExpandEnterPassword() {
        runSafely(LogPartialExpandEnterPassword.INSTANCE);
    }

    public final void showRegistrationEmailPassword() {
        // Runs LogRegistrationEmailPassword, an openScreen call for REGISTRATION_EMAIL_PASSWORD;
        // showRegistrationEmailPasswordAdd sends the same screen through showScreen with a field
        // list.
        runSafely(LogRegistrationEmailPassword.INSTANCE);
    }

    public final void logPartialSilentPassword() {
        // Logs PARTIAL_SILENT_EXPAND_PASSWORD through logScreen, the counterpart of the openScreen
        // call made by showPartialSilentExpandPassword.
        runSafely(LogPartialSilentPassword.INSTANCE);
    }

    public final void showLkPassword() {
        // Runs LogLkPassword, which opens LK_PASSWORD through openScreen;
        // showLkPasswordWithAccounts sends the same screen through showScreen with a field list.
        runSafely(LogLkPassword.INSTANCE);
    }

    public final void logRegistrationEmailPassword() {
        // Runs LogRegistrationEmailPasswordRetry, which logs REGISTRATION_EMAIL_PASSWORD through
        // logScreen rather than opening it.
        runSafely(LogRegistrationEmailPasswordRetry.INSTANCE);
    }

    public final void trackProceedOtherCountryCode(String str) {
        // Throws at once if countryId is null, before any field or list is built.
        Intrinsics.checkNotNullParameter(str, "countryId");
        StatFieldItem createParam = createParam(StatFieldItem.Name.SELECT_COUNTRY_NAME, str);
        ArrayList<StatFieldItem> arrayList = new ArrayList<>();
        // A fresh one-item list is built on each call, so track never receives a list shared with
        // another event.
        arrayList.add(createParam);
        StatTracker.INSTANCE.track(TypeRegistrationItem.EventType.PROCEED_OTHER_COUNTRY_CODE, arrayList);
    }

    public final void logLkPassword() {
        // Runs LogLkPasswordRetry, a logScreen call for LK_PASSWORD, under GuardedRun.
        runSafely(LogLkPasswordRetry.INSTANCE);
    }

    public final void showAuthPassword() {
        // Mask 14 drops the list and forces the flag false, so ScreenAction receives null,
        // AUTH_PASSWORD, null and false.
        showScreen$default(this, StatScreen.AUTH_PASSWORD, null, null, false, 14);
    }

    public final void logVerificationBusyNumber() {
        // Runs LogVerificationBusyNumberDialog under GuardedRun, so this dialog is logged only
        // while tracking is enabled.
        runSafely(LogVerificationBusyNumberDialog.INSTANCE);
    }

    public final void showAuthStartLoading() {
        // This is the only showScreen$default call in this file that passes true. Mask 6 sets bit
        // 2, which nulls the list, but not bit 8, so true reaches ScreenAction.
        showScreen$default(this, StatScreen.AUTH_START_LOADING, null, null, true, 6);
    }

    public final void reportScreenLoadingFailed(StatScreen screen) {
        // Runs directly on the caller's thread with no GuardedRun or TaskDispatcher, and screen
        // may arrive as null through the $default bridge above.
        StatTracker.INSTANCE.reportFailure(screen, null, TypeRegistrationItem.EventType.SCREEN_LOADING_FAILED);
    }

    public final void showBannedAccount(ArrayList<StatFieldItem> arrayList) {
        // ShowBannedAccount keeps the caller's list reference and reads it only when the task
        // runs, so changes made to the list before then are included.
        runSafely(new ShowBannedAccount(arrayList));
    }

    public final void showRegistrationBday(ArrayList<StatFieldItem> arrayList) {
        // Same pattern for each list-taking show method that uses runSafely: the action captures
        // the list and calls showScreen$default with mask 12, which keeps the list and forces the
        // flag false.
        runSafely(new ShowRegistrationBday(arrayList));
    }

    public final void trackSelectAuthByPassword() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SELECT_AUTH_BY_PASSWORD, null, 2, null);
    }

    public final void showRegistrationBdayAdd(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationBdayAdd(arrayList));
    }

    public final void trackSelectAuthByPhone() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SELECT_AUTH_BY_PHONE, null, 2, null);
    }

    public final void showCaptchaScreen() {
        // Runs ShowCaptcha, a plain showScreen of CAPTCHA with mask 14; showCaptcha(boolean)
        // instead sends CAPTCHA with a data map through showWithData.
        runSafely(ShowCaptcha.INSTANCE);
    }

    public final void trackSelectCountry() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SELECT_COUNTRY, null, 2, null);
    }

    public final void trackSelectCountryDone(String str) {
        // Same null check and single-field list as trackProceedOtherCountryCode; only the event
        // sent differs.
        Intrinsics.checkNotNullParameter(str, "countryId");
        StatFieldItem createParam = createParam(StatFieldItem.Name.SELECT_COUNTRY_NAME, str);
        ArrayList<StatFieldItem> arrayList = new ArrayList<>();
        arrayList.add(createParam);
        StatTracker.INSTANCE.track(TypeRegistrationItem.EventType.SELECT_COUNTRY_DONE, arrayList);
    }

    public final void showConsentScreen() {
        // Only shows CONSENT_SCREEN; logConsentScreen is the logScreen counterpart.
        runSafely(ShowConsentScreen.INSTANCE);
    }

    public final void showContactingSupport() {
        runSafely(ShowContactingSupport.INSTANCE);
    }

    public final void trackSendSmsCodeFailed() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SEND_SMS_CODE_FAILED, null, 2, null);
    }

    public final void showVkMailCreate() {
        showScreen$default(this, StatScreen.VK_MAIL_CREATE, null, null, false, 14);
    }

    public final void trackSexDetected() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SEX_DETECTED, null, 2, null);
    }

    public final void showRegistrationExistentAccount(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationExistentAccount(arrayList));
    }

    public final void trackJalsaVelInfoObtainError() {
        // The event actually sent is SILENT_AUTH_INFO_OBTAIN_ERROR.
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SILENT_AUTH_INFO_OBTAIN_ERROR, null, 2, null);
    }

    public final void showRegistrationExistentAccountNoPassword(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationExistentAccountNoPassword(arrayList));
    }

    public final void trackSmsCodeDetected() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SMS_CODE_DETECTED, null, 2, null);
    }

    public final void downloadFastJalsaVel() {
        // Runs ReportFastJalsaVelDownload, which sends FAST_SILENT_AUTH_DOWNLOAD through
        // StatTracker.report once GuardedRun allows it.
        runSafely(ReportFastJalsaVelDownload.INSTANCE);
    }

    /**
     * The tracker and the interaction times are both reset before START is dispatched, so the new
     * screen is sent after the previous flow's state has been cleared.
     */
    public final void restartFlow() {
        // reset and clear are not wrapped in GuardedRun, so they run even while tracking is
        // disabled.
        StatTracker.INSTANCE.reset();
        InteractionTimeTracker.INSTANCE.clear();
        showScreen$default(this, StatScreen.START, null, null, false, 14);
    }

    public final void reportFastJalsaVelError() {
        runSafely(ReportFastJalsaVelError.INSTANCE);
    }

    public final void restartProceedAs() {
        // Same reset, clear and dispatch order as restartFlow, ending on START_PROCEED_AS instead
        // of START.
        StatTracker.INSTANCE.reset();
        InteractionTimeTracker.INSTANCE.clear();
        showScreen$default(this, StatScreen.START_PROCEED_AS, null, null, false, 14);
    }

    public final void reportFastJalsaVelSuccess() {
        runSafely(ReportFastJalsaVelSuccess.INSTANCE);
    }

    public final void trackSuccess2fa() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.SUCCESS_2FA, null, 2, null);
    }

    public final void showFastJalsaVelExistingAccount() {
        // Shows the screen through showScreen; reportFastJalsaVelExistingAccount sends the same
        // screen through report under GuardedRun.
        showScreen$default(this, StatScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT, null, null, false, 14);
    }

    public final void trackUnifiedAccountAllServices() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.UNIFIED_ACCOUNT_ALL_SERVICES, null, 2, null);
    }

    public final void reportFastJalsaVelExistingAccount() {
        runSafely(ReportFastJalsaVelExistingAccount.INSTANCE);
    }

    public final void showVkcAccountLinkPassword() {
        showScreen$default(this, StatScreen.VKC_ACCOUNT_LINK_PASSWORD, null, null, false, 14);
    }

    public final void trackAccessTokenProvided() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ACCESS_TOKEN_PROVIDED, null, 2, null);
    }

    public final void showHaveAccountCredentials() {
        runSafely(ShowHaveAccountCredentials.INSTANCE);
    }

    public final void trackErrorNumberLinked() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ERROR_NUMBER_LINKED, null, 2, null);
    }

    public final void trackChooseAnotherWay() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.CHOOSE_ANOTHER_WAY, null, 2, null);
    }

    public final void showHaveAccountSupport() {
        runSafely(ShowHaveAccountSupport.INSTANCE);
    }

    public final void trackEvent(TypeRegistrationItem.EventType eventType) {
        // Generic entry for any EventType; the null check throws before anything reaches
        // StatTracker.
        Intrinsics.checkNotNullParameter(eventType, "event");
        StatTracker.track$default(StatTracker.INSTANCE, eventType, null, 2, null);
    }

    public final void showVkidUserConfirmation() {
        showScreen$default(this, StatScreen.VKID_USER_CONFIRMATION, null, null, false, 14);
    }

    public final void trackAuthStart() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.AUTH_START, null, 2, null);
    }

    public final void showJalsaVelMigration() {
        // Mask 12 rather than 14 gives the same result here because the list passed is already
        // null: ScreenAction gets null, SILENT_AUTH_MIGRATION, null and false.
        showScreen$default(this, StatScreen.SILENT_AUTH_MIGRATION, null, null, false, 12);
    }

    public final void trackAvailableAuthWithoutPassword() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.AVAILABLE_AUTH_WITHOUT_PASSWORD, null, 2, null);
    }

    public final void showRegistrationName(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationName(arrayList));
    }

    public final void trackCodeCall() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.CODE_CALL, null, 2, null);
    }

    public final void showRegistrationNameAdd(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationNameAdd(arrayList));
    }

    public final void trackCodeSend() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.CODE_SEND, null, 2, null);
    }

    public final void showNowhere(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowNowhere(arrayList));
    }

    public final void trackCommonServerError() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.COMMON_SERVER_ERROR, null, 2, null);
    }

    public final void showOauthRegistrationPhone() {
        showScreen$default(this, StatScreen.OAUTH_REGISTRATION_PHONE, null, null, false, 14);
    }

    public final void trackEmailRegAllowed() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.EMAIL_REG_ALLOWED, null, 2, null);
    }

    /**
     * This shows PARTIAL_EXPAND_ENTER_PASSWORD directly, without the isEnabled guard.
     * logPartialExpandEnterPassword only logs that screen.
     */
    public final void showPartialExpandEnterPassword() {
        showScreen$default(this, StatScreen.PARTIAL_EXPAND_ENTER_PASSWORD, null, null, false, 12);
    }

    public final void trackEmailRegDenied() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.EMAIL_REG_DENIED, null, 2, null);
    }

    public final void showPartialSilentPasswordScreen() {
        // Runs ShowPartialSilentExpandPassword, which shows PARTIAL_SILENT_EXPAND_PASSWORD through
        // showScreen once GuardedRun allows it.
        runSafely(ShowPartialSilentExpandPassword.INSTANCE);
    }

    public final void trackExistingPhoneNumber() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.EXISTING_PHONE_NUMBER, null, 2, null);
    }

    public final void showPassportRestore(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowPassportRestore(arrayList));
    }

    public final void trackOneTapStartButtonClick() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ONE_TAP_START_BUTTON_CLICK, null, 2, null);
    }

    public final void showRegistrationPassword(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationPassword(arrayList));
    }

    public final void trackOneTapStartButtonShow() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ONE_TAP_START_BUTTON_SHOW, null, 2, null);
    }

    public final void showRegistrationPasswordAdd(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationPasswordAdd(arrayList));
    }

    public final void trackOneTapUserButtonShow() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ONE_TAP_USER_BUTTON_SHOW, null, 2, null);
    }

    public final void showPhone2faVerify() {
        runSafely(ShowPhone2faVerify.INSTANCE);
    }

    public final void trackOneTapUserButtonClick() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ONE_TAP_USER_BUTTON_CLICK, null, 2, null);
    }

    public final void showPhone2faVerifyLib() {
        // Runs ShowPhone2faVerifyLibAction, which shows PHONE_2FA_VERIFY_LIB with mask 12 once
        // tracking is found enabled.
        runSafely(ShowPhone2faVerifyLibAction.INSTANCE);
    }

    public final void trackOneTapEmptyButtonShow() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ONE_TAP_EMPTY_BUTTON_SHOW, null, 2, null);
    }

    public final void showRegistrationPhone() {
        showScreen$default(this, StatScreen.REGISTRATION_PHONE, null, null, false, 14);
    }

    public final void trackOneTapEmptyButtonClick() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.ONE_TAP_EMPTY_BUTTON_CLICK, null, 2, null);
    }

    public final void showRegistrationEmailPasswordAdd(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationEmailPasswordAdd(arrayList));
    }

    public final void trackIncorrectName() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.INCORRECT_NAME, null, 2, null);
    }

    public final void showRegistrationEmailVerify(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationEmailVerify(arrayList));
    }

    /**
     * The caller's list is passed to track as given, with no null check or copy here.
     */
    public final void trackIncorrectPhoneNumber(ArrayList<StatFieldItem> arrayList) {
        StatTracker.INSTANCE.track(TypeRegistrationItem.EventType.INCORRECT_PHONE_NUMBER, arrayList);
    }

    public final void showRegistrationPhoneVerify(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationPhoneVerify(arrayList));
    }

    public final void trackIncorrectSmsCode() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.INCORRECT_SMS_CODE, null, 2, null);
    }

    public final void showRegistrationPhoneVerifyLib(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRegistrationPhoneVerifyLib(arrayList));
    }

    public final void trackInputCodeInteraction() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.INPUT_CODE_INTERACTION, null, 2, null);
    }

    public final void showLkPasswordWithAccounts(ArrayList<StatFieldItem> arrayList) {
        // Direct showScreen with the caller's list: 12 & 2 is 0, so the list is kept, and the flag
        // is forced false, with no GuardedRun around the call.
        showScreen$default(this, StatScreen.LK_PASSWORD, arrayList, null, false, 12);
    }

    public final void trackInputEmail() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.INPUT_EMAIL, null, 2, null);
    }

    public final void showRestoreAccount(ArrayList<StatFieldItem> arrayList) {
        runSafely(new ShowRestoreAccount(arrayList));
    }

    public final void trackInputNumberInteraction() {
        StatTracker.track$default(StatTracker.INSTANCE, TypeRegistrationItem.EventType.INPUT_NUMBER_INTERACTION, null, 2, null);
    }

    public final void showStartWithPhone() {
        // Mask 14 nulls the list and forces the flag false, as for the other parameterless direct
        // show calls.
        showScreen$default(this, StatScreen.START_WITH_PHONE, null, null, false, 14);
    }
}
