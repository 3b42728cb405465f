/*
 * Manages the signed-in user's session. logout tears down, in order, local caches and drafts,
 * deeplink and experiment data, session keys in the app settings, analytics and crash-reporting
 * ids, Glide caches and notifications, and then runs each logout listener. saveUserSession goes
 * the other way: it batches the token, id and profile fields into one settings commit, updates the
 * cached profile and role, refreshes tracking ids when the profile changed and runs the login
 * listeners. The remaining helpers format names and read email, phone and verification status from
 * the cached profile that matches the current role.
 */
package com.bellalor.core.data.local;

import analytics.AnalyticsManager;
import analytics.FirebaseTracker;
import analytics.MyTrackerWrapper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.agconnect.crash.AGConnectCrash;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.data.remote.model.response.RecruiterForCandidate;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.util.DeviceUtils;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import app.experiments.ExperimentManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tracking.AnalyticsHub;

public class UserSession {
    /**
     * Copy-on-write sets let a listener add or remove listeners while logout or saveUserSession
     * iterates, and hold each Runnable once.
     */
    public static Set<Runnable> logoutListeners = new CopyOnWriteArraySet<>();
    public static Set<Runnable> loginListeners = new CopyOnWriteArraySet<>();

    public static void logout(boolean hardLogout) {
        Logger2.logToCrashlytics("Data", "logout");

        LocalCache.clearCache();
        VideoResumeCompressor.deleteCompressedFile();
        VacancyModel.getDraft().clearDraft();
        DialogCache.clear();
        UnsentMessageStore.clear();
        SearchSettingsModel.loadSaved().clearSaved();

        DeeplinkStorage.getInstance().clear();

        /*
         * Clear experiments
         * */
        ExperimentManager.getInstance().setUserExperiments(null);
        ExperimentManager.getInstance().setUnregisteredExperiments(null);


        // Only a hard logout forgets the REG_USER_* profile fields that saveUserSession writes; a
        // soft logout keeps them in settings.
        if (hardLogout){
            App.getSettings().removeAllCommit(
                    "REG_USER_PHONE",
                    "REG_USER_NAME",
                    "REG_USER_LAST_NAME",
                    "REG_USER_EMAIL",
                    "REG_USER_LAT",
                    "REG_USER_LNG",
                    "REG_USER_ADDRESS_NAME",
                    "REG_USER_WORKER_BIRTHDAY",
                    "REG_USER_WORKER_NATIONALITY"
            );
        }

        // These keys are removed on every logout, hard or soft, including the token that
        // isLoggedIn checks, so isLoggedIn returns false from here on.
        App.getSettings().removeAllCommit(
                "USER_TOKEN",
                "VK_USER_INFO",
                "VK_CONNECT_USER_ID",
                "VK_CONNECT_AUTH_FLOW_ENTRY_POINT",
                "USER_ID",
                "IS_RECRUITER",
                "PUSH_REGISTERED",
                "OLD_PUSH_TOKEN",
                "UNREGISTERED_DEVICE_ID",
                "USER_EXPERIENCE",
                "NOTIFICATION_PERIOD",
                "RECRUITER",
                "CANDIDATE",
                "VACANCY_FOR_APPLYING",
                "VACANCY_FOR_APPLYING_BEFORE_CALL",
                "VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING",
                "VACANCY_STATISTIC_FOR_APPLYING",
                "HIDE_CHAT_ATTENTION_V2",
                "SHOWN_HR_EMAIL_FORM",
                "FORCE_FEATURES_ENABLED",
                "SHOWN_VACANCIES_CAN_SWIPE",
                "SHOWN_DIALOG_ABOUT_REGISTRATION",
                "VIEWED_VACANCIES_IDS",
                "VIEWED_MARKERS_UIDS",
                "CAN_SHOW_DIALOG_ABOUT_SPEND_CONTACT",
                "SHOWN_TOOLTIP_ABOUT_RECRUITER_CONTACTS",
                "RECRUITER_STATUS",
                "IS_SHOWN_CANDIDATE_SHARING_TIP",
                "RECRUITER_CALL_DETECTOR",
                "IS_SHOWN_CALL_DETECTOR_POPUP",
                "CAN_SHOW_DIALOG_ABOUT_SPEND_CONTACT",
                "SHOWN_TOOLTIP_ABOUT_RECRUITER_CONTACTS",
                "RECRUITER_STATUS",
                "SEARCH_MODEL_BEFORE_AUTH_FOR_SAVED_SEARCH",
                "CAN_HIGHLIGHT_RESUME_BLOCK",
                "SHOWN_DIALOG_ABOUT_SUBSCRIBE_ON_SIMILAR_VACANCIES",
                "HIGHLIGHT_RESUME_BLOCK_CANCELED",
                "ECOSYSTEM_BANNER_CANCELED",
                "VK_COMBO_BANNER_CANCELED"
        );

        AnalyticsHub.AnalyticsSession.getInstance().clear();

        FirebaseTracker.resetUserId();
        AnalyticsManager.getInstance().setUserId(null);
        MyTrackerWrapper.clearUserIds();
        // Glide's clearDiskCache must run off the main thread, so logout as a whole cannot run on
        // it; clearMemory, which Glide requires on the main thread, is posted to mainHandler
        // below.
        com.bumptech.glide.Glide.get(App.getInstance()).clearDiskCache();
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(null);

        // The AGConnect crash reporter is reset only on devices that have HMS and lack Google
        // services, the same test saveUserSession uses.
        if (!DeviceUtils2.isGmsAvailable() && DeviceUtils2.isHmsAvailable()) {
            AGConnectCrash.getInstance().setUserId(null);
        }

        App.mainHandler.post(UserSession::clearGlideCache);

        DeviceUtils.clearCache(App.getInstance());
        PushManager.getInstance().clearNotifications();
        // Listeners run last, after every store above is cleared, on the thread that called
        // logout.
        for (Runnable runnable : UserSession.logoutListeners) {
            runnable.run();
        }
    }


