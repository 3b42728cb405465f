/*
 * Holds one job posting, filled from JSON through LoganSquare annotations and passed between
 * Android components as a Parcelable. Several getters derive display values from the raw fields:
 * title, salary text, effective background, moderation state and date. Equality and hashing depend
 * on jobId alone. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, including the selected flag, which never appears in JSON.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.Salary;
import com.bellalor.android.data.remote.model.ApiModel;

import java.util.List;

/**
 * The naming policy turns names such as salaryFrom into "salary_from". An explicit name overrides
 * it for fields whose JSON key differs, for example "long" for longitude.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Job implements Parcelable, ApiModel {

    @JsonField(name = "id")
    public String jobId;
    @JsonField
    public String title;
    @JsonField
    public String description;
    @JsonField(name = "lat")
    public double  latitude;
    @JsonField(name = "long")
    public double longitude;
    @JsonField(name = "job_small_map")
    public String smallMapUrl;
    @JsonField(name = "job_large_map")
    public String largeMapUrl;

    /**
     * Boxed so that a missing or null salary stays null, unlike the primitive fields, which
     * default to 0 or false.
     */
    @JsonField
    public Integer salaryFrom;
    @JsonField
    public Integer salaryTo;
    @JsonField
    public String salaryPeriod;
    @JsonField
    public boolean noExperience;
    @JsonField
    public boolean watch;
    @JsonField
    public boolean parttime;

    @JsonField
    public String address;

    @JsonField
    public Application application;
    @JsonField
    public int viewsCount;
    @JsonField
    public String status;
    @JsonField
    public boolean onModeration;
    @JsonField
    public int closedReason;
    @JsonField
    public String createdAt;
    @JsonField
    public String updatedAt;
    @JsonField
    public List<Profession> professions;
    @JsonField
    public String customProfession;
    @JsonField
    public Recruiter recruiter;
    @JsonField
    public Background background;

    /**
     * Excluded from JSON, but still carried through writeToParcel and the Parcel constructor.
     */
    @JsonIgnore
    public boolean selected;

    public Job() {
    }

    public boolean isActive() {
        // Null-safe. Any status other than exactly "active" gives false.
        return status != null && status.equals("active");
    }

    public boolean isModerationPending() {
        return onModeration || (status != null && status.equals("on_moderation"));
    }

    public String getDate() {
        // Prefers the update time and falls back to the creation time. When both are null it
        // returns null.
        return updatedAt != null ? updatedAt : createdAt;
    }

    public Background getEffectiveBackground() {
        // The job's own background wins, then the recruiter's. The JSON serializer writes this
        // result rather than the raw field.
        return background != null ? background : (recruiter != null ? recruiter.background : null);
    }

    public String getDisplayTitle() {
        // Priority order: the first profession's title, then a non-empty customProfession, then
        // the R.string.vacancy text obtained through App.getInstance().
        return professions != null && !professions.isEmpty() ? professions.get(0).getTitle()
                : !TextUtils.isEmpty(customProfession) ? customProfession : App.getInstance().getString(R.string.vacancy);
    }

    public boolean hasSalary() {
        // Zero or negative bounds count as unspecified. For example, from null and to 5000 gives
        // true, while from 0 and to 0 gives false.
        return (salaryFrom != null && salaryFrom > 0) || (salaryTo != null && salaryTo > 0);
    }

    public String getSalaryText() {
        if (hasSalary ()) {
            // These locals shadow the fields, and a null bound becomes 0. For example, salaryFrom
            // null and salaryTo 5000 produce new Salary(0, 5000, salaryPeriod).
            int salaryFrom = (this.salaryFrom == null ? 0 : this.salaryFrom);
            int salaryTo = (this.salaryTo == null ? 0 : this.salaryTo);
            return new Salary (salaryFrom, salaryTo, salaryPeriod).toDisplayString();
        }
        return App.getInstance().getString(R.string.salary_isnt_specified);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Job job = (Job) o;

        // Only jobId is compared, so two Jobs with null ids are equal. hashCode follows the same
        // rule to stay consistent with this.
        return jobId != null ? jobId.equals(job.jobId) : job.jobId == null;

    }

    @Override
    public int hashCode() {
        return jobId != null ? jobId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.smallMapUrl);
        dest.writeString(this.largeMapUrl);
        // Android's writeValue records a type tag, so a null Integer comes back as null through
        // readValue.
        dest.writeValue(this.salaryFrom);
        dest.writeValue(this.salaryTo);
        dest.writeString(this.salaryPeriod);
        dest.writeByte(this.noExperience ? (byte) 1 : (byte) 0);
        dest.writeByte(this.watch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.parttime ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
        dest.writeParcelable(this.application, flags);
        dest.writeInt(this.viewsCount);
        dest.writeString(this.status);
        dest.writeByte(this.onModeration ? (byte) 1 : (byte) 0);
        dest.writeInt(this.closedReason);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        // Android pairs writeTypedList with createTypedArrayList: a null list is written as -1 and
        // read back as null.
        dest.writeTypedList(this.professions);
        dest.writeString(this.customProfession);
        dest.writeParcelable(this.recruiter, flags);
        dest.writeParcelable(this.background, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. A new field has to go at
     * the same position in both methods, or every later field is read wrongly.
     */
    protected Job(Parcel in) {
        this.jobId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.smallMapUrl = in.readString();
        this.largeMapUrl = in.readString();
        this.salaryFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryTo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryPeriod = in.readString();
        this.noExperience = in.readByte() != 0;
        this.watch = in.readByte() != 0;
        this.parttime = in.readByte() != 0;
        this.address = in.readString();
        this.application = in.readParcelable(Application.class.getClassLoader());
        this.viewsCount = in.readInt();
        this.status = in.readString();
        this.onModeration = in.readByte() != 0;
        this.closedReason = in.readInt();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.customProfession = in.readString();
        this.recruiter = in.readParcelable(Recruiter.class.getClassLoader());
        this.background = in.readParcelable(Background.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism uses this factory to rebuild single Jobs through the Parcel
     * constructor and to allocate Job arrays.
     */
    public static final Creator<Job> CREATOR = new Creator<Job>() {
        public Job createFromParcel(Parcel source) {
            return new Job(source);
        }

        public Job[] newArray(int size) {
            return new Job[size];
        }
    };
}
