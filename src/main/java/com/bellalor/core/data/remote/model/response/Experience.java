/*
 * Holds one work-experience entry: its id, title, description, profession, a duration in months
 * and optional start and end month/year values. The same object is filled from JSON by its mapper
 * and can be passed between Android components as a Parcelable. Static helpers turn month counts
 * into localized text and convert month counts to and from slider positions. Equality depends only
 * on id.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellalor.core.App;
import com.bellalor.core.util.Logger2;

import java.util.UUID;

import app.resources3.PluralIds;
import app.resources3.StringRes;

/**
 * Non-private fields are mapped, and their names are converted to lower case with underscores, so
 * professionId is read and written under "profession_id".
 */
@com.bluelinelabs.logansquare.annotation.JsonObject(fieldDetectionPolicy = com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = com.bluelinelabs.logansquare.annotation.JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Experience implements Parcelable, Cloneable {
    public String id;
    public String title;
    public String description;
    public String professionId;
    public Profession profession;
    public Integer duration;
    public boolean current;
    public Integer startMonth;
    public Integer startYear;
    public Integer endMonth;
    public Integer endYear;

    public Experience() {
        // Every new instance gets a random UUID id, so two newly built entries are never equal
        // until an id is assigned.
        id = UUID.randomUUID().toString();
    }

    public static String formatMonths(Integer count) {
        if (count == null) return null;
        // Counts from 0 to 11 are shown as plain months. Counts up to 30 are rounded up to the
        // next half year, for example 13 to 18 become "1.5".
        if (count >= 0 && count <= 11) return String.format(App.getInstance().getString(StringRes.monthsFormat), String.valueOf(count));
        if (count <= 12) return String.format(App.getInstance().getString(StringRes.yearFormat), "1");
        if (count <= 18) return String.format(App.getInstance().getString(StringRes.yearsFormat), "1.5");
        if (count <= 24) return String.format(App.getInstance().getString(StringRes.yearsFormat), "2");
        if (count <= 30) return String.format(App.getInstance().getString(StringRes.yearsFormat), "2.5");
        if (count > 30) {
            // Above 30 months the count is truncated to whole years, so 40 gives 3 and uses the
            // plural form for 3.
            int years = count / 12;
            return App.getInstance().getResources().getQuantityString(PluralIds.yearsOfExperience, years, years);
        }
        return String.valueOf(count);
    }

    public static String formatYearsAndMonths(Integer count) {
        if (count == null) return null;
        // The count is split into whole years and leftover months, for example 14 gives 1 year and
        // 2 months.
        int years = count / 12;
        int months = count % 12;
        String yearsString = App.getInstance().getResources().getQuantityString(PluralIds.years, years, years);
        // An exact number of years, including 0, returns only the years text.
        if (months == 0) {
            return yearsString;
        }
        String monthsString = App.getInstance().getResources().getQuantityString(PluralIds.months, months, months);
        if (years != 0) {
            // With both parts present, the months text is placed inside monthsPartFormat and added
            // after the years text with a space.
            yearsString = yearsString + " " + String.format(App.getInstance().getString(StringRes.monthsPartFormat), monthsString);
        } else {
            // With under 12 months, only the months text is returned.
            yearsString = monthsString;
        }
        return yearsString;
    }

    // Maps a month count to a slider position; counts above 120 months map to 0.
    public static int progressFromMonths(int count) {
        if (count <= 12) return count;
        if (count <= 18) return 13;
        if (count <= 24) return 14;
        if (count <= 30) return 15;
        if (count > 120) return 0;
        // Between 31 and 120 months, the loop keeps the last multiple of 12 below the count. For
        // 31 that is 24, so the result is 24/12 + 14 = 16, which monthsFromProgress turns back
        // into 36. Counts therefore round up to whole years.
        int result = 0;
        for (int i = 0; i < count; i = i + 12) {
            result = i / 12 + 14;
        }
        return result;
    }

    // Inverse of progressFromMonths: maps a slider position back to a month count.
    public static int monthsFromProgress(int progress) {
        if (progress <= 11) return progress;
        if (progress == 12) return 12;
        if (progress == 13) return 18;
        if (progress == 14) return 24;
        if (progress == 15) return 30;
        // Positions from 16 upward map to whole years, for example 16 gives (16 - 13) * 12 = 36
        // and 23 gives 120.
        return (progress - 13) * 12;
    }

    @Override
    public Experience clone() {
        try {
            // Object.clone copies field references, so the clone shares the same Profession
            // instance with the original.
            return (Experience) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Experience that = (Experience) o;

        // Two entries are equal when their ids match, or when both ids are null; no other field is
        // compared.
        return !(id != null ? !id.equals(that.id) : that.id != null);
    }

    public boolean isCurrent() {
        return current;
    }

    @Override
    public int hashCode() {
        // The hash comes from id alone, which keeps it consistent with equals.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    // Parcelling part
    protected Experience(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them, or later values
        // would be read from the wrong bytes.
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.professionId = in.readString();
        this.profession = in.readParcelable(Profession.class.getClassLoader());
        // Each nullable Integer is preceded by a presence byte: 0 means null, and anything else
        // means an int follows.
        if (in.readByte() == 0) {
            this.duration = null;
        } else {
            this.duration = in.readInt();
        }
        this.current = in.readByte() != 0;
        if (in.readByte() == 0) {
            this.startMonth = null;
        } else {
            this.startMonth = in.readInt();
        }
        if (in.readByte() == 0) {
            this.startYear = null;
        } else {
            this.startYear = in.readInt();
        }
        if (in.readByte() == 0) {
            this.endMonth = null;
        } else {
            this.endMonth = in.readInt();
        }
        if (in.readByte() == 0) {
            this.endYear = null;
        } else {
            this.endYear = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.professionId);
        dest.writeParcelable(this.profession, flags);
        if (this.duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.duration);
        }
        // current takes a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.current ? 1 : 0));
        if (this.startMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.startMonth);
        }
        if (this.startYear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.startYear);
        }
        if (this.endMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.endMonth);
        }
        if (this.endYear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.endYear);
        }
    }

    /**
     * Android uses this creator to rebuild Experience objects and arrays from a Parcel through the
     * protected constructor.
     */
    public static final Creator<Experience> CREATOR = new Creator<Experience>() {
        @Override
        public Experience createFromParcel(Parcel source) {
            return new Experience(source);
        }

        @Override
        public Experience[] newArray(int size) {
            return new Experience[size];
        }
    };
}
