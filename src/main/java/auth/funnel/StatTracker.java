package auth.funnel;

import android.os.Bundle;

import com.bellalor.core.util.Logger2;
import com.vk.stat.sak.scheme.StatFieldItem;
import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.TypeRegistrationItem;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Tracker of the sign-in funnel: it keeps the stack of funnel screens shown in the current flow
 * and writes each funnel event (a screen shown, opened, logged or reported, or a tracked event on
 * the current screen) with its fields to the app log under the tag "AuthFunnel".
 */
public final class StatTracker {
    public static final StatTracker INSTANCE = new StatTracker();

    private static final String TAG = "AuthFunnel";
    private static final String KEY_SCREENS = "authFunnelScreens";
    private static final String KEY_SKIPPABLE = "authFunnelSkippable";

    /** A shown screen; a skippable one is passed over when the user goes back. */
    private static final class Entry {
        final StatScreen screen;
        final boolean skipWhenReturningBack;

        Entry(StatScreen screen, boolean skipWhenReturningBack) {
            this.screen = screen;
            this.skipWhenReturningBack = skipWhenReturningBack;
        }
    }

    private final ArrayDeque<Entry> screens = new ArrayDeque<>();

    private StatTracker() {
    }

    /**
     * Funnel events are written to the app log, which is always there to take them.
     */
    public boolean isEnabled() {
        return true;
    }

    /** The screen on top of the stack, or null when nothing has been shown since the last reset. */
    public synchronized StatScreen getCurrentScreen() {
        Entry top = screens.peekLast();
        return top == null ? null : top.screen;
    }

    /**
     * Shows a screen: it goes on top of the stack (unless it is on top already) and the event
     * names the screen it came from, or the current one when from is null.
     */
    public synchronized void show(StatScreen from, StatScreen screen, List<StatFieldItem> params, boolean skipWhenReturningBack) {
        StatScreen previous = from != null ? from : getCurrentScreen();
        if (screen != null && getCurrentScreen() != screen) {
            screens.addLast(new Entry(screen, skipWhenReturningBack));
        }
        send("show", screen, previous, null, params);
    }

    /** Shows a screen that comes with field data. */
    public void showWithData(StatScreen screen, StatScreen from, List<StatFieldItem> fields) {
        show(from, screen, fields, false);
    }

    /** Records that a screen was opened, without putting it on the stack. */
    public void openScreen(StatScreen screen, StatScreen from, List<StatFieldItem> params) {
        send("open", screen, from != null ? from : getCurrentScreen(), null, params);
    }

    public static void openScreen$default(StatTracker tracker, StatScreen screen, StatScreen from, List<StatFieldItem> params, int mask, Object unused) {
        if ((mask & 4) != 0) {
            params = null;
        }
        tracker.openScreen(screen, from, params);
    }

    /** Logs a screen of the funnel, without putting it on the stack. */
    public void logScreen(StatScreen screen, StatScreen from, List<StatFieldItem> params) {
        send("log", screen, from != null ? from : getCurrentScreen(), null, params);
    }

    public static void logScreen$default(StatTracker tracker, StatScreen screen, StatScreen from, List<StatFieldItem> params, int mask, Object unused) {
        if ((mask & 4) != 0) {
            params = null;
        }
        tracker.logScreen(screen, from, params);
    }

    /** Reports an outcome on a screen (a download, a success, an error). */
    public void report(StatScreen from, StatScreen screen, List<StatFieldItem> params) {
        send("report", screen, from != null ? from : getCurrentScreen(), null, params);
    }

    /** Reports that a screen failed, with the event that says how; a null screen means the current one. */
    public void reportFailure(StatScreen screen, List<StatFieldItem> params, TypeRegistrationItem.EventType event) {
        send("failure", screen != null ? screen : getCurrentScreen(), null, event, params);
    }

    /** Tracks an event on the current screen. */
    public void track(TypeRegistrationItem.EventType event, List<StatFieldItem> params) {
        send("event", getCurrentScreen(), null, event, params);
    }

    public static void track$default(StatTracker tracker, TypeRegistrationItem.EventType event, List<StatFieldItem> params, int mask, Object unused) {
        if ((mask & 2) != 0) {
            params = null;
        }
        tracker.track(event, params);
    }

    /** Forgets the screens of the previous flow. */
    public synchronized void reset() {
        screens.clear();
    }

    /** Puts the screen stack, bottom first, in outState. */
    public synchronized void saveState(Bundle outState) {
        String[] names = new String[screens.size()];
        boolean[] skippable = new boolean[screens.size()];
        int i = 0;
        for (Entry entry : screens) {
            names[i] = entry.screen.name();
            skippable[i] = entry.skipWhenReturningBack;
            i++;
        }
        outState.putStringArray(KEY_SCREENS, names);
        outState.putBooleanArray(KEY_SKIPPABLE, skippable);
    }

    /** Puts back the stack that saveState wrote; a state without one leaves the stack as it is. */
    public synchronized void restoreState(Bundle savedState) {
        String[] names = savedState.getStringArray(KEY_SCREENS);
        boolean[] skippable = savedState.getBooleanArray(KEY_SKIPPABLE);
        if (names == null || skippable == null) {
            return;
        }
        screens.clear();
        for (int i = 0; i < names.length; i++) {
            screens.addLast(new Entry(StatScreen.valueOf(names[i]), skippable[i]));
        }
    }

    private void send(String kind, StatScreen screen, StatScreen previous, TypeRegistrationItem.EventType event, List<StatFieldItem> params) {
        StringBuilder line = new StringBuilder(kind).append(' ').append(screen);
        if (previous != null) {
            line.append(" from ").append(previous);
        }
        if (event != null) {
            line.append(' ').append(event);
        }
        if (params != null) {
            for (StatFieldItem item : params) {
                line.append(' ').append(item.getName()).append('=').append(item.getValue());
            }
        }
        Logger2.debug(TAG, line.toString());
    }
}
