/*
 * Message model used for JSON through its annotations and mapper, for Android Parcel transport,
 * and for merging updates from other sources. fromDialog fills it from a Dialog's last message,
 * updateFromPayload fills it from a Payload, and copyFrom fills it from another Message; each one
 * overwrites only the fields it names. equals identifies messages by uid, then id, then body, and
 * hashCode returns a constant so it stays consistent with that. Static helpers build a
 * conversation key from two numeric user ids and classify system events by their type string.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;

import org.valvitix.channels.Payload;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Message implements Parcelable {
    /**
     * "new" is named explicitly; the other fields take their keys from
     * LOWER_CASE_WITH_UNDERSCORES, so prevMessageId becomes "prev_message_id".
     */
    @JsonField(name = "new") public int newStatus;
    public Application application;
    public String body;
    public String conversationId;
    public String createdAt;
    public String id;
    public Job job;
    public MessageMeta meta;
    public String prevMessageId;
    public boolean read;
    public SenderOrRecipient recipient;
    public String recipientId;
    public SenderOrRecipient sender;
    public String senderId;
    public int sendingStatus;
    public String systemEventType;
    public String uid;

    /**
     * Kept out of JSON, but carried by copyFrom and by the parcel.
     */
    @JsonIgnore
    public boolean isDateObject;


    /**
     * Type strings that are compared with systemEventType; isApplicationEvent uses three of them.
     */
    public static String subscriptionLimitType = "subscription_limit";
    public static String newVacancyType = "new_vacancy";
    public static String applicationNewType = "application_new";
    public static String newPhoneCallType = "new_phone_call";
    public static String videoCallType = "video_call";
    public static String applicationStatusRefusedType = "application_status_refused";
    public static String applicationStatusSuccessfulType = "application_status_successful";

    public Message() {
    }

    // Key of the form "<smaller id>_<larger id>", or null if an id is empty or not a number
    public static String buildConversationKey(String myId, String collocutorId) {
        if (TextUtils.isEmpty(myId) || TextUtils.isEmpty(collocutorId)) {
            return null;
        }
        try {
            // Ordering the ids numerically gives the same key whichever order they come in: "42"
            // and "7" give "7_42" both ways.
            return String.valueOf(Math.min(Integer.parseInt(myId), Integer.parseInt(collocutorId)))
                    + "_"
                    + String.valueOf(Math.max(Integer.parseInt(myId), Integer.parseInt(collocutorId)));
        } catch (NumberFormatException e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    public static boolean isApplicationEvent(Message message) {
        if (message == null) {
            return false;
        }
        // Only these three types count; "application_status_refused" and the others do not.
        boolean isEventType = newVacancyType.equals(message.systemEventType)
                || applicationNewType.equals(message.systemEventType)
                || applicationStatusSuccessfulType.equals(message.systemEventType);

        // Both conditions are needed: type "new_vacancy" with job and application both null
        // returns false.
        return (message.job != null
                || message.application != null)
                && isEventType;
    }

    public String getOtherUserId(String myId) {
        // With senderId "5" and recipientId "9", myId "5" returns "9", while any other myId,
        // including null, returns "5".
        return (myId != null && myId.equals(senderId)) ? recipientId : senderId;
    }

    public long getCreatedAtMillis() {
        // A result of 0 or less from DateUtils.parseDateMillis is replaced by the current time.
        long r = DateUtils.parseDateMillis(createdAt);
        return r > 0 ? r : System.currentTimeMillis();
    }

    public boolean isInvolvingUser(String userId) {
        // A null userId never matches.
        return userId != null && (userId.equals(senderId) || userId.equals(recipientId));
    }

    @Override
    public boolean equals( Object o ) {
        if( o == this ) {
            return true;
        }

        // The class must match exactly, so a subclass instance never equals a Message.
        if( o == null || o.getClass() != Message.class ) {
            return false;
        }

        Message a = (Message) o;

        // uid decides whenever both sides have one. Otherwise id decides, and then body. One
        // message with a uid and one without are compared by id. If uid, id and body are all null
        // on either side, only the same instance counts as equal.
        if (uid != null && a.uid != null) {
            return uid.equals(a.uid);
        } else if (id != null && a.id != null) {
            return id.equals(a.id);
        } else {
            return body != null && a.body != null && body.equals(a.body);
        }
    }

    public void fromDialog(Dialog dialog) {
        // dialog must be non-null. conversationId is set even when the dialog has no last message,
        // and in that case nothing else changes.
        conversationId = String.valueOf(dialog.id);
        if (dialog.lastMessage != null) {
            this.id = dialog.lastMessage.id;
            this.body = dialog.lastMessage.body;
            this.createdAt = dialog.lastMessage.createdAt;
            this.read = dialog.lastMessage.read;
            this.systemEventType = dialog.lastMessage.systemEventType;
            this.recipientId = dialog.lastMessage.recipientId;
            if (dialog.lastMessage.recipient != null) {
                // A new SenderOrRecipient is built instead of reusing the dialog's object. id and
                // firstName are copied only when StringUtils.isEmpty is false.
                this.recipient = new SenderOrRecipient();
                if (!StringUtils.isEmpty(dialog.lastMessage.recipient.id)) {
                    this.recipient.id = dialog.lastMessage.recipient.id;
                }
                if (!StringUtils.isEmpty(dialog.lastMessage.recipient.firstName)) {
                    this.recipient.firstName = dialog.lastMessage.recipient.firstName;
                }
                this.recipient.lastName = dialog.lastMessage.recipient.lastName;
                // Both recipient and sender get the dialog's collocutorAvatar and companyName,
                // whichever side is the collocutor.
                this.recipient.avatar = dialog.collocutorAvatar;
                this.recipient.companyName = dialog.companyName;
            }
            this.senderId = dialog.lastMessage.senderId;
            if (dialog.lastMessage.sender != null) {
                this.sender = new SenderOrRecipient();
                if (!StringUtils.isEmpty(dialog.lastMessage.sender.id)) {
                    this.sender.id = dialog.lastMessage.sender.id;
                }
                if (!StringUtils.isEmpty(dialog.lastMessage.sender.firstName)) {
                    this.sender.firstName = dialog.lastMessage.sender.firstName;
                }
                this.sender.lastName = dialog.lastMessage.sender.lastName;
                this.sender.avatar = dialog.collocutorAvatar;
                this.sender.companyName = dialog.companyName;
            }
            this.application = dialog.lastMessage.application;
            this.job = dialog.lastMessage.job;
            // The dialog's unread count goes into newStatus.
            this.newStatus = dialog.unread;
        }
    }

    /**
     * payload must be non-null. Every field assigned here is overwritten, even with null. uid,
     * conversationId, newStatus, prevMessageId and sendingStatus are left as they are.
     */
    public void updateFromPayload(Payload payload) {
        id = payload.f;
        body = payload.k;
        createdAt = payload.l;
        // A null flag counts as read; only an explicit false makes read false.
        read = payload.i == null || payload.i;
        systemEventType = payload.j;
        recipientId = payload.g;
        // recipient is replaced only when payload.p and its id are both non-null, so otherwise the
        // current recipient is kept; sender below follows the same rule.
        if (payload.p != null) {
            if (payload.p.id != null) {
                this.recipient = payload.p;
            }
        }
        senderId = payload.h;
        if (payload.o != null) {
            if (payload.o.id != null) {
                this.sender = payload.o;
            }
        }
        application = payload.q;
        meta = payload.r;
        job = payload.s;
    }

    @Override
    public int hashCode() {
        // equals may match on uid, id or body, so no single field is shared by every equal pair;
        // a constant keeps equal messages consistent with equals.
        return 0;
    }

    /**
     * Copies references, so the sender, recipient, application and job objects become shared with
     * other; meta and conversationId keep their current values.
     */
    public void copyFrom(Message other) {
        this.id = other.id;
        this.body = other.body;
        this.createdAt = other.createdAt;
        this.recipientId = other.recipientId;
        this.senderId = other.senderId;
        this.read = other.read;
        this.systemEventType = other.systemEventType;
        this.uid = other.uid;
        this.sender = other.sender;
        this.recipient = other.recipient;
        this.application = other.application;
        this.job = other.job;
        this.newStatus = other.newStatus;
        this.isDateObject = other.isDateObject;
        this.prevMessageId = other.prevMessageId;
        this.sendingStatus = other.sendingStatus;
    }

    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", body='" + body + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", recipientId='" + recipientId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", read=" + read +
                ", systemEventType='" + systemEventType + '\'' +
                ", uid='" + uid + '\'' +
                ", sender=" + sender +
                ", recipient=" + recipient +
                ", application=" + application +
                ", meta=" + meta +
                ", job=" + job +
                ", _new=" + newStatus +
                ", isDateObject=" + isDateObject +
                ", sendingStatus=" + sendingStatus +
                ", prevMessageId=" + prevMessageId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes must match the reads in Message(Parcel); a new field has to go at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.body);
        dest.writeString(this.createdAt);
        dest.writeString(this.recipientId);
        dest.writeString(this.senderId);
        // Booleans travel as one byte: 1 for true, 0 for false.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeString(this.systemEventType);
        dest.writeString(this.uid);
        // writeParcelable records each nested object's class, and readParcelable rebuilds it using
        // that class's loader.
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.recipient, flags);
        dest.writeParcelable(this.application, flags);
        dest.writeParcelable(this.meta, flags);
        dest.writeParcelable(this.job, flags);
        dest.writeInt(this.newStatus);
        dest.writeByte(this.isDateObject ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sendingStatus);
        dest.writeString(this.prevMessageId);
    }

    /**
     * Reads in exactly the order that writeToParcel wrote.
     */
    protected Message(Parcel in) {
        this.id = in.readString();
        this.body = in.readString();
        this.createdAt = in.readString();
        this.recipientId = in.readString();
        this.senderId = in.readString();
        this.read = in.readByte() != 0;
        this.systemEventType = in.readString();
        this.uid = in.readString();
        this.sender = in.readParcelable(SenderOrRecipient.class.getClassLoader());
        this.recipient = in.readParcelable(SenderOrRecipient.class.getClassLoader());
        this.application = in.readParcelable(Application.class.getClassLoader());
        this.meta = in.readParcelable(MessageMeta.class.getClassLoader());
        this.job = in.readParcelable(Job.class.getClassLoader());
        this.newStatus = in.readInt();
        this.isDateObject = in.readByte() != 0;
        this.sendingStatus = in.readInt();
        this.prevMessageId = in.readString();
    }

    /**
     * Lets Android rebuild a Message from a Parcel through the protected constructor.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
