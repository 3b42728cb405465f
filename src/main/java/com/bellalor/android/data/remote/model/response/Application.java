/*
 * Models a job application with a status string, archive and "new" flags for each side, and the
 * linked candidate and job. Its mapper fills it from JSON, and it passes between Android
 * components as a Parcelable. Static helpers turn a status string into an icon, colour, hint or
 * title resource and decide which statuses count as active. Identity rests on applicationId alone.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Application implements Parcelable {

    /**
     * The public no-argument constructor lets the JSON mapper and createUnread build empty
     * instances.
     */
    public Application() {}

    public String applicationId;
    public String status;
    public boolean candidateArchive;
    public boolean recruiterArchive;
    public boolean candidateNew;
    public boolean recruiterNew;
    public boolean filtered;
    public Candidate candidate;
    public Job job;


    /**
     * Statuses fall into three icon groups. Null, unread, read and reserved show the new icon, and
     * selected and invited show the accepted icon. Every other value, including unknown ones,
     * shows the not-selected icon.
     */
    public static int getStatusIcon(String status) {
        if (status == null) {
            return R.drawable.application_new;
        }

        if (status.equals("unread") || status.equals("read") || status.equals("reserved")) {
            return R.drawable.application_new;
        } else if (status.equals("selected") || status.equals("invited")) {
            return R.drawable.application_accepted;
        } else if (status.equals("improper") || status.equals("declined") || status.equals("rejected") || status.equals("missed") || status.equals("closed")) {
            return R.drawable.application_not_selected;
        }

        return R.drawable.application_not_selected;
    }


    /**
     * Unlike the other status helpers this is an instance method, and it groups statuses
     * differently. For example, reserved gets the same colour as null and unknown statuses, while
     * invited shares a colour with improper and declined.
     */
    public int getStatusColor() {
        if (status == null) {
            return R.color.cyan_text14;
        }

        if (status.equals("unread") || status.equals("read")) {
            return R.color.colorAccent;
        } else if (status.equals("selected")) {
            return R.color.green7;
        } else if (status.equals("invited") || status.equals("improper") || status.equals("declined")) {
            return R.color.orange2;
        }

        return R.color.cyan_text14;
    }

    /**
     * Resolves text through App.getContext(), so the application context must be available. Null
     * or unrecognised statuses give null, and only unread and read depend on isRecruiter.
     */
    public static String getStatusHint(String status, boolean isRecruiter) {
        if (status == null) {
            return null;
        }

        if (status.equals("unread") || status.equals("read")) {
            return App.getContext().getString(isRecruiter ? R.string.you_responded_wait_answer : R.string.you_responded_go_chat);
        } else if (status.equals("selected")) {
            return App.getContext().getString(R.string.you_are_hired);
        } else if (status.equals("improper") || status.equals("declined")) {
            return App.getContext().getString(R.string.employer_didnt_choose_you);
        } else if (status.equals("rejected")) {
            return App.getContext().getString(R.string.you_refused);
        } else if (status.equals("invited")) {
            return App.getContext().getString(R.string.you_were_invited_to_an_interview);
        } else if (status.equals("reserved")) {
            return App.getContext().getString(R.string.employer_will_contact_you_later);
        } else if (status.equals("missed")) {
            return App.getContext().getString(R.string.you_didnt_come_to_meeting);
        } else if (status.equals("closed")) {
            return App.getContext().getString(R.string.employer_closed_vacancy);
        }

        return null;
    }

    /**
     * Covers the same statuses as getStatusHint, but isRecruiter changes the text only for
     * selected and invited. A null or unknown status returns null.
     */
    public static String getStatusTitle(String status, boolean isRecruiter) {
        if (status == null) {
            return null;
        }

        if (status.equals("unread") || status.equals("read")) {
            return App.getContext().getString(R.string.responded_to_vacancy);
        } else if (status.equals("selected")) {
            return App.getContext().getString(isRecruiter ? R.string.accepted_responses : R.string.hired);
        } else if (status.equals("improper") || status.equals("declined")) {
            return App.getContext().getString(R.string.not_approached);
        } else if (status.equals("rejected")) {
            return App.getContext().getString(R.string.candidate_refused);
        } else if (status.equals("invited")) {
            return App.getContext().getString(isRecruiter ? R.string.invited_responses : R.string.invited_for_an_interview);
        } else if (status.equals("reserved")) {
            return App.getContext().getString(R.string.in_reserve);
        } else if (status.equals("missed")) {
            return App.getContext().getString(R.string.candidate_didnt_come);
        } else if (status.equals("closed")) {
            return App.getContext().getString(R.string.vacancy_is_closed);
        }

        return null;
    }

    /**
     * Active means one of five statuses, and null or empty strings are rejected before any
     * comparison. For example, "reserved" is active and "declined" is not.
     */
    public static boolean isActiveStatus(String status) {
        return !TextUtils.isEmpty(status) && (status.equals("unread") || status.equals("read") || status.equals("selected") || status.equals("invited") || status.equals("reserved"));
    }

    public static boolean isActiveWithFlag(String status, boolean flag) {
        return isActiveStatus(status) && flag;
    }

    public static boolean isActiveWithoutFlag(String status, boolean flag) {
        return isActiveStatus(status) && !flag;
    }


    public boolean isUnread() {
        return status != null && status.equals("unread");
    }

    /**
     * Builds a local unread application for the current candidate taken from CandidateStore.
     * applicationId stays null, so the result equals no instance but itself. The job is stored as
     * job.clone() only when one is given.
     */
    static public Application createUnread(Job job) {
        Application application = new Application();
        application.status = "unread";
        application.candidate = CandidateStore.getCandidate();
        if (job != null) application.job = job.clone();
        return application;
    }


    /**
     * Two applications match only when both have the same non-null applicationId, and the getClass
     * check keeps subclasses from matching. Instances without an id equal only themselves yet all
     * hash to 0, which keeps hashCode consistent with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Application.class != obj.getClass()) return false;
        Application obj2 = (Application) obj;
        return applicationId != null && obj2.applicationId != null && applicationId.equals(obj2.applicationId);
    }

    @Override
    public int hashCode() {
        return applicationId != null ? applicationId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns Object's default class-and-hash string, not the field values.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here must match the order read in the Parcel constructor. The five
     * booleans take one byte each, 1 for true. Candidate and Job go through writeParcelable, so
     * they must be Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeByte(this.candidateArchive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recruiterArchive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.candidateNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recruiterNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.filtered ? (byte) 1 : (byte) 0);
        dest.writeString(this.applicationId);
        dest.writeParcelable(this.candidate, flags);
        dest.writeParcelable(this.job, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The Candidate and Job class
     * loaders are passed so that their Parcelable creators can be found.
     */
    protected Application(Parcel in) {
        this.status = in.readString();
        this.candidateArchive = in.readByte() != 0;
        this.recruiterArchive = in.readByte() != 0;
        this.candidateNew = in.readByte() != 0;
        this.recruiterNew = in.readByte() != 0;
        this.filtered = in.readByte() != 0;
        this.applicationId = in.readString();
        this.candidate = in.readParcelable(Candidate.class.getClassLoader());
        this.job = in.readParcelable(Job.class.getClassLoader());
    }

    /**
     * Parcelable factory that Android uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Application> CREATOR = new Creator<Application>() {
        @Override
        public Application createFromParcel(Parcel source) {
            return new Application(source);
        }

        @Override
        public Application[] newArray(int size) {
            return new Application[size];
        }
    };
}
