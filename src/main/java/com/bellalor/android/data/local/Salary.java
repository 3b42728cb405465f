/*
 * Holds a pay range as two int amounts plus a period code, and renders them as display text built
 * from string resources. The JSON mapper builds it with the no-arg constructor and then the
 * setters. As a Parcelable it is written and read in the fixed order from, to, period.
 */
package com.bellalor.android.data.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.util.StringUtils;

/**
 * Данные о заработной плате.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Salary implements Parcelable {
    private int salaryFrom;
    private int salaryTo;
    private String salaryPeriod;


    public Salary(int salaryFrom, int salaryTo, String salaryPeriod) {
        this.salaryFrom = salaryFrom;
        this.salaryTo = salaryTo;
        this.salaryPeriod = salaryPeriod;
    }

    public int getSalaryFrom() {
        return salaryFrom;
    }

    public String getSalaryPeriod() {
        return salaryPeriod;
    }

    /**
     * Amounts of 0 or less count as absent. Equal positive amounts give a single price; otherwise
     * the from part and the to part are each added when positive and joined by a space, e.g. from
     * 30000 and to 50000 give the period_from text with price 30000, a space, then the period_to
     * text with price 50000; both 0 give an empty string.
     */
    public String formatSalary() {
        String str = "";
        if (getSalaryFrom() > 0 && getSalaryTo() > 0 && getSalaryFrom() == getSalaryTo()) {
            str = String.format(App.getContext().getString(R.string.price), StringUtils.formatNumber(getSalaryFrom()));
        } else {
            if (getSalaryFrom() > 0) {
                str = App.getContext().getString(R.string.period_from) + " " + String.format(App.getContext().getString(R.string.price), StringUtils.formatNumber(getSalaryFrom()));
            }
            if (getSalaryTo() > 0) {
                if (!TextUtils.isEmpty(str)) {
                    str += " ";
                }
                str += App.getContext().getString(R.string.period_to) + " " + String.format(App.getContext().getString(R.string.price), StringUtils.formatNumber(getSalaryTo()));
            }
        }
        // TextUtils.isEmpty also covers null, so the equals checks below run only on a non-null
        // period. With no amount printed, the suffix starts with the lowercased payment text
        // instead of a bare space; a period other than monthly, daily or hourly adds only that
        // separator.
        if (!TextUtils.isEmpty(getSalaryPeriod())) {
            str += getSalaryFrom() > 0 || getSalaryTo() > 0 ? " " : App.getContext().getString(R.string.payment).toLowerCase() + " ";
            if (getSalaryPeriod().equals("monthly")) {
                str += App.getContext().getString(R.string.per_month);
            } else if (getSalaryPeriod().equals("daily")) {
                str += App.getContext().getString(R.string.per_shift).toLowerCase();
            } else if (getSalaryPeriod().equals("hourly")) {
                str += App.getContext().getString(R.string.at_one_oclock);
            }
        }
        return str;
    }

    public int getSalaryTo() {
        return salaryTo;
    }

    public void setSalaryFrom(int salaryFrom) {
        this.salaryFrom = salaryFrom;
    }

    public void setSalaryPeriod(String salaryPeriod) {
        this.salaryPeriod = salaryPeriod;
    }

    public void setSalaryTo(int salaryTo) {
        this.salaryTo = salaryTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or values land in
        // the wrong fields.
        dest.writeInt(this.salaryFrom);
        dest.writeInt(this.salaryTo);
        dest.writeString(this.salaryPeriod);
    }

    public Salary() {
    }

    protected Salary(Parcel in) {
        this.salaryFrom = in.readInt();
        this.salaryTo = in.readInt();
        this.salaryPeriod = in.readString();
    }

    public static final Creator<Salary> CREATOR = new Creator<Salary>() {
        @Override
        public Salary createFromParcel(Parcel source) {
            return new Salary(source);
        }

        @Override
        public Salary[] newArray(int size) {
            return new Salary[size];
        }
    };
}
