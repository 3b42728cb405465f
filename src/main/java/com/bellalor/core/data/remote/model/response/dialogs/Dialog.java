/*
 * Holds one dialog as read from JSON, with its last message, names, avatar, company details and
 * integer counters, and picks the other participant's id from the last message.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

/**
 * The naming policy maps each camelCase field to snake case, so lastMessageId is read from
 * "last_message_id"; fields with an explicit name override it.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Dialog {

    @JsonField(name = {"id"})
    public int dialogId;
    @JsonField(name = {"name"})
    public String dialogName;

    @JsonField
    public Message lastMessage;
    @JsonField
    public String firstName;
    @JsonField
    public String lastName;
    @JsonField
    public Avatar collocutorAvatar;

    @JsonField
    public String companyName;
    /**
     * Boxed so that a missing or null value stays null instead of reading as false.
     */
    @JsonField
    public Boolean companyVerified;

    @JsonField
    public int lastMessageId;
    @JsonField
    public int hiddenBy;
    @JsonField
    public int status;
    @JsonField(name = {"unread"})
    public int unreadCount;

    /**
     * Returns the sender of the last message unless user_id is that sender, in which case it
     * returns the recipient. A null user_id always gets the sender. Without lastMessage it returns
     * null.
     */
    public String getOtherUserId(String user_id) {
        if (lastMessage == null) {
            return null;
        }
        // With senderId "7" and recipientId "9": user_id "7" gives "9", user_id "9" gives "7", and
        // user_id "5" also gives "7"; either id may itself be null if the message lacked it.
        return (user_id != null && user_id.equals(lastMessage.senderId)) ? lastMessage.recipientId : lastMessage.senderId;
    }

    /**
     * Nested types use the same detection and naming policies, so senderId is read from
     * "sender_id" and createdAt from "created_at".
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Message {
        @JsonField(name = {"id"})
        public String messageId;
        @JsonField
        public String uid;
        @JsonField
        public String senderId;
        @JsonField
        public String recipientId;
        @JsonField
        public User sender;
        @JsonField
        public User recipient;
        @JsonField
        public String body;
        @JsonField
        public boolean read;
        @JsonField
        public String createdAt;
        @JsonField
        public ApplicationForCandidate application;
        @JsonField
        public JobForCandidate job;
        @JsonField
        public String systemEventType;


        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class User {
            /**
             * The user's id is a string here, while the dialog's own id is an int.
             */
            @JsonField(name = {"id"})
            public String userId;

            @JsonField
            public String firstName;

            @JsonField
            public String lastName;

            @JsonField
            public Avatar avatar;
        }
    }
}
