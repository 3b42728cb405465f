/*
 * Keeps one shared socket and one channel per user for chat and recruiter events, fans incoming
 * events out to typed listener sets, and pushes outgoing requests such as sent messages, read
 * marks, badge fetches and dialog fetches. connect() schedules joinChannelIfReady on the
 * background executor, which opens the socket, joins "messages:" plus the user id with the stored
 * token, and wires each channel event to a handler. It also registers for network changes, so the
 * connection is reopened or torn down as connectivity changes. Handlers update the shared caches
 * (DialogCache, LocalCache, AppBadges, UnsentMessageStore) on the delivering thread or on
 * DialogCache.sortQueue, then post listener calls to App.mainHandler or run them through a
 * LifecycleTaskQueue. Every push reads the channel field at call time and is skipped while no
 * channel exists.
 */
package com.bellalor.android.chat;

import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.DialogCache;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UnsentMessageStore;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.model.response.AppliedCandidateObject;
import com.bellalor.core.data.remote.model.response.Badges;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.dialogs.Dialog;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.receiver.NetworkStateReceiver;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.TextHelper;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.valvitix.channels.BalanceChangedEnvelope;
import org.valvitix.channels.Channel;
import org.valvitix.channels.ChannelEvent;
import org.valvitix.channels.Envelope;
import org.valvitix.channels.Payload;
import org.valvitix.channels.Response;
import org.valvitix.channels.Socket;

import app.notifications.api.NotificationsApiProvider;
import events.CandidateOpenedEvent;

public class ChatSocketManager {
    /**
     * Created lazily by getInstance and cleared by release(), after which the next getInstance
     * builds a fresh manager with a new Socket.
     */
    private static ChatSocketManager instance;
    /**
     * Assigned by joinChannel on a background thread and read without locking by the push methods.
     * It is null before the first join and after release(), and each push checks for that and
     * skips itself.
     */
    private Channel channel;
    /**
     * Set when a join is scheduled and cleared only by disconnect(). While it is true,
     * joinChannelIfReady starts no second join, whatever the socket reports.
     */
    private volatile boolean joining;
    /**
     * Copy-on-write sets let listeners be added or removed from any thread while a notify loop
     * walks a snapshot. Adding the same listener twice keeps a single entry.
     */
    private final Set<SocketListener> socketListeners = new CopyOnWriteArraySet<>();
    private final Set<PayloadListener> packetListeners = new CopyOnWriteArraySet<>();
    private final Set<RecruiterPacketsListener> recruiterListeners = new CopyOnWriteArraySet<>();
    private final Set<BalanceListener> balanceListeners = new CopyOnWriteArraySet<>();
    private final Set<DialogsListener> dialogsListeners = new CopyOnWriteArraySet<>();
    private final Set<CandidateListener> candidateListeners = new CopyOnWriteArraySet<>();
    private final Set<BadgesListener> badgesListeners = new CopyOnWriteArraySet<>();
    private final Set<MessageListener> messageListeners = new CopyOnWriteArraySet<>();
    /**
     * One instance is kept so that the object handed to NetworkStateReceiver.addListener in
     * connect() is the same one removed in disconnectAndUnregister.
     */
    private final NetworkStateReceiver.NetworkStateListener networkListener;

    public interface BadgesListener {
        void onBadgesChanged(Badges badges);
    }

    /**
     * Receives the balances from a balance_changed event, each cast to int by
     * notifyBalanceListeners.
     */
    public interface BalanceListener {
        void onBalanceUpdated(int companyBalance, int bonusBalance);
    }

    /**
     * Called on the main thread, and only for candidate_opened events that carry a candidate and
     * have vasType contact_view.
     */
    public interface CandidateListener {
        void onCandidateOpened(AppliedCandidateObject appliedCandidateObject);
    }

    /**
     * onDialogsLoaded follows a successful all_dialogs reply, after DialogCache has been filled.
     * onDialogsFailed follows a timeout. Both run through the LifecycleTaskQueue given to
     * fetchAllDialogs and are skipped when that queue is null, yet they reach every registered
     * listener, not only the caller.
     */
    public interface DialogsListener {
        void onDialogsFailed();

        void onDialogsLoaded(List<Dialog> dialogs);
    }

    /**
     * onMessageAdded is raised for each unsent message resent after a join, and onMessageUpdated
     * when one of those resends succeeds. onAlreadyPresent fires when a reply has status
     * already_present and always reports sending status 2.
     */
    public interface MessageListener {
        void onAlreadyPresent(String uid, String messageId, int sendingStatus);

        void onMessageAdded(Message message);

        void onMessageUpdated(Message message);
    }

    /**
     * isScrollToBottom is true only when the incoming message changed the message badge count in
     * storeIncomingMessage.
     */
    public interface PayloadListener {
        void onPayloadReceived(Payload payload, boolean isScrollToBottom);
    }