    /**
     * Joins the capitalised first and last names with a space; asterisks are stripped from the
     * last name and a dot is added if there were any, so lastName "I***" becomes "I." before
     * capitalising. With only a first name the result keeps its trailing space, and null gives an
     * empty string.
     */
    public static String getCandidateName(CandidateForRecruiter m) {
        if (m == null) return "";

        return (!TextUtils.isEmpty(m.firstName) ? TextHelper.capitalize(m.firstName) + " " : "") +
                (!TextUtils.isEmpty(m.lastName) ? TextHelper.capitalize(m.lastName.replace("*", "") + (m.lastName.contains("*") ? "." : "")) : "");
    }

    /**
     * Same as getCandidateName, but the last name is kept as given.
     */
    public static String getCandidateFullName(MyCandidate m) {
        if (m == null) return "";

        return (!TextUtils.isEmpty(m.firstName) ? TextHelper.capitalize(m.firstName) + " " : "") +
                (!TextUtils.isEmpty(m.lastName) ? TextHelper.capitalize(m.lastName) : "");
    }

    public static String getCurrentUserEmail() {
        // A candidate role falls back to the recruiter profile when no candidate is cached; the
        // result is null only when neither branch finds a profile.
        if (!UserRole.isRecruiter() && LocalCache.getCandidate() != null) {
            return LocalCache.getCandidate().email;
        } else if (LocalCache.getRecruiter() != null) {
            return LocalCache.getRecruiter().email;
        } else {
            return null;
        }
    }

    /**
     * The phone of the cached profile, chosen the same way as getCurrentUserEmail.
     */
    public static String getCurrentUserPhone() {
        if (!UserRole.isRecruiter() && LocalCache.getCandidate() != null) {
            return LocalCache.getCandidate().phone;
        } else if (LocalCache.getRecruiter() != null) {
            return LocalCache.getRecruiter().phone;
        } else {
            return null;
        }
    }

    /**
     * Names are joined without capitalising, unlike the candidate helpers; getRecruiterName below
     * formats them the same way.
     */
    public static String getMyRecruiterName(MyRecruiter recruiter) {
        if (recruiter == null) return "";

        return (!TextUtils.isEmpty(recruiter.firstName) ? recruiter.firstName + " " : "") +
                (!TextUtils.isEmpty(recruiter.lastName) ? recruiter.lastName : "");
    }

