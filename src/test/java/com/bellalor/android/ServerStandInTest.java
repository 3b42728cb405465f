/*
 * Calls the app's Retrofit API client from ApiServiceProvider synchronously with execute(). The
 * sign-in test asks for an SMS code for a phone number and reads the code back through
 * AppDriver.lastSmsCode. It checks that a different code is refused with 422 before the right one
 * returns a JWT. The search test checks that every job found for a keyword mentions it.
 * AppDriver.server() is called once before both.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.BellalorApi;
import com.bellalor.core.data.remote.model.request.RegistrationByPhoneRequest;
import com.bellalor.core.data.remote.model.request.VerificationCodeRequest;
import com.bellalor.core.data.remote.model.response.AuthResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.VerificationCodeResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The app's own API client against the server stand-in: phone sign-in and vacancy search. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Builds a phone registration body in which only the user's code id and code are set.
     */
    private static RegistrationByPhoneRequest signIn(String codeId, String code) {
        RegistrationByPhoneRequest request = new RegistrationByPhoneRequest();
        request.user = new RegistrationByPhoneRequest.User();
        request.user.verificationCodeId = codeId;
        request.user.code = code;
        return request;
    }

    @Test
    public void phoneSignInRoundTripAndWrongCode() throws Exception {
        BellalorApi api = ApiServiceProvider.getService();
        VerificationCodeRequest codeRequest = new VerificationCodeRequest();
        codeRequest.phone = "+7 999 000-00-11";
        Response<VerificationCodeResponse> sent = api.sendVerificationCode(codeRequest).execute();
        assertTrue(sent.isSuccessful());
        String codeId = sent.body().verificationCodeId;
        // The lookup key is the number's digits alone: "+7 999 000-00-11" becomes "79990000011".
        String code = AppDriver.lastSmsCode("79990000011");

        // Picks a code certain to differ from the real one: "1111" when the real code is "0000",
        // and "0000" otherwise.
        String wrong = code.equals("0000") ? "1111" : "0000";
        Response<AuthResponse> refused = api.registerByPhone(signIn(codeId, wrong)).execute();
        assertEquals(422, refused.code());

        // This call comes after the refused one, so its success also shows that a wrong attempt
        // leaves the code id usable.
        Response<AuthResponse> signedIn = api.registerByPhone(signIn(codeId, code)).execute();
        assertTrue(signedIn.isSuccessful());
        assertNotNull(signedIn.body().jwt);
    }

    @Test
    public void vacancySearchFindsSeededJobsByKeyword() throws Exception {
        // Every filter is null except the keyword "Курьер" and the two trailing ints, 1 and 20.
        Response<JobsForCandidateResponse> found = ApiServiceProvider.getService().searchJobs(null, null, "Курьер",
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, 1, 20).execute();
        assertTrue(found.isSuccessful());
        assertFalse(found.body().jobs.isEmpty());
        // The keyword may appear in the title or the description, and the title is the failure
        // message, which names the job that fails.
        for (JobForCandidate job : found.body().jobs) {
            assertTrue(job.title, (job.title + " " + job.description).contains("Курьер"));
        }
    }
}
