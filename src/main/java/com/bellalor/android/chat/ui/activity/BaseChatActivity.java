/*
 * Runs one chat conversation with a single peer, whose id arrives in the launching intent. The
 * screen builds its list, input field and toolbar in onCreate. It hands its callbacks to a
 * ChatController, which loads the message history. It sends typed text through the
 * ChatSocketManager singleton and takes live updates back through three socket listeners and a
 * network listener, which are registered at the end of onCreate and removed in onDestroy. The
 * peer's profile is fetched by refreshUserInfo and applied in onRoleResponse, reached through the
 * static applyRole, and it sets the title, subtitle and banned state. Subclasses supply the
 * adapter and override the empty hooks near the end.
 */
package com.bellalor.android.chat.ui.activity;

import analytics.EventTracker;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.callbacks.ChatActivityCallback;
import app.chat.callbacks.ChatRetryCallback;
import controller.ChatController;
import app.chat.ui.ChatScreenBinding;
import app.dialogs.DialogHelper;

import com.bellalor.android.chat.ChatDrawableIds;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.android.chat.MapHandle;
import com.bellalor.android.chat.RefScreen;
import com.bellalor.android.chat.SlotStateUtils;
import com.bellalor.core.data.local.ChatActivitySource;
import com.bellalor.core.data.local.DialogCache;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UnsentMessageStore;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CandidateIdRequest;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateOrRecruiterForAnotherRoleResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.RecruiterForCandidate;
import com.bellalor.core.data.remote.model.response.dialogs.DialogsResponse;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.receiver.NetworkStateReceiver;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.TopSmoothScroller;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import messages.ChatAdapter;