    public static String getRecruiterName(RecruiterForCandidate recruiter) {
        if (recruiter == null) return "";

        return (!TextUtils.isEmpty(recruiter.firstName) ? recruiter.firstName + " " : "") +
                (!TextUtils.isEmpty(recruiter.lastName) ? recruiter.lastName : "");
    }

    /**
     * Returns false when no profile matches instead of failing; a candidate role without a cached
     * candidate checks the recruiter profile.
     */
    public static boolean isCurrentUserVerified() {
        if (!UserRole.isRecruiter() && LocalCache.getCandidate() != null) {
            return LocalCache.getCandidate().confirmed;
        } else {
            return LocalCache.getRecruiter() != null && LocalCache.getRecruiter().confirmed;
        }
    }

    public static boolean isLoggedIn() {
        // Only the presence of a stored token counts; this check does not contact the server.
        return !TextUtils.isEmpty(App.getSettings().getString("USER_TOKEN"));
    }

    private static void clearGlideCache() {
        com.bumptech.glide.Glide.get(App.getInstance()).clearMemory();
    }

    /**
     * Applies a login or a profile refresh. A null or empty token keeps the stored one. The
     * candidate is handled before the recruiter, so if both are passed, the recruiter's id, role
     * and experiments win and its REG_USER_* values overwrite the candidate's. All settings writes
     * go through one editor, which is committed before the cached user id changes.
     */
    public static void saveUserSession(String newUserToken, MyCandidate candidate, MyRecruiter myRecruiter) {
        boolean userInfoUpdated = false;
        HashSet<String> userExperiments = null;
        String newId = null;

        SharedPreferences.Editor editor = App.getSettings().edit();
        if (!TextUtils.isEmpty(newUserToken)) {
            editor.putString("USER_TOKEN", newUserToken);
        }
        if (candidate != null) {
            newId = candidate.id;
            String phone = candidate.phone;
            userExperiments = candidate.experiments;

            editor.putString("USER_ID", newId);

            UserRole.setRecruiter(false);

            // Profile fields are written only when the profile differs by equals from the cached
            // one; empty fields are skipped, so they never blank out a stored value.
            boolean userChanged = LocalCache.getCandidate() == null || !LocalCache.getCandidate().equals(candidate);
            if (userChanged) {
                userInfoUpdated = true;
                LocalCache.setCandidate(candidate);

                if (!TextUtils.isEmpty(candidate.firstName)) {
                    editor.putString("REG_USER_NAME", candidate.firstName);
                }

                if (!TextUtils.isEmpty(candidate.lastName)) {
                    editor.putString("REG_USER_LAST_NAME", candidate.lastName);
                }

                if (!TextUtils.isEmpty(phone)) {
                    editor.putString("REG_USER_PHONE", phone);
                }

                if (!TextUtils.isEmpty(candidate.email)) {
                    editor.putString("REG_USER_EMAIL", candidate.email);
                }

                if (GpsLocationTracker.isValidCoordinate(candidate.latitude, candidate.longitude)) {
                    // SharedPreferences has no double type, so each coordinate is stored as its
                    // raw bit pattern in a long and must be read back with
                    // Double.longBitsToDouble.
                    editor.putLong("REG_USER_LAT", Double.doubleToRawLongBits(candidate.latitude));
                    editor.putLong("REG_USER_LNG", Double.doubleToRawLongBits(candidate.longitude));
                }

                if (!TextUtils.isEmpty(candidate.address)) {
                    editor.putString("REG_USER_ADDRESS_NAME", candidate.address);
                }

                if (!TextUtils.isEmpty(candidate.birthday)) {
                    editor.putString("REG_USER_WORKER_BIRTHDAY", candidate.birthday);
                }

                Nationalities.Nationality nationality = candidate.nationality;
                if (nationality != null) {
                    editor.putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
                }

                LocalCache.setExperience(candidate.experiences);
            }
        }
        if (myRecruiter != null) {
            newId = myRecruiter.id;
            String phone = myRecruiter.phone;
            userExperiments = myRecruiter.experiments;

            // Job counts are refreshed on every call, even when the profile is unchanged.
            LocalCache.recruiterJobsCount = myRecruiter.jobsCount;
            LocalCache.recruiterActiveJobsCount = myRecruiter.activeJobsCount;

            editor.putString("USER_ID", newId);

            UserRole.setRecruiter(true);

            boolean userChanged = LocalCache.getRecruiter() == null || !LocalCache.getRecruiter().equals(myRecruiter);
            if (userChanged) {
                userInfoUpdated = true;
                LocalCache.setRecruiter(myRecruiter);

                if (!TextUtils.isEmpty(myRecruiter.firstName)) {
                    editor.putString("REG_USER_NAME", myRecruiter.firstName);
                }

                if (!TextUtils.isEmpty(myRecruiter.lastName)) {
                    editor.putString("REG_USER_LAST_NAME", myRecruiter.lastName);
                }

                if (!TextUtils.isEmpty(phone)) {
                    editor.putString("REG_USER_PHONE", phone);
                }

                if (!TextUtils.isEmpty(myRecruiter.email)) {
                    editor.putString("REG_USER_EMAIL", myRecruiter.email);
                }

                if (GpsLocationTracker.isValidCoordinate(myRecruiter.lat, myRecruiter.longitude)) {
                    editor.putLong("REG_USER_LAT", Double.doubleToRawLongBits(myRecruiter.lat));
                    editor.putLong("REG_USER_LNG", Double.doubleToRawLongBits(myRecruiter.longitude));
                }

                if (!TextUtils.isEmpty(myRecruiter.address)) {
                    editor.putString("REG_USER_ADDRESS_NAME", myRecruiter.address);
                }
            }
        }
        // commit writes the batch synchronously, and later reads of the settings see these values.
        editor.commit();

        Logger2.info("New user info", userInfoUpdated);

        // Without a profile nothing below runs except the location sync, even if a new token was
        // stored.
        if (newId != null) {
            LocalCache.setUserId(newId);
            // Experiments and tracking ids follow only a changed profile, while the login
            // listeners run for any call that carried a profile.
            if (userInfoUpdated) {
                ExperimentManager.getInstance().setUserExperiments(userExperiments);
                AnalyticsManager.getInstance().setUserId(newId);
                MyTrackerWrapper.setCustomUserId(newId);
                FirebaseTracker.setUserId(newId);
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(newId);
                if (!DeviceUtils2.isGmsAvailable() && DeviceUtils2.isHmsAvailable()) {
                    AGConnectCrash.getInstance().setUserId(newId);
                }
            }

            for(Runnable runnable : UserSession.loginListeners)
                runnable.run();
        }

        /* После авторизации обновляем локацию */
        UserLocation.syncLocationFromProfile();
    }