    /**
     * Both methods receive values read back from LocalCache after updatePackets has written them.
     * Created events lead to onPacketsAdded; changed and removed events both lead to
     * onPacketsRemoved.
     */
    public interface RecruiterPacketsListener {
        void onPacketsAdded(RecruiterBalance recruiterBalance, GroupPacket packet, GroupPacket lastViewAccessGroupPacket);

        void onPacketsRemoved(RecruiterBalance recruiterBalance, GroupPacket packet, GroupPacket lastViewAccessGroupPacket);
    }

    /**
     * Outcome of one message_sent push. onSuccess gets the reply payload after its response has
     * been applied, and onFailure runs after the push times out.
     */
    public interface SendCallback {
        void onFailure();

        void onSuccess(Payload payload);
    }

    /**
     * Both methods run on the main thread. onClose is raised for a socket close and also for a
     * socket error.
     */
    public interface SocketListener {
        void onClose();

        void onConnected();
    }

    /**
     * Private, so only getInstance creates a manager. The Socket is built here but is not
     * connected until joinChannel runs.
     */
    private ChatSocketManager() {
        this.networkListener = isConnected -> onNetworkStateChanged(isConnected);
        this.socket = new Socket();
    }

    /**
     * Reacts to connectivity only after connect() has registered networkListener. Regaining the
     * network starts a join attempt, and losing it leaves the channel and tears the socket down.
     */
    private void onNetworkStateChanged(boolean isConnected) {
        if (isConnected) {
            connect();
        } else {
            disconnect();
        }
    }

    private void notifyPacketListeners(Payload payload, boolean isScrollToBottom) {
        for (PayloadListener listener : this.packetListeners) {
            if (listener != null) {
                listener.onPayloadReceived(payload, isScrollToBottom);
            }
        }
    }

    /**
     * Runs on DialogCache.sortQueue and holds the dialog list's monitor, so the lookup, counter
     * update, insert and re-sort form one step for any other code locking the same list. The
     * dialog is looked up by the current user and the payload's opponent, and a new Message is
     * made when none is found. Only messages whose sender is someone other than the current user
     * raise the unread counter isNew.
     */
    private void storeIncomingMessage(Payload payload) {
        synchronized (DialogCache.getDialogs()) {
            int index = DialogCache.indexOfChat(LocalCache.getUserId(), payload.opponentIdOf(LocalCache.getUserId()));
            Message message;
            if (index != -1) {
                message = (Message) DialogCache.getDialogs().get(index);
            } else {
                message = null;
            }
            boolean badgesChanged = false;
            boolean isNewDialog = message == null;
            if (isNewDialog) {
                message = new Message();
            }
            String senderId = payload.senderId;
            if (senderId != null && !senderId.equals(LocalCache.getUserId())) {
                message.isNew++;
            }
            Badges badges = AppBadges.getInstance().getBadges();
            // Increments the message badge when the dialog is new, when this message brought isNew
            // to exactly 1, or when the badge shows no new messages while this dialog still has
            // unread ones. Example: an existing dialog at isNew 0 gets an opponent message,
            // reaches 1 and increments. A second message makes 2 and increments only if
            // badges.messagesNew is 0.
            if (isNewDialog || message.isNew == 1 || badges != null && badges.messagesNew == 0 && message.isNew > 0) {
                AppBadges.getInstance().incrementBadges();
                badgesChanged = true;
            }
            // The payload is copied into the message before storing. The entry is filed under the
            // opponent's id, the same id used for the lookup above.
            payload.applyToMessage(message);
            DialogCache.putDialog(payload.opponentIdOf(LocalCache.getUserId()), message, true);
            // Re-sorts after each insert, so listeners notified next see the updated order.
            DialogCache.sortDialogs();
            // Copied into a final local for the lambda. Listeners are asked to scroll only when
            // the badge count changed.
            final boolean isScrollToBottom = badgesChanged;
            App.mainHandler.post(() -> notifyPacketListeners(payload, isScrollToBottom));
        }
    }

    /**
     * Reads packet state from LocalCache when the post runs on the main thread, so listeners get
     * whatever the latest updatePackets to run before then has written.
     */
    private void notifyRecruiterListeners(boolean isAdded) {
        for (RecruiterPacketsListener listener : this.recruiterListeners) {
            if (listener != null) {
                if (isAdded) {
                    listener.onPacketsAdded(LocalCache.getRecruiterBalance(), LocalCache.getGroupPacket(), LocalCache.getRecruiterBalanceGroup());
                } else {
                    listener.onPacketsRemoved(LocalCache.getRecruiterBalance(), LocalCache.getGroupPacket(), LocalCache.getRecruiterBalanceGroup());
                }
            }
        }
    }

    /**
     * Gives listeners the list exactly as received in the reply, not the sorted cache.
     */
    private void notifyDialogs(List<Dialog> dialogs) {
        for (DialogsListener listener : this.dialogsListeners) {
            if (listener != null) {
                listener.onDialogsLoaded(dialogs);
            }
        }
    }

