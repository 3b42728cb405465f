/*
 * Holds a salary range and its period, and turns it into localized display text; the amounts treat
 * 0 and below as not given. Static helpers map an amount to a numbered bucket per period and a
 * bucket back to its upper bound, matching the period names case-insensitively. An instance
 * travels as JSON through the mapper, whose no-argument construction uses the empty constructor,
 * and between Android components as a Parcelable. The parcel is written as from, to, period and
 * must be read back in that same order.
 */
package com.bellalor.core.data.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.resources3.StringRes;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.util.TextHelper;

/**
 * The naming policy turns salaryFrom, salaryTo and salaryPeriod into the keys salary_from,
 * salary_to and salary_period used by the mapper.
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Salary implements Parcelable {

    private int salaryFrom;
    private int salaryTo;
    private String salaryPeriod;

    public Salary(int salaryFrom, int salaryTo, String salaryPeriod) {
        this.salaryFrom = salaryFrom;
        this.salaryTo = salaryTo;
        this.salaryPeriod = salaryPeriod;
    }

    // Maps a salary amount to its bucket for the given period; 0 for no salary or an unknown period.
    public static int getSalaryLevel(final String salaryPeriod, final int salary) {
        final int level;
        // Zero is checked before the period, so a zero amount gives level 0 whatever the period
        // string is.
        if (salary == 0) {
            level = 0;
        } else if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            // Monthly buckets are 5000 wide up to 50000 and 10000 wide after that; for example
            // 47000 gives 9 and 62000 gives 12, while anything above 90000 gives 15.
            if (salary > 0 && salary <= 5000) {
                level = 1;
            } else if (salary > 5000 && salary <= 10000) {
                level = 2;
            } else if (salary > 10000 && salary <= 15000) {
                level = 3;
            } else if (salary > 15000 && salary <= 20000) {
                level = 4;
            } else if (salary > 20000 && salary <= 25000) {
                level = 5;
            } else if (salary > 25000 && salary <= 30000) {
                level = 6;
            } else if (salary > 30000 && salary <= 35000) {
                level = 7;
            } else if (salary > 35000 && salary <= 40000) {
                level = 8;
            } else if (salary > 40000 && salary <= 45000) {
                level = 9;
            } else if (salary > 45000 && salary <= 50000) {
                level = 10;
            } else if (salary > 50000 && salary <= 60000) {
                level = 11;
            } else if (salary > 60000 && salary <= 70000) {
                level = 12;
            } else if (salary > 70000 && salary <= 80000) {
                level = 13;
            } else if (salary > 80000 && salary <= 90000) {
                level = 14;
            } else {
                level = 15;
            }
        } else if ("daily".equalsIgnoreCase(salaryPeriod)) {
            // Daily buckets are 500 wide, so 1200 gives 3; amounts above 5000 give 0 rather than a
            // top level as the monthly branch does.
            if (salary > 0 && salary <= 500) {
                level = 1;
            } else if (salary > 500 && salary <= 1000) {
                level = 2;
            } else if (salary > 1000 && salary <= 1500) {
                level = 3;
            } else if (salary > 1500 && salary <= 2000) {
                level = 4;
            } else if (salary > 2000 && salary <= 2500) {
                level = 5;
            } else if (salary > 2500 && salary <= 3000) {
                level = 6;
            } else if (salary > 3000 && salary <= 3500) {
                level = 7;
            } else if (salary > 3500 && salary <= 4000) {
                level = 8;
            } else if (salary > 4000 && salary <= 4500) {
                level = 9;
            } else if (salary > 4500 && salary <= 5000) {
                level = 10;
            } else {
                level = 0;
            }
        } else if ("hourly".equalsIgnoreCase(salaryPeriod)) {
            // Hourly buckets are 50 wide, so 175 gives 4; amounts above 500 give 0.
            if (salary > 0 && salary <= 50) {
                level = 1;
            } else if (salary > 50 && salary <= 100) {
                level = 2;
            } else if (salary > 100 && salary <= 150) {
                level = 3;
            } else if (salary > 150 && salary <= 200) {
                level = 4;
            } else if (salary > 200 && salary <= 250) {
                level = 5;
            } else if (salary > 250 && salary <= 300) {
                level = 6;
            } else if (salary > 300 && salary <= 350) {
                level = 7;
            } else if (salary > 350 && salary <= 400) {
                level = 8;
            } else if (salary > 400 && salary <= 450) {
                level = 9;
            } else if (salary > 450 && salary <= 500) {
                level = 10;
            } else {
                level = 0;
            }
        } else {
            level = 0;
        }
        return level;
    }

    // Upper bound of the salary bucket for the given period; 0 for an unknown level or period.
    public static int getSalaryForLevel(final String salaryPeriod, final int level) {
        final int salary;
        // Each result is the top edge of its bucket, so feeding it back into getSalaryLevel
        // returns the same level; for example monthly level 11 gives 60000, which maps back to 11,
        // and level 15 gives 100000, which also maps back to 15.
        if ("monthly".equalsIgnoreCase(salaryPeriod)) {
            if (level == 1) {
                salary = 5000;
            } else if (level == 2) {
                salary = 10000;
            } else if (level == 3) {
                salary = 15000;
            } else if (level == 4) {
                salary = 20000;
            } else if (level == 5) {
                salary = 25000;
            } else if (level == 6) {
                salary = 30000;
            } else if (level == 7) {
                salary = 35000;
            } else if (level == 8) {
                salary = 40000;
            } else if (level == 9) {
                salary = 45000;
            } else if (level == 10) {
                salary = 50000;
            } else if (level == 11) {
                salary = 60000;
            } else if (level == 12) {
                salary = 70000;
            } else if (level == 13) {
                salary = 80000;
            } else if (level == 14) {
                salary = 90000;
            } else if (level == 15) {
                salary = 100000;
            } else {
                salary = 0;
            }
        } else if ("daily".equalsIgnoreCase(salaryPeriod)) {
            if (level == 1) {
                salary = 500;
            } else if (level == 2) {
                salary = 1000;
            } else if (level == 3) {
                salary = 1500;
            } else if (level == 4) {
                salary = 2000;
            } else if (level == 5) {
                salary = 2500;
            } else if (level == 6) {
                salary = 3000;
            } else if (level == 7) {
                salary = 3500;
            } else if (level == 8) {
                salary = 4000;
            } else if (level == 9) {
                salary = 4500;
            } else if (level == 10) {
                salary = 5000;
            } else {
                salary = 0;
            }
        } else if ("hourly".equalsIgnoreCase(salaryPeriod)) {
            if (level == 1) {
                salary = 50;
            } else if (level == 2) {
                salary = 100;
            } else if (level == 3) {
                salary = 150;
            } else if (level == 4) {
                salary = 200;
            } else if (level == 5) {
                salary = 250;
            } else if (level == 6) {
                salary = 300;
            } else if (level == 7) {
                salary = 350;
            } else if (level == 8) {
                salary = 400;
            } else if (level == 9) {
                salary = 450;
            } else if (level == 10) {
                salary = 500;
            } else {
                salary = 0;
            }
        } else {
            salary = 0;
        }
        return salary;
    }

    public int getSalaryFrom() {
        return salaryFrom;
    }

    public String getSalaryPeriod() {
        return salaryPeriod;
    }

    /**
     * Builds the text in three steps: a single amount or a from and to part, then a separator,
     * then a period label; with both amounts at 0 and no period the result is the empty string.
     */
    public String getFormattedSalary() {
        String header = "";
        // Equal positive bounds collapse into one amount with no prefixes; for example from 3000
        // and to 3000 gives just the formatted 3000.
        if (getSalaryFrom() > 0 && getSalaryTo() > 0 && getSalaryFrom() == getSalaryTo()) {
            header += String.format(App.getInstance().getString(StringRes.salary_amount_format), TextHelper.formatGrouped(getSalaryFrom()));
        } else {
            if (getSalaryFrom() > 0) {
                header += "" + App.getInstance().getString(StringRes.salary_from_prefix) + " " + String.format(App.getInstance().getString(StringRes.salary_amount_format), TextHelper.formatGrouped(getSalaryFrom()));
            }
            if (getSalaryTo() > 0) {
                // The space goes in only when a from part was written, so a to-only range starts
                // directly with its prefix.
                if (!TextUtils.isEmpty(header)) {
                    header += " ";
                }

                header += App.getInstance().getString(StringRes.salary_to_prefix) + " " + String.format(App.getInstance().getString(StringRes.salary_amount_format), TextHelper.formatGrouped(getSalaryTo()));
            }
        }
        if (!TextUtils.isEmpty(getSalaryPeriod())) {
            // With no amount at all the period is preceded by the lowercased no-amount text; for
            // example from 0, to 0 and hourly gives that text, a space and the per-hour label.
            header += (getSalaryFrom() > 0 || getSalaryTo() > 0 ? " " : App.getInstance().getString(StringRes.salary_without_amount).toLowerCase() + " ");
            // The isEmpty check above keeps a null period out of this switch. Unlike the static
            // helpers, these case labels are case-sensitive, so a value such as Monthly gets no
            // label here.
            switch (getSalaryPeriod()) {
                case "hourly":
                    header += App.getInstance().getString(StringRes.salary_per_hour);
                    break;
                case "daily":
                    // The per-day label is lowercased, while the hourly and monthly labels are
                    // used as they stand.
                    header += App.getInstance().getString(StringRes.salary_per_day).toLowerCase();
                    break;
                case "monthly":
                    header += App.getInstance().getString(StringRes.salary_per_month);
                    break;
                default:
                    break;
            }
        }

        return header;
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
        // The write order from, to, period must match the read order in the Parcel constructor,
        // since parcels hold values by position and not by name.
        dest.writeInt(this.salaryFrom);
        dest.writeInt(this.salaryTo);
        dest.writeString(this.salaryPeriod);
    }

    /**
     * The mapper's parse creates instances through this constructor and then fills them with the
     * setters.
     */
    public Salary() {
    }

    protected Salary(Parcel in) {
        this.salaryFrom = in.readInt();
        this.salaryTo = in.readInt();
        this.salaryPeriod = in.readString();
    }

    /**
     * Android rebuilds parceled instances through this creator, which calls the Parcel
     * constructor; newArray supplies typed arrays for parceled lists.
     */
    public static final Parcelable.Creator<Salary> CREATOR = new Parcelable.Creator<Salary>() {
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
