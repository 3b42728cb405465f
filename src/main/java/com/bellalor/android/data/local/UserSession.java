/*
 * Manages the logged-in state kept in App preferences and mirrors it into AppCache and outside
 * services. saveSession writes the token, the candidate or recruiter profile and the registration
 * fields, then identifies the user to analytics, Crashlytics and Intercom. logout2 clears the
 * caches and those preference keys and re-registers the device anonymously. Logged in means a
 * non-empty stored USER_TOKEN, and the role comes from the IS_RECRUITER flag that saveSession
 * sets.
 */
package com.bellalor.android.data.local;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.crashlytics.android.Crashlytics;
import com.bellalor.android.App;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.messaging.ChannelManager;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.GpsTracker;
import com.bellalor.android.util.SocialUserLoader;
import com.bellalor.android.util.analytics.AmplitudeTracker;

import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.io.IOException;

public class UserSession {
    public static boolean isLoggedIn() {
        // Empty and missing tokens both count as logged out.
        boolean loggedIn =  !TextUtils.isEmpty(App.getPrefs().getString("USER_TOKEN"));
        return  loggedIn;
    }

    public static void logout2() {
        AppCache.clear();
        VideoResumeCompressor.deleteResumeVideo();
        ProfileDraft.getInstance().clear();
        ChannelManager.getInstance().clear();
        // Removing the token must come before registerAnonymousUser, which does nothing while
        // isLoggedIn still finds a token.
        App.getPrefs().remove("USER_TOKEN", "USER_ID", "IS_RECRUITER", "USER_EXPERIENCE", "NOTIFICATION_PERIOD",
                "RECRUITER", "CANDIDATE", "VACANCY_FOR_APPLYING", "VACANCY_FOR_APPLYING_BEFORE_CALL", "VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING", "VACANCY_STATISTIC_FOR_APPLYING",
                "REG_USER_PHONE", "REG_USER_NAME", "REG_USER_LAST_NAME", "REG_USER_EMAIL", "REG_USER_LAT", "REG_USER_LNG", "REG_USER_ADDRESS_NAME", "REG_USER_WORKER_BIRTHDAY", "REG_USER_WORKER_NATIONALITY",
                "HIDE_CHAT_ATTENTION", "SHOWN_HR_EMAIL_FORM", "SHOWN_VACANCIES_CAN_SWIPE", "SHOWN_DIALOG_ABOUT_REGISTRATION");
        AmplitudeTracker.getInstance().logOut();
        registerAnonymousUser();
    }

