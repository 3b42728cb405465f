/*
 * Recruiter-side view of a job application: a status string, a filtered flag, an id, and the
 * nested candidate and job. The JSON mapper fills it and Android passes it between components as a
 * Parcelable. getStatusText maps a status to a label; getStatusColor and isUnread read this
 * instance's own status. Equality and hashing depend only on applicationId.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationForRecruiter implements Parcelable {

    public String status;
    public boolean filtered;
    public String applicationId;
    public CandidateForRecruiter candidate;
    public JobForRecruiter job;

    @Override
    public String toString() {
        // Delegates to Object.toString, so the output shows class name and hash code, not the
        // field values.
        return super.toString();
    }

    /**
     * The generated mapper needs this constructor: it creates an empty instance and then assigns
     * fields.
     */
    public ApplicationForRecruiter() {
    }

    /**
     * responsesView changes only the selected and invited labels. A null or unknown status returns
     * null. Strings are resolved through App.getContext().
     */
    public static String getStatusText(String status, boolean responsesView) {
        if (status == null) return null;

        if (status.equals("unread") || status.equals("read")) {
            return App.getContext().getString(R.string.responded_to_vacancy);
        }
        else if (status.equals("selected")) {
            return App.getContext().getString(responsesView ? R.string.accepted_responses : R.string.hired);
        }
        else if (status.equals("improper") || status.equals("declined")) {
            return App.getContext().getString(R.string.not_approached);
        }
        else if (status.equals("rejected")) {
            return App.getContext().getString(R.string.candidate_refused);
        }
        else if (status.equals("invited")) {
            return App.getContext().getString(responsesView ? R.string.invited_responses : R.string.invited_for_an_interview);
        }
        else if (status.equals("reserved")) {
            return App.getContext().getString(R.string.in_reserve);
        }
        else if (status.equals("missed")) {
            return App.getContext().getString(R.string.candidate_declined);
        }
        else if (status.equals("closed")) {
            return App.getContext().getString(R.string.vacancy_is_closed);
        }

        return null;
    }

    /**
     * Null maps to cyan_text14, unread/read to colorAccent, selected to green7, and
     * invited/improper/declined to orange2. Everything else, including rejected, reserved, missed,
     * closed and unknown strings, falls back to grey_green.
     */
    public int getStatusColor() {
        if (status == null) return R.color.cyan_text14;

        if (status.equals("unread") || status.equals("read")) {
            return R.color.colorAccent;
        }
        else if (status.equals("selected")) {
            return R.color.green7;
        }
        else if (status.equals("invited") || status.equals("improper") || status.equals("declined")) {
            return R.color.orange2;
        }

        return R.color.grey_green;
    }

    /**
     * Null-safe: a null status counts as not unread, and "read" also returns false.
     */
    public boolean isUnread() {
        return status != null && status.equals("unread");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApplicationForRecruiter that = (ApplicationForRecruiter) o;

        // Distinct objects with null ids never compare equal, and hashCode returns 0 for them to
        // stay consistent.
        return applicationId != null && that.applicationId != null && applicationId.equals(that.applicationId);
    }

    @Override
    public int hashCode() {
        return applicationId != null ? applicationId.hashCode() : 0;
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<ApplicationForRecruiter> CREATOR = new Creator<ApplicationForRecruiter>() {
        @Override
        public ApplicationForRecruiter createFromParcel(Parcel in) {
            return new ApplicationForRecruiter(in);
        }

        @Override
        public ApplicationForRecruiter[] newArray(int size) {
            return new ApplicationForRecruiter[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the Parcel constructor. The flag is stored as one
        // byte, 1 or 0.
        dest.writeString(status);
        dest.writeByte((byte) (filtered ? 1 : 0));
        dest.writeString(applicationId);
        dest.writeParcelable(candidate, flags);
        dest.writeParcelable(job, flags);
    }

    protected ApplicationForRecruiter(Parcel in) {
        status = in.readString();
        filtered = in.readByte() != 0;
        applicationId = in.readString();
        candidate = in.readParcelable(MyCandidate.class.getClassLoader());
        job = in.readParcelable(JobForCandidate.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
