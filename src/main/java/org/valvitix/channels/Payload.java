/*
 * Holds the data of one channel message, mapped from JSON by LoganSquare, which reads non-private
 * fields and accessors and converts names to lower_case_with_underscores (recipientId becomes
 * recipient_id). Beyond storage it finds the other party of a conversation, copies its message
 * fields onto a Message, and fills itself from its nested response. applyResponse needs response
 * to be non-null, because it reads it directly.
 */
package org.valvitix.channels;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.AppliedCandidateObject;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.data.remote.model.response.dialogs.MessageMeta;
import com.bellalor.core.data.remote.model.response.dialogs.SenderOrRecipient;
import com.bellalor.core.util.DateTimeUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Payload {
	public String ref;
	public String status;
	public String reason;
	public String token;
	public String event;
	public String id;
	public String recipientId;
	public String senderId;
	public boolean read;
	public String body;
	public String createdAt;
	public String uid;
	public Response response;
	public SenderOrRecipient sender;
	public SenderOrRecipient recipient;
	public ApplicationForCandidate application;
	public MessageMeta meta;
	public JobForCandidate job;

	public String messageType;

	public Integer messagesNew;
	public String conversationId;
	public String systemEventType;

	public String collocutorId;
	public String order;
	public Integer offset;
	public Integer count;

	public GroupPacket packet;
	public GroupPacket lastViewAccessGroupPacket;

	public List<RecruiterBalance.Item> balance;
	public AppliedCandidateObject appliedCandidateObject;
	public Integer page;
	public Integer perPage;
	public Integer newApplications;
	public Integer newJobSearches;
	public Integer newProfileViews;
	public Integer submittedApplications;

	public String userId;
	public String lastMomentMessage;

	public String scope;

	/**
	 * Returns recipientId when userId equals senderId, otherwise senderId; a null userId always
	 * gives senderId. With senderId "a" and recipientId "b", opponentIdOf("a") is "b" and
	 * opponentIdOf("b") is "a".
	 */
	public String opponentIdOf(String userId) {
		return userId != null && userId.equals(senderId) ? recipientId : senderId;
	}

	public void applyToMessage(Message send_message) {
		send_message.messageId = id;
		send_message.body = body;
		send_message.createdAt = createdAt;
		send_message.isRead = read;
		send_message.systemEventType = systemEventType;
		// The message's current parties are read crosswise: local sender is the old recipient and
		// local recipient is the old sender, so companyVerified is copied from the object on the
		// opposite side.
		SenderOrRecipient sender = send_message.recipient;
		SenderOrRecipient recipient = send_message.sender;
		// A payload recipient with a userId replaces the message's recipient and takes
		// companyVerified from the old one. Otherwise the old sender becomes the recipient only
		// when the recipient id changes.
		if (this.recipient != null && this.recipient.userId != null) {
			if (sender != null) {
				this.recipient.companyVerified = sender.companyVerified;
			}
			send_message.recipient = this.recipient;
		} else {
			if (!Objects.equals(send_message.recipientId, this.recipientId)) {
				send_message.recipient = recipient;
			}
		}

		send_message.recipientId = this.recipientId;
		// Follows the same rule as the recipient block, with the roles swapped.
		if (this.sender != null && this.sender.userId != null) {
			if (recipient != null) {
				this.sender.companyVerified = recipient.companyVerified;
			}
			send_message.sender = this.sender;
		} else {
			if (!Objects.equals(send_message.senderId, this.senderId)) {
				send_message.sender = sender;
			}
		}
		send_message.senderId = this.senderId;
		send_message.application = application;
		send_message.meta = meta;
		send_message.job = job;
	}

	public Payload applyResponse() {
		this.conversationId = response.conversationId;
		this.uid = response.uid;
		this.recipientId = response.recipientId;
		this.body = response.body;
		// createdAt is the current device time in the shared UTC format, not a value from the
		// response.
		this.createdAt = DateTimeUtils.parseUtcFormat.get().format(new Date());
		// The sender is taken to be the locally cached user.
		this.senderId = LocalCache.getUserId();
		return this;
	}

	@Override
	public String toString() {
		// Lists the fields from ref through job only.
		return "Payload{" +
				"ref='" + ref + '\'' +
				", status='" + status + '\'' +
				", reason='" + reason + '\'' +
				", token='" + token + '\'' +
				", event='" + event + '\'' +
				", id=" + id +
				", recipientId='" + recipientId + '\'' +
				", senderId='" + senderId + '\'' +
				", read=" + read +
				", body='" + body + '\'' +
				", createdAt='" + createdAt + '\'' +
				", uid='" + uid + '\'' +
				", response=" + response +
				", sender=" + sender +
				", recipient=" + recipient +
				", application=" + application +
				", meta=" + meta +
				", job=" + job +
				'}';
	}
}
