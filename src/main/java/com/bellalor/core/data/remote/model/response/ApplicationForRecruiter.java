/*
 * Holds one job application as the recruiter sees it, filled from JSON by its LoganSquare mapper
 * or rebuilt from a Parcel. getStatusText and getStatusIcon turn the status string into a display
 * string and a color resource. equals and hashCode key on applicationId only.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;

import app.resources3.ColorRes;
import app.resources3.StringRes;

/**
 * Отклик для работодателя
 */
@JsonObject (fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
		fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationForRecruiter implements Parcelable {

	public String status;
	public boolean filtered;

	public String applicationId;

	public CandidateForRecruiter candidate;
	public JobForRecruiter job;
	public ApplicationForRecruiter() {
	}

	// Returns null for a null or unrecognised status. firstUpperCase changes only the "selected"
	// and "invited" texts. "unread" and "read" share one text, as do "improper" and "declined".
	// Strings come from App.getInstance().
	public static String getStatusText(String status, boolean firstUpperCase) {
		if (status == null) return null;
		if (status.equals("unread") || status.equals("read")) return App.getInstance().getString(StringRes.recruiterStatusUnread);
		else if (status.equals("selected")) return App.getInstance().getString(firstUpperCase ? StringRes.recruiterStatusSelectedCapitalized : StringRes.recruiterStatusSelected);
		else if (status.equals("improper") || status.equals("declined")) return App.getInstance().getString(StringRes.recruiterStatusDeclined);
		else if (status.equals("rejected")) return App.getInstance().getString(StringRes.recruiterStatusRejected);
		else if (status.equals("invited")) return App.getInstance().getString(firstUpperCase ? StringRes.recruiterStatusInvitedCapitalized : StringRes.recruiterStatusInvited);
		else if (status.equals("reserved")) return App.getInstance().getString(StringRes.recruiterStatusReserved);
		else if (status.equals("missed")) return App.getInstance().getString(StringRes.recruiterStatusMissed);
		else if (status.equals("out_of_reach")) return App.getInstance().getString(StringRes.recruiterStatusOutOfReach);
		else if (status.equals("closed")) return App.getInstance().getString(StringRes.recruiterStatusClosed);
		else return null;
	}

	// Every input maps to a color. A null status gives noStatus, and any unlisted status, for
	// example "rejected", gives otherStatus. "invited" shares its color with "improper" and
	// "declined".
	public int getStatusIcon() {
		if (status == null) return ColorRes.noStatus;
		if (status.equals("unread") || status.equals("read")) return ColorRes.unreadStatus;
		else if (status.equals("selected")) return ColorRes.selectedStatus;
		else if (status.equals("invited") || status.equals("improper") || status.equals("declined")) return ColorRes.invitedOrDeclinedStatus;
		else return ColorRes.otherStatus;
	}

	// True only for "unread". "read", which getStatusText shows with the same text, gives false
	// here.
	public boolean isUnread() {
	    return status != null && status.equals("unread");
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ApplicationForRecruiter that = (ApplicationForRecruiter) o;

		// Null ids make two distinct instances unequal, while hashCode returns 0 for both.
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
		// The write order here (status, filtered, applicationId, candidate, job) must match the
		// reads in the Parcel constructor below. filtered travels as a byte, 1 or 0.
		dest.writeString(this.status);
		dest.writeByte(this.filtered ? (byte) 1 : (byte) 0);
		dest.writeString(this.applicationId);
		dest.writeParcelable(this.candidate, flags);
		dest.writeParcelable(this.job, flags);
	}
	
	protected ApplicationForRecruiter(Parcel in) {
		this.status = in.readString();
		this.filtered = in.readByte() != 0;
		this.applicationId = in.readString();
		this.candidate = in.readParcelable(MyCandidate.class.getClassLoader());
		this.job = in.readParcelable(JobForCandidate.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<ApplicationForRecruiter> CREATOR = new Parcelable.Creator<ApplicationForRecruiter>() {
		@Override
		public ApplicationForRecruiter createFromParcel(Parcel source) {
			return new ApplicationForRecruiter(source);
		}
		
		@Override
		public ApplicationForRecruiter[] newArray(int size) {
			return new ApplicationForRecruiter[size];
		}
	};
}
