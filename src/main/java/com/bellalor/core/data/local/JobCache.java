/*
 * Keeps the candidate's job list in memory as a static JobList plus a map of the job ids added
 * through addJob; removeJob drops a job from both, and clear resets both.
 */
package com.bellalor.core.data.local;

import androidx.collection.ArraySet;

import com.bellalor.core.data.remote.model.response.JobForCandidate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JobCache {

    public static JobList jobList = new JobList();
    /**
     * Used as a set: the key and the value are both the job id, and contains only checks that the
     * key is present.
     */
    public static Map<String, String> knownJobIds = new HashMap<>();

    public static void clear() {
        knownJobIds.clear();
        jobList.reset();
    }

    /**
     * Dedupes by id through a LinkedHashMap; because the existing jobs are put after the new one,
     * an id already in the list keeps its cached object instead of newJob. Selected jobs skip the
     * list but are still recorded as known.
     */
    public static void addJob(JobForCandidate newJob) {
        if (!newJob.selected) {
            LinkedHashMap<String, JobForCandidate> buffer = new LinkedHashMap<>();
            buffer.put(newJob.id, newJob);
            for (JobForCandidate job: jobList.jobs) {
                buffer.put(job.id, job);
            }
            jobList.jobs.clear();
            jobList.addJobs(buffer.values());
        }
        knownJobIds.put(newJob.id, newJob.id);
    }

    public static boolean contains(JobForCandidate job) {
        if (job == null) return false;
        return knownJobIds.get(job.id) != null;
    }

    public static void removeJob(JobForCandidate jobForCandidate) {
        for (Iterator<JobForCandidate> iterator = JobCache.jobList.jobs.iterator(); iterator.hasNext(); ) {
            JobForCandidate job = iterator.next();
            if (job.id.equals(jobForCandidate.id)) {
                // Removing through the set rather than the iterator works here only because the
                // loop breaks right after.
                JobCache.jobList.jobs.remove(job);
                break;
            }
        }
        knownJobIds.remove(jobForCandidate.id);
    }

    public static class JobList {
        public int page = 1;
        public boolean hasMore = true;
        // the server's count of favourite jobs, from the last page's meta
        public int totalCount;
        public Set<JobForCandidate> jobs = new ArraySet<>();

        public int getTotal() {
            return totalCount;
        }

        public void addJobs(Collection<JobForCandidate> jobs) {
            this.jobs.addAll(jobs);
        }

        public void reset() {
            page = 1;
            totalCount = 0;
            jobs.clear();
            hasMore = true;
        }

        public int size() {
            return jobs.size();
        }


        public Collection<JobForCandidate> getJobs() {
            return jobs;
        }
    }
}