    /**
     * Runs on DialogCache.sortQueue like storeIncomingMessage, so inserts and sorts from both
     * paths are serialized. Each dialog becomes a Message filed under the other user's id. A null
     * list stores nothing and notifies nobody, and listeners are told only when fetchAllDialogs
     * was given a queue.
     */
    private void storeDialogs(Envelope envelope, LifecycleTaskQueue queue) {
        final List<Dialog> dialogs = envelope.getPayload().response.dialogs;
        if (dialogs != null) {
            for (Dialog dialog : dialogs) {
                Message message = new Message();
                message.fillFromDialog(dialog);
                DialogCache.putDialog(dialog.getOtherUserId(LocalCache.getUserId()), message, true);
            }
            DialogCache.sortDialogs();
            if (queue != null) {
                queue.executeWhenAttached(() -> notifyDialogs(dialogs));
            }
        }
    }

    /**
     * Reports what AppBadges holds at this moment. fetchBadges posts it without waiting for the
     * server's reply.
     */
    private void notifyBadgesFetched() {
        for (BadgesListener listener : this.badgesListeners) {
            if (listener != null) {
                listener.onBadgesChanged(AppBadges.getInstance().getBadges());
            }
        }
    }

    /**
     * Passes the badges from the fetch_badges reply straight to listeners; unlike onReply and
     * onNewBadges, it does not store them in AppBadges.
     */
    private void notifyFetchedBadges(Envelope envelope) {
        Badges badges = envelope.getPayload().response.badges;
        for (BadgesListener listener : this.badgesListeners) {
            if (listener != null) {
                listener.onBadgesChanged(badges);
            }
        }
    }

    private void notifyCandidateListeners(Payload payload) {
        for (CandidateListener listener : this.candidateListeners) {
            if (listener != null) {
                listener.onCandidateOpened(payload.appliedCandidateObject);
            }
        }
    }

    /**
     * The payload's balances are cast to int for the listener interface.
     */
    private void notifyBalanceListeners(BalanceChangedEnvelope balanceChangedEnvelope) {
        for (BalanceListener listener : this.balanceListeners) {
            if (listener != null) {
                BalanceChangedEnvelope.Payload balance = balanceChangedEnvelope.payload;
                listener.onBalanceUpdated((int) balance.companyBalance, (int) balance.bonusBalance);
            }
        }
    }

    /**
     * Used after a join to announce, on the main thread, each unsent message that is about to be
     * resent.
     */
    private void notifyMessageListeners(Message message) {
        for (MessageListener listener : this.messageListeners) {
            if (listener != null) {
                listener.onMessageAdded(message);
            }
        }
    }

    /**
     * Status 2 matches what onReply writes to UnsentMessageStore for the same already_present
     * reply.
     */
    private void notifyAlreadyPresent(Payload payload) {
        for (MessageListener listener : this.messageListeners) {
            if (listener != null) {
                Response response = payload.response;
                listener.onAlreadyPresent(response.uid, response.messageId, 2);
            }
        }
    }

    private void notifyBadgesUpdated(Badges badges) {
        for (BadgesListener listener : this.badgesListeners) {
            if (listener != null) {
                listener.onBadgesChanged(badges);
            }
        }
    }

    private void notifyConnected() {
        for (SocketListener listener : this.socketListeners) {
            listener.onConnected();
        }
    }

    /**
     * Posted when the socket closes.
     */
    private void notifyDisconnected() {
        for (SocketListener listener : this.socketListeners) {
            listener.onClose();
        }
    }

    /**
     * Posted when the socket reports an error. Listeners get the same onClose as for a normal
     * close, and the reason is not passed on.
     */
    private void notifyClosedListeners() {
        for (SocketListener listener : this.socketListeners) {
            listener.onClose();
        }
    }

    /**
     * Built once in the constructor and reused across reconnects. disconnect() strips its channels
     * and callbacks, which joinChannel registers again on every join. Only release() sets it to
     * null.
     */
    private Socket socket;