    /**
     * A null or empty token keeps the stored one, which lets UserLoader refresh the profile with
     * saveSession(null, ...). When both profiles are given, the recruiter block runs second and
     * wins for the user id, role flag, phone, address, email and name, and its non-empty
     * registration fields overwrite the candidate's.
     */
    public static void saveSession(String userToken, Candidate candidate, Recruiter recruiter) {
        String email = null;
        String userId = null;
        String phone = null;
        String name = null;
        String addressName = null;

        if (!TextUtils.isEmpty(userToken)) {
            App.getPrefs().putString("USER_TOKEN", userToken);
        }

        if (candidate != null) {
            userId = String.valueOf(candidate.id);
            phone = candidate.phone;
            addressName = candidate.addressName;


            AppCache.setCandidate(candidate);

            App.getPrefs().putBoolean("IS_RECRUITER", false);

            App.getPrefs().putString("USER_ID", userId);
            try {
                App.getPrefs().putString("CANDIDATE", LoganSquare.serialize(candidate));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Registration fields are written only when non-empty, so blanks keep whatever was
            // stored before, for example by applyRegistrationData.
            if (!TextUtils.isEmpty(candidate.firstName)) {
                App.getPrefs().putString("REG_USER_NAME", candidate.firstName);
            }
            if (!TextUtils.isEmpty(candidate.lastName)) {
                App.getPrefs().putString("REG_USER_LAST_NAME", candidate.lastName);
            }
            if (!TextUtils.isEmpty(phone)) {
                App.getPrefs().putString("REG_USER_PHONE", phone);
            }
            if (!TextUtils.isEmpty(candidate.email)) {
                App.getPrefs().putString("REG_USER_EMAIL", candidate.email);
            }
            if (GpsTracker.isValidCoordinate(candidate.latitude, candidate.longitude)) {
                App.getPrefs().putString("REG_USER_LAT", candidate.latitude);
                App.getPrefs().putString("REG_USER_LNG", candidate.longitude);
            }
            if (!TextUtils.isEmpty(candidate.addressName)) {
                App.getPrefs().putString("REG_USER_ADDRESS_NAME", candidate.addressName);
            }
            if (!TextUtils.isEmpty(candidate.birthday)) {
                App.getPrefs().putString("REG_USER_WORKER_BIRTHDAY", candidate.birthday);
            }
            if (candidate.nationality != null) {
                App.getPrefs().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(candidate.nationality.id));
            }
            if (candidate.experience != null) {
                try {
                    App.getPrefs().putString("USER_EXPERIENCE", LoganSquare.serialize(candidate.experience));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            email = candidate.email;
            if (!TextUtils.isEmpty(candidate.firstName) || !TextUtils.isEmpty(candidate.lastName)) {
                // trim drops the trailing space formatCandidateName leaves when only a first name
                // exists, so "Ann " becomes "Ann".
                name = formatCandidateName(candidate).trim();
            }
        }
        // If the user is a recruiter, set the user ID to the recruiter's ID
        if (recruiter != null) {
            userId = String.valueOf(recruiter.id);
            phone = recruiter.phone;
            addressName = recruiter.addressName;

            AppCache.setRecruiter(recruiter);
            App.getPrefs().putBoolean("IS_RECRUITER", true);

            App.getPrefs().putString("USER_ID", userId);
            try {
                App.getPrefs().putString("RECRUITER", LoganSquare.serialize(recruiter));
            } catch (IOException e) {
                e.printStackTrace();
            }

            email = recruiter.email;
            if(!TextUtils.isEmpty(recruiter.firstName) || !TextUtils.isEmpty(recruiter.lastName)) {
                name = formatRecruiterName(recruiter).trim();
            }
            AppCache.recruiterScore = recruiter.score;
            AppCache.recruiterLevel = recruiter.level;

            if (!TextUtils.isEmpty(recruiter.firstName)) {
                App.getPrefs().putString("REG_USER_NAME", recruiter.firstName);
            }
            if (!TextUtils.isEmpty(recruiter.lastName)) {
                App.getPrefs().putString("REG_USER_LAST_NAME", recruiter.lastName);
            }
            if (!TextUtils.isEmpty(phone)) {
                App.getPrefs().putString("REG_USER_PHONE", phone);
            }
            if (!TextUtils.isEmpty(recruiter.email)) {
                App.getPrefs().putString("REG_USER_EMAIL", recruiter.email);
            }
            if (GpsTracker.isValidCoordinate(recruiter.latitude, recruiter.longitude)) {
                App.getPrefs().putString("REG_USER_LAT", recruiter.latitude);
                App.getPrefs().putString("REG_USER_LNG", recruiter.longitude);
            }
            if (!TextUtils.isEmpty(recruiter.addressName)) {
                App.getPrefs().putString("REG_USER_ADDRESS_NAME", recruiter.addressName);
            }
        }
        // Only a new token connects the channel manager; profile refreshes with a null token do
        // not.
        if (!TextUtils.isEmpty(userToken)) {
            ChannelManager.getInstance().connect();
        }
        if (userId != null) {
            AppCache.setUserId(userId);

            AmplitudeTracker.getInstance().setUserId(userId);
            Crashlytics.b(userId);

            // The user is registered first by id alone and then with id, name, phone and role. The
            // company is added to the builder after that second registration, so only the
            // updateUser call sends it.
            Intercom.client().registerIdentifiedUser(Registration.create().withUserId(userId));
            UserAttributes.Builder uaBuilder = new UserAttributes.Builder()
                    .withUserId(userId)
                    .withName(name)
                    .withPhone(phone)
                    .withCustomAttribute("user_role", recruiter != null ? "recruiter" : "candidate");
            Intercom.client().registerIdentifiedUser(Registration.create().withUserAttributes(uaBuilder.build()));
            if (recruiter != null) {
                uaBuilder.withCompany(new Company.Builder().withCompanyId(String.valueOf(recruiter.id)).withName(recruiter.companyName).build());
            }
            Intercom.client().updateUser(uaBuilder.build());
            // Intercom's launcher and in-app messages stay hidden for identified users, as they do
            // for anonymous ones.
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
            Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
        }
        if (email != null) {
            Crashlytics.d(email);
        }
        if (name != null) {
            // With name "Ann", no recruiter and no address, this builds "Ann recr=false null",
            // since a null address concatenates as null.
            Crashlytics.c(name + " recr=" + (recruiter != null) + " " + addressName);
        }
    }

    /**
     * Copies the social sign-in profile's non-empty names and email, and a positive birthday, into
     * the registration preferences, then clears currentUser so it is applied only once.
     */
    public static void applyRegistrationData() {
        if (SocialUserLoader.currentUser != null) {
            if (!TextUtils.isEmpty(SocialUserLoader.currentUser.firstName)) {
                App.getPrefs().putString("REG_USER_NAME", SocialUserLoader.currentUser.firstName);
            }
            if (!TextUtils.isEmpty(SocialUserLoader.currentUser.lastName)) {
                App.getPrefs().putString("REG_USER_LAST_NAME", SocialUserLoader.currentUser.lastName);
            }
            if (!TextUtils.isEmpty(SocialUserLoader.currentUser.email)) {
                App.getPrefs().putString("REG_USER_EMAIL", SocialUserLoader.currentUser.email);
            }
            if (SocialUserLoader.currentUser.birthday > 0) {
                App.getPrefs().putString("REG_USER_WORKER_BIRTHDAY", ApiClient.dateOnly.format(SocialUserLoader.currentUser.birthday));
            }
            SocialUserLoader.currentUser = null;
        }
    }

    public static String getRole() {
        return UserSession.isRecruiter() ? "recruiter" : "candidate";
    }

    public static boolean isRecruiter() {
        return App.getPrefs().getBoolean("IS_RECRUITER");
    }

    /**
     * Joins first and last name with one space. A missing last name leaves a trailing space ("Ann
     * "), a missing first name gives just the last name, and a null recruiter gives an empty
     * string.
     */
    public static String formatRecruiterName(Recruiter recruiter) {
        return recruiter == null ? "" : String.format("%s%s", recruiter.firstName != null && !recruiter.firstName.isEmpty() ? recruiter.firstName + " " : "", recruiter.lastName != null && !recruiter.lastName.isEmpty() ? recruiter.lastName : "");
    }

    public static String formatCandidateName(Candidate candidate) {
        return candidate == null ? "" : String.format("%s%s", candidate.firstName != null && !candidate.firstName.isEmpty() ? candidate.firstName + " " : "", candidate.lastName != null && !candidate.lastName.isEmpty() ? candidate.lastName : "");
    }

    public static void intercomLogout() {
        Intercom.client().logout();
    }

    public static void registerAnonymousUser() {
        // Runs only when no token is stored. It logs Intercom out first, then registers the device
        // id as the user with role unregistered.
        if (!isLoggedIn()) {
            intercomLogout();
            UserAttributes.Builder uaBuilder = new UserAttributes.Builder()
                    .withUserId(DeviceUtils.getDeviceId2())
                    .withCustomAttribute("user_role", "unregistered");
            Intercom.client().registerIdentifiedUser(Registration.create().withUserId(DeviceUtils.getDeviceId2()).withUserAttributes(uaBuilder.build()));
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
            Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);

        }
    }
}
