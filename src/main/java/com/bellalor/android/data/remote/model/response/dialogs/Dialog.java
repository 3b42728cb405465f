/*
 * Holds one conversation from a dialogs response. It keeps the names, company name and avatar,
 * counters such as unread and hiddenBy, and the last message with its sender, recipient,
 * application and job. It also has a helper that works out the other user's id from that message.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Avatar;
import com.bellalor.android.data.remote.model.response.Job;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Dialog {
    public String name;
    public String firstName;
    public String lastName;
    public String companyName;
    public int id;
    public int status;
    public int lastMessageId;
    public Message lastMessage;
    public int hiddenBy;
    public int unread;
    public Avatar collocutorAvatar;

    // Returns the id of the other participant of the last message.
    public String getOtherUserId(final String myUserId) {
        // Without a last message there is no sender or recipient to compare, so the method returns
        // null.
        if (lastMessage == null) {
            return null;
        }
        // If myUserId equals the sender id, the recipient id is returned; otherwise the sender id
        // is returned. For myUserId 7, sender 7 and recipient 9 the result is 9. A null myUserId,
        // or one that matches neither side, returns the sender id, which may itself be null.
        return myUserId != null && myUserId.equals(lastMessage.senderId) ? lastMessage.recipientId : lastMessage.senderId;
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class Message {
        public String id;
        public String uid;
        public String senderId;
        public String recipientId;
        public String body;
        public String systemEventType;
        public String createdAt;
        public boolean read;
        public User sender;
        public User recipient;
        public Application application;
        public Job job;
        public int sendingStatus;
        public String prevMessageId;

        @JsonObject(
                fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
                fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
        )
        public static class User {
            public String id;
            public Avatar avatar;
            public String firstName;
            public String lastName;
        }
    }
}