    /**
     * Saves the job and its view statistics under the call or non-call key pair, plus the job's
     * profession id when it has one, through one editor.
     */
    public static void saveVacancyForApplying(JobForCandidate job, VacancyStat vacancyStat, boolean isFromCall) {
        SharedPreferences.Editor editor = App.getSettings().edit();

        // сохранение вакансии в настройках
        boolean vacancySaved = true;
        try {
            editor.putString(isFromCall ? "VACANCY_FOR_APPLYING_BEFORE_CALL" : "VACANCY_FOR_APPLYING", JsonUtils.toJson(job));
            // A job that fails to serialise leaves vacancySaved false, but the statistics can
            // still be applied on their own.
            if (job.getProfessionId() != null) {
                editor.putInt("LAST_VACANCY_PROFESSION_ID_FOR_APPLYING", job.getProfessionId());
            }
        } catch (Exception ex) {
            vacancySaved = false;
            Logger2.logException(ex);
        }
        // сохранение данных по просмотрам вакансии в настройках
        boolean success = true;
        try {
            editor.putString(isFromCall ? "VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING" : "VACANCY_STATISTIC_FOR_APPLYING", JsonUtils.toJson(vacancyStat));
        } catch (Exception ex) {
            // When the statistics fail, the outcome falls back to the job's result, so one good
            // part is still applied.
            success = vacancySaved;
            Logger2.logException(ex);
        }

        // changes are dropped only when both parts failed
        if (success) {
            editor.apply();
        }
    }
}
