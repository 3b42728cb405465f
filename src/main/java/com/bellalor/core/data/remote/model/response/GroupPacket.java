/*
 * Holds a packet with its time range, day counters and two optional steps, each step carrying
 * prices and named limits. The JSON mappers fill and write the public fields directly. getStep
 * picks which step the rest of the class reads. formatPeriod turns that step's times into display
 * text relative to the NTP clock, falling back to the packet's own times. equals and hashCode
 * compare packets by id alone.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TimeUtils;
import com.bellalor.core.util.DateTimeUtils;

import java.util.List;

import app.resources3.StringRes;

/**
 * Non-private fields are mapped under snake_case keys, so startTime travels as start_time and
 * leftDaysCount as left_days_count.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GroupPacket {

    public String id;
    public String startTime;
    public String endTime;
    public boolean free;
    public int daysCount;
    public int leftDaysCount;
    public Step currentStep;
    public Step lastStep;


    /**
     * A step carries its own start and end times, which formatPeriod prefers over the packet's
     * times.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Step {

        public String packetType;
        public long price;
        public String startTime;
        public String endTime;
        public boolean active;
        public boolean prolongable;
        public String russianRegion;
        public String fiasId;
        public String createdAt;
        public List<Price> prices;
        public List<Limit> limits;

        // Without a limits list an empty Limit is returned; with one, null when no code matches.
        public Limit findLimit(String code) {
            if (limits != null) {
                for (Limit limit : limits) {
                    // A Limit whose code is null never matches, even when the requested code is
                    // null.
                    if (limit.code != null && limit.code.equals(code)) {
                        return limit;
                    }
                }
            } else {
                return new Limit();
            }
            return null;
        }
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Price implements Parcelable {
        /**
         * Rebuilds a Price from a parcel through the protected constructor, which must read fields
         * in the order writeToParcel wrote them.
         */
        public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel source) {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };

        public String code;
        public long price;

        public Price() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, code then price, must match the read order in Price(Parcel);
            // swapping one side would misread both fields.
            dest.writeString(code);
            dest.writeLong(price);
        }

        protected Price(Parcel in) {
            code = in.readString();
            price = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Limit {
        public String code;
        public int left;
        public int initial;

        /**
         * Maps the JSON key default onto defaultValue.
         */
        @JsonField(name = "default")
        public int defaultValue;
    }

    // The current step, or the last one when there is no current step.
    public Step getStep() {
        return currentStep == null ? lastStep : currentStep;
    }

    public String formatPeriod(boolean hyphen) {

        Step step = getStep();
        // Each bound uses the step's value unless TextHelper.isEmpty2 flags it; in that case the
        // packet's own startTime or endTime is used.
        String startTimeStr = TextHelper.isEmpty2(step.startTime) ? startTime : step.startTime;
        String endTimeStr = TextHelper.isEmpty2(step.endTime) ? endTime : step.endTime;
        long startMillis = DateTimeUtils.parseTimeMillis(startTimeStr);
        long endMillis = DateTimeUtils.parseTimeMillis(endTimeStr);

        // With hyphen set, the result is always the short range form, whatever the current time.
        if (hyphen) {
            return DateTimeUtils.timeOnlyFormat.get().format(startMillis) + " – " + DateTimeUtils.timeOfDayFormat.get().format(endMillis);
        } else if (endMillis / 1000 < TimeUtils.getNtpTimeSeconds()) {
            return String.format(App.getInstance().getString(StringRes.M_gg_mm_to_gg_mm), DateTimeUtils.dateTimeFormat.get().format(startMillis), DateTimeUtils.dateTimeFormat.get().format(endMillis));
        } else if (startMillis / 1000 >= TimeUtils.getNtpTimeSeconds()) {
            return String.format(App.getInstance().getString(StringRes.Nachinaya_s_gg_mm_i_zakanchivaya_v_gg_mm), DateTimeUtils.dateTimeFormat.get().format(startMillis), DateTimeUtils.dateTimeFormat.get().format(endMillis));
        } else {
            // For a running period, only the start time fills the string.
            return String.format(App.getInstance().getString(StringRes.Nachinaya_s_gg_mm), DateTimeUtils.dateTimeFormat.get().format(startMillis));
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain GroupPacket.
        if (o == null || getClass() != o.getClass()) return false;

        GroupPacket groupPacket = (GroupPacket) o;

        // Two packets with equal ids are equal whatever their other fields hold, and two packets
        // with null ids are also equal.
        return id != null ? id.equals(groupPacket.id) : groupPacket.id == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, with 0 for a null id, to stay consistent with equals.
        return id != null ? id.hashCode() : 0;
    }
}
