/*
 * Gson-mapped record of a step-sync run: the sync time, the number of days and a manual-steps
 * flag. All three fields decide equality and hashing.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class RunSyncStepsItem {
    @SerializedName("steps_sync_time")
    private int stepsSyncTime;

    @SerializedName("amount_of_days")
    private int amountOfDays;

    @SerializedName("is_manual_steps_enabled")
    private boolean isManualStepsEnabled;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RunSyncStepsItem)) {
            return false;
        }
        if (this.stepsSyncTime != ((RunSyncStepsItem) other).stepsSyncTime) {
            return false;
        }
        if (this.amountOfDays != ((RunSyncStepsItem) other).amountOfDays) {
            return false;
        }
        if (this.isManualStepsEnabled != ((RunSyncStepsItem) other).isManualStepsEnabled) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: stepsSyncTime 10, amountOfDays 3 and manual steps on give 10, then 31*10
        // + 3 = 313, then 31*313 + 1 = 9704.
        int result = Integer.hashCode(this.stepsSyncTime);
        result = 31 * result + Integer.hashCode(this.amountOfDays);
        // The flag contributes 1 or 0, not Boolean.hashCode, so equal objects still hash equally
        // because equals compares the same flag.
        return 31 * result + (this.isManualStepsEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "VkRunSyncStepsItem(stepsSyncTime=" + this.stepsSyncTime + ", amountOfDays=" + this.amountOfDays + ", " +
               "isManualStepsEnabled=" + this.isManualStepsEnabled + ")";
    }
}
