package com.bellalor.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.os.Bundle;

import app.browser.SuperAppBrowserFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.button.MaterialButton;

import browser.VkBrowser;

import app.experiments.ExperimentManager;
import app.resources3.ResourceIds;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterSettingsActivity;
import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.service.MyFirebaseMessagingService;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.stub.server.StubServer;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as Android would, under Robolectric: the server stand-in on this machine, the
 * app pointed at it, an activity launched from an intent, and each activity that it starts in turn.
 */
final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    private static final Logger SERVER_LOG = Logger.getLogger("StubServer");
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** Starts the server stand-in once and points the app at it; call before the app starts. */
    static synchronized StubServer server() throws IOException {
        if (server == null) {
            // the stand-in logs each one-time code as "SMS to +<phone>: code <code> ..."
            onServerLogLine(line -> {
                Matcher m = Pattern.compile("SMS to \\+(\\d+): code (\\d+)").matcher(line);
                if (m.find()) {
                    smsCodes.put(m.group(1), m.group(2));
                }
            });
            server = new StubServer();
            server.start();
            server.applyToSystemProperties();
        }
        return server;
    }

    /** Hands each line that the stand-in logs from now on to the consumer. */
    private static void onServerLogLine(Consumer<String> consumer) {
        SERVER_LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                consumer.accept(String.valueOf(record.getMessage()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /** The lines that the stand-in logs from now on (each request it answers among them). */
    static List<String> serverLog() {
        List<String> lines = new CopyOnWriteArrayList<>();
        onServerLogLine(lines::add);
        return lines;
    }

    /** The first shown text view under the root whose text contains the text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the type under the view (the view itself included), shown or not, or null. */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first chat shows its hints one after another over the screen; the user closes each with its button, the last text of the hint. */
    static void closeHints(Activity chat) {
        for (View hint = hint(chat.getWindow().getDecorView()); hint != null; hint = hint(chat.getWindow().getDecorView())) {
            View close = hint;
            while (!close.hasOnClickListeners()) close = ((ViewGroup) close).getChildAt(((ViewGroup) close).getChildCount() - 1);
            tap(close);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static View hint(View view) {
        if (view.getClass().getName().endsWith("ShowcaseBuilder$OverlayView")) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hint = hint(((ViewGroup) view).getChildAt(i));
            if (hint != null) return hint;
        }
        return null;
    }

    /** Picks an item of the list dialog that the screen shows now. */
    static void pick(int which) throws InterruptedException {
        AlertDialog dialog = await(() -> {
            AlertDialog shown = ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
            return shown != null && shown.getListView() != null && shown.getListView().getCount() > which ? shown : null;
        });
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(which), which, list.getItemIdAtPosition(which));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The last one-time code that the stand-in sent to the phone (digits only). */
    static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Launches the activity of the intent, lets it run, and follows the activities it starts in the order it starts them: the last is on top. */
    static Activity launch(Intent intent) throws ClassNotFoundException, InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Activity current = start(intent);
        List<Intent> started = new ArrayList<>();
        for (int hops = 0; hops < 10; hops++) {
            Intent next = nextStarted(app, started);
            if (next == null) {
                break;
            }
            next = restarted(next);
            if (next.getComponent() == null && next.resolveActivity(app.getPackageManager()) == null) {
                continue; // a system screen, such as the permission request
            }
            current = start(next);
        }
        return current;
    }

    /** Runs the main looper until the supplier gives a value (network answers come on other threads; a slow machine gets a minute). */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        Application app = ApplicationProvider.getApplicationContext();
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Signs in through the app's phone sign-in screen with the code that the server stand-in sent, and
     * returns the launcher intent that the app then restarts itself with.
     */
    static Intent signInByPhone(String phone) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginViaPhoneActivity.class)
                .putExtra("EXTRA_PHONE_NUMBER", phone);
        smsCodes.remove(phone);
        // with the phone number given, the screen asks the server for the code itself
        Activity screen = start(intent);
        String code = await(() -> lastSmsCode(phone));
        View codeScreen = screen.findViewById(R.id.resendContainer);
        await(() -> codeScreen.isShown() ? Boolean.TRUE : null);
        // the user types a moment later (the continue button drops a second click within a second);
        // a complete code submits itself through the continue button
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) screen.findViewById(R.id.codeInput)).setText(code);
        await(() -> UserSession.isLoggedIn() ? Boolean.TRUE : null);
        Application app = ApplicationProvider.getApplicationContext();
        return await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next == null || next == restarted(next) ? null : restarted(next);
        });
    }

    /**
     * Starts the connect sign-in from the launcher as a user does: a device with a push token is registered and gets
     * the server's experiments, among them the connect sign-in, so the chooser's VK button opens the connect sheet.
     */
    static BaseActivity startConnectSignIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("device-token-1");
        Activity intro = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        tap(intro.findViewById(ResourceIds.signInBtn));
        Activity login = start(Started.awaitActivity(LoginActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(login.findViewById(R.id.thirdImageButton));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (BaseActivity) login;
    }

    /** The connect sheet's sign-in by phone: the sign-in SDK's host at its own flow's phone page. */
    static VkClientAuthActivity openSdkPhonePage() throws Exception {
        DialogFragment sheet = (DialogFragment) startConnectSignIn().getSupportFragmentManager().findFragmentByTag("FastLoginTag");
        tap(((ViewGroup) sheet.requireView()).getChildAt(0));
        return (VkClientAuthActivity) start(Started.awaitActivity(VkClientAuthActivity.class));
    }

    /** Gives the device a location fix in the centre of Moscow. */
    static void locateInMoscow() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7558);
        here.setLongitude(37.6173);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Gives the device a location fix in the centre of Moscow, signs the seed candidate in and starts the app from the launcher: the home with its feed. */
    static Activity launchCandidateInMoscow() throws Exception {
        locateInMoscow();
        return launch(signInByPhone("79990000011"));
    }

    /** Signs the recruiter in and starts the app from the launcher: the home, its profile tab, and the settings that the gear of the profile's header opens. */
    static Activity recruiterSettings(String phone) throws Exception {
        Activity home = launch(signInByPhone(phone));
        tap(((RecruiterMainActivity) home).getBottomNavigationView().getChildAt(3));
        tap(await(() -> shown(home.findViewById(R.id.open_settings_button))));
        return start(Started.awaitActivity(RecruiterSettingsActivity.class));
    }

    /**
     * The app closes paid publishing after 30.04.2022 (ExperimentManager.isAfterApril2022Cutoff), and that check stays in force in the app:
     * behind, the test begins with a manager whose date has not come; else with the app's own.
     */
    static void behindTheCutoff(boolean behind) throws ReflectiveOperationException {
        Field instance = ExperimentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, !behind ? null : new ExperimentManager() {
            @Override
            public boolean isAfterApril2022Cutoff() {
                return false;
            }
        });
    }

    /** The view, once it is shown; else null, for await. */
    static View shown(View view) {
        return view != null && view.isShown() ? view : null;
    }

    /**
     * The next activity that the app started or starts within 3 s (its background work runs on other threads), the first started first:
     * Robolectric hands back the last started first, so those it holds go to the end of the started ones, in their order.
     */
    private static Intent nextStarted(Application app, List<Intent> started) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        do {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            int at = started.size();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(at, next);
            }
            if (!started.isEmpty()) {
                return started.remove(0);
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** A restart through ProcessPhoenix stands for the intent that the new process starts. */
    private static Intent restarted(Intent intent) {
        List<Intent> restart = intent.getParcelableArrayListExtra("phoenix_restart_intents");
        return restart == null ? intent : restart.get(0);
    }

    /** The texts shown on the activity's screen, in layout order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Taps the view as a user does, scrolling to it first: it must be shown, have a size, and its middle lie inside its window with
     * no other view over it (the bar that BaseActivity shows at the bottom of every screen included), and be enabled; a button must show a word (an icon button
     * its icon) and an icon an image.
     */
    static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("disabled: " + view, view.isEnabled());
        assertTrue("a button with no word: " + view, !(view instanceof Button) || view instanceof CompoundButton || ((Button) view).getText().toString().trim().length() > 0
                || view instanceof MaterialButton && ((MaterialButton) view).getIcon() != null);
        assertTrue("an icon with no image: " + view, !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null || view.getBackground() != null);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        assertTrue("off screen: " + view, x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        assertReached(view, x, y);
        boolean toggled = view instanceof CompoundButton;
        assertTrue("nothing happens on a tap: " + view, view.performClick() || toggled);
    }

    /** Drags a finger across the view from its middle by (dx, dy) px, as a user pans a map: the touches go through the window, which must take them at the view. */
    static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue("not shown: " + view, view.isShown());
        assertReached(view, (int) x, (int) y);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A touch at the point (in window coordinates) reaches the view: no other view over it there takes the touch. */
    private static void assertReached(View view, int x, int y) {
        View touched = touched(view.getRootView(), x, y);
        for (View up = touched; up != view; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            assertTrue("under " + touched + ": " + view, up != null);
        }
    }

    /** The view that a touch at the point (in window coordinates) reaches: the topmost shown view there that takes touches. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(0, ((ViewGroup) view).getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                View hit = touched(child, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || shadowOf(view).getOnTouchListener() != null ? view : null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static final String PAGE_EVENT = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', ";

    /**
     * Opens the page in the mini-app SDK's browser screen as a host app does (OpenMiniApp):
     * VkBrowserActivity with SuperAppBrowserFragment.newInstance(appId, url); returns the fragment.
     */
    static SuperAppBrowserFragment openMiniApp(long appId, String url) throws ClassNotFoundException {
        Bundle args = SuperAppBrowserFragment.newInstance(appId, url).getArguments();
        FragmentActivity screen = (FragmentActivity) start(VkBrowserActivity.createIntent(ApplicationProvider.getApplicationContext(), SuperAppBrowserFragment.class, args));
        return (SuperAppBrowserFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The page's WebView in the browser. */
    static WebView page(SuperAppBrowserFragment app) {
        return app.getBrowserView().getBrowser().getState().getView();
    }

    /** Calls window.AndroidBridge.<method>(params) as the page's script would; pageEvent then waits for the page's next event. */
    static void call(SuperAppBrowserFragment app, String method, String params) throws Exception {
        WebView page = page(app);
        Object bridge = shadowOf(page).getJavascriptInterface(VkBrowser.BRIDGE_NAME);
        Method call = bridge.getClass().getMethod(method, String.class);
        assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
        page.evaluateJavascript("", null); // so that an earlier event is not taken for this call's
        call.invoke(bridge, params);
    }

    /** Calls window.AndroidBridge.<method>(params) as the page's script would, and returns the event the page gets for it. */
    static JSONObject callFromPage(SuperAppBrowserFragment app, String method, String params) throws Exception {
        call(app, method, params);
        return pageEvent(page(app));
    }

    /** Calls the method on the page of a mini app opened anew (openMiniApp), and returns the event the page gets. */
    static JSONObject callFromPage(String method, String params) throws Exception {
        return callFromPage(openMiniApp(7L, "https://vk.com/app7"), method, params);
    }

    /** The event the page got last (after the last call); a handler may answer from a background thread through the main looper: wait up to 10 s. */
    static JSONObject pageEvent(WebView webView) throws Exception {
        String script = null;
        for (int i = 0; i < 1000 && (script == null || script.isEmpty()); i++) {
            if (i > 0) {
                Thread.sleep(10);
            }
            ShadowLooper.idleMainLooper();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(String.valueOf(script), script != null && script.startsWith(PAGE_EVENT) && script.endsWith("));"));
        return new JSONObject(script.substring(PAGE_EVENT.length(), script.length() - 3)).getJSONObject("detail");
    }
}
