/*
 * Holds one process-wide set of request objects. There is a single shared instance each for
 * favorite ids, daily categories and categories. Save and unsave requests are kept per job id and
 * created lazily. Because callers share these objects, each request's last response and stored job
 * are shared too.
 */
package requests;

import java.util.HashMap;

public class RequestManager {
    private static RequestManager instance;

    // Singleton instance
    public static RequestManager getInstance() {
        // Creates the instance lazily. It checks a second time inside the class lock, so two
        // threads arriving together do not each create one.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }
    private final HashMap<String, JobSaveRequest> jobSaveRequests = new HashMap<>();

    private final HashMap<String, JobUnsaveRequest> jobUnsaveRequests = new HashMap<>();
    private final FavoriteJobIdsRequest favoriteJobIdsRequest = new FavoriteJobIdsRequest();

    private final DailyCategoriesRequest dailyCategoriesRequest = new DailyCategoriesRequest();
    private final CategoriesRequest categoriesRequest = new CategoriesRequest();
    /**
     * Gets or creates the save request for a job id. The maps are plain HashMaps with no locking.
     * A null id is a valid key and shares a single entry.
     */
    public JobSaveRequest getJobSaveRequest(String jobId) {
        if (jobSaveRequests.get(jobId) == null) {
            jobSaveRequests.put(jobId, new JobSaveRequest());
        }
        return jobSaveRequests.get(jobId);
    }

    public DailyCategoriesRequest getDailyCategoriesRequest() {
        return dailyCategoriesRequest;
    }


    public CategoriesRequest getCategoriesRequest() {
        return categoriesRequest;
    }

    public FavoriteJobIdsRequest getFavoriteJobIdsRequest() {
        return favoriteJobIdsRequest;
    }
    public JobUnsaveRequest getJobUnsaveRequest(String jobId) {
        if (jobUnsaveRequests.get(jobId) == null) {
            jobUnsaveRequests.put(jobId, new JobUnsaveRequest());
        }
        return jobUnsaveRequests.get(jobId);
    }

}
