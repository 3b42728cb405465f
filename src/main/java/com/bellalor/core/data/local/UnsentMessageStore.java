/*
 * Persists outgoing chat messages that are not yet delivered, across two preference stores: one
 * maps each message uid to its JSON, the other maps a recipient id to a JSON list of those uids.
 * updateSendingStatus moves a message into or out of both stores as its status changes, and
 * getAllUnsent reads every stored message back. init must run before any other method, because
 * every one of them uses the static stores it creates.
 */
package com.bellalor.core.data.local;

import android.text.TextUtils;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.util.JsonListConverter;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UnsentMessageStore {

    private static PreferenceStore messagesByUuid;
    private static PreferenceStore uuidsByRecipient;

    public static void clear(){
        uuidsByRecipient.clear();
        messagesByUuid.clear();
    }

    /**
     * The user id and a random UUID together make each id unique per send.
     */
    public static String generateUuid(){
        String myId = LocalCache.getUserId();
        return "android_" + myId + "_" + UUID.randomUUID().toString();
    }

    public static Message getMessage(String uuid){
        if (uuid == null) return null;
        String json = messagesByUuid.getString(uuid);
        if (!TextUtils.isEmpty(json)) {
            return JsonUtils.parseObject(json, Message.class);
        }else {
            return null;
        }
    }

    /**
     * Always returns a new mutable list, never null: a missing entry, a null parse result or an
     * IOException each give an empty one.
     */
    public static ArrayList<String> getUuids(String recipientId) {
        try {
            String json = uuidsByRecipient.getString(recipientId);
            if (TextUtils.isEmpty(json)) return new ArrayList<>();
            ArrayList<String> uuids = (ArrayList<String>) JsonListConverter.fromJson(json);
            return uuids != null ? uuids : new ArrayList<>();
        }catch (IOException e) {
            Logger2.logException(e);
            return new ArrayList<>();
        }

    }

    public static void init() {
        // Repeat calls do nothing once the stores exist.
        if (messagesByUuid != null) return;

        messagesByUuid = new PreferenceStore(App.getInstance(), "user_messages_unsent_by_uuid");
        uuidsByRecipient = new PreferenceStore(App.getInstance(), "user_messages_unsent_uuids");
    }

    private static void removeUnsent(String uuid, String recipientId){
        if (uuid == null) return;
        messagesByUuid.removeAll(uuid);
        removeUuid(recipientId, uuid);
    }

    /**
     * Rewrites the recipient's whole uid list; removing a uid that is absent just saves the list
     * unchanged.
     */
    private static void removeUuid(String recipientId, String uuid){
        ArrayList<String> uuids = getUuids(recipientId);
        uuids.remove(uuid);
        saveUuids(recipientId, uuids);
    }

    private static void saveMessage(Message m){
        if (m.uid == null) return;
        messagesByUuid.putString(m.uid, JsonUtils.toJson(m));
    }

    private static void saveUuids(String recipientId, ArrayList<String> uuids) {
        try {
            uuidsByRecipient.putString(recipientId, JsonListConverter.toJson(uuids));
        } catch (IOException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Always sets the in-memory status first, and statuses other than 1 to 4 change nothing on
     * disk. A kept message is serialised again on each call, so the stored copy tracks the latest
     * status, and its uid is added to the recipient's list at most once.
     */
    public static void updateSendingStatus(Message message, int status, String src) {
        if(message == null) return;

        message.sendingStatus = status;

        // 1 and 3 keep the message as unsent, 2 and 4 drop it
        if (status == 1 || status == 3) {
            ArrayList<String> uuids = getUuids(message.recipientId);
            if (!uuids.contains(message.uid)) uuids.add(message.uid);
            saveUuids(message.recipientId, uuids);
            saveMessage(message);
        } else if (status == 2 || status == 4) {
            removeUnsent(message.uid, message.recipientId);
        }
    }

    /**
     * Works from the stored copy, so a uid that was never saved here does nothing.
     */
    public static void updateSendingStatusByUid(String uid, int newStatus, String src) {
        if (uid == null) return;
        updateSendingStatus(getMessage(uid), newStatus, src);
    }

    public static List<Message> getAllUnsent() {
        List<Message> unsentMessages = new ArrayList<>();

        Map<String, ?> unsentMessagesMap = messagesByUuid.getAll();
        // Values are read as Strings; empty or unparseable entries are skipped, and the order
        // follows the map that getAll returns.
        for (Object json : unsentMessagesMap.values()) {
            if (!TextUtils.isEmpty((String) json)) {
                Message message = JsonUtils.parseObject((String) json, Message.class);
                if (message != null) {
                    unsentMessages.add(message);
                }
            }
        }
        return unsentMessages;
    }
}