import org.valvitix.channels.Payload;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Where the chat was opened from, read from the EXTRA_SOURCE extra in onCreate. It stays
     * UNKNOWN when that extra is absent. It is package-private so code in the same package can
     * read it.
     */
    ChatActivitySource chatSource = ChatActivitySource.UNKNOWN;

    private ChatScreenBinding binding;
    private ChatAdapter chatAdapter;
    private ChatController chatController;

    /**
     * Id of the peer in this conversation, from EXTRA_USER_ID. It is used to filter socket
     * payloads, as the recipient of sent messages and as the key for read marks and notifications.
     */
    private String userId;

    private CandidateForRecruiter candidate;
    private RecruiterForCandidate recruiter;
    /**
     * Set only from the peer profile in onRoleResponse. Once true, loadMessages does nothing and
     * updateBannedState replaces the list with a placeholder.
     */
    private boolean banned;

    /**
     * Last online status text built in onRoleResponse. It is kept so the network and socket
     * listeners can restore it after a temporary "no network" or "connection closed" subtitle.
     */
    private String subtitle;

    /**
     * Time of the last throttled profile fetch in milliseconds; -1 means none has run yet, so the
     * first refreshUserInfo(null) always fetches.
     */
    private long lastSyncTime = -1;

    /**
     * When the network comes back, the list is cleared and reloaded from scratch rather than
     * patched, and the stored subtitle replaces the offline notice.
     */
    private final NetworkStateReceiver.NetworkStateListener networkStateListener = new NetworkStateReceiver.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(boolean isNetworkAvailable) {
            if (isNetworkAvailable) {
                resetChatAndLoad();
                binding.toolbar.setSubtitle(subtitle);
            } else {
                binding.toolbar.setSubtitle(MapHandle.noNetwork);
            }
        }
    };

    private final ChatSocketManager.SocketListener socketListener = new ChatSocketManager.SocketListener() {
        @Override
        public void onConnected() {
            binding.toolbar.setSubtitle(subtitle);
        }

        @Override
        public void onClose() {
            binding.toolbar.setSubtitle(MapHandle.connectionClosed);
        }
    };

    private final ChatSocketManager.PayloadListener payloadListener = new ChatSocketManager.PayloadListener() {
        // Converts the socket payload into a Message and appends it unless the controller finds it
        // already in the list. This guards against a message that arrived both through history
        // loading and through the socket. A new item always scrolls the list to its last position.
        private void appendIfNew(Payload payload) {

            Message message = new Message();
            payload.applyToMessage(message);

            boolean isDuplicate = chatController.isDuplicate(chatAdapter.getItems(), message);
            if (isDuplicate) {
                return;
            }

            chatAdapter.addMessageWithSeparator(message);
            binding.messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }

        @Override
        public void onPayloadReceived(Payload payload, boolean isWaiting) {

            // Only payloads that belong to this conversation are shown
            boolean isEligible;

            // New-application events match differently: a recruiter matches on their own id as recipient,
            // a candidate on the peer id. All other events match when the sender is either party.
            if (Message.EVENT_APPLICATION_NEW.equals(payload.systemEventType)) {
                isEligible = payload.recipientId != null && (UserRole.isRecruiter() ? payload.recipientId.equals(LocalCache.getUserId()) : payload.recipientId.equals(userId));
            } else {
                isEligible = payload.senderId != null && (payload.senderId.equals(userId) || payload.senderId.equals(LocalCache.getUserId()));
            }

            if (isEligible) {
                // The append is deferred through the progress runner's executeWhenAttached instead
                // of touching the adapter directly from the socket callback.
                getProgressRunner().executeWhenAttached(() -> appendIfNew(payload));
            }
        }
    };

    private final ChatSocketManager.MessageListener messageListener = new ChatSocketManager.MessageListener() {
        // The adapter is null-checked because this listener touches it from socket callbacks;
        // upsert either replaces a matching item or adds it, as decided inside the adapter.
        private void updateMessage(Message message) {
            if (chatAdapter != null) {
                chatAdapter.upsertItem(message);
            }
        }

        @Override
        public void onMessageAdded(Message message) {
            updateMessage(message);
        }

        @Override
        public void onMessageUpdated(Message message) {
            updateMessage(message);
        }

        @Override
        public void onAlreadyPresent(String uid, String serverMessageId, int status) {
            if (chatAdapter == null || chatAdapter.getItems() == null) {
                return;
            }
            for (Message m : chatAdapter.getItems()) {
                if (m != null && m.uid != null && m.uid.equals(uid)) {
                    m.sendingStatus = status;
                }
            }
            chatAdapter.notifyItemRangeChanged(0, chatAdapter.getItemCount());
        }
    };

    /**
     * Launcher for the complaint screen. Its result is read and discarded in
     * consumeActivityResult.
     */
    private final ActivityResultLauncher<Intent> complainLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> consumeActivityResult(result));

    /**
     * Subclasses build the adapter. onCreate calls this once and fills it with an empty list
     * before anything else reads its items.
     */
    protected abstract ChatAdapter createAdapter();

    /**
     * Does nothing unless banned is set. When it is, the subtitle changes, all messages are
     * cleared, the placeholder view is shown through the adapter's loading slot, and the menu and
     * input area are hidden. Nothing here turns them back on.
     */
    private void updateBannedState() {
        if (banned) {
            binding.toolbar.setSubtitle(MapHandle.banned);
            chatAdapter.clear();
            chatAdapter.showLoadingWithView(ViewUtils.inflate(BaseChatActivity.this, RefScreen.bannedPlaceholder));
            binding.menuButton.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The controls show only when the flag is false and the peer is not banned. For example, a
     * recruiter with an empty input passes false from updateSendButton, so divider, send and
     * attach show; a candidate always passes true, so all three are hidden. Attach also needs a
     * recruiter, no loaded candidate, or an active candidate.
     */
    private void updateInputControls(boolean isSendButtonVisible) {

        boolean canAttach = !banned && !isSendButtonVisible && (UserRole.isRecruiter() || candidate == null || candidate.activeCandidate);
        binding.attachButton.setVisibility(canAttach ? View.VISIBLE : View.GONE);

        boolean canSend = !banned && !isSendButtonVisible;
        binding.divider.setVisibility(canSend ? View.VISIBLE : View.GONE);
        binding.sendButton.setVisibility(banned || isSendButtonVisible ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupInputView() {
        // Any touch on the message list hides the keyboard; returning false leaves the touch for
        // the list to scroll.
        binding.messageList.setOnTouchListener(this::onTouchHideKeyboard);
        ViewUtils.setClickListeners(this, binding.scrollDownButton, binding.avatarImage, binding.sendButton, binding.attachButton, binding.menuButton);
        binding.inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The existing input type is kept and the cap-sentences and multi-line flags are ORed in,
        // so flags set in the layout are not lost.
        binding.inputField.setInputType(binding.inputField.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        binding.inputField.setSingleLine(false);
        binding.inputField.setMaxLines(4);
        binding.inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        binding.inputField.setGravity(Gravity.BOTTOM);
    }

    private boolean onTouchHideKeyboard(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(BaseChatActivity.this);
        return false;
    }

    /**
     * Supplier given to the controller so it always reads the adapter's current list, not a copy
     * taken at bind time.
     */
    private List getChatItems() {
        return chatAdapter.getItems();
    }

    private void onTopLoadingRemoved(Void aVoid) {
        chatAdapter.removeTopLoading();
    }

    private void onTopLoadingShown(Boolean bool) {
        chatAdapter.showTopLoading();
    }

    private void onMetaLoaded(DialogsResponse.Meta meta) {
        updateBannedState();
    }

    private void onMessageInserted(Message message) {
        chatAdapter.insertMessage(message);
    }

    private void onMessageAdded(Message message) {
        chatAdapter.addMessageWithSeparator(message);
    }

    /**
     * The count difference passed by the controller is ignored here; only the bottom loading row
     * is removed.
     */
    private void onLoadingRemoved(Integer countDiff) {
        chatAdapter.removeLoading();
    }

    /**
     * An empty history shows the empty-chat text through the adapter's loading slot with no custom
     * view.
     */
    private void onEmptyChatShown(Void aVoid) {
        chatAdapter.setEmptyText(getString(MapHandle.emptyChat));
        chatAdapter.showLoadingWithView(null);
    }

    private void onTopRetryRequested(String errorText) {
        chatAdapter.showTopRetry(errorText);
    }

    private static void consumeActivityResult(ActivityResult result) {
        result.getResultCode();
    }

    private void handleNavigationClick(View v) {
        finish();
    }

    private void handleToolbarClick(View v) {
        onToolbarTapped();
    }

    /**
     * A successful load-more signal queues another loadMessages on the list's message queue
     * instead of calling it inside the adapter callback.
     */
    private void onLoadMoreRequested(int page, boolean success) {
        if (success) {
            binding.messageList.post(this::loadMessages);
        }
    }

    /**
     * The index is looked up first; it is -1 when the message is no longer in the list, and then
     * no row update or removal is made. Choice 0 resends without adding the item again. Choice 1
     * removes the row and records status 4 for it in UnsentMessageStore.
     */
    private void onMessageMenuClick(Message message, DialogInterface dialog, int which) {

        int index = chatAdapter.getItems().indexOf(message);

        if (which == 0) {
            dispatchMessage(message, false, "popup");
            if (index >= 0) {
                chatAdapter.notifyItemChanged(index);
            }
        }
        if (which == 1) {
            if (index >= 0) {
                chatAdapter.getItems().remove(index);
                chatAdapter.notifyItemRemoved(index);
            }
            UnsentMessageStore.updateSendingStatus(message, 4, "popup");
        }
    }

    private void handleItemClick(View view, Message message) {

        // Video call messages carry their link in body. The click opens it in a browser, tracks
        // whether that worked, and ends the click handling there.
        if (Message.EVENT_VIDEO_CALL.equals(message.systemEventType)) {
            boolean success = IntentUtils.openInBrowser(BaseChatActivity.this, message.body);
            EventTracker.trackVideoCall(userId, message.body, success, "message");
            return;
        }

        // Only messages still at status 1, set at creation, or 3, set on send failure, get the
        // resend/delete menu. Status 2 from a successful send does not.
        if (message.sendingStatus == 1 || message.sendingStatus == 3) {

            new AlertDialog.Builder(BaseChatActivity.this)
                    .setItems(new String[]{getString(MapHandle.resend), getString(MapHandle.delete)}, (dialog, which) -> onMessageMenuClick(message, dialog, which))
                    .create().show();
        }

        if (Message.isActionableEvent(message)) {

            onActionableEvent(message);

            // The job comes from the message itself, or else from its application. When the user
            // is a recruiter and the application names a candidate, the vacancy hook is skipped.
            // The distance is measured from the device to the job coordinates and rounded before
            // onVacancyClick.
            JobForCandidate job = message.job != null ? message.job : (message.application != null ? message.application.job : null);

            boolean isRecruiterEvent = UserRole.isRecruiter() && message.application != null && message.application.candidate != null;
            if (job != null && !isRecruiterEvent) {
                VacancyStat stat = new VacancyStat();
                stat.source = "chat";
                stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
                onVacancyClick(job, stat);
            }
        }
    }

    /**
     * Read receipts go out only when the adapter has data, so opening an empty or not yet loaded
     * chat sends none.
     */
    private void markReadIfVisible() {
        if (chatAdapter != null && !chatAdapter.isDataEmpty()) {
            ChatSocketManager.getInstance().markMessageRead(userId);
        }
    }

    /**
     * A null message is ignored. addToList is true for new text and false for a resend, so a
     * resent item is not appended twice.
     */
    private void dispatchMessage(Message message, boolean addToList, String src) {
        if (message == null) {
            return;
        }

        if (addToList) {
            chatAdapter.addMessageWithSeparator(message);
            binding.messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }

        ChatSocketManager.getInstance().sendMessage(message, getProgressRunner(), new ChatSocketManager.SendCallback() {
            @Override
            public void onFailure() {
                // On failure the message object in the list is changed in place to status 3, which
                // makes it clickable for resend. All rows are refreshed since its position is not
                // tracked.
                message.sendingStatus = 3;
                chatAdapter.notifyItemRangeChanged(0, chatAdapter.getItemCount());
            }

            @Override
            public void onSuccess(Payload payload) {
                // Success counts only when the server response carries a conversation id. Then the
                // onChatOpened hook runs and the message moves to status 2.
                if (payload.response != null && payload.response.conversationId != null) {

                    onChatOpened(userId, getIntent().getStringExtra("EXTRA_OPEN_FROM"), "chat");

                    message.sendingStatus = 2;
                    chatAdapter.notifyItemRangeChanged(0, chatAdapter.getItemCount());
                }
            }
        }, src);

        // For recruiters, each send also tells the server the candidate's applications were read.
        if (UserRole.isRecruiter()) {
            CandidateIdRequest request = new CandidateIdRequest();
            request.candidateId = userId;
            executeWithProgress(ApiServiceProvider.getService().markCandidateApplicationsRead(request), new ChatActivityCallback(this));
        }
    }

    /**
     * Called from onCreate, the scroll listener, load-more and network recovery. Each call hands
     * the controller the full set of adapter callbacks again. It is skipped entirely while banned.
     */
    private void loadMessages() {
        if (banned) {
            return;
        }

        chatController.bindCallbacks(this, this::getChatItems, this::onTopLoadingRemoved, this::onTopLoadingShown, this::onMetaLoaded,
                this::onMessageInserted, this::onMessageAdded, this::onLoadingRemoved, this::onEmptyChatShown, this::onMetaUpdated, this::onTopRetryRequested);
    }

    /**
     * The controller is reset before the adapter is cleared and loading starts, so the reload
     * begins without leftover state or old rows.
     */
    private void resetChatAndLoad() {
        chatController.reset();
        chatAdapter.clear();
        loadMessages();
    }

    /**
     * Links that pass isHttpUrl show a confirmation dialog and return false. Any other link is
     * tracked and returns true.
     */
    private boolean onLinkClick(String url) {
        if (TextHelper.isHttpUrl(url)) {
            DialogHelper.showLinkDialog(this, userId, url);
            return false;
        } else {
            EventTracker.trackChatLink(userId, url, true);
            return true;
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendText(binding.inputField.getText().toString(), "keyboard_send_btn");
            return true;
        }
        return false;
    }

    private void updateSendButton() {

        // The scroll-down button's visibility follows the input text: it shows while the field has
        // text and hides when it is empty.
        binding.scrollDownButton.setVisibility(TextHelper.isEmpty2(binding.inputField.getText()) ? View.GONE : View.VISIBLE);

        // Candidates always pass true; recruiters pass true only while there is text. This value
        // feeds the inverted rule in updateInputControls.
        boolean isSendButtonVisible = !UserRole.isRecruiter() || !TextHelper.isEmpty2(binding.inputField.getText());

        updateInputControls(isSendButtonVisible);
    }

    /**
     * Messages passed back by the controller after resume are appended and the list jumps to the
     * bottom.
     */
    private void onMessageReceived(Message message) {
        chatAdapter.addMessageWithSeparator(message);
        binding.messageList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    private void onResumeLoaded(Void aVoid) {
        updateBannedState();
    }

    private List getCurrentItems() {
        return chatAdapter.getItems();
    }

    /**
     * Null, empty and whitespace-only text is dropped, so pressing send on blank input does
     * nothing. The field is cleared before the message is built and sent.
     */
    private void sendText(String text, String src) {
        if (text == null || text.isEmpty() || text.trim().isEmpty()) {
            return;
        }

        binding.inputField.setText(null);

        Message message = new Message();
        message.uid = UnsentMessageStore.generateUuid();
        message.body = text;
        message.senderId = LocalCache.getUserId();
        message.recipientId = userId;
        message.createdAt = DateTimeUtils.parseUtcFormat.get().format(new Date());
        // Status 1 is the starting status of every locally created message; dispatchMessage later
        // moves it to 2 or 3.
        message.sendingStatus = 1;

        Message lastIncoming = chatAdapter.getLastIncoming();
        // Links the new message to the id of the last incoming message, or null when the peer has
        // not written yet.
        message.prevMessageId = lastIncoming != null ? lastIncoming.messageId : null;

        dispatchMessage(message, true, src);
    }

    /**
     * A response without a body changes nothing: the callback is not run and the banned state is
     * not rechecked.
     */
    private void onRoleResponse(Runnable callback, RequestRunner.Response2 response) {

        if (response.body == null) {
            return;
        }

        CandidateOrRecruiterForAnotherRoleResponse body = (CandidateOrRecruiterForAnotherRoleResponse) response.body;
        candidate = body.candidate;
        recruiter = body.recruiter;

        CharSequence title = null;
        String avatarUrl = null;
        String lastOnline = null;
        boolean isOnline = false;

        // A recruiter profile takes precedence over a candidate one when both are present. A
        // verified company adds a badge drawable 4 dp after the name.
        if (recruiter != null) {
            SpanTextBuilder builder = SpanTextBuilder.create().appendText(UserSession.getRecruiterName(recruiter));
            if (recruiter.companyVerified) {
                builder.appendGap(false, ViewUtils.dpToPx(4)).appendDrawable(androidx.core.content.ContextCompat.getDrawable(this, ChatDrawableIds.firstDrawableId), 0, null);
            }
            title = builder.build();
            lastOnline = recruiter.lastOnlineTime;
            isOnline = recruiter.online;
            banned = recruiter.banned;
            avatarUrl = recruiter.avatar != null ? recruiter.avatar.small : null;

        } else if (candidate != null) {
            title = UserSession.getCandidateName(candidate);
            lastOnline = candidate.lastOnlineTime;
            isOnline = candidate.online;
            banned = candidate.banned;
            avatarUrl = candidate.avatar != null ? candidate.avatar.small : null;

            // The candidate branch sets the attach button directly from the candidate's active
            // flag. updateInputControls uses the same flag.
            binding.attachButton.setVisibility(candidate.activeCandidate ? View.VISIBLE : View.GONE);
        }

        ImageLoader.loadUrl(binding.avatarImage, avatarUrl);
        setTitle(title);

        // An online peer shows the online string. Otherwise the last online time is formatted, and
        // that text is stored for later restoration.
        subtitle = isOnline ? getString(MapHandle.online) : DateTimeUtils.formatLastOnline(lastOnline, false);
        binding.toolbar.setSubtitle(subtitle);

        // The caller's callback runs after the profile fields are stored, so it can read
        // candidate, recruiter and banned. The banned check and onRoleBound follow it.
        if (callback != null) {
            callback.run();
        }

        updateBannedState();
        onRoleBound();
    }

    private void onRoleError(RequestRunner.Response2 response) {
        updateBannedState();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is compared with the ids held in SlotStateUtils. A view matching
        // none of them is ignored.
        if (v.getId() == SlotStateUtils.sendButton) {
            sendText(binding.inputField.getText().toString(), "input");
        } else if (v.getId() == SlotStateUtils.profileButton) {
            onToolbarTapped();
        } else if (v.getId() == SlotStateUtils.complainButton) {
            // Recruiters file a complaint about a candidate and candidates about a recruiter; the
            // result comes back to complainLauncher.
            ComplainActivity.ComplainType type = UserRole.isRecruiter() ? ComplainActivity.ComplainType.CANDIDATE_COMPLAINT : ComplainActivity.ComplainType.RECRUITER_COMPLAINT;
            ComplainActivity.start(this, userId, "chat", ComplainActivity.ComplainSource.CHAT, null, null, type, complainLauncher);
        } else if (v.getId() == SlotStateUtils.avatarButton) {
            onAvatarClick();
        } else if (v.getId() == SlotStateUtils.attachButton) {
            onAttachClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is read twice; a missing extra falls back to UNKNOWN, so chatSource is never
        // null here.
        chatSource = getIntent().getParcelableExtra("EXTRA_SOURCE") == null ? ChatActivitySource.UNKNOWN : getIntent().getParcelableExtra("EXTRA_SOURCE");

        if (chatSource == ChatActivitySource.PUSH) {
            // A chat opened from a push notification is recorded in LocalCache.fromPush.
            LocalCache.fromPush = true;
        }

        binding = ChatScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInputView();
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.setNavigationOnClickListener(this::handleNavigationClick);
        binding.toolbar.setOnClickListener(this::handleToolbarClick);

        userId = getIntent().getStringExtra("EXTRA_USER_ID");
        chatController = new ChatController(userId);

        chatAdapter = createAdapter();
        // The empty list is set before the userId check, so the adapter has a list even when
        // onCreate returns early below.
        chatAdapter.replaceAll(new ArrayList<>());

        // Without a peer id, setup stops here: no list wiring, no loading and no listener
        // registration take place.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // A recreated activity restores the peer profile objects written in onSaveInstanceState,
        // before any new profile response arrives.
        if (savedInstanceState != null) {
            candidate = savedInstanceState.getParcelable("candidate");
            recruiter = savedInstanceState.getParcelable("recruiter");
        }

        // Item and layout animations are turned off for the message list.
        binding.messageList.setItemAnimator(null);
        binding.messageList.setLayoutAnimation(null);

        // Smooth scrolling is routed through TopSmoothScroller, and predictive item animations are
        // disabled.
        binding.messageList.setLayoutManager(new NpaLinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });

        binding.messageList.setAdapter(chatAdapter);
        ((LinearLayoutManager) binding.messageList.getLayoutManager()).setStackFromEnd(true);

        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private void loadMoreMessages() {
                loadMessages();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (lastVisibleItem == RecyclerView.NO_POSITION) {
                    return;
                }

                // Pre-decrement means older pages load once the first visible position (the top
                // of the list, where the oldest messages are) is 1 or 0. For example, position 1
                // becomes 0 and triggers a load, while position 2 becomes 1 and does not. It only
                // happens while the controller reports more messages.
                if (chatController.hasMoreMessages() && --lastVisibleItem <= 0) {
                    // The load is posted rather than run inside onScrolled, so the adapter is not
                    // changed while the list is still handling the scroll.
                    recyclerView.post(this::loadMoreMessages);
                }
            }
        });

        chatAdapter.setLoadMoreListener(this::onLoadMoreRequested);
        chatAdapter.setItemClickListener((v, item) -> handleItemClick(v, item));
        chatAdapter.setUrlClickListener(this::onLinkClick);

        loadMessages();

        binding.inputField.setOnEditorActionListener(this::onEditorAction);
        ViewUtils.setOnTextChangedAction(binding.inputField, this::updateSendButton);

        // The initial state matches what updateSendButton computes for an empty field: false for
        // recruiters, true for candidates.
        updateInputControls(UserRole.isRecruiter() ? false : true);

        // Listeners are added only after the controller and adapter exist, because their callbacks
        // use both.
        ChatSocketManager.getInstance().addMessageListener(messageListener);
        NetworkStateReceiver.addListener(networkStateListener);
        ChatSocketManager.getInstance().addSocketListener(socketListener);
        ChatSocketManager.getInstance().addPacketListener(payloadListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkStateReceiver.removeListener(networkStateListener);
        ChatSocketManager.getInstance().removeSocketListener(socketListener);
        ChatSocketManager.getInstance().removePacketListener(payloadListener);
        ChatSocketManager.getInstance().removeMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen marks this conversation read in the local dialog cache.
        DialogCache.markAsRead(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        markReadIfVisible();
        // Passing null uses the throttled path of refreshUserInfo, so rapid resumes do not refetch
        // the profile each time.
        refreshUserInfo(null);

        // The notification id is the Java hash of the peer id, with null treated as an empty
        // string.
        PushManager.getInstance().cancelChatNotification(TextHelper.javaHashCode(TextHelper.emptyIfNull(userId)));

        chatController.bindOnResume(this, this::getCurrentItems, this::onMessageReceived, this::onResumeLoaded);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("candidate", candidate);
        outState.putParcelable("recruiter", recruiter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The chat counts as open in LocalCache only while its window has focus; losing focus
        // clears it to null.
        LocalCache.openedChatId = hasFocus ? userId : null;
    }

    /**
     * Hooks below have empty bodies here and do nothing unless a subclass overrides them.
     */
    public void onToolbarTapped() {
    }

    public void onAvatarClick() {
    }

    public void onAttachClick() {
    }

    public void onRoleBound() {
    }

    public ChatScreenBinding getBinding() {
        return binding;
    }

    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    public CandidateForRecruiter getCandidate() {
        return candidate;
    }

    public RecruiterForCandidate getRecruiter() {
        return recruiter;
    }

    public String getChatUserId() {
        return userId;
    }

    public boolean isBanned() {
        return banned;
    }

    /**
     * With a callback, the profile is fetched silently every time. Without one, it is fetched with
     * progress at most once per five minutes: a sync at minute 0 blocks a resume at minute 3,
     * while a resume at minute 5 fetches again and resets lastSyncTime.
     */
    public void refreshUserInfo(Runnable callback) {
        ChatRetryCallback retryCallback = new ChatRetryCallback(this, callback);
        if (callback != null) {
            executeSilently(ApiServiceProvider.getService().getCandidateOrRecruiter(userId), retryCallback);
        } else if ((lastSyncTime == -1) || (System.currentTimeMillis() - lastSyncTime >= TimeUnit.MINUTES.toMillis(5))) {
            lastSyncTime = System.currentTimeMillis();
            executeWithProgress(ApiServiceProvider.getService().getCandidateOrRecruiter(userId), retryCallback);
        }
    }

    public void onVacancyClick(JobForCandidate job, VacancyStat stat) {
    }

    public void onActionableEvent(Message message) {
    }

    public void onMetaUpdated(DialogsResponse.Meta meta) {
    }

    public void onChatOpened(String userId, String openFrom, String src) {
    }

    /**
     * Static entry point that lets outside callbacks reach the private onRoleResponse for a given
     * activity.
     */
    public static void applyRole(BaseChatActivity activity, Runnable callback, RequestRunner.Response2 response) {
        activity.onRoleResponse(callback, response);
    }

    /**
     * Static entry point to the private error handler. An error only rechecks the banned state
     * from the profile already held.
     */
    public static void handleRoleError(BaseChatActivity activity, RequestRunner.Response2 response) {
        activity.onRoleError(response);
    }

}
