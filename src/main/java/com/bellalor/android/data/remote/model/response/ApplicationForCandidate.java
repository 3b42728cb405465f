/*
 * Candidate-side view of a job application: a status string, archive and "new" flags, an id, and
 * the nested candidate and job. The JSON mapper fills it and Android passes it between components
 * as a Parcelable. The static helpers take status and the flag as arguments, so callers can turn a
 * status into an icon, a text or an "active" check without an instance. Equality and hashing
 * depend only on applicationId.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.PublicationSettings;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationForCandidate implements Parcelable {

    /**
     * The helpers recognise unread, read, reserved, selected, invited, improper, declined,
     * rejected, missed and closed; any other value falls through to their defaults.
     */
    public String status;
    public boolean candidateArchive;
    public boolean candidateNew;
    public String applicationId;
    public MyCandidate candidate;
    public JobForCandidate job;

    @Override
    public String toString() {
        // Delegates to Object.toString, so the output shows class name and hash code, not the
        // field values.
        return super.toString();
    }

    /**
     * The generated mapper needs this no-argument constructor: it creates the instance first and
     * then assigns fields one by one.
     */
    public ApplicationForCandidate() {
    }

    /**
     * Examples: ("read", true) gives true and ("closed", true) gives false, because closed is not
     * an active status.
     */
    public static boolean isActiveAndNew(String status, boolean candidateNew) {
        return isActiveStatus(status) && candidateNew;
    }

    public static boolean isActiveAndNotNew(String status, boolean candidateNew) {
        return isActiveStatus(status) && !candidateNew;
    }

    /**
     * Builds a client-side application with status "unread" and no applicationId. Such an item
     * equals only itself, and both flags stay false. A null job leaves job null; otherwise job
     * holds the result of clone() rather than the argument.
     */
    public static ApplicationForCandidate createForJob(JobForCandidate jobForCandidate) {
        ApplicationForCandidate item = new ApplicationForCandidate();
        item.status = "unread";
        item.candidate = PublicationSettings.getCandidate();
        if (jobForCandidate != null) item.job = jobForCandidate.clone();
        return item;
    }

    /**
     * Null and unread/read/reserved map to application_new, and selected/invited map to
     * application_accepted. Everything else, including unknown strings, ends at
     * application_not_selected, so the third branch returns the same as the fallback.
     */
    public static int getStatusIcon(String status) {
        if (status == null) return R.drawable.application_new;

        if (status.equals("unread") || status.equals("read") || status.equals("reserved")) {
            return R.drawable.application_new;
        }
        else if (status.equals("selected") || status.equals("invited")) {
            return R.drawable.application_accepted;
        }
        else if (status.equals("improper") || status.equals("declined") || status.equals("rejected") || status.equals("missed") || status.equals("closed")) {
            return R.drawable.application_not_selected;
        }

        return R.drawable.application_not_selected;
    }

    /**
     * Only unread/read depend on candidateNew: true gives the "wait for answer" text, false the
     * "go to chat" text. A null or unknown status returns null, which callers must handle. Strings
     * are resolved through App.getContext().
     */
    public static String getStatusText(String status, boolean candidateNew) {
        if (status == null) return null;

        switch (status) {
            case "unread":
            case "read":
                return App.getContext().getString(candidateNew ? R.string.you_responded_wait_answer : R.string.you_responded_go_chat);
            case "reserved":
                return App.getContext().getString(R.string.employer_will_contact_you_later);
            case "selected":
                return App.getContext().getString(R.string.you_are_hired);
            case "invited":
                return App.getContext().getString(R.string.you_were_invited_to_an_interview);
            case "improper":
            case "declined":
                return App.getContext().getString(R.string.employer_didnt_choose_you);
            case "rejected":
                return App.getContext().getString(R.string.you_refused);
            case "missed":
                return App.getContext().getString(R.string.you_didnt_come_to_meeting);
            case "closed":
                return App.getContext().getString(R.string.employer_closed_vacancy);
        }

        return null;
    }

    // Statuses in which the application is still in progress
    public static boolean isActiveStatus(String status) {
        // TextUtils.isEmpty covers both null and "". The active set includes reserved, selected
        // and invited but none of the final statuses.
        if (TextUtils.isEmpty(status)) return false;
        return status.equals("unread") || status.equals("read") || status.equals("selected") || status.equals("invited") || status.equals("reserved");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApplicationForCandidate that = (ApplicationForCandidate) o;

        // Two distinct objects with null ids are never equal. That keeps unsaved items from
        // createForJob apart, and hashCode stays consistent by returning 0 for them.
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
    public static final Creator<ApplicationForCandidate> CREATOR = new Creator<ApplicationForCandidate>() {
        @Override
        public ApplicationForCandidate createFromParcel(Parcel in) {
            return new ApplicationForCandidate(in);
        }

        @Override
        public ApplicationForCandidate[] newArray(int size) {
            return new ApplicationForCandidate[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Each
        // boolean is one byte, 1 or 0.
        dest.writeString(status);
        dest.writeByte((byte) (candidateArchive ? 1 : 0));
        dest.writeByte((byte) (candidateNew ? 1 : 0));
        dest.writeString(applicationId);
        dest.writeParcelable(candidate, flags);
        dest.writeParcelable(job, flags);
    }

    protected ApplicationForCandidate(Parcel in) {
        status = in.readString();
        candidateArchive = in.readByte() != 0;
        candidateNew = in.readByte() != 0;
        applicationId = in.readString();
        // The nested types' class loaders are passed so the Parcel can find their CREATORs when it
        // reads them back.
        candidate = in.readParcelable(MyCandidate.class.getClassLoader());
        job = in.readParcelable(JobForCandidate.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