    /**
     * Runs on a background thread through Logger2.runInBackground. It connects the socket, creates
     * the user's channel with the join payload that carries the token, and attaches the join reply
     * handlers. Event handlers are attached anew on each join because disconnect() removes them
     * all. Only an "ok" join reply reaches onJoinOk and the resending of unsent messages; "ignore"
     * and "error" replies are only logged.
     */
    private void joinChannel(String userId, Payload joinPayload) throws Throwable {
        this.socket.connect(ApiConfig.getWebSocketUrl());
        this.channel = this.socket.chan("messages:" + userId, joinPayload);
        this.channel.join().receive("ignore", (envelope, reference) -> Logger2.error("Socket", "join Message IGNORE"))
                .receive("error", (envelope, reference) -> Logger2.error("Socket", "join Message error:" + envelope))
                .receive("ok", (envelope, reference) -> onJoinOk(envelope, reference));
        this.channel.on("message_received", (envelope, reference) -> onMessageReceived(envelope, reference));
        this.channel.on(ChannelEvent.CLOSE.getPhxEvent(), (envelope, reference) -> Logger2.info("Socket", "CLOSE = " + envelope));
        this.channel.on("new_badges", (envelope, reference) -> onNewBadges(envelope, reference));
        this.channel.on("packet_changed_v2", (envelope, reference) -> onPacketChanged(envelope, reference));
        this.channel.on("packet_created_v2", (envelope, reference) -> onPacketCreated(envelope, reference));
        this.channel.on("packet_removed_v2", (envelope, reference) -> onPacketRemoved(envelope, reference));
        this.channel.on("candidate_opened", (envelope, reference) -> onCandidateOpened(envelope, reference));
        this.channel.on("job_vas_applied", (envelope, reference) -> onJobVasApplied(envelope, reference));
        this.channel.on("balance_changed", (envelope, reference) -> onBalanceChanged(envelope, reference));
        this.channel.onReply((envelope, reference) -> onReply(envelope, reference));
        this.channel.on(ChannelEvent.ERROR.getPhxEvent(), (envelope, reference) -> Logger2.info("Socket", "ERROR = " + envelope));
        this.channel.on("inline_message", (envelope, reference) -> Logger2.info("Socket", "inline_message = " + envelope));
        // This socket-level handler sees every incoming envelope and passes on only inline_message
        // and group_message_sent events. The channel-level inline_message handler above only logs.
        this.socket.onMessage((envelope, reference) -> onInlineOrGroupMessage(envelope, reference));
        // Open, close and error callbacks all move to the main thread before reaching socket
        // listeners.
        this.socket.onOpen(() -> postNotifyConnected());
        this.socket.onClose(() -> postNotifyDisconnected());
        this.socket.onError(reason -> onSocketFailed(reason));
    }

    private void postNotifyConnected() {
        App.mainHandler.post(() -> notifyConnected());
    }

    private void postNotifyDisconnected() {
        App.mainHandler.post(() -> notifyDisconnected());
    }

