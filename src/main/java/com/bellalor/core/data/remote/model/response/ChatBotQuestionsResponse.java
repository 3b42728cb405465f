package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The chat-bot application form: its questions when created, and after each answer the status
 * ("ok", "finished_succeed" or "finished_rejected") with the bot's message. Keys are snake_case.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ChatBotQuestionsResponse {

    public List<Question> questions;
    public String status;
    public String message;
    // true when this application is the candidate's first one
    public boolean registration;
    public List<ApplicationForCandidate> applications;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Question implements Parcelable {
        public String questionId;
        public String text;
        public List<String> options;

        public Question() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor: questionId, text, options.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.questionId);
            dest.writeString(this.text);
            dest.writeStringList(this.options);
        }

        protected Question(Parcel in) {
            this.questionId = in.readString();
            this.text = in.readString();
            this.options = in.createStringArrayList();
        }

        public static final Creator<Question> CREATOR = new Creator<Question>() {
            @Override
            public Question createFromParcel(Parcel source) {
                return new Question(source);
            }

            @Override
            public Question[] newArray(int size) {
                return new Question[size];
            }
        };
    }
}
