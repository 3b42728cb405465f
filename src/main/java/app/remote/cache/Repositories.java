/*
 * Holds one shared instance of each remote request object behind a lazily created singleton. It
 * also hands out professions requests keyed by their parameters. Callers reach the requests
 * through getInstance and its public fields.
 */
package app.remote.cache;

import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.util.TextHelper;

import java.util.HashMap;
import java.util.Map;

public class Repositories {
    private static volatile Repositories instance;
    public UserInfoRequest userInfo = new UserInfoRequest();

    // One request instance per distinct parameter set
    private final Map<ProfessionsRequest, DebouncedProfessionsRequest> professionsCache = new HashMap<>();
    public DebouncedProfessionsRequest professions = new DebouncedProfessionsRequest();
    public NationalitiesRequest categories = new NationalitiesRequest();

    public PhoneRegistrationRequest phoneRegistration = new PhoneRegistrationRequest();
    public RegistrationRequestTask registration = new RegistrationRequestTask();

    public MyCandidateRequest notificationSettings =  new MyCandidateRequest();
    public OnboardingStatRequest sessions = new OnboardingStatRequest();

    public PushTokenRegistrationRequest tokens = new PushTokenRegistrationRequest();

    public PushTokenUploader pushToken = new PushTokenUploader();

    public FeaturesRequest logins = new FeaturesRequest();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the local copy avoids a second volatile read on the fast path.
     */
    public static Repositories getInstance() {
        Repositories local = instance;
        if (local == null) {
            synchronized (Repositories.class) {
                local = instance;
                if (local == null) {
                    local = instance = new Repositories();
                }
            }
        }
        return local;
    }

    public DebouncedProfessionsRequest getProfessions(ProfessionsRequest req)
    {
        // When TextHelper.isEmpty2(req.query) is false, the shared professions instance is
        // returned and the per-parameter cache below is not touched.
        if(!TextHelper.isEmpty2(req.query))
            return professions;

        professions.clearListeners();
        if(professionsCache.get(req)==null)
        {
            // A missing or zero limit becomes 100 before the request is stored as a key. For
            // example, a request with limit null is cached with limit 100, and a later request
            // equal to it under ProfessionsRequest's equals returns that same instance.
            if(req.limit == null || req.limit == 0)
                req.limit = 100;
            professionsCache.put(req, new DebouncedProfessionsRequest());
        }

        return  professionsCache.get(req);
    }
}
