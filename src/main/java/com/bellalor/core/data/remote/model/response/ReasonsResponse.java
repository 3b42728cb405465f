/*
 * Holds two lists of Reason items read from JSON. Each Reason carries its JSON fields plus local
 * state, and can travel through an Android Parcel with both kept.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Complaint reasons come under "report_reasons", support topics under "topics".
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ReasonsResponse {
    @JsonField(name = "report_reasons")
    public List<Reason> complaintReasons;
    @JsonField(name = "topics")
    public List<Reason> supportReasons;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Reason implements Parcelable {
        public String id;
        public String title;
        public String hint;
        /**
         * Stays 0 when the JSON gives no position.
         */
        public int position;

        // local-only, not part of the JSON: the selection in the list and, for reasons built in
        // the app, the ticket they send
        @JsonIgnore
        public boolean selected;
        @JsonIgnore
        public String topicId;
        @JsonIgnore
        public String category;
        @JsonIgnore
        public String message;

        /**
         * Used by the JSON mapper, which fills the fields after construction.
         */
        public Reason() {
        }

        /**
         * Builds a reason in the app: id and hint stay null, position stays 0 and selected stays
         * false.
         */
        public Reason(String title, String topicId, String category, String message) {
            this.title = title;
            this.topicId = topicId;
            this.category = category;
            this.message = message;
        }

        /**
         * Reads in the order writeToParcel writes, local fields included, so a selection survives
         * recreation.
         */
        protected Reason(Parcel in) {
            id = in.readString();
            title = in.readString();
            hint = in.readString();
            position = in.readInt();
            // Pairs with the byte written in writeToParcel: any non-zero byte reads as selected.
            selected = in.readByte() != 0;
            topicId = in.readString();
            category = in.readString();
            message = in.readString();
        }

        /**
         * Writes the JSON fields first and the local ones after. A field added to Reason has to be
         * written here and read in the Parcel constructor at the same position, or every later
         * field reads the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(hint);
            dest.writeInt(position);
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
            dest.writeString(topicId);
            dest.writeString(category);
            dest.writeString(message);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild Reason objects from a
         * Parcel.
         */
        public static final Creator<Reason> CREATOR = new Creator<Reason>() {
            @Override
            public Reason createFromParcel(Parcel in) {
                return new Reason(in);
            }

            @Override
            public Reason[] newArray(int size) {
                // The array comes back filled with null.
                return new Reason[size];
            }
        };
    }
}
