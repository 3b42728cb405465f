/*
 * Holds one job application as the candidate sees it, filled from JSON by its LoganSquare mapper
 * or from a Parcel. Static helpers map a status string to an icon group, a display text and open
 * or closed checks. isOpenStatus and isClosedStatus both rest on isStatusActive and then split
 * active applications by the job's callOnly flag. Identity comes from applicationId alone, which
 * equals and hashCode share. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;

import app.resources3.IconIds;
import app.resources3.StringRes;

@JsonObject (fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
		fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationForCandidate implements Parcelable {

	public String status;
	public boolean candidateArchived;
	public boolean candidateNew;

	public String applicationId;
	public MyCandidate candidate;
	public JobForCandidate job;
	public ApplicationForCandidate() {
	}
	
	// True only for an active status on a call-only job. For example, status "invited" on a job
	// that is neither closed nor isFlRu, with callOnly true, gives true here and false from
	// isClosedStatus. job must not be null, because isStatusActive reads it.
	public static boolean isOpenStatus(JobForCandidate job, String status) {
		if (!isStatusActive(job, status)) return false;
		return job.callOnly;
	}
	
	public static boolean isClosedStatus(JobForCandidate job, String status) {
		if (!isStatusActive(job, status)) return false;
		return !job.callOnly;
	}

	// Builds a local placeholder with status "unread" and the candidate from LocalCache.
	// applicationId stays null, so equals treats it as different from every other instance. A null
	// job leaves the job field null instead of failing.
	public static ApplicationForCandidate createUnread(JobForCandidate job) {
        ApplicationForCandidate applicationForJob = new ApplicationForCandidate();
        applicationForJob.status = "unread";
        applicationForJob.candidate = LocalCache.getCandidate();
        if (job != null) applicationForJob.job = job.clone();
        return applicationForJob;
    }

    // Groups statuses into pending, positive and negative ones
    public static int getStatusGroup(String statusKey) {
		// A null key counts as pending; any key not matched by the first two checks, known or not,
		// ends up negative.
		if (statusKey == null)
			return IconIds.pendingStatus;
		if (statusKey.equals("unread") || statusKey.equals("read") || statusKey.equals("reserved")) return IconIds.pendingStatus;
        else if (statusKey.equals("selected") || statusKey.equals("invited")) return IconIds.positiveStatus;
        else if (statusKey.equals("improper") || statusKey.equals("declined") || statusKey.equals("rejected") || statusKey.equals("missed") || statusKey.equals("out_of_reach") || statusKey.equals("closed")) return IconIds.negativeStatus;
        return IconIds.negativeStatus;
    }

	// Returns null for a null or unknown key. "unread" and "read" share one text, chosen by
	// isCallOnly, and "improper" and "declined" share the declined text. The strings come from
	// App.getInstance(), so the application object must exist.
	public static String getStatusText(String statusKey, boolean isCallOnly) {
		String statusText = null;
		if (statusKey == null) return null;
		switch (statusKey) {
			case "unread":
			case "read":
				statusText = App.getInstance().getString(isCallOnly ? StringRes.candidateStatusUnreadCallOnly : StringRes.candidateStatusUnread);
				break;
			case "selected":
				statusText = App.getInstance().getString(StringRes.candidateStatusSelected);
				break;
			case "invited":
				statusText = App.getInstance().getString(StringRes.candidateStatusInvited);
				break;
			case "reserved":
                statusText = App.getInstance().getString(StringRes.candidateStatusReserved);
                break;
			case "improper":
			case "declined":
                statusText = App.getInstance().getString(StringRes.candidateStatusDeclined);
                break;
			case "rejected":
                statusText = App.getInstance().getString(StringRes.candidateStatusRejected);
                break;
			case "missed":
                statusText = App.getInstance().getString(StringRes.candidateStatusMissed);
                break;
			case "out_of_reach":
                statusText = App.getInstance().getString(StringRes.candidateStatusOutOfReach);
                break;
			case "closed":
                statusText = App.getInstance().getString(StringRes.candidateStatusClosed);
                break;
		}
		return statusText;
	}

    // Checks run in order: a closed or isFlRu job makes any status inactive, and TextUtils.isEmpty
    // rejects both null and an empty status before the string compare. "reserved" counts as active
    // here, while getStatusGroup places it with pending.
    public static boolean isStatusActive(JobForCandidate job, String status) {
		if (job.isClosed()) return false;
		if (job.isFlRu()) return false;
		if (TextUtils.isEmpty(status)) return false;
	    return status.equals("unread") || status.equals("read") || status.equals("selected") || status.equals("invited")|| status.equals("reserved");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ApplicationForCandidate that = (ApplicationForCandidate) o;

		// Two instances with null ids are unequal unless they are the same object, while hashCode
		// gives both 0, which the equals/hashCode contract allows.
		return applicationId != null && that.applicationId != null && applicationId.equals(that.applicationId);
	}

	@Override
	public int hashCode() {
		return applicationId != null ? applicationId.hashCode() : 0;
	}

	@Override
	public String toString() {
		return super.toString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.status);
		// Each boolean goes as one byte, 1 or 0, and is read back with any non-zero byte meaning
		// true.
		dest.writeByte(this.candidateArchived ? (byte) 1 : (byte) 0);
		dest.writeByte(this.candidateNew ? (byte) 1 : (byte) 0);
		dest.writeString(this.applicationId);
		dest.writeParcelable(this.candidate, flags);
		dest.writeParcelable(this.job, flags);
	}
	
	protected ApplicationForCandidate(Parcel in) {
		this.status = in.readString();
		this.candidateArchived = in.readByte() != 0;
		this.candidateNew = in.readByte() != 0;
		this.applicationId = in.readString();
		this.candidate = in.readParcelable(MyCandidate.class.getClassLoader());
		this.job = in.readParcelable(JobForCandidate.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<ApplicationForCandidate> CREATOR = new Parcelable.Creator<ApplicationForCandidate>() {
		@Override
		public ApplicationForCandidate createFromParcel(Parcel source) {
			return new ApplicationForCandidate(source);
		}
		
		@Override
		public ApplicationForCandidate[] newArray(int size) {
			return new ApplicationForCandidate[size];
		}
	};
}
