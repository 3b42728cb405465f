package org.valvitix.channels;

import com.bellalor.core.data.remote.model.response.Badges;
import com.bellalor.core.data.remote.model.response.dialogs.Dialog;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The server's reply inside a channel payload: the sent message as the server stored it.
 * Payload.applyResponse copies these fields over.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Response {
	public String conversationId;
	public String uid;
	public String recipientId;
	public String body;
	public String messageId;
	public Badges badges;
	public List<Dialog> dialogs;
}
