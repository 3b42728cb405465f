/*
 * Holds one chat message and can be moved as JSON, through LoganSquare, and between Android
 * components, through Parcelable. Its static helpers build a conversation id from two user ids and
 * decide whether a system event carries an action. Instance methods use the logged-in user id from
 * LocalCache and the role from UserRole to tell the peer from the sender and to pick an event
 * title. fillFromDialog and copyFrom fill a message from a dialog's last message or from another
 * message. Identity in equals rests on uid, then messageId, then body.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.Logger2;

import app.resources3.StringRes;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Message implements Parcelable {
    public String messageId;
    public String body;
    public String createdAt;
    public String recipientId;
    public String senderId;
    public boolean isRead;
    public String conversationId;
    public String systemEventType;
    public String uid;
    public SenderOrRecipient sender;
    public SenderOrRecipient recipient;
    public ApplicationForCandidate application;
    public MessageMeta meta;
    public JobForCandidate job;
    /**
     * Filled from the JSON key "new". fillFromDialog stores the dialog's unread count here.
     */
    @JsonField(name = "new")
    public int isNew;
    /**
     * Never read from or written to JSON, yet it is carried by copyFrom and by the parcel.
     */
    @JsonIgnore
    public boolean isDateObject;
    public int sendingStatus;
    public String prevMessageId;

    /**
     * These values are compared with systemEventType by isActionableEvent and getEventTitle.
     */
    public static String EVENT_NEW_VACANCY = "new_vacancy";
    public static String EVENT_APPLICATION_NEW = "application_new";
    public static String EVENT_NEW_PHONE_CALL = "new_phone_call";
    public static String EVENT_VIDEO_CALL = "video_call";
    public static String EVENT_APPLICATION_STATUS_REFUSED = "application_status_refused";
    public static String EVENT_APPLICATION_STATUS_SUCCESSFUL = "application_status_successful";
    public static String EVENT_SUBSCRIPTION_LIMIT = "subscription_limit";

    public Message() {
    }

    // Joins both numeric ids as "smaller_larger", so either side gets the same id.
    public static String buildConversationId(String myId, String buddyId) {
        // Null or empty ids give null. For example, myId "42" with buddyId "7" and myId "7" with
        // buddyId "42" both give "7_42".
        if (TextUtils.isEmpty(myId) || TextUtils.isEmpty(buddyId)) {
            return null;
        }
        // Ids that are not decimal integers, or that fall outside the int range, throw
        // NumberFormatException. The exception is logged and null is returned.
        try {
            int myIdInt = Integer.parseInt(myId);
            int buddyIdInt = Integer.parseInt(buddyId);
            StringBuilder ser = new StringBuilder();
            ser.append(Math.min(myIdInt, buddyIdInt));
            ser.append("_");
            ser.append(Math.max(myIdInt, buddyIdInt));
            return ser.toString();
        } catch (NumberFormatException e) {
            Logger2.logException(e);
            return null;
        }
    }
    /**
     * True only when the message has a job or an application and its event type is new_vacancy,
     * application_new or application_status_successful. For example, application_status_refused
     * with a job gives false, and a null message gives false.
     */
    public static boolean isActionableEvent(Message message) {
        if (message == null) return false;
        boolean actionableType = EVENT_NEW_VACANCY.equals(message.systemEventType) || EVENT_APPLICATION_NEW.equals(message.systemEventType) || EVENT_APPLICATION_STATUS_SUCCESSFUL.equals(message.systemEventType);
        return (message.job != null || message.application != null) && actionableType;
    }

    /**
     * Returns recipientId when myUserId equals senderId, and senderId otherwise. A null myUserId
     * therefore always gives senderId.
     */
    public String getPeerId(String myUserId) {
        if (myUserId != null && myUserId.equals(senderId)) {
            return recipientId;
        }
        return senderId;
    }

    /**
     * The text depends on whether UserRole reports a recruiter. Phone calls also split by
     * isSentByMe into outgoing and incoming, and the video call text is passed through
     * TextHelper.replaceLineBreaks. Every other event type, including a null one, gives null.
     */
    public String getEventTitle() {
        if (EVENT_NEW_VACANCY.equals(systemEventType)) {
            return App.getInstance().getString(UserRole.isRecruiter() ? StringRes.new_vacancy_recruiter : StringRes.new_vacancy_candidate);
        }
        if (EVENT_APPLICATION_NEW.equals(systemEventType)) {
            return App.getInstance().getString(UserRole.isRecruiter() ? StringRes.application_new_recruiter : StringRes.application_new_candidate);
        }
        if (EVENT_VIDEO_CALL.equals(systemEventType)) {
            return TextHelper.replaceLineBreaks(App.getInstance().getString(UserRole.isRecruiter() ? StringRes.video_call_recruiter : StringRes.video_call_candidate));
        }
        if (EVENT_NEW_PHONE_CALL.equals(systemEventType)) {
            return App.getInstance().getString(UserRole.isRecruiter() ? (isSentByMe() ? StringRes.phone_call_outgoing_recruiter : StringRes.phone_call_incoming_recruiter) : (isSentByMe() ? StringRes.phone_call_outgoing_candidate : StringRes.phone_call_incoming_candidate));
        }
        return null;
    }

    public long getCreatedAtMillis() {
        // When DateTimeUtils.parseTimeMillis returns zero or less, the current time is used, so a
        // message whose date cannot be read sorts as just created.
        long timeMillis = DateTimeUtils.parseTimeMillis(createdAt);
        if (timeMillis <= 0) timeMillis = System.currentTimeMillis();
        return timeMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        // The first key present on both messages decides the result. For example, equal uids with
        // different bodies give true. When one side lacks uid, messageId is compared next, then
        // body. Two distinct messages with none of the three fields give false.
        if (uid != null && message.uid != null) return uid.equals(message.uid);

        if (messageId != null && message.messageId != null) return messageId.equals(message.messageId);

        return body != null && message.body != null && body.equals(message.body);
    }

    public boolean isSentByMe() {
        // Compares the user id from LocalCache with senderId. The result is false when either is
        // null.
        return LocalCache.getUserId() != null && senderId != null && LocalCache.getUserId().equals(String.valueOf(senderId));
    }

    public boolean isParticipant(String userId) {
        // A null userId gives false. Otherwise the result is true when userId matches either end
        // of the message.
        return userId != null && (userId.equals(senderId) || userId.equals(recipientId));
    }

    public void fillFromDialog(Dialog dialog) {
        // conversationId is always set from dialog.dialogId. The other fields change only when the
        // dialog has a last message.
        conversationId = String.valueOf(dialog.dialogId);

        if (dialog.lastMessage != null) {
            messageId = dialog.lastMessage.messageId;
            body = dialog.lastMessage.body;
            createdAt = dialog.lastMessage.createdAt;
            isRead = dialog.lastMessage.read;
            systemEventType = dialog.lastMessage.systemEventType;

            recipientId = dialog.lastMessage.recipientId;
            // A new SenderOrRecipient is built instead of reusing the last message's one. Its
            // userId and firstName are copied only when TextHelper.isEmpty2 reports them as
            // non-empty, and otherwise keep the new object's own value.
            if (dialog.lastMessage.recipient != null) {
                recipient = new SenderOrRecipient();
                if (!TextHelper.isEmpty2(dialog.lastMessage.recipient.userId)) {
                    recipient.userId = dialog.lastMessage.recipient.userId;
                }
                if (!TextHelper.isEmpty2(dialog.lastMessage.recipient.firstName)) {
                    recipient.firstName = dialog.lastMessage.recipient.firstName;
                }
                recipient.lastName = dialog.lastMessage.recipient.lastName;
                // The sender and the recipient both take the dialog's collocutorAvatar and
                // companyName, not values from the message.
                recipient.avatar = dialog.collocutorAvatar;
                recipient.companyName = dialog.companyName;
                // companyVerified is assigned only when the dialog provides one, so a null leaves
                // the new object's default in place.
                if (dialog.companyVerified != null) {
                    recipient.companyVerified = dialog.companyVerified;
                }
            }

            senderId = dialog.lastMessage.senderId;
            if (dialog.lastMessage.sender != null) {
                sender = new SenderOrRecipient();
                if (!TextHelper.isEmpty2(dialog.lastMessage.sender.userId)) {
                    sender.userId = dialog.lastMessage.sender.userId;
                }
                if (!TextHelper.isEmpty2(dialog.lastMessage.sender.firstName)) {
                    sender.firstName = dialog.lastMessage.sender.firstName;
                }
                sender.lastName = dialog.lastMessage.sender.lastName;
                sender.avatar = dialog.collocutorAvatar;
                sender.companyName = dialog.companyName;
                if (dialog.companyVerified != null) {
                    sender.companyVerified = dialog.companyVerified;
                }
            }

            application = dialog.lastMessage.application;
            job = dialog.lastMessage.job;

            // The dialog's unread count becomes isNew. meta, uid, prevMessageId and sendingStatus
            // are not touched by this method.
            isNew = dialog.unreadCount;
        }
    }

    @Override
    public int hashCode() {
        // equals may match on uid, messageId or body, so no single field is shared by every equal
        // pair; a constant keeps equal messages consistent with equals.
        return 0;
    }

    /**
     * Overwrites this message with the other message's values, field by field. conversationId and
     * meta are not copied. A null message argument throws at the first line.
     */
    public void copyFrom(Message message) {
        messageId = message.messageId;
        body = message.body;
        createdAt = message.createdAt;
        recipientId = message.recipientId;
        senderId = message.senderId;
        isRead = message.isRead;
        systemEventType = message.systemEventType;
        uid = message.uid;

        // sender and recipient are kept when the incoming values are null. application and job are
        // replaced even by null.
        if (message.sender != null) sender = message.sender;
        if (message.recipient != null) recipient = message.recipient;
        application = message.application;
        job = message.job;

        isNew = message.isNew;

        isDateObject = message.isDateObject;
        prevMessageId = message.prevMessageId;

        sendingStatus = message.sendingStatus;
    }

    @Override
    public String toString() {
        // messageId is printed under the label id, and isNew under the label _new.
        return "Message{" +
                "id=" + messageId +
                ", body='" + body + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", recipientId='" + recipientId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", read=" + isRead +
                ", systemEventType='" + systemEventType + '\'' +
                ", uid='" + uid + '\'' +
                ", sender=" + sender +
                ", recipient=" + recipient +
                ", application=" + application +
                ", meta=" + meta +
                ", job=" + job +
                ", _new=" + isNew +
                ", isDateObject=" + isDateObject +
                ", sendingStatus=" + sendingStatus +
                ", prevMessageId=" + prevMessageId +
                '}';
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in Message(Parcel). Adding, removing or
        // reordering a field on only one side shifts every value after it.
        parcel.writeString(this.messageId);
        parcel.writeString(this.body);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.recipientId);
        parcel.writeString(this.senderId);
        parcel.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        parcel.writeString(this.systemEventType);
        parcel.writeString(this.uid);
        parcel.writeParcelable(this.sender, i);
        parcel.writeParcelable(this.recipient, i);
        parcel.writeParcelable(this.application, i);
        parcel.writeParcelable(this.meta, i);
        parcel.writeParcelable(this.job, i);
        parcel.writeInt(this.isNew);
        parcel.writeByte(this.isDateObject ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.sendingStatus);
        parcel.writeString(this.prevMessageId);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. The single byte becomes
     * isRead and isDateObject, where any value other than 0 counts as true.
     */
    protected Message(Parcel in) {
        this.messageId = in.readString();
        this.body = in.readString();
        this.createdAt = in.readString();
        this.recipientId = in.readString();
        this.senderId = in.readString();
        this.isRead = in.readByte() != 0;
        this.systemEventType = in.readString();
        this.uid = in.readString();
        // Each nested value is read with its own class's loader so that its CREATOR can be found.
        this.sender = in.readParcelable(SenderOrRecipient.class.getClassLoader());
        this.recipient = in.readParcelable(SenderOrRecipient.class.getClassLoader());
        this.application = in.readParcelable(ApplicationForCandidate.class.getClassLoader());
        this.meta = in.readParcelable(MessageMeta.class.getClassLoader());
        this.job = in.readParcelable(JobForCandidate.class.getClassLoader());
        this.isNew = in.readInt();
        this.isDateObject = in.readByte() != 0;
        this.sendingStatus = in.readInt();
        this.prevMessageId = in.readString();
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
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