    private void onSocketFailed(String reason) {
        App.mainHandler.post(() -> notifyClosedListeners());
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    public void removeMessageListener(MessageListener messageListener) {
        this.messageListeners.remove(messageListener);
    }

    public void removeDialogsListener(DialogsListener dialogsListener) {
        this.dialogsListeners.remove(dialogsListener);
    }

    public void removePacketListener(PayloadListener payloadListener) {
        this.packetListeners.remove(payloadListener);
    }

    public void removeCandidateListener(CandidateListener candidateListener) {
        this.candidateListeners.remove(candidateListener);
    }

    public void removeBalanceListener(BalanceListener balanceListener) {
        this.balanceListeners.remove(balanceListener);
    }

    public void removeBadgesListener(BadgesListener badgesListener) {
        this.badgesListeners.remove(badgesListener);
    }

    public void removeSocketListener(SocketListener socketListener) {
        this.socketListeners.remove(socketListener);
    }

    public void removeRecruiterListener(RecruiterPacketsListener recruiterPacketsListener) {
        this.recruiterListeners.remove(recruiterPacketsListener);
    }

    public void addMessageListener(MessageListener messageListener) {
        this.messageListeners.add(messageListener);
    }

    public void addCandidateListener(CandidateListener candidateListener) {
        this.candidateListeners.add(candidateListener);
    }

    public void addDialogsListener(DialogsListener dialogsListener) {
        this.dialogsListeners.add(dialogsListener);
    }

    public void addPacketListener(PayloadListener payloadListener) {
        this.packetListeners.add(payloadListener);
    }

    public void addBalanceListener(BalanceListener balanceListener) {
        this.balanceListeners.add(balanceListener);
    }

    /**
     * Returns this, so a badges listener can be added and fetchBadges called in one chain.
     */
    public ChatSocketManager addBadgesListener(BadgesListener badgesListener) {
        this.badgesListeners.add(badgesListener);
        return this;
    }

    public void addSocketListener(SocketListener socketListener) {
        this.socketListeners.add(socketListener);
    }

    public void addRecruiterListener(RecruiterPacketsListener recruiterPacketsListener) {
        this.recruiterListeners.add(recruiterPacketsListener);
    }

    /**
     * Double-checked locking. The unlocked read skips the lock once the instance exists, and the
     * second read inside the lock stops two threads that both saw null from each building a
     * manager.
     */
    public static ChatSocketManager getInstance() {
        ChatSocketManager manager = instance;
        if (manager == null) {
            synchronized (ChatSocketManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new ChatSocketManager();
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /**
     * Synchronized with disconnect() and release(), so a join decision and a teardown cannot
     * interleave. It returns early when the user is logged out, when the socket reports connected,
     * or when a join is already pending. The user id and the token from the settings key
     * USER_TOKEN are captured here, before the connect itself runs on a separate background task.
     */
    private synchronized void joinChannelIfReady() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        Socket currentSocket = this.socket;
        if (currentSocket != null && currentSocket.isConnected()) {
            return;
        }
        if (this.joining) {
            return;
        }
        String userId = LocalCache.getUserId();
        Payload joinPayload = new Payload();
        joinPayload.event = ChannelEvent.JOIN.getPhxEvent();
        joinPayload.token = App.getSettings().getString("USER_TOKEN");
        // Set before the join is scheduled, so a connect() that arrives in the meantime returns
        // early.
        this.joining = true;
        Logger2.runInBackground(() -> joinChannel(userId, joinPayload));
    }

    /**
     * Returns at once, because the join runs later on the background executor. Code that runs
     * right after this call can still see a null or previous channel.
     */
    public void connect() {
        App.getBackgroundExecutor().execute(() -> joinChannelIfReady());
        NetworkStateReceiver.addListener(this.networkListener);
    }

    /**
     * Clears joining first, so the next connect() can start a fresh join. The channel field keeps
     * its old value until the next join or release().
     */
    private synchronized void disconnect() {
        this.joining = false;
        if (this.channel != null) {
            this.channel.leave();
        }
        if (this.socket != null) {
            this.socket.disconnect();
            this.socket.removeAllChannels();
            this.socket.removeAllCallbacks();
        }
    }

    /**
     * Unregisters from network changes, tears the socket down and clears the singleton. The next
     * getInstance returns a new manager, and listeners registered on this one are not carried over
     * to it.
     */
    public synchronized void release() {
        disconnectAndUnregister();
        this.socket = null;
        this.channel = null;
        instance = null;
    }

    /**
     * Unregisters from network changes before tearing down, so later connectivity events no longer
     * reconnect.
     */
    public void disconnectAndUnregister() {
        NetworkStateReceiver.removeListener(this.networkListener);
        disconnect();
    }

    /**
     * Ignores a null entry and a body that is empty or only whitespace; entry.body itself must be
     * non-null. Example: a body of two spaces passes isEmpty() but trims to empty, so nothing is
     * sent. Everything else runs on the background executor.
     */
    public void sendMessage(final Message entry, final LifecycleTaskQueue resultTaskQueue, final SendCallback callback, final String source) {
        if (entry == null || entry.body.isEmpty() || entry.body.trim().isEmpty()) {
            return;
        }
        App.getBackgroundExecutor().execute(() -> prepareAndPush(entry, source, resultTaskQueue, callback));
    }

    /**
     * Starts a connection attempt, builds the push payload from the recipient, body and uid, and
     * writes status 1 (sending) to UnsentMessageStore unless the entry already has it. All of this
     * happens before the push is attempted.
     */
    private void prepareAndPush(Message entry, String source, LifecycleTaskQueue resultTaskQueue, SendCallback callback) {
        connect();
        Payload payload = new Payload();
        payload.recipientId = entry.recipientId;
        payload.body = entry.body;
        payload.uid = entry.uid;
        if (entry.sendingStatus != 1) {
            UnsentMessageStore.updateSendingStatus(entry, 1, source);
        }
        Logger2.runInBackground(() -> pushMessage(payload, source, resultTaskQueue, callback, entry));
    }

    /**
     * Reads the channel once. When it is null, neither callback runs and the stored status stays
     * as prepareAndPush left it. onJoinOk later resends whatever UnsentMessageStore.getAllUnsent
     * returns.
     */
    private void pushMessage(Payload toPush, String source, LifecycleTaskQueue taskQueue, SendCallback sendCallback, Message entry) throws Throwable {
        Channel currentChannel = this.channel;
        if (currentChannel != null) {
            currentChannel.push("message_sent", toPush)
                    .receive("ok", (envelope, reference) -> onMessageSentReply(source, taskQueue, sendCallback, envelope, reference))
                    .timeout(() -> onMessageSentTimeout(entry, source, taskQueue, sendCallback));
        }
    }

    /**
     * Applies the reply's response to the payload and stores the message in the dialog cache
     * through the same path as an incoming one. It then marks the uid delivered and reports
     * success. With a task queue, the callback waits until the queue's owner is attached; without
     * one, it runs on the thread that delivered the reply.
     */
    private void onMessageSentReply(String source, LifecycleTaskQueue taskQueue, SendCallback sendCallback, Envelope envelope, String reference) {
        Logger2.info("Socket", "message_sent onMessage = " + envelope);
        if (envelope == null) {
            return;
        }
        final Payload payload = envelope.getPayload();
        if (payload != null) {
            payload.applyResponse();
            processPayload(payload);
            // The reply's uid is matched against the uid that prepareAndPush put in payload.uid.
            // Status 2 follows an "ok" reply and also "already_present" in onReply. Status 3
            // follows a timeout, and status 1 is set before pushing.
            UnsentMessageStore.updateSendingStatusByUid(payload.uid, 2, source);
            if (taskQueue != null) {
                taskQueue.executeWhenAttached(() -> {
                    if (sendCallback != null) {
                        sendCallback.onSuccess(payload);
                    }
                });
            } else if (sendCallback != null) {
                sendCallback.onSuccess(payload);
            }
        }
    }

    /**
     * Static because it touches only the store and the callback. It marks status 3 with the
     * original entry's uid, since a timeout brings no reply payload.
     */
    private static void onMessageSentTimeout(Message entry, String source, LifecycleTaskQueue taskQueue, SendCallback sendCallback) {
        Logger2.info("Socket", "message_sent onTimeout");
        UnsentMessageStore.updateSendingStatusByUid(entry.uid, 3, source);
        if (taskQueue != null) {
            taskQueue.executeWhenAttached(() -> {
                if (sendCallback != null) {
                    sendCallback.onFailure();
                }
            });
        } else if (sendCallback != null) {
            sendCallback.onFailure();
        }
    }

    private void onMessageReceived(Envelope envelope, String reference) {
        Logger2.info("Socket", "message_received = " + envelope);
        if (envelope != null) {
            processPayload(envelope.getPayload());
        }
    }

    /**
     * flushSendBuffer sends what the channel buffered before the join completed. An IOException is
     * only logged, and the resending below still runs.
     */
    private void onJoinOk(Envelope envelope, String reference) {
        Logger2.info("Socket", "join Message ok = " + envelope);
        try {
            this.channel.flushSendBuffer();
        } catch (IOException e) {
            Socket.logError(e);
        }
        // Resend the messages that were not delivered before the channel was joined
        for (final Message entry : UnsentMessageStore.getAllUnsent()) {
            // Each resend appears to message listeners as added with status 1 and is updated to 2
            // on success. A failure leaves the in-memory entry at 1, while the timeout path
            // records 3 in the store.
            entry.sendingStatus = 1;
            App.mainHandler.post(() -> notifyMessageListeners(entry));
            // No task queue is passed, so onSuccess runs on the reply thread and posts its own
            // update to the main thread. The source after_join is what UnsentMessageStore
            // receives.
            sendMessage(entry, null, new SendCallback() {
                private void notifyMessageUpdated(Message message) {
                    for (MessageListener listener : messageListeners) {
                        if (listener != null) {
                            listener.onMessageUpdated(message);
                        }
                    }
                }

                @Override
                public void onSuccess(Payload payload) {
                    entry.sendingStatus = 2;
                    App.mainHandler.post(() -> notifyMessageUpdated(entry));
                }

                @Override
                public void onFailure() {
                }
            }, "after_join");
        }
    }

    /**
     * Every incoming or echoed message payload goes through here onto DialogCache.sortQueue, so
     * the cache updates run one after another in the order they were posted.
     */
    private void processPayload(final Payload payload) {
        if (payload != null) {
            DialogCache.sortQueue.post(() -> storeIncomingMessage(payload));
        }
    }

    private void onInlineOrGroupMessage(Envelope envelope, String reference) {
        if (envelope != null && (envelope.getEvent().equals("inline_message") || envelope.getEvent().equals("group_message_sent"))) {
            processPayload(envelope.getPayload());
        }
    }

    /**
     * Parses the reference string, not the envelope, into a BalanceChangedEnvelope, and does
     * nothing if parsing fails or the payload is missing. The cached recruiter status is updated
     * in place only when one exists, but listeners are notified either way.
     */
    private void onBalanceChanged(Envelope envelope, String reference) {
        Logger2.info("Socket", "balance_changed = " + reference);
        final BalanceChangedEnvelope balanceChangedEnvelope = JsonUtils.parseObject(reference, BalanceChangedEnvelope.class);
        if (balanceChangedEnvelope == null || balanceChangedEnvelope.payload == null) {
            return;
        }
        RecruiterStatusResponse recruiterStatusResponse = LocalCache.getRecruiterStatus();
        if (recruiterStatusResponse != null) {
            BalanceChangedEnvelope.Payload balance = balanceChangedEnvelope.payload;
            recruiterStatusResponse.companyBalance = balance.companyBalance;
            recruiterStatusResponse.bonusBalance = balance.bonusBalance;
        }
        App.mainHandler.post(() -> notifyBalanceListeners(balanceChangedEnvelope));
    }

    /**
     * Sees every channel reply, in addition to any per-push receive handlers. An already_present
     * status marks that uid delivered and informs message listeners. Badges in any reply replace
     * the stored badges and are announced. Both checks can apply to the same reply, and a null
     * payload or response skips both.
     */
    private void onReply(Envelope envelope, String reference) {
        Logger2.info("Socket", "REPLY = " + envelope);
        if (envelope == null) {
            return;
        }
        final Payload payload = envelope.getPayload();
        if (payload != null) {
            Response response = payload.response;
            if (response != null) {
                String status = payload.status;
                if (status != null && status.equals("already_present")) {
                    UnsentMessageStore.updateSendingStatusByUid(payload.response.uid, 2, "already_present");
                    App.mainHandler.post(() -> notifyAlreadyPresent(payload));
                }
                final Badges newBadges = response.badges;
                if (newBadges != null) {
                    AppBadges.getInstance().setBadges(newBadges);
                    App.mainHandler.post(() -> notifyBadgesUpdated(newBadges));
                }
            }
        }
    }

    /**
     * Logs only the reply's response, or null when the envelope or its payload is missing.
     */
    private static void onMessageReadReply(Envelope envelope, String reference) {
        StringBuilder sb = new StringBuilder();
        sb.append("message_read onMessage = ");
        sb.append(envelope != null && envelope.getPayload() != null ? envelope.getPayload().response : null);
        Logger2.info("Socket", sb.toString());
    }

    /**
     * Refreshes the badge counts once a deletion is acknowledged.
     */
    private void onConversationDeleted(Envelope envelope, String reference) {
        Logger2.info("Socket", "conversation_delete onMessage = " + envelope);
        fetchBadges();
    }

    /**
     * A reply without a payload or response is dropped without telling listeners, so
     * onDialogsFailed is raised only on timeout.
     */
    private void onAllDialogsReply(final LifecycleTaskQueue queue, Envelope envelope, String reference) {
        Logger2.info("Socket", "all_dialogs onMessage = " + envelope);
        if (envelope == null) {
            return;
        }
        if (envelope.getPayload() == null || envelope.getPayload().response == null) {
            return;
        }
        DialogCache.sortQueue.post(() -> storeDialogs(envelope, queue));
    }

    private void notifyDialogsFailed() {
        for (DialogsListener listener : this.dialogsListeners) {
            if (listener != null) {
                listener.onDialogsFailed();
            }
        }
    }

    private void onAllDialogsTimeout(final LifecycleTaskQueue queue) {
        Logger2.info("Socket", "all_dialogs onTimeout");
        if (queue != null) {
            queue.executeWhenAttached(() -> notifyDialogsFailed());
        }
    }

    /**
     * Writes all three values to LocalCache, nulls included, and notifies only when the packet or
     * the balance items are non-null. Example: an event carrying only lastViewAccessGroupPacket
     * stores it but notifies nobody.
     */
    private void updatePackets(List<RecruiterBalance.Item> balanceItems, GroupPacket packet, GroupPacket lastViewAccessGroupPacket, final boolean isAdded) {
        LocalCache.setGroupPacket(packet);
        LocalCache.mergeBalanceItems(balanceItems);
        LocalCache.setRecruiterBalanceGroup(lastViewAccessGroupPacket);
        if (packet != null || balanceItems != null) {
            App.mainHandler.post(() -> notifyRecruiterListeners(isAdded));
        }
    }

    private void onPacketCreated(Envelope envelope, String reference) {
        Logger2.info("Socket", "packet_created = " + envelope);
        if (envelope != null) {
            Payload payload = envelope.getPayload();
            if (payload != null) {
                updatePackets(payload.balance, payload.packet, payload.lastViewAccessGroupPacket, true);
            }
        }
    }

    private void onPacketRemoved(Envelope envelope, String reference) {
        Logger2.info("Socket", "packet_removed = " + envelope);
        if (envelope != null) {
            Payload payload = envelope.getPayload();
            if (payload != null) {
                updatePackets(payload.balance, payload.packet, payload.lastViewAccessGroupPacket, false);
            }
        }
    }

    /**
     * Changed packets go through the same path as removed ones, with isAdded false, so listeners
     * get onPacketsRemoved.
     */
    private void onPacketChanged(Envelope envelope, String reference) {
        Logger2.info("Socket", "packet_changed = " + envelope);
        if (envelope != null) {
            Payload payload = envelope.getPayload();
            if (payload != null) {
                updatePackets(payload.balance, payload.packet, payload.lastViewAccessGroupPacket, false);
            }
        }
    }

    /**
     * Acts only on contact_view events that carry a candidate. The candidate's phone, stripped to
     * digits, and full name go to the notifications API's addContact on the delivering thread, and
     * listeners are then told on the main thread.
     */
    private void onCandidateOpened(Envelope envelope, String reference) {
        Logger2.info("Socket", "candidate_opened = " + envelope);
        if (envelope != null) {
            final Payload payload = envelope.getPayload();
            if (payload != null) {
                AppliedCandidateObject appliedCandidateObject = payload.appliedCandidateObject;
                if (appliedCandidateObject != null && appliedCandidateObject.candidate != null && "contact_view".equals(appliedCandidateObject.vasType)) {
                    AppliedCandidateObject.Candidate candidate = payload.appliedCandidateObject.candidate;
                    NotificationsApiProvider.instance.getApi().addContact(new CandidateOpenedEvent(null, PhoneUtils.stripNonDigits(payload.appliedCandidateObject.candidate.phone), TextHelper.formatFullName(candidate.firstName, candidate.lastName), null, Boolean.TRUE));
                    App.mainHandler.post(() -> notifyCandidateListeners(payload));
                }
            }
        }
    }

    private static void onJobVasApplied(Envelope envelope, String reference) {
        Logger2.info("Socket", "job_vas_applied = " + envelope);
        if (envelope != null) {
            envelope.getPayload();
        }
    }

    /**
     * A missing counter defaults to 0, so an event that omits a field resets that badge instead of
     * keeping its old value. Example: a payload with only messagesNew 3 stores 3 new messages and
     * 0 for the other four counts.
     */
    private void onNewBadges(Envelope envelope, String reference) {
        if (envelope != null) {
            Payload payload = envelope.getPayload();
            if (payload != null) {
                final Badges badges = Badges.create(
                        payload.messagesNew != null ? payload.messagesNew : 0,
                        payload.newApplications != null ? payload.newApplications : 0,
                        payload.newJobSearches != null ? payload.newJobSearches : 0,
                        payload.newProfileViews != null ? payload.newProfileViews : 0,
                        payload.submittedApplications != null ? payload.submittedApplications : 0);
                AppBadges.getInstance().setBadges(badges);
                App.mainHandler.post(() -> notifyBadgesUpdated(badges));
            }
        }
    }

    /**
     * Logs the reply's response and, when the envelope is non-null, hands it to the main thread,
     * where notifyFetchedBadges reads its badges.
     */
    private void onFetchBadgesReply(Envelope envelope, String reference) {
        StringBuilder sb = new StringBuilder();
        sb.append("fetch_badges onMessage = ");
        sb.append(envelope != null && envelope.getPayload() != null ? envelope.getPayload().response : null);
        Logger2.info("Socket", sb.toString());
        if (envelope == null) {
            return;
        }
        App.mainHandler.post(() -> notifyFetchedBadges(envelope));
    }

    /**
     * connect() only schedules a join, so this push uses whatever channel already exists. When
     * none exists yet, the read mark is not sent and nothing retries it.
     */
    public void markMessageRead(String senderId) {
        connect();
        Payload toPush = new Payload();
        toPush.collocutorId = senderId;
        try {
            Channel currentChannel = this.channel;
            if (currentChannel != null) {
                currentChannel.push("message_read", toPush)
                        .receive("ok", (envelope, reference) -> onMessageReadReply(envelope, reference))
                        .timeout(() -> Logger2.info("Socket", "message_read onTimeout"));
            }
        } catch (IOException e) {
            Socket.logError(e);
        }
    }

    /**
     * Listeners can get two badge notifications: one posted right away with the cached AppBadges
     * values, even when the push is skipped or fails, and another from the reply if it arrives.
     */
    public void fetchBadges() {
        connect();
        try {
            Channel currentChannel = this.channel;
            if (currentChannel != null) {
                currentChannel.push("fetch_badges", new Payload())
                        .receive("ok", (envelope, reference) -> onFetchBadgesReply(envelope, reference))
                        .timeout(() -> Logger2.info("Socket", "fetch_badges onTimeout"));
            }
        } catch (IOException e) {
            Socket.logError(e);
        }
        App.mainHandler.post(() -> notifyBadgesFetched());
    }

    /**
     * scope is "unread" when newOnly is set and an empty string otherwise. page and pageSize are
     * passed on as given and may be null. Returns this so calls can be chained.
     */
    public ChatSocketManager fetchAllDialogs(boolean newOnly, Integer page, Integer pageSize, final LifecycleTaskQueue queue) {
        Payload toPush = new Payload();
        toPush.page = page;
        toPush.perPage = pageSize;
        toPush.scope = newOnly ? "unread" : "";
        connect();
        try {
            Channel currentChannel = this.channel;
            if (currentChannel != null) {
                currentChannel.push("all_dialogs", toPush)
                        .receive("ok", (envelope, reference) -> onAllDialogsReply(queue, envelope, reference))
                        .timeout(() -> onAllDialogsTimeout(queue));
            }
        } catch (IOException e) {
            Socket.logError(e);
        }
        return this;
    }

    /**
     * The other user's id goes in the payload's userId field. A successful reply triggers a badge
     * refresh through onConversationDeleted.
     */
    public void deleteConversation(final String receiverId) {
        connect();
        Payload toPush = new Payload();
        toPush.userId = receiverId;
        try {
            Channel currentChannel = this.channel;
            if (currentChannel != null) {
                currentChannel.push("conversation_delete", toPush)
                        .receive("ok", (envelope, reference) -> onConversationDeleted(envelope, reference))
                        .timeout(() -> Logger2.info("Socket", "conversation_delete onTimeout"));
            }
        } catch (IOException e) {
            Socket.logError(e);
        }
    }
}
