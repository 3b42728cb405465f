/*
 * Exercises the core's shared screens under Robolectric. Each test drives real activities through
 * AppDriver and reads the intents they start from Robolectric shadows rather than letting those
 * intents launch. It then starts those intents by hand to follow the flow, or feeds results back
 * with receiveResult. State that spans steps, such as the review launch counter and the stored
 * recruiter, is kept in app settings and LocalCache. The helpers launchAppForRatePrompt,
 * goodbyeBar and chipTitles gather started intents, find the bar in the view tree and read chip
 * titles for the tests that need them.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import app.recruiter.RecruiterActions;
import app.remote.cache.DebouncedProfessionsRequest;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.service.IncomingCallService;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ChooseSpecialtyActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.activity.EditTextActivity;
import com.bellalor.core.ui.activity.ImagePreviewActivity;
import com.bellalor.core.ui.activity.RateActivity;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.callDetector.presentation.view.CallDetectorActivity;

import bi.IdRes;

import com.google.android.material.snackbar.Snackbar;

import deeplink.DeepLinksHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** Shared screens of the core: the in-app browser, the image preview, the rate-the-app prompt, the text editor, the profession picker and the bar that every screen shows. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

    /**
     * Starts the server once for the class; tests that need its request log fetch it themselves.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void linkOpensThePageInTheInAppBrowserWithItsBridgeAndRetryOnError() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String page = AppDriver.server().urls().api + "pages/about";
        // Both the app-scheme and the web-host form of an open_url link must route to
        // WebViewActivity; the second intent is kept so the browser can be started twice.
        assertTrue(DeepLinksHandler.handleDeepLink(app, Uri.parse("vkrabota:///open_url?url=" + Uri.encode(page)), true));
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DeepLinksHandler.handleDeepLink(app, Uri.parse("https://bellalor.example/open_url?url=" + Uri.encode(page)), true));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // With no WebView package installed, the browser screen is expected to finish at once and
        // pass the page to an external ACTION_VIEW intent; a copy is started so the kept intent
        // stays untouched.
        Activity withoutWebView = AppDriver.start(new Intent(intent));
        assertTrue(withoutWebView.isFinishing());
        Intent external = shadowOf(withoutWebView).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(page, external.getDataString());

        // Installing a package under the WebView package name lets the second start load the page
        // in the screen itself.
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        shadowOf(app.getPackageManager()).installPackage(webViewPackage);
        Activity browser = AppDriver.start(intent);
        WebView web = browser.findViewById(ResourceIds.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The page must expose a bridge named HtmlViewer whose data(String) method carries
        // @JavascriptInterface, without which page scripts could not call it; the method is made
        // accessible before being invoked reflectively with sample HTML.
        Object bridge = shadowOf(web).getJavascriptInterface("HtmlViewer");
        assertNotNull(bridge);
        Method data = bridge.getClass().getDeclaredMethod("data", String.class);
        assertNotNull(data.getAnnotation(android.webkit.JavascriptInterface.class));
        data.setAccessible(true);
        data.invoke(bridge, "<html><body>О компании</body></html>");

        // A host-lookup error reported to the page's WebViewClient should show an alert whose
        // positive button reloads the page exactly once.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", page);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void recruiterAvatarOpensThePreviewShowingTheUploadedPictureAndATapTogglesTheToolbar() throws Exception {
        List<String> requests = AppDriver.serverLog();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.signInByPhone("79990000001");
        // A 40 by 30 PNG is uploaded through the API first so the recruiter has an avatar, and its
        // original URL is kept to find the preview's image request later.
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        String url = ApiServiceProvider.getService().uploadAvatar(0, 0, 40, 30,
                RequestBody.create(png.toByteArray(), MediaType.parse("image/png"))).execute().body().avatar.original;

        Activity home = AppDriver.start(new Intent(app, RecruiterMainActivity.class).putExtra("ARG_PAGE", 4));
        // The wait needs both a cached recruiter with an avatar and a shown avatar view, since the
        // view can be present before the avatar data has arrived.
        View avatar = AppDriver.await(() -> LocalCache.getRecruiter() != null && LocalCache.getRecruiter().avatar != null
                && home.findViewById(IdRes.avatar_image) != null && home.findViewById(IdRes.avatar_image).isShown() ? home.findViewById(IdRes.avatar_image) : null);
        avatar.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        Activity preview = AppDriver.start(intent);

        ViewPager pager = preview.findViewById(ResourceIds.viewPager);
        // The pager must hold exactly one page, the uploaded image.
        assertEquals(1, pager.getAdapter().getCount());
        ImageView page = pager.getChildAt(0).findViewById(ResourceIds.photoView);
        AppDriver.await(() -> page.getDrawable() instanceof BitmapDrawable ? Boolean.TRUE : null);
        // The log is matched from the URL's api/ part onward: a URL ending in api/media/a.png is
        // expected as a line starting with GET /api/media/a.png.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("GET /" + url.substring(url.indexOf("api/")))));
        Toolbar toolbar = preview.findViewById(ResourceIds.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // A tap on the image toggles the toolbar from visible to hidden.
        page.performClick();
        assertNotEquals(View.VISIBLE, toolbar.getVisibility());
    }

    /** Launches the app and returns the rate prompt that the splash starts after the home screen, or null. */
    private static Intent launchAppForRatePrompt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Starts the splash as the launcher would, with ACTION_MAIN and CATEGORY_LAUNCHER; the
        // screens it starts are then drained from the application's shadow.
        AppDriver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        List<Intent> started = new ArrayList<>();
        // Each poll runs the main looper for 100 ms and drains every intent started so far, and
        // the wait ends as soon as at least one intent has been collected.
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                started.add(next);
            }
            return started.isEmpty() ? null : Boolean.TRUE;
        });
        // Intents without a component are skipped, and the first one naming RateActivity is
        // returned.
        for (Intent next : started) {
            if (next.getComponent() != null && RateActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void ratePromptFollowsTheSplashOnceForARegularRecruiter() throws Exception {
        AppDriver.signInByPhone("79990000001");
        // The launch counter is seeded before launching; the prompt is expected on this launch and
        // not on the next one.
        App.getSettings().putInt("LAUNCH_COUNT_REG_FOR_REVIEW", 3);
        Activity rate = AppDriver.start(launchAppForRatePrompt());
        assertTrue(AppDriver.texts(rate).contains(rate.getString(StringRes.rateTitle)));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Dislike opens ComplainActivity as an APP_REVIEW; a cancelled result is fed back, and the
        // prompt must still show its rate title afterwards.
        AppDriver.tap(rate.findViewById(ResourceIds.iDontLikeButton));
        Intent review = shadowOf(rate).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(ComplainActivity.ComplainType.APP_REVIEW, review.getSerializableExtra("EXTRA_COMPLAIN_TYPE"));
        shadowOf(rate).receiveResult(review, Activity.RESULT_CANCELED, null);
        assertTrue(AppDriver.texts(rate).contains(rate.getString(StringRes.rateTitle)));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Like is followed by a pause and a resume of the prompt, after which the thanks title is
        // expected in place of the rate title.
        AppDriver.tap(rate.findViewById(ResourceIds.likeButton));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(rate);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(rate);
        assertTrue(AppDriver.texts(rate).contains(rate.getString(StringRes.thanksTitle)));

        // A second launch must not start the prompt again.
        assertNull(launchAppForRatePrompt());
    }

    @Test
    public void commentEditorRefusesAnEmptyCommentAndReturnsTheTypedOne() throws Exception {
        AppDriver.signInByPhone("79990000001");
        // RateActivity serves only as a BaseActivity host that has an activity result registry;
        // the registered callback is empty because the editor's result is read from its shadow.
        BaseActivity host = (BaseActivity) AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), RateActivity.class));
        CandidateForRecruiter candidate = new CandidateForRecruiter();
        candidate.candidateId = "702";
        RecruiterActions.editComment(host, candidate, host.getActivityResultRegistry()
                .register("comment", new ActivityResultContracts.StartActivityForResult(), result -> { }));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), intent.getComponent().getClassName());
        Activity editor = AppDriver.start(intent);
        assertEquals(host.getString(app.resources.StringRes.commentTitle), editor.getTitle().toString());

        // Tapping the fab with no text must leave the editor open.
        AppDriver.tap(editor.findViewById(ResourceIds.fab));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(editor.isFinishing());

        ((TextView) editor.findViewById(ResourceIds.editText)).setText("Перезвонить после 18:00");
        // With text typed, the fab finishes the editor with RESULT_OK, returning the text in
        // EXTRA_TEXT and the same candidate, id 702, in EXTRA_OBJECT.
        AppDriver.tap(editor.findViewById(ResourceIds.fab));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("Перезвонить после 18:00", result.getStringExtra("EXTRA_TEXT"));
        assertEquals("702", ((CandidateForRecruiter) result.getParcelableExtra("EXTRA_OBJECT")).candidateId);
    }

    /** The bar that every screen but the intro shows at its bottom (BaseActivity.onResume). */
    private static View goodbyeBar(View view) {
        // Searches the view tree depth first, children in index order, and returns the first
        // Snackbar layout found, or null if there is none.
        if (view instanceof Snackbar.SnackbarLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View bar = goodbyeBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Test
    public void feedsGoodbyeBarShowsItsWordsCoversOnlyItsRowAndOpensTheGoodbyePage() throws Exception {
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        // the bar slides in once the bar of the screen before has slid out
        View bar = AppDriver.await(() -> {
            // Each poll advances the looper by 100 ms and accepts the bar only when
            // AppDriver.shown returns it with translationY back at 0, which means its slide-in has
            // finished.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View shown = AppDriver.shown(goodbyeBar(home.getWindow().getDecorView()));
            return shown != null && shown.getTranslationY() == 0 ? shown : null;
        });
        TextView text = bar.findViewById(ResourceIds.textTextView);
        Button button = bar.findViewById(ResourceIds.button);
        assertTrue(text.isShown() && text.getText().length() > 0 && button.getText().length() > 0);
        // The button's parent is taken as its row; being narrower than the bar and no taller, it
        // covers only part of the bar.
        View row = (View) button.getParent();
        assertTrue(row.getWidth() < bar.getWidth() && row.getHeight() <= bar.getHeight());

        AppDriver.tap(button);
        Intent page = shadowOf(home).getNextStartedActivity();
        // The goodbye page may be carried either as the intent's data or as any extra's value, so
        // both places are checked.
        String goodbye = "https://landing.jobboard.example/goodbye";
        assertTrue(goodbye.equals(page.getDataString())
                || page.getExtras() != null && page.getExtras().keySet().stream().anyMatch(key -> goodbye.equals(page.getExtras().get(key))));
    }

    /**
     * Children without a professionTitle view are skipped, so the list holds only chip titles.
     */
    private static List<String> chipTitles(RecyclerView chips) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView title = chips.getChildAt(i).findViewById(ResourceIds.professionTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void professionPickerSearchesTheServerListAndReturnsTheChosenProfession() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Activity picker = AppDriver.start(new Intent(App.getInstance(), ChooseSpecialtyActivity.class));

        RecyclerView chips = picker.findViewById(ResourceIds.specializationsContainer);
        // The popular list of five professions must load first; typing a query then replaces it
        // with the search result.
        AppDriver.await(() -> chipTitles(chips).equals(List.of("Продавец-консультант", "Кассир", "Курьер", "Повар", "Оператор call-центра")) ? Boolean.TRUE : null);
        ((TextView) picker.findViewById(ResourceIds.searchEditText)).setText("вод");
        AppDriver.await(() -> {
            // The looper is advanced in 100 ms steps inside the wait so that a delayed search can
            // fire.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return chipTitles(chips).equals(List.of("Водитель-экспедитор")) ? Boolean.TRUE : null;
        });
        // Takes the first child if it has a title, and otherwise the second, matching the way
        // chipTitles skips children that have no title.
        View driver = chips.getChildAt(0).findViewById(ResourceIds.professionTitle) != null ? chips.getChildAt(0) : chips.getChildAt(1);
        driver.performClick();
        // Clicking a chip is expected to finish the picker with the chosen Profession in
        // EXTRA_RESULT.
        assertTrue(picker.isFinishing());
        assertEquals("Водитель-экспедитор", ((Profession) shadowOf(picker).getResultIntent().getParcelableExtra("EXTRA_RESULT")).title);
    }

    /** A query typed while the popular list still loads is fetched after the pause, though that list arrives first. */
    @Test
    public void aQueryTypedWhileTheListLoadsIsStillFetched() throws Exception {
        AppDriver.signInByPhone("79990000011");
        DebouncedProfessionsRequest professions = new DebouncedProfessionsRequest();
        AtomicReference<ProfessionsResponse> found = new AtomicReference<>();
        ProfessionsRequest popular = new ProfessionsRequest();
        popular.query = "";
        popular.popular = 1;
        // The popular request, with an empty query, goes out first, and the query request follows
        // at once, before the first one has been answered.
        professions.executeRequest(popular, response -> { }, null, false, false, null);
        ProfessionsRequest query = new ProfessionsRequest();
        query.query = "вод";
        professions.executeRequest(query, response -> found.set(response.body), null, false, false, null);
        // Waits for getLastResponse to be non-null, then runs the looper for two seconds so the
        // delayed query can be sent; only the query's callback fills found.
        AppDriver.await(professions::getLastResponse);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Водитель-экспедитор", AppDriver.await(found::get).professions.get(0).title);
    }

    /**
     * The call detector offers the app's settings once the call log is denied for good, and asks for its overlay through the
     * system's overlay settings for the app, which list only apps that request SYSTEM_ALERT_WINDOW; once on, its incoming-call
     * service runs in the foreground as a phone-call service, which needs FOREGROUND_SERVICE_PHONE_CALL.
     */
    @Test
    public void callDetectorsOverlayAndPhoneCallServiceAreDeclaredWithTheirPermissions() throws Exception {
        AppDriver.signInByPhone("79990000002");
        Application app = ApplicationProvider.getApplicationContext();
        Activity detector = AppDriver.start(new Intent(app, CallDetectorActivity.class));
        // The first tap requests the phone permissions, and two denials are fed back; the next tap
        // is then expected to open the app's details settings.
        AppDriver.tap(detector.findViewById(R.id.callDetectorButton));
        // denied for good: the system refuses at once, with no rationale
        ShadowActivity.PermissionsRequest asked = shadowOf(detector).getLastRequestedPermission();
        detector.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppDriver.tap(detector.findViewById(R.id.callDetectorButton));
        Intent settings = shadowOf(detector).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The permissions are granted while the settings screen is open, and its cancelled result
        // lets the next tap move on to the overlay step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        shadowOf(detector).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppDriver.tap(detector.findViewById(R.id.callDetectorButton));
        Intent overlay = shadowOf(detector).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The package named in the overlay intent's data URI is looked up to read the permissions
        // it requests.
        List<String> requested = List.of(app.getPackageManager().getPackageInfo(overlay.getData().getSchemeSpecificPart(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(requested.contains(Manifest.permission.SYSTEM_ALERT_WINDOW));

        // With overlays allowed, returning from the overlay settings is expected to finish the
        // detector with RESULT_OK.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(detector).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, shadowOf(detector).getResultCode());
        // The manifest entry of IncomingCallService is read to check that it declares the
        // phone-call foreground service type.
        ServiceInfo service = app.getPackageManager().getServiceInfo(new ComponentName(app, IncomingCallService.class), 0);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL, service.getForegroundServiceType());
        assertTrue(requested.contains(Manifest.permission.FOREGROUND_SERVICE_PHONE_CALL));
    }
}
