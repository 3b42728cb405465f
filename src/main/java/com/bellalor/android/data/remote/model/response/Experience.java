/*
 * Holds one experience entry (title, description, profession and its id, a duration in months and
 * a current flag). It travels both as JSON and between Android components as a Parcelable. Static
 * helpers turn a month count into display text and into an index and back, using the same 18, 24
 * and 30 month steps. equals and hashCode cover all six fields, and copyFrom overwrites them in
 * place.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)

public class Experience implements Parcelable {
    public String title;
    public String description;
    public String professionId;
    public Profession profession;
    public int duration;
    public boolean current;

    /**
     * Picks a resource string by month range. 0 to 11 fill the month format with the count and 12
     * gives one year. Up to 18, 24 and 30 give 1.5, 2 and 2.5 years. Beyond 30, whole years come
     * from integer division into the plural resource, so 42 months gives 3. App.getContext() must
     * be available when this runs.
     */
    public static String formatDuration(int duration) {
        String durationStr = "-";
        if (duration <= 11 && duration >= 0) {
            durationStr = String.format(App.getContext().getString(R.string.s_month), String.valueOf(duration));
        } else if (duration <= 12) {
            durationStr = String.format(App.getContext().getString(R.string.s_year), "1");
        } else if (duration <= 18) {
            durationStr = String.format(App.getContext().getString(R.string.s_years), "1.5");
        } else if (duration <= 24) {
            durationStr = String.format(App.getContext().getString(R.string.s_years), "2");
        } else if (duration <= 30) {
            durationStr = String.format(App.getContext().getString(R.string.s_years), "2.5");
        } else if (duration > 30) {
            int years = duration / 12;
            durationStr = App.getContext().getResources().getQuantityString(R.plurals.age_plurals, years, years);
        }
        return durationStr;
    }

    /**
     * Up to 12 the count itself is returned, and 13-18, 19-24 and 25-30 map to 13, 14 and 15. From
     * 31 to 120 the result is 14 plus the number of full 12-month steps below the count: 36 walks
     * i through 0, 12 and 24, giving 16, while 37 reaches i = 36, giving 17. Counts above 120 give
     * 0.
     */
    public static int toIndex(int months) {
        int index = 13;
        if (months > 12) {
            if (months <= 18) {
                months = 13;
            } else if (months <= 24) {
                months = 14;
            } else if (months <= 30) {
                months = 15;
            } else if (months <= 120) { //до 10 лет
                for (int i = 0; i < months; i += 12) {
                    index = i / 12 + 14;
                }
                months = index;
            } else {
                months = 0;
            }
        }
        return months;
    }

    /**
     * Index for this entry's stored duration, worked out by toIndex.
     */
    public int getDurationIndex() {
        return toIndex(duration);
    }

    /**
     * Shallow copy: profession ends up as the same object as in the source, and a null argument
     * throws NullPointerException.
     */
    public void copyFrom(Experience experience) {
        this.title = experience.title;
        this.description = experience.description;
        this.professionId = experience.professionId;
        this.profession = experience.profession;
        this.duration = experience.duration;
        this.current = experience.current;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals an Experience even
        // when its fields match.
        if (o == null || Experience.class != o.getClass()) return false;

        Experience that = (Experience) o;

        if (duration != that.duration) return false;
        if (current != that.current) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (professionId != null ? !professionId.equals(that.professionId) : that.professionId != null)
            return false;
        // The profession comparison relies on Profession.equals.
        return profession != null ? profession.equals(that.profession) : that.profession == null;

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the 31 multiplier, so equal objects hash
        // alike; null fields count as 0 and current as 1 or 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (professionId != null ? professionId.hashCode() : 0);
        result = 31 * result + (profession != null ? profession.hashCode() : 0);
        result = 31 * result + duration;
        result = 31 * result + (current ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns Object's class-name-and-hash text, not the field values.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order must match the Parcel constructor exactly, because Parcel values are read
     * back by position; current is stored as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.professionId);
        dest.writeParcelable(this.profession, flags);
        dest.writeInt(this.duration);
        dest.writeByte(this.current ? (byte) 1 : (byte) 0);
    }

    public Experience() {
    }

    protected Experience(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.professionId = in.readString();
        // Profession's class loader is passed so the nested Parcelable can be rebuilt.
        this.profession = in.readParcelable(Profession.class.getClassLoader());
        this.duration = in.readInt();
        this.current = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild an Experience from a Parcel and to create typed arrays of it.
     */
    public static final Parcelable.Creator<Experience> CREATOR = new Parcelable.Creator<Experience>() {
        @Override
        public Experience createFromParcel(Parcel source) {
            return new Experience(source);
        }

        @Override
        public Experience[] newArray(int size) {
            return new Experience[size];
        }
    };

    /**
     * Reverses toIndex's steps. Indexes up to 12 come back unchanged, and 13, 14 and 15 give 18,
     * 24 and 30 months. 16 or more give (index - 13) * 12, so 16 gives 36 and 23 gives 120.
     */
    public static int toMonths(int index) {
        if (index > 11) {
            if (index == 12) {
                index = 12;
            } else if (index == 13) {
                index = 18;
            } else if (index == 14) {
                index = 24;
            } else if (index == 15) {
                index = 30;
            } else if (index >= 16) {
                index = (index - 13) * 12;
            } else {
                index = 0;
            }
        }
        return index;
    }
}
