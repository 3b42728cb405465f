/*
 * Holds one vacancy as the candidate side receives it. LoganSquare fills it from JSON through its
 * mapper, and it passes between Android components as a Parcelable. The raw fields mirror the
 * server's keys, while getters derive display values. Contact phone and background fall back to
 * the recruiter, salary and profession text fall back to string resources, and nearest metros are
 * sorted by distance. The local* fields stay out of JSON but go into the parcel, and localFlag
 * together with vacancyId decides equality and hash codes.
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
import com.bellalor.android.core.experiments.ExperimentManager;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.data.local.Salary;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Under the lower-case-with-underscores policy a field such as activeVacanciesQty maps to
 * active_vacancies_qty. The mapper uses different keys for some fields, such as "id" for vacancyId
 * and "metro" for metros.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobForCandidate implements Parcelable, Identifiable, Cloneable {

    public String vacancyId;
    public String hashId;
    public String title;
    public String description;
    public double latitude;
    /**
     * long is a Java keyword, so the JSON key is bound to longitude explicitly.
     */
    @JsonField(name = "long")
    public double longitude;
    public String address;
    public ApplicationForCandidate application;
    public String applicationStatus;
    public String status;
    public String createdAt;
    public String refreshedAt;
    public boolean hasApplicationForm;
    public boolean hasApplicationFilter;
    public boolean hasAutoreply;
    public boolean withProStatus;
    public boolean makeFirstApplication;
    public String companyStartDate;
    public int activeVacanciesQty;
    public List<String> requirements;
    public Background background;
    public String contactPhone;
    public boolean callOnly;
    /**
     * Boxed so that a missing or JSON null salary bound stays null and can be told apart from 0.
     * hasSalary treats null and non-positive bounds alike as absent.
     */
    public Integer salaryFrom;
    public Integer salaryTo;
    public String salaryPeriod;
    public List<Metro> metros;
    public List<Profession> professions;
    public String customProfession;
    public boolean noExperience;
    public boolean disabilities;
    public boolean partTime;
    public boolean sideJob;
    public boolean availableForMinors;
    public boolean remote;
    public RecruiterForCandidate recruiter;
    public boolean elevationPlus;
    public boolean highlighted;
    public String highlightedTill;

    public boolean watch;
    /**
     * True when the job has its own non-empty phone. Otherwise the answer comes from the
     * recruiter's isCallable, and with neither a phone nor a recruiter it is false.
     * getContactPhone and the mapper's serialize both rely on this check.
     */
    public boolean hasContactPhone() {
        if (!TextUtils.isEmpty(contactPhone)) {
            return true;
        }
        if(recruiter != null) {
            return recruiter.isCallable();
        }
        return false;
    }
    /**
     * Excluded from JSON but written to the parcel; localFlag also takes part in equals and
     * hashCode.
     */
    @JsonIgnore
    public boolean localFlag;
    @JsonIgnore
    public String localTag;
    @JsonIgnore
    public int localOrder;

    public JobForCandidate(){

    }

    /**
     * super.clone is shallow, so the copy shares lists, the recruiter and other nested objects
     * with the original; sorting metros on one through getNearestMetros reorders both. Because the
     * class implements Cloneable the catch branch is not expected to run, and if it did the error
     * would be logged and null returned.
     */
    @Override
    public JobForCandidate clone() {
        try {
            return (JobForCandidate) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorLogger.logError(e);
        }
        return null;
    }

    /**
     * The job's own background wins and the recruiter's is used without it. Null comes back only
     * when both are missing.
     */
    public Background getBackground() {
        if(background != null) {
            return background;
        } else if(recruiter != null) {
            return recruiter.background;
        }
        return null;
    }

    public int viewsCount;
    public int todayViewsCount;
    public int collapsedJobsCount;
    public String collapseField;

    /**
     * With contactPhone "" and a callable recruiter this returns recruiter.contactPhone. With
     * contactPhone "" and no recruiter it returns null, because hasContactPhone is false.
     */
    public String getContactPhone() {
        if(!hasContactPhone()) {
            return null;
        }
        if(!TextUtils.isEmpty(contactPhone)) {
            return contactPhone;
        }
        return recruiter != null ? recruiter.contactPhone : null;
    }

    /**
     * Identity rests on vacancyId and localFlag only. Two copies of one vacancy that differ in
     * localFlag are unequal, while copies that differ in every other field are equal. Two jobs
     * with a null vacancyId and the same localFlag compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobForCandidate that = (JobForCandidate) o;

        if (vacancyId != null ? !vacancyId.equals(that.vacancyId) : that.vacancyId != null) return false;
        return localFlag == that.localFlag;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal jobs hash alike. A null vacancyId
        // contributes 0, so such a job hashes to 0 or 1.
        int result = vacancyId != null ? vacancyId.hashCode() : 0;
        result = 31 * result + (localFlag ? 1 : 0);
        return result;
    }

    /**
     * Prefers refreshedAt and falls back to createdAt, returning null when both are null. The
     * strings come back as received and unparsed.
     */
    public String getRefreshedOrCreatedAt() {
        String refreshedOrCreatedAt = refreshedAt;

        if (refreshedOrCreatedAt == null) {
            refreshedOrCreatedAt = createdAt;
        }

        return refreshedOrCreatedAt;
    }

    /**
     * Sorts the metros field itself by ascending distance, then collects entries with a non-blank
     * name until quantity is reached. For example, distances 0.5 (blank name), 1.2 and 0.8 with
     * quantity 1 give the 0.8 entry. A quantity of 0 or less never equals the growing size, so
     * every named entry is returned. A null list gives null and an empty one an empty list.
     */
    public List<Metro> getNearestMetros(int quantity) {
        if (metros != null) {
            Collections.sort(metros, (o1, o2) -> {
                return Float.compare(o1.distance, o2.distance);
            });
            List<Metro> nearestMetros = new ArrayList<>();
            for (int i = 0; i < metros.size(); i++) {
                if (!StringUtils.isBlank(metros.get(i).name)) {
                    nearestMetros.add(metros.get(i));
                    if (nearestMetros.size() == quantity) {
                        break;
                    }
                }
            }
            return nearestMetros;
        }
        return null;
    }

    /**
     * Guards against a null list, an empty list and a null first element, returning null in each
     * case. Only the first profession is consulted.
     */
    public String getProfessionName() {
        return professions != null && !professions.isEmpty() && professions.get(0) != null ? professions.get(0).name : null;
    }

    /**
     * Falls back in order to the first profession's title, then customProfession capitalised, then
     * the R.string.vacancy text from the application context.
     */
    public String getProfessionTitle() {
        if(professions != null && !professions.isEmpty()) {
            return professions.get(0).getTitle();
        }
        if(!TextUtils.isEmpty(customProfession)) {
            return StringUtils.capitalize(customProfession);
        }
        return App.getAppContext().getString(R.string.vacancy);
    }

    /**
     * A missing bound is passed to Salary as 0. For example, salaryFrom 30000 with salaryTo null
     * formats Salary(30000, 0, salaryPeriod). Without any positive bound the
     * R.string.salary_isnt_specified text is returned.
     */
    public String getSalaryText() {
        if(hasSalary()) {
            return new Salary(salaryFrom == null ? 0 : salaryFrom, salaryTo == null ? 0 : salaryTo, salaryPeriod).format();
        }

        return App.getAppContext().getString(R.string.salary_isnt_specified);
    }

    /**
     * True when an application object is present or applicationStatus is non-blank; address is not
     * consulted.
     */
    public boolean hasApplicationOrAddress() {
        return application != null || !StringUtils.isBlank(applicationStatus);
    }

    /**
     * A bound counts only when non-null and above 0, so salaryFrom 0 with salaryTo null means no
     * salary.
     */
    public boolean hasSalary() {
        return (this.salaryFrom != null && this.salaryFrom > 0) || (this.salaryTo != null && this.salaryTo > 0);
    }

    /**
     * The id becomes text by string concatenation. The result is null when there is no first
     * profession or it has no id.
     */
    public String getProfessionIdText() {
        return professions != null && !professions.isEmpty() && professions.get(0) != null && professions.get(0).id != null ? (professions.get(0).id + "") : null;
    }

    /**
     * The comparison is exact and case-sensitive, and a null status makes both isActive and
     * isClosed false.
     */
    public boolean isActive() {
        return "active".equals(status);
    }

    public boolean isClosed() {
        return "closed".equals(status);
    }

    /**
     * Both experiment getters need their experiment flag enabled and makeFirstApplication set from
     * the server data.
     */
    public boolean isFirstApplyExp1Enabled() {
        return ExperimentManager.getInstance().isEnabled(ExperimentManager.Flag.EXP_FIRST_APPLY_1) && makeFirstApplication;
    }

    public boolean isFirstApplyExp0Enabled() {
        return ExperimentManager.getInstance().isEnabled(ExperimentManager.Flag.EXP_FIRST_APPLY_0) && makeFirstApplication ;
    }

    /**
     * Returns a color resource id, not a resolved color value, so the caller must resolve it.
     */
    public int getSalaryColor() {
        return hasSalary() ? R.color.black : R.color.cyan_text3;
    }

    @Override
    public String toString() {
        return "Job{" +
                "hashid='" + hashId + "'" +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format. The Parcel constructor must read the same fields
     * in the same order with matching types, or every later field is read misaligned, so a new
     * field goes at the same position in both. Booleans take one byte each, and writeValue keeps
     * null salary bounds null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vacancyId);
        dest.writeString(this.hashId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeValue(this.salaryFrom);
        dest.writeValue(this.salaryTo);
        dest.writeString(this.salaryPeriod);
        dest.writeByte(this.noExperience ? (byte) 1 : (byte) 0);
        dest.writeByte(this.watch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.partTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sideJob ? (byte) 1 : (byte) 0);
        dest.writeByte(this.availableForMinors ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabilities ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
        dest.writeTypedList(this.metros);
        dest.writeParcelable(this.application, flags);
        dest.writeString(this.applicationStatus);
        dest.writeInt(this.viewsCount);
        dest.writeInt(this.todayViewsCount);
        dest.writeInt(this.collapsedJobsCount);
        dest.writeString(this.collapseField);
        dest.writeString(this.status);
        dest.writeString(this.createdAt);
        dest.writeString(this.refreshedAt);
        dest.writeByte(this.hasApplicationForm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasApplicationFilter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAutoreply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.makeFirstApplication ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.professions);
        dest.writeString(this.customProfession);
        dest.writeParcelable(this.recruiter, flags);
        dest.writeByte(this.withProStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyStartDate);
        dest.writeInt(this.activeVacanciesQty);
        dest.writeString(this.contactPhone);
        dest.writeByte(this.callOnly ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.requirements);
        dest.writeParcelable(this.background, flags);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeString(this.highlightedTill);
        dest.writeByte(this.elevationPlus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.localFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.localTag);
        dest.writeInt(this.localOrder);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Null lists written by
     * writeTypedList come back null from createTypedArrayList.
     */
    protected JobForCandidate(Parcel in) {
        this.vacancyId = in.readString();
        this.hashId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.salaryFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryTo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryPeriod = in.readString();
        this.noExperience = in.readByte() != 0;
        this.watch = in.readByte() != 0;
        this.partTime = in.readByte() != 0;
        this.remote = in.readByte() != 0;
        this.sideJob = in.readByte() != 0;
        this.availableForMinors = in.readByte() != 0;
        this.disabilities = in.readByte() != 0;
        this.address = in.readString();
        this.metros = in.createTypedArrayList(Metro.CREATOR);
        this.application = in.readParcelable(ApplicationForCandidate.class.getClassLoader());
        this.applicationStatus = in.readString();
        this.viewsCount = in.readInt();
        this.todayViewsCount = in.readInt();
        this.collapsedJobsCount = in.readInt();
        this.collapseField = in.readString();
        this.status = in.readString();
        this.createdAt = in.readString();
        this.refreshedAt = in.readString();
        this.hasApplicationForm = in.readByte() != 0;
        this.hasApplicationFilter = in.readByte() != 0;
        this.hasAutoreply = in.readByte() != 0;
        this.makeFirstApplication = in.readByte() != 0;
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.customProfession = in.readString();
        this.recruiter = in.readParcelable(MyRecruiter.class.getClassLoader());
        this.withProStatus = in.readByte() != 0;
        this.companyStartDate = in.readString();
        this.activeVacanciesQty = in.readInt();
        this.contactPhone = in.readString();
        this.callOnly = in.readByte() != 0;
        this.requirements = in.createStringArrayList();
        this.background = in.readParcelable(Background.class.getClassLoader());
        this.highlighted = in.readByte() != 0;
        this.highlightedTill = in.readString();
        this.elevationPlus = in.readByte() != 0;
        this.localFlag = in.readByte() != 0;
        this.localTag = in.readString();
        this.localOrder = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a parcel through the protected constructor, and
     * to allocate typed arrays.
     */
    public static final Creator<JobForCandidate> CREATOR = new Creator<JobForCandidate>() {
        @Override
        public JobForCandidate createFromParcel(Parcel source) {
            return new JobForCandidate(source);
        }

        @Override
        public JobForCandidate[] newArray(int size) {
            return new JobForCandidate[size];
        }
    };
}
