/*
 * Holds one job posting as seen by a candidate: it is filled from JSON by its mapper, passed
 * between Android components as a Parcelable, and can be cloned. Alongside the raw fields it
 * offers display helpers that fall back through alternatives. The job's own background or phone is
 * tried before the recruiter's, the first profession before a custom one before a default string,
 * and the refresh time before the creation time. Three @JsonIgnore fields hold local state that
 * never reaches JSON but does travel through the parcel, and one of them, selected, takes part in
 * equality.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources3.ColorRes;
import app.resources3.StringRes;

/**
 * The naming policy maps camelCase fields to snake_case keys, so activeVacanciesQty is read from
 * active_vacancies_qty. lon overrides this with the explicit name "long".
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobForCandidate implements Parcelable, LocalRecord, Cloneable {
    public String id;
    public String hashid;
    public String title;
    public String description;
    public double lat;
    @JsonField(name = "long")
    public double lon;

    /**
     * Boxed so that an absent or JSON-null bound stays null. hasSalary treats null and any value
     * of 0 or below as no bound.
     */
    public Integer salaryFrom;
    public Integer salaryTo;
    public String salaryPeriod;
    public boolean noExperience;

    public boolean watch;
    public boolean parttime;
    public boolean remote;
    public boolean sideJob;
    public boolean availableForMinors;
    public boolean disabilities;

    public String address;
    public List<Metro> metros;
    public ApplicationForCandidate application;
    public String applicationStatus;
    public String externalSource;
    public int viewsCount;
    public int todayViewsCount;
    public int collapsedJobsCount;
    public String collapseField;
    public String searchLabel;
    public String searchValue;
    public String status;
    public String createdAt;
    public String refreshedAt;
    public boolean hasApplicationForm;
    public boolean hasApplicationFilter;
    public boolean hasAutoreply;
    public List<Profession> professions;
    public String customProfession;
    public RecruiterForCandidate recruiter;
    public boolean withProStatus;
    public String companyStartDate;
    public int activeVacanciesQty;
    public String contactPhone;
    public boolean callOnly;
    // the company logo is hidden on the vacancy card
    public boolean logoHidden;
    public boolean reported;
    public List<String> requirements;
    public Background background;
    public boolean highlighted;
    public String highlightedTill;
    public boolean elevationPlus;

    /**
     * Local-only state, skipped by the JSON mapper but written to the parcel. selected also
     * affects equals and hashCode.
     */
    @JsonIgnore
    public boolean selected;
    @JsonIgnore
    public String localNote;
    @JsonIgnore
    public int localCount;


    public JobForCandidate() {
    }

    /**
     * True when the job carries its own non-empty phone. Otherwise the answer comes from the
     * recruiter's canBeCalled, and with no recruiter it is false.
     */
    public boolean canContact() {
        if (!TextUtils.isEmpty(contactPhone)) {
            return true;
        }

        return recruiter != null && recruiter.canBeCalled();
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the metros, professions and
     * requirements lists and all nested objects. Sorting or editing a list through one copy is
     * seen by the other. Object.clone does not throw for a Cloneable class, so the null return is
     * not reached.
     */
    @Override
    public JobForCandidate clone() {
        try {
            return (JobForCandidate) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
            return null;
        }
    }

    public boolean isFlRu() {
        return "fl_ru".equals(externalSource);
    }

    // Falls back to the recruiter's background when the job has none of its own
    public Background getBackground() {
        if (background != null) return background;
        if (recruiter != null) return recruiter.background;
        return null;
    }

    /**
     * Two jobs are equal only when both id and selected match, so the same posting with selected
     * true and with selected false counts as two different elements. hashCode mixes the same two
     * values, 31 times the id hash plus 1 or 0, to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobForCandidate that = (JobForCandidate) o;

        return selected == that.selected && (id != null ? id.equals(that.id) : that.id == null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    /**
     * Substitutes a default title from string resources only for jobs matched by isFlRu whose
     * title TextHelper.isEmpty2 reports as empty. Every other job returns title as stored,
     * possibly null.
     */
    public String getTitle() {
        if (isFlRu() && TextHelper.isEmpty2(title)) {
            return App.getInstance().getString(StringRes.flRuDefaultTitle);
        }
        return title;
    }

    /**
     * Returns null whenever canContact is false, even if a phone is stored. Otherwise the job's
     * own phone wins, and the recruiter's is only a fallback that can itself be null when
     * canBeCalled was true.
     */
    public String getContactPhone() {
        if (!canContact()) return null;
        if (!TextUtils.isEmpty(contactPhone)) {
            return contactPhone;
        }
        return recruiter != null ? recruiter.contactPhone : null;
    }

    /**
     * Returns the first profession's jobCategoryUuid, not a display title. Returns null for a
     * missing or empty list or a null first element.
     */
    public String getProfessionName() {
        if (professions != null && !professions.isEmpty()
                && professions.get(0) != null) {
            return professions.get(0).jobCategoryUuid;
        }

        return null;
    }

    public Integer getProfessionId() {
        if (professions != null && !professions.isEmpty()
                && professions.get(0) != null
                && professions.get(0).id != null) {
            return professions.get(0).id;
        }

        return null;
    }

    /**
     * createdAt is used only when refreshedAt is null, so an empty refreshedAt string is still
     * returned.
     */
    public String getRefreshedOrCreatedAt() {
        if (refreshedAt != null) return refreshedAt;
        return createdAt;
    }

    /**
     * Float.compare gives a total order, so NaN distances sort after all others instead of
     * breaking the sort.
     */
    private static int compareMetros(Metro m1, Metro m2) {
        return Float.compare(m1.distance, m2.distance);
    }

    // Sorts the stations by distance and returns up to maxQty named ones
    public List<Metro> getMetros(int maxQty) {
        // A null list gives null, while a list with no named stations gives an empty list.
        if (metros == null) return null;

        // Sorts the field itself, so the ascending-distance order persists on this object and on
        // any clone sharing the list.
        Collections.sort(metros, JobForCandidate::compareMetros);

        List<Metro> result = new ArrayList<>();

        for (int i = 0; i < metros.size(); i++) {
            Metro metro = metros.get(i);
            if (!TextHelper.isEmpty2(metro.name)) {
                result.add(metro);
                // The limit is checked only after an addition, so a maxQty of 0 or below never
                // matches and every named station is returned. Example: distances 3.0 "A", 1.0
                // unnamed and 2.0 "B" with maxQty 1 sort to unnamed, B, A and give [B].
                if (result.size() == maxQty) {
                    break;
                }
            }
        }

        return result;
    }

    public String getSearchLabel() {
        return searchLabel;
    }

    public String getSearchValue() {
        return searchValue;
    }

    /**
     * Uses the first profession's display title whenever the list is non-empty, then a capitalized
     * customProfession, then a default string. An empty customProfession counts as absent.
     */
    public String getProfessionLabel() {
        if (professions != null && !professions.isEmpty()) {
            return professions.get(0).getDisplayTitle();
        }

        if (!TextUtils.isEmpty(customProfession)) {
            return TextHelper.capitalize(customProfession);
        }


        return App.getInstance().getString(StringRes.defaultProfession);
    }

    public String getWorkFormatLabel() {
        return App.getInstance().getString(isFlRu() ? StringRes.flRuWorkFormat : StringRes.defaultWorkFormat);
    }

    public String getSalaryText() {
        if (hasSalary()) {
            // Missing bounds are passed to Salary as 0. For example, salaryFrom 30000 with
            // salaryTo null formats Salary(30000, 0, salaryPeriod).
            final Salary salary = new Salary(salaryFrom == null ? 0 : salaryFrom, salaryTo == null ? 0 : salaryTo, salaryPeriod);
            return salary.getFormattedSalary();
        } else {
            return App.getInstance().getString(StringRes.salaryNotSpecified);
        }
    }

    /**
     * Either an attached application object or a non-empty status string is enough.
     */
    public boolean hasApplicationOrStatus() {
        return application != null || !TextHelper.isEmpty2(applicationStatus);
    }

    public boolean hasSalary() {
        return (salaryFrom != null && salaryFrom > 0) || (salaryTo != null && salaryTo > 0);
    }

    /**
     * Exact, case-sensitive match on status. Any other value, including null, makes both isActive
     * and isClosed false.
     */
    public boolean isActive() {
        return "active".equals(status);
    }

    public boolean isClosed() {
        return "closed".equals(status);
    }

    @Override
    public String toString() {
        return "Job{" +
                "hashid='" + hashid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write is paired with a read at the same position in the Parcel constructor. Adding,
     * removing or reordering a field must change both, or every later field is read from the wrong
     * bytes. Booleans go out as one byte each, and writeValue keeps a null Integer null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.hashid);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeValue(this.salaryFrom);
        dest.writeValue(this.salaryTo);
        dest.writeString(this.salaryPeriod);
        dest.writeByte(this.noExperience ? (byte) 1 : (byte) 0);

        dest.writeByte(this.watch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.parttime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sideJob ? (byte) 1 : (byte) 0);
        dest.writeByte(this.availableForMinors ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabilities ? (byte) 1 : (byte) 0);

        dest.writeString(this.address);
        dest.writeTypedList(this.metros);
        dest.writeParcelable(this.application, flags);
        dest.writeString(this.applicationStatus);
        dest.writeString(this.externalSource);
        dest.writeInt(this.viewsCount);
        dest.writeInt(this.todayViewsCount);
        dest.writeInt(this.collapsedJobsCount);
        dest.writeString(this.collapseField);
        dest.writeString(this.searchLabel);
        dest.writeString(this.searchValue);
        dest.writeString(this.status);
        dest.writeString(this.createdAt);
        dest.writeString(this.refreshedAt);
        dest.writeByte(this.hasApplicationForm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasApplicationFilter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAutoreply ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.professions);
        dest.writeString(this.customProfession);
        dest.writeParcelable(this.recruiter, flags);
        dest.writeByte(this.withProStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyStartDate);
        dest.writeInt(this.activeVacanciesQty);
        dest.writeString(this.contactPhone);
        dest.writeByte(this.callOnly ? (byte) 1 : (byte) 0);
        dest.writeByte(this.logoHidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reported ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.requirements);
        dest.writeParcelable(this.background, flags);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeString(this.highlightedTill);
        dest.writeByte(this.elevationPlus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.localNote);
        dest.writeInt(this.localCount);
    }

    protected JobForCandidate(Parcel in) {
        this.id = in.readString();
        this.hashid = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        // readValue restores the null salary bounds that writeValue wrote.
        this.salaryFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryTo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryPeriod = in.readString();
        this.noExperience = in.readByte() != 0;

        this.watch = in.readByte() != 0;
        this.parttime = in.readByte() != 0;
        this.remote = in.readByte() != 0;
        this.sideJob = in.readByte() != 0;
        this.availableForMinors = in.readByte() != 0;
        this.disabilities = in.readByte() != 0;

        this.address = in.readString();
        // Lists are rebuilt through Metro.CREATOR and Profession.CREATOR, so the receiving job
        // holds its own list instances.
        this.metros = in.createTypedArrayList(Metro.CREATOR);
        this.application = in.readParcelable(ApplicationForCandidate.class.getClassLoader());
        this.applicationStatus = in.readString();
        this.externalSource = in.readString();
        this.viewsCount = in.readInt();
        this.todayViewsCount = in.readInt();
        this.collapsedJobsCount = in.readInt();
        this.collapseField = in.readString();
        this.searchLabel = in.readString();
        this.searchValue = in.readString();
        this.status = in.readString();
        this.createdAt = in.readString();
        this.refreshedAt = in.readString();
        this.hasApplicationForm = in.readByte() != 0;
        this.hasApplicationFilter = in.readByte() != 0;
        this.hasAutoreply = in.readByte() != 0;
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.customProfession = in.readString();
        this.recruiter = in.readParcelable(MyRecruiter.class.getClassLoader());
        this.withProStatus = in.readByte() != 0;
        this.companyStartDate = in.readString();
        this.activeVacanciesQty = in.readInt();
        this.contactPhone = in.readString();
        this.callOnly = in.readByte() != 0;
        this.logoHidden = in.readByte() != 0;
        this.reported = in.readByte() != 0;
        this.requirements = in.createStringArrayList();
        this.background = in.readParcelable(Background.class.getClassLoader());
        this.highlighted = in.readByte() != 0;
        this.highlightedTill = in.readString();
        this.elevationPlus = in.readByte() != 0;
        // The local-only fields come last, mirroring the end of writeToParcel.
        this.selected = in.readByte() != 0;
        this.localNote = in.readString();
        this.localCount = in.readInt();
    }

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

    /**
     * Picks one of two ColorRes values based on hasSalary, so a job whose bounds are all null or
     * non-positive gets the salary-absent one.
     */
    public int getViewType() {
        return hasSalary() ? ColorRes.salaryPresent : ColorRes.salaryAbsent;
    }
}
