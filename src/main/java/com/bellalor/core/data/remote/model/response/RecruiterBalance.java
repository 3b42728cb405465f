/*
 * Holds a recruiter's service balances as parsed from JSON and answers how many units of a service
 * type remain for a fias id and job category. A lookup runs getBalance, then getFreeBalance or
 * getBoughtBalance, then countBalance, resolveBalances and findItemBalances. The category and fias
 * id pick an Item, and the service code picks a Balance within it. When a count comes back 0 it is
 * retried once with the zero UUID as fias id, and getBalance prefers free units over bought ones.
 * The can and is checks and the step-packet checks only read the parsed fields.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterBalance {
    /**
     * Null when the JSON has no array; countBalance checks for that before findItemBalances
     * iterates the list.
     */
    public List<Item> items;
    public GroupPacket lastViewAccessGroupPacket;
    public Meta meta;

    /**
     * Returns the balances of the first item whose fias id and category both equal the arguments,
     * or null if none match. Both arguments must be non-null, since equals is called on them.
     */
    private List<Balance> findItemBalances(String fiasId, String jobCategoryUuid) {
        for (Item item: items) {
            if (fiasId.equals(item.fiasId) && jobCategoryUuid.equals(item.jobCategoryUuid)) {
                return item.balances;
            }
        }
        return null;
    }

    private List<Balance> resolveBalances(String vasType, String fiasId, JobInfo jobInfo) {
        // Null inputs are replaced by the zero UUID constant, which is also the category key the
        // lookups below fall back to.
        String resolvedFiasId = fiasId != null ? fiasId : "00000000-0000-0000-0000-000000000000";
        String resolvedJobCategoryUuid = jobInfo != null && JobInfo.getJobCategoryUuid(jobInfo) != null ? JobInfo.getJobCategoryUuid(jobInfo) : "00000000-0000-0000-0000-000000000000";
        if ("00000000-0000-0000-0000-000000000000".equals(resolvedJobCategoryUuid)) {
            return findItemBalances(resolvedFiasId, "00000000-0000-0000-0000-000000000000");
        }
        if ("38dca0fe-8ecb-4fbb-ac92-85a698b1ab04".equals(resolvedJobCategoryUuid)) {
            /*Для этой категории отдельный баланс есть только у публикации вакансии, для остальных услуг берётся баланс по умолчанию*/
            if (vasType.equals("job_publish")) {
                return findItemBalances(resolvedFiasId, "38dca0fe-8ecb-4fbb-ac92-85a698b1ab04");
            } else {
                return findItemBalances(resolvedFiasId, "00000000-0000-0000-0000-000000000000");
            }
        }
        // Any other category is looked up as given, and a miss returns null with no retry under
        // the zero UUID category.
        return findItemBalances(resolvedFiasId, resolvedJobCategoryUuid);
    }

    /**
     * vasJobPublish is used both as the vas type for resolving the category and as the Balance
     * code to match. The first Balance with that code decides the result. It returns 0 when items
     * is null or empty, no item matches, or no code matches.
     */
    private int countBalance(String fias, JobInfo jobInfo, String vasJobPublish, BalanceType balanceType) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        List<Balance> balances = resolveBalances(vasJobPublish, fias, jobInfo);
        if (balances != null) {
            for (Balance item: balances) {
                if (vasJobPublish.equals(item.code)){
                    if (balanceType == BalanceType.ONLY_BOUGHT) {
                        return item.bought;
                    } else if (balanceType == BalanceType.ONLY_FREE) {
                        return item.free;
                    } else if (balanceType == BalanceType.FREE_AND_BOUGHT) {
                        // For example, free 2 and bought 3 give 5.
                        return item.free + item.bought;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Looks up the given fias id first and, when that yields 0, the zero UUID fias id with the
     * same job info.
     */
    public BalanceResult getBoughtBalance(String fiasId, RecruiterBalance.JobInfo jobInfo, String type) {
        BalanceResult res = new BalanceResult();
        int currentBalance = countBalance(fiasId, jobInfo, type, BalanceType.ONLY_BOUGHT);
        res.free = false;
        res.defaultUsed = false;
        // Example: bought 0 under the given fias id and 4 under the zero UUID gives count 4 with
        // defaultUsed true. If both are 0, count is 0 and defaultUsed is still true.
        if (currentBalance == 0) {
            currentBalance = countBalance("00000000-0000-0000-0000-000000000000", jobInfo, type, BalanceType.ONLY_BOUGHT);
            res.free = false;
            res.defaultUsed = true;
        }
        res.count = currentBalance;
        return res;
    }

    /**
     * Same two-step lookup as getBoughtBalance but on free counts, with free set to true in both
     * outcomes.
     */
    public BalanceResult getFreeBalance(String fiasId, RecruiterBalance.JobInfo jobInfo, String type) {
        BalanceResult res = new BalanceResult();
        int currentBalance = countBalance(fiasId, jobInfo, type, BalanceType.ONLY_FREE);
        res.free = true;
        res.defaultUsed = false;
        if (currentBalance == 0) {
            currentBalance = countBalance("00000000-0000-0000-0000-000000000000", jobInfo, type, BalanceType.ONLY_FREE);
            res.free = true;
            res.defaultUsed = true;
        }
        res.count = currentBalance;
        return res;
    }

    /**
     * Free units win whenever there are any; only a zero free count falls through to bought.
     * Example: free 0 and bought 2 gives count 2 with free false, and free 1 and bought 5 gives
     * count 1 with free true.
     */
    public BalanceResult getBalance(String fiasId, RecruiterBalance.JobInfo jobInfo, String type) {
        BalanceResult freeResult = getFreeBalance(fiasId, jobInfo, type);
        if (freeResult.count == 0) {
            return getBoughtBalance(fiasId, jobInfo, type);
        }
        else
            return freeResult;
    }

    /**
     * Uses the zero UUID fias id and, with no job info, the zero UUID category, then sums the free
     * and bought units of "contact_view".
     */
    public int getContactViewBalance(){
        return countBalance("00000000-0000-0000-0000-000000000000", null, "contact_view", BalanceType.FREE_AND_BOUGHT);
    }

    /**
     * True when a packet is present that has a lastStep but no currentStep.
     */
    public boolean isOnlyLastViewPacketSet(){
        return lastViewAccessGroupPacket != null && lastViewAccessGroupPacket.currentStep == null && lastViewAccessGroupPacket.lastStep != null;
    }

    /**
     * True only when all three elevate types report count 0 through getBalance, so each check also
     * goes through the free-then-bought and zero UUID fias fallbacks.
     */
    public boolean canElevate(String fiasId, RecruiterBalance.JobInfo jobInfo) {
        return isBalanceEmpty(fiasId, jobInfo, "job_elevate_1d") && isBalanceEmpty(fiasId, jobInfo, "job_elevate_3d") && isBalanceEmpty(fiasId, jobInfo, "job_elevate_plus");
    }

    /**
     * A zero count means both free and bought are 0, both for this fias id and for the zero UUID
     * fias id.
     */
    public boolean isBalanceEmpty(String fiasId, RecruiterBalance.JobInfo jobInfo, String vasType) {
        return getBalance(fiasId, jobInfo, vasType).count == 0;
    }

    /**
     * Also requires canElevate, so it is true only when the three elevate types and
     * "job_highlight" all have count 0.
     */
    public boolean canHighlight(String fiasId, RecruiterBalance.JobInfo jobInfo) {
        return canElevate(fiasId, jobInfo) && isBalanceEmpty(fiasId, jobInfo, "job_highlight");
    }

    /**
     * True only when all three publish types have count 0.
     */
    public boolean canPublish(String fiasId, RecruiterBalance.JobInfo jobInfo) {
        return isBalanceEmpty(fiasId, jobInfo, "job_publish") && isBalanceEmpty(fiasId, jobInfo, "super_job_publish") && isBalanceEmpty(fiasId, jobInfo, "ultra_job_publish");
    }

    /**
     * True only when a packet exists and its current step is present and marked active.
     */
    public boolean hasFreeStepPacket(){
        return lastViewAccessGroupPacket != null && lastViewAccessGroupPacket.currentStep != null && lastViewAccessGroupPacket.currentStep.active;
    }

    /**
     * Wraps the job category UUID that resolveBalances uses to pick an Item. A null UUID there is
     * treated like the zero UUID.
     */
    public static class JobInfo {
        private final String jobCategoryUuid;

        public JobInfo(String jobCategoryUuid, boolean remote) {
            this.jobCategoryUuid = jobCategoryUuid;
        }

        /**
         * Requires a non-null jobInfo; resolveBalances checks for that before calling.
         */
        static String getJobCategoryUuid(JobInfo jobInfo) {
            return jobInfo.jobCategoryUuid;
        }
    }

    /**
     * count is the number of units found, and free tells which kind of count was read. defaultUsed
     * is set whenever the first lookup returned 0, even when the retry also returned 0.
     */
    public static class BalanceResult  {
        public int count;
        public boolean free;
        /**
         * true - использовали баланс по умолчанию
         */
        public boolean defaultUsed;
    }

    /**
     * Chooses which count countBalance returns for a matched code.
     */
    public enum BalanceType {
        ONLY_FREE,
        ONLY_BOUGHT,
        FREE_AND_BOUGHT
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public String hiddenPacketExpiresAt;

    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Balance {
        /**
         * Compared against the service type string in countBalance.
         */
        public String code;
        public int free;
        public int bought;

        /**
         * Equality and hashCode use only code, so two balances with the same code but different
         * counts are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Balance item = (Balance) o;

            return code != null ? code.equals(item.code) : item.code == null;

        }

        @Override
        public int hashCode() {
            return code != null ? code.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "code='" + code + '\'' +
                    ", free=" + free +
                    ", bought=" + bought +
                    '}';
        }
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Item {
        public String fiasId;
        public String jobCategoryUuid;
        public List<Balance> balances;

        /**
         * Equality and hashCode use only fiasId and jobCategoryUuid; the balances list plays no
         * part.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            if (fiasId != null ? !fiasId.equals(item.fiasId) : item.fiasId != null) return false;
            return jobCategoryUuid != null ? jobCategoryUuid.equals(item.jobCategoryUuid) : item.jobCategoryUuid == null;

        }

        @Override
        public int hashCode() {
            int result = fiasId != null ? fiasId.hashCode() : 0;
            result = 31 * result + (jobCategoryUuid != null ? jobCategoryUuid.hashCode() : 0);
            return result;
        }

    }
}
