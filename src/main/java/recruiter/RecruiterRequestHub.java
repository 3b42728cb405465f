/*
 * Holds one lazily created, process-wide set of recruiter request objects so that their cached
 * responses are shared. Single-endpoint requests are public fields. VAS-price and region requests
 * are created on first use for each key and kept in maps.
 */
package recruiter;

import java.util.HashMap;

import app.remote.cache.Repositories;

public class RecruiterRequestHub extends Repositories {

    private static volatile RecruiterRequestHub instance2;

    public static RecruiterRequestHub getInstance2() {
        // Double-checked locking: the volatile field is read once into a local on the fast path
        // and re-read under the class lock, so only one instance is built.
        RecruiterRequestHub localInstance = RecruiterRequestHub.instance2;
        if (localInstance == null) {
            synchronized (RecruiterRequestHub.class) {
                localInstance = RecruiterRequestHub.instance2;
                if (localInstance == null) {
                    RecruiterRequestHub.instance2 = localInstance = new RecruiterRequestHub();
                }
            }
        }
        return localInstance;
    }

    public RecruiterProfileRequest profileRequest = new RecruiterProfileRequest();

    public RecruiterStatusRequest statusRequest = new RecruiterStatusRequest();
    
    public RecruiterBankCardsRequest bankCardsRequest = new RecruiterBankCardsRequest();

    private final HashMap<String, RecruiterVasPricesRequest> vasPricesRequests = new HashMap<>();

    public RecruiterBalanceRequest balanceRequest = new RecruiterBalanceRequest();

    private final HashMap<String, RegionsRequest> regionsRequests = new HashMap<>();

    public RecruiterVasPricesRequest getVasPricesRequest(String key) {
        // A key seen before returns the same object, which keeps each key's last response and
        // cache window separate.
        if (vasPricesRequests.get(key) == null) {
            vasPricesRequests.put(key, new RecruiterVasPricesRequest(key));
        }
        return vasPricesRequests.get(key);
    }

    public RegionsRequest getRegionsRequest(String key) {
        if (regionsRequests.get(key) == null) {
            regionsRequests.put(key, new RegionsRequest(key));
        }
        return regionsRequests.get(key);
    }

    /**
     * Returns the live map itself, not a copy.
     */
    public HashMap<String, RegionsRequest> getRegionRequests() {
        return regionsRequests;
    }
}
