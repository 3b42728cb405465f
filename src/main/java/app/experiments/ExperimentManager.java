/*
 * Answers whether a named experiment is switched on for the current user, and offers two checks of
 * the device clock against fixed instants. Experiments come from one of two string sets. The first
 * is the logged-in user's set, read from the cached recruiter or candidate profile. When that
 * yields null, the second is used: a set kept in settings as a comma-joined string. Both sets load
 * lazily into fields on first use and are replaced by the setters, which then post a notification
 * to weakly held listeners on the main handler.
 */
package app.experiments;

import android.text.TextUtils;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.callback.VoidAction;

public class ExperimentManager {

    private static ExperimentManager instance;

    /**
     * Cached after the first successful load; it stays null while no user is logged in or no
     * profile is cached, so later calls retry the lookup.
     */
    private HashSet<String> userExperiments;
    /**
     * Null until settings hold a non-empty string or the setter assigns a set.
     */
    private HashSet<String> unregisteredExperiments;
    /**
     * Weak references let listeners be collected without removeListener; the copy-on-write set
     * allows removal during iteration without a concurrent modification error.
     */
    private final Set<WeakReference<VoidAction>> listeners = new CopyOnWriteArraySet<>();

    public enum Experiment {
        /**
         * Each constant carries the key string that isEnabled(Experiment) looks up in the active
         * set.
         */
        EXP_VK_CONNECT_NEW_REG_BRANCH_V1_0("candidates.new_registration_branch.mobile.v1_0"),
        EXP_VK_CONNECT_NEW_REG_BRANCH_V1_1("candidates.new_registration_branch.mobile.v1_1"),
        EXP_LOGIN_VK_CONNECT_V2("android_login_vk_connect.v2_0"),
        EXP_MAIL_ID("mail_id.v1_0"),
        EXP_RECRUITER_NO_CHAT_FOR_VKMINIAPP("recruiter.no_chat.vkminiapp.user_0"),
        EXP_CANDIDATES_APPLIED_SUBSCRIPTION("candidates.applied_subscription.mobile.v1_0"),
        EXP_CANDIDATES_QUICK_FILTERS_TOP("candidates.quick_filters.android.v1_0"),
        EXP_CANDIDATES_QUICK_FILTERS_BOTTOM("candidates.quick_filters.android.v1_1"),
        EXP_RECRUITERS_SEE_VACANCIES_LIST("recruiters.see_vacancies_list_0"),
        ;
        private final String exp;

        Experiment(String exp) {
            this.exp = exp;
        }

        static String keyOf(Experiment exp) {
            return exp.exp;
        }
    }

    // Experiments of the logged-in user, taken from the recruiter or candidate profile
    private HashSet<String> loadUserExperiments() {
        // Once cached, the set is returned without rechecking login or role, and it is replaced
        // only through setUserExperiments.
        if (userExperiments == null) {
            if (UserSession.isLoggedIn() ) {
                if (UserRole.isRecruiter()) {
                    final MyRecruiter r = LocalCache.getRecruiter();
                    // A profile whose experiments field is null leaves the cache null, so the
                    // unregistered set is used instead.
                    if (r != null) userExperiments = r.experiments;
                } else {
                    final MyCandidate c = LocalCache.getCandidate();
                    if (c != null) userExperiments = c.experiments;
                }
            }
        }
        return userExperiments;
    }

    public static ExperimentManager getInstance() {
        if (instance == null) {
            // Locks on the class so a single instance is created even when two threads race past
            // the first check; once it exists, the outer check skips the lock.
            synchronized (ExperimentManager.class) {
                if (instance == null) {
                    instance = new ExperimentManager();
                }
            }
        }
        return instance;
    }

    // Experiments stored locally as a comma-separated list
    private HashSet<String> loadUnregisteredExperiments() {
        if (unregisteredExperiments == null) {
            String experiments = App.getSettings().getString("UNREGISTERED_EXPERIMENTS");
            // A missing or empty setting leaves the field null. Example: the stored string "a,b"
            // becomes the set {a, b}.
            if (!TextUtils.isEmpty(experiments)) {
                unregisteredExperiments = new HashSet<String>(
                        Arrays.asList(experiments.split(",")));
            }
        }
        return unregisteredExperiments;
    }

    private boolean containsExperiment(HashSet<String> experiments, final String exp) {
        // A null or empty key returns false before any set is consulted.
        if (TextUtils.isEmpty(exp)) {
            return false;
        }
        if (experiments != null) {
            return experiments.contains(exp);
        }
        return false;
    }

    private void notifyListeners() {
        for (final WeakReference<VoidAction> aListenerRef : listeners) {
            // Skips references whose listener has already been collected.
            if (aListenerRef != null && aListenerRef.get() != null) {
                aListenerRef.get().onDismiss();
            }
        }
    }

    private void notifyListenersAsync() {
        // Runs notifyListeners later through App.mainHandler, after the setter has returned.
        App.mainHandler.post(this::notifyListeners);
    }

    public void addListener(VoidAction listener) {
        // WeakReference compares by identity, so adding the same listener twice stores two
        // references and notifies it twice.
        listeners.add(new WeakReference<>(listener));
    }

    public void removeListener(VoidAction listener) {
        for (final WeakReference<VoidAction> aListenerRef : listeners) {
            // Compares by identity and removes every reference that points to this listener.
            if (aListenerRef.get() == listener) {
                listeners.remove(aListenerRef);
            }
        }
    }

    public HashSet<String> getExperiments() {
        HashSet<String> experiments = loadUserExperiments();
        // The unregistered set is consulted only when no user set is available; the two are never
        // merged.
        if (experiments == null) {
            experiments = loadUnregisteredExperiments();
        }
        return experiments;
    }

    public boolean isEnabled(final String exp) {
        return containsExperiment(getExperiments(), exp);
    }

    public boolean isEnabled(final Experiment exp) {
        return isEnabled(Experiment.keyOf(exp));
    }

    public boolean isAfterApril2022Cutoff() {
        final long timeSeconds = TimeUtils.getLocalTimeSeconds();
        try {
            // getTime is in milliseconds, so dividing by 1000 matches the seconds from
            // getLocalTimeSeconds; a parse failure is logged and the method returns false.
            long deadlineSeconds = DateTimeUtils.dateTimeFormat.get()
                    .parse("00:00, 30.04.2022").getTime() / 1000;
            return timeSeconds >= deadlineSeconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isInOctoberPromoWindow() {
        final long timeSeconds = TimeUtils.getLocalTimeSeconds();
        try {
            long startSeconds = DateTimeUtils.dateTimeFormat.get()
                    .parse("15:00, 12.10.2021").getTime() / 1000;
            long endSeconds = DateTimeUtils.dateTimeFormat.get()
                    .parse("23:59, 21.10.2021").getTime() / 1000;
            // The window is half-open: the start instant counts as inside, the end instant does
            // not; a parse failure returns false.
            return timeSeconds >= startSeconds && timeSeconds < endSeconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setUserExperiments(HashSet<String> userExperiments) {
        // Takes effect on the next isEnabled; passing null makes the next call reload from the
        // cached profile.
        this.userExperiments = userExperiments;
        notifyListenersAsync();
    }

    public void setUnregisteredExperiments(HashSet<String> experiments) {
        this.unregisteredExperiments = experiments;
        // A null set clears the stored value; a non-null set is saved comma-joined, which
        // loadUnregisteredExperiments splits back on commas.
        App.getSettings().putString("UNREGISTERED_EXPERIMENTS",
                experiments == null ? null : TextUtils.join(",", experiments));
        notifyListenersAsync();
    }
}
