/*
 * Process-wide static store for the signed-in user's data, job feeds, favourites, messages and
 * reference lists, read and written directly by loaders and UserSession. The user id, candidate
 * and recruiter are loaded lazily from preferences on first read and replaced in memory by the
 * setters, which UserSession.saveSession calls after writing the same values to preferences. clear
 * resets the per-user fields on logout and leaves the feeds, favourites and reference lists as
 * they are.
 */
package com.bellalor.android.data.local;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.MotivationalBlock;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.dialogs.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppCache {
    public static int recruiterScore, recruiterLevel;
    public static String lastSearch;
    public static Job vacancyForApplying;
    public static Application applicationForApplying;
    public static Map<String, JobFeed> jobFeeds = new HashMap<>();
    public static LatLng registrationLatLng;
    public static List<Profession> professions;
    public static List<Category> categories;
    public static int listVersion;
    private static String userId;
    private static Recruiter recruiter;
    private static Candidate candidate;
    public static List<Application> applications = new ArrayList<>();
    public static JobList candidateFeed = new JobList();
    public static JobList recruiterFeed = new JobList();
    /**
     * Used as a set: each key maps to itself, and presence is tested by a non-null lookup.
     */
    public static Map<String, String> favoriteJobIds = new HashMap<>();
    public static List<Message> messages = new ArrayList<>();

    public static class JobList {
        public int page = 1;
        /**
         * Keyed by job id in insertion order; adding a job with a known id replaces it in place
         * without moving it.
         */
        private Map<String, Job> jobsById = new LinkedHashMap<>();
        public boolean hasMore = true;
        public Job selectedJob;
        public int offset;
        public SearchSettings loadState = new SearchSettings();
        public List<MotivationalBlock> motivationalBlocks = new ArrayList<>();
        public void addJobs(Collection<Job> jobs) {
            for (Job job : jobs) {
                jobsById.put(job.jobId, job);
            }
        }
        /**
         * Returns a new list, so callers may change it without affecting the map.
         */
        public List<Job> getJobs() {
            List<Job> jobs = new ArrayList<>();
            jobs.addAll(jobsById.values());
            return jobs;
        }

        /**
         * selectedJob and loadState survive a reset.
         */
        public void reset() {
            page = 1;
            jobsById.clear();
            offset = 0;
            motivationalBlocks.clear();
            hasMore = true;
        }

        public int size() {
            return jobsById.size();
        }

        public void removeJob(String jobId){
            jobsById.remove(jobId);
        }
    }
    public static class JobFeed {
        public int page = 1;
        public List<Job> jobs = new ArrayList<>();
        public Job firstJob;
        public Job lastJob;
    }

    /**
     * If parsing throws IOException the field stays null and the next call tries again.
     */
    public static Recruiter getRecruiter() {
        if (recruiter == null) {
            try {
                recruiter = LoganSquare.parse(App.getPrefs().getString("RECRUITER"), Recruiter.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return recruiter;
    }

    public static void setRecruiter(Recruiter recruiter) {
        AppCache.recruiter = recruiter;
    }

    public static Candidate getCandidate() {
        if (candidate == null) {
            try {
                candidate = LoganSquare.parse(App.getPrefs().getString("CANDIDATE"), Candidate.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return candidate;
    }

    public static void setCandidate(Candidate candidate) {
        AppCache.candidate = candidate;
    }

    public static String getUserId() {
        if (userId == null) {
            userId = App.getPrefs().getString("USER_ID");
        }
        return userId;
    }

    public static void setUserId(String userId) {
        AppCache.userId = userId;
    }

    /**
     * Only these fields are reset; jobFeeds, candidateFeed, recruiterFeed, favoriteJobIds,
     * professions, categories and listVersion keep their values.
     */
    public static void clear() {
        lastSearch = null;
        vacancyForApplying = null;
        applicationForApplying = null;
        recruiterScore = 0;
        recruiterLevel = 0;
        candidate = null;
        recruiter = null;
        userId = null;
        messages.clear();
        applications.clear();
    }

    /**
     * Finds the first message whose partner id relative to id equals channelId and copies message
     * into it, keeping its list position. If none matches, including whenever channelId is null,
     * message is added at the front.
     */
    public static void addOrUpdateMessage(String id, String channelId, Message message) {
        String otherId;
        boolean exist = false;
        Message m;
        for (int i = 0, messagesSize = messages.size(); i < messagesSize; i++) {
            m = messages.get(i);
            if (m != null) {
                otherId = m.getPartnerId(id);
                if (otherId != null && channelId != null && otherId.equals(channelId)) {
                    exist = true;
                    Message current = messages.get(i);
                    current.copyFrom(message);
                    messages.set(i, current);
                    break;
                }
            }
        }
        if (!exist) messages.add(0, message);
    }

    public static void sortMessages() {
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                // Orders by creation time, newest first. Equal times give 0 and keep their
                // relative order because Collections.sort is stable.
                return a.getCreatedAtMillis() < b.getCreatedAtMillis() ? 1 : a.getCreatedAtMillis() > b.getCreatedAtMillis() ? -1 : 0;
            }
        });
    }

    public static void toggleFavorite(Job job) {
        if (job == null) {
            return;
        }
        if (isFavorite(job)) {
            recruiterFeed.removeJob(job.jobId);
            favoriteJobIds.remove(job.jobId);
        } else {
            // The job is put first and the existing feed is appended after it, so feed [A, B]
            // becomes [C, A, B] when C is favourited. If C was already in the feed it keeps its
            // new first position, because putAll only replaces its value.
            LinkedHashMap<String, Job> newFavoriteJobs = new LinkedHashMap<>();
            newFavoriteJobs.put(job.jobId, job);
            newFavoriteJobs.putAll(recruiterFeed.jobsById);
            recruiterFeed.jobsById.clear();
            recruiterFeed.addJobs(newFavoriteJobs.values());
            favoriteJobIds.put(job.jobId, job.jobId);
        }
    }
    public static boolean isFavorite(Job job) {
        return job != null && favoriteJobIds.get(job.jobId) != null;
    }
}
