/*
 * Checks the data layer against the API that the test process serves, through the app's own client
 * and mappers. JSON fetched with the app's OkHttp client is parsed by LoganSquare into response
 * models and serialized back, and a recursive diff reports every path the round trip drops or
 * alters. Other tests save a session and search settings, clear the in-memory cache and create the
 * Application again over the same files to check what is read back. Further tests replace a cached
 * profile and send a 422 through a screen's request runner. Tests that need a session sign in
 * first.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.ui.activity.IntroActivity;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CertificatesCodeResponse;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.data.remote.model.response.PaidActionsStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import maps.wrapper.LatLng;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/** The data layer: the server's answers through the JSON mappers, the stores over a restart, error answers. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * JUnit runs this once, before the first test of the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Builds the URL from the app's API base plus a relative path and returns the body text. The
     * status code is not checked, so an error answer comes back as text as well.
     * Try-with-resources closes the response once the body has been read.
     */
    private static String get(String path) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.getApiUrl() + path).build();
        try (Response response = ApiServiceProvider.getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Walks the server's tree and appends one readable entry to out for each mismatch. Only the
     * server object's keys are visited, so keys that exist only in the re-serialized copy are
     * never reported. A missing key counts only when the server sent a non-null value, so omitting
     * nulls is accepted. Example: server {"a":{"b":1}} against back {"a":{}} adds "dropped .a.b".
     */
    private static void diff(String at, JsonElement server, JsonElement back, List<String> out) {
        if (server.isJsonObject() && back.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : server.getAsJsonObject().entrySet()) {
                JsonElement b = back.getAsJsonObject().get(e.getKey());
                if (b == null) {
                    if (!e.getValue().isJsonNull()) out.add("dropped " + at + "." + e.getKey());
                } else {
                    diff(at + "." + e.getKey(), e.getValue(), b, out);
                }
            }
        } else if (server.isJsonArray() && back.isJsonArray()) {
            // A length mismatch adds a single "size" entry, and only the shared prefix is compared
            // further: 3 elements against 2 gives "size .x" plus checks of [0] and [1].
            if (server.getAsJsonArray().size() != back.getAsJsonArray().size()) out.add("size " + at);
            for (int i = 0; i < Math.min(server.getAsJsonArray().size(), back.getAsJsonArray().size()); i++) {
                diff(at + "[" + i + "]", server.getAsJsonArray().get(i), back.getAsJsonArray().get(i), out);
            }
        } else if (server.isJsonPrimitive() && back.isJsonPrimitive() && server.getAsJsonPrimitive().isNumber()
                && back.getAsJsonPrimitive().isNumber()) {
            // Numbers are compared as doubles, so 5 and 5.0 match even though their text forms
            // ("5" and "5.0") differ.
            if (server.getAsDouble() != back.getAsDouble()) out.add("changed " + at + ": " + server + " -> " + back);
        } else if (!server.toString().equals(back.toString())) {
            // Every other case is compared by text, so an object on one side and a string on the
            // other, or two strings that differ, both read as "changed".
            out.add("changed " + at + ": " + server + " -> " + back);
        }
    }

    @Test
    public void vacancyListAndCandidateProfileKeepTheirFieldsThroughTheMappers() throws Exception {
        AppDriver.signInByPhone("79990000011");
        List<String> out = new ArrayList<>();
        // Asks for up to 50 jobs; the assert below needs more than one, so the array branch of
        // diff compares real elements.
        String jobs = get("v5/jobs/search?per_page=50");
        JobsForCandidateResponse list = LoganSquare.parse(jobs, JobsForCandidateResponse.class);
        assertTrue(list.jobs.size() > 1);
        // Paths start from "", so entries read like ".jobs[0].title".
        diff("", JsonParser.parseString(jobs), JsonParser.parseString(LoganSquare.serialize(list)), out);
        String me = get("v5/user");
        // Both diffs collect into one list, so a single failure lists the mismatches of both
        // answers.
        diff("", JsonParser.parseString(me), JsonParser.parseString(LoganSquare.serialize(LoganSquare.parse(me, MyCandidateOrRecruiterResponse.class))), out);
        // Comparing with an empty list makes JUnit print every collected path when something
        // differs.
        assertEquals(new ArrayList<String>(), out);
    }

    /**
     * Payment answers as the stand-in gives them. A step of the price list sent as null goes back out as null.
     * A code that the list lacks has no step.
     * Two actions refused for the same reason give that reason once.
     */
    @Test
    public void paymentAnswersAsTheAppReadsThem() throws Exception {
        RecruiterVasPrices prices = LoganSquare.parse(get("v5/plans/prices"), RecruiterVasPrices.class);
        assertEquals(19000, prices.getStep(null, null, "job_refresh", 1).price);
        assertNull(prices.getStep(null, null, "job_packet", 1));
        // The steps of a price entry are a map keyed by step number as a string. A null value is
        // put in so that serialization has to write it out rather than skip it.
        prices.findVasPrices(null, null, "job_refresh").steps.put("2", null);
        assertTrue(LoganSquare.serialize(prices).contains("\"2\":null"));
        String refused = "{\"status\":\"error\",\"error_type\":\"not_enough_money\",\"error_message\":\"Недостаточно средств\"}";
        // The same error object appears twice in paid_actions, so the expected text is that
        // message once, with no separator.
        assertEquals("Недостаточно средств", LoganSquare.parse("{\"paid_actions\":[" + refused + "," + refused + "]}",
                PaidActionsStatusResponse.class).getErrorMessages());
    }

    /** A restart loses the process's memory (the app's cache) and creates the Application anew over the same files. */
    @Test
    public void sessionAndSearchSettingsAreReadAfterARestart() throws Exception {
        AppDriver.signInByPhone("79990000011");
        SearchSettingsModel filters = new SearchSettingsModel();
        filters.setQuery("повар");
        // Uses the first category of the server's live list, so the equality check after the
        // restart covers a real category object too.
        filters.setCategory(ApiServiceProvider.getService().getCategories().execute().body().categories.get(0));
        filters.setDistanceWithSelection(5, true);
        filters.setParttime(true);
        filters.setSalaryFrom(50000);
        filters.setLocation(new LatLng(59.93, 30.36), "Санкт-Петербург", "Невский проспект");
        filters.save();
        // Reads the name before the cache is cleared, to compare it with what the restart loads
        // from storage.
        String name = LocalCache.getCandidate().firstName;
        // Polls until the app's preferences hold the CANDIDATE key, so the restart below finds the
        // profile already stored.
        AppDriver.await(() -> App.getSettings().contains("CANDIDATE") ? Boolean.TRUE : null);

        // Clears the in-memory cache, so the asserts after the restart can only pass by reading
        // stored files.
        LocalCache.clearCache();
        // Creates a new Application over the same base context and therefore the same files and
        // preferences. The explicit onCreate then runs its start-up reading.
        Application restarted = Instrumentation.newApplication(VkRabotaApp.class,
                ((Application) ApplicationProvider.getApplicationContext()).getBaseContext());
        restarted.onCreate();

        assertTrue(UserSession.isLoggedIn());
        assertTrue(UserRole.isCandidateOnly());
        // "701" is the user id that the server gives the signed-in candidate.
        assertEquals("701", LocalCache.getUserId());
        assertEquals(name, LocalCache.getCandidate().firstName);
        assertEquals(filters, SearchSettingsModel.loadSaved());
    }

    /** A profile answer that differs from the cached one only in its new views (the profile's "+N") replaces it. */
    @Test
    public void aProfileWithOtherNewViewsReplacesTheCachedOne() throws Exception {
        AppDriver.signInByPhone("79990000011");
        MyCandidate fresh = LoganSquare.parse(get("v5/user"), MyCandidateOrRecruiterResponse.class).candidate;
        // Adds 3 to the cached count, so the new answer differs from the cached profile only in
        // its new views.
        fresh.newViewsCount = LocalCache.getCandidate().newViewsCount + 3;
        UserSession.saveUserSession(null, fresh, null);
        assertEquals(fresh.newViewsCount, LocalCache.getCandidate().newViewsCount);
    }

    /** A 422 from the server comes back as the app's error (ApiError) and its text is shown on the screen. */
    @Test
    public void a422AnswerBecomesTheAppsErrorAndIsShown() throws Exception {
        BaseActivity screen = (BaseActivity) AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), IntroActivity.class));
        AtomicReference<RequestRunner.ErrorResult> failure = new AtomicReference<>();
        // Code "000" is not a known certificate, and the server answers 422.
        screen.executeWithProgress(ApiServiceProvider.getService().submitCertificatesCode("000"), new RequestRunner.ResponseListener<>() {
            @Override
            public void onSuccess(RequestRunner.Response2<CertificatesCodeResponse> response) {
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<CertificatesCodeResponse> call) {
                failure.set(error);
            }
        });
        // The request completes asynchronously; await polls until onFailure has stored a result.
        RequestRunner.ErrorResult error = AppDriver.await(failure::get);
        assertEquals(422, error.httpCode);
        assertFalse(error.retryable);
        assertEquals("invalid_certificate_code", error.getApiError().getErrorCode());
        // errorType holds the server's message text, while the machine code is read from
        // getApiError.
        assertEquals("Код сертификата не найден", error.errorType);
        assertTrue(AppDriver.texts(screen).contains("Код сертификата не найден"));
    }
}
