/*
 * Runs a one-to-one chat screen with the user whose id arrives in EXTRA_USER_ID: it loads older
 * messages in pages, appends live and locally sent messages, and shows the partner's name, avatar,
 * online status and action buttons. onCreate builds the adapter and ChatMessageLoader and
 * registers network, connection and message listeners on NetworkStateReceiver and EventBus;
 * onDestroy unregisters them. onResume refreshes the partner profile at most every five minutes
 * and starts the loader's live feed. Outgoing messages are shown at once with status 1 and move to
 * 2 or 3 when EventBus reports the send result. Every listener changes the shared adapter, and the
 * banned flag decides whether history may load at all.
 */
package com.bellalor.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.chat.ChatMessageLoader;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.ChatState;
import com.bellalor.android.data.local.MessageRepository;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.CandidateIdRequest;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.dialogs.Message;
import com.bellalor.android.presentation.adapter.MessageAdapter;
import com.bellalor.android.presentation.dialog.AuthActions;
import com.bellalor.android.presentation.helper.ActionGuard;
import com.bellalor.android.receiver.EventBus;
import com.bellalor.android.receiver.NetworkStateReceiver;
import com.bellalor.android.service.MyFirebaseMessagingService;
import com.bellalor.android.ui.widget.ChatSmoothScroller;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.materialshowcaseview.MaterialShowcaseBuilder;
import com.bellalor.android.ui.widget.materialshowcaseview.ShowcaseOptions;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsLogger;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.valvitix.channels.Payload;

public class ChatActivity extends BaseActivity2 implements View.OnClickListener {

    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected RecyclerView recyclerView;
    protected EditText editText;
    protected ViewGroup rootLayout;
    protected ImageView sendImage;
    protected MyImageView profileImage;
    protected ImageView inviteImage;
    protected View inviteAndCallDivider;
    protected ImageView callImage;
    protected ImageView complainImage;







    /**
     * Holds the message list that every loader callback and EventBus listener reads and changes;
     * it is created in onCreate before the empty-user check, so later lifecycle methods always
     * find it.
     */
    MessageAdapter adapter;
    /**
     * subtitle keeps the last online or last-seen text from onCandidateLoaded, so the listeners
     * can restore it after showing a network or connecting status; it stays null until the first
     * profile load.
     */
    String subtitle, userId;
    ChatMessageLoader messageLoader;
    Candidate candidate;
    Recruiter recruiter;
    /**
     * Set only from the recruiter in a profile response; while true, loadHistory does nothing and
     * checkBanned replaces the list with the banned notice.
     */
    boolean banned;
    /**
     * Time of the last throttled profile request, or -1 before any; it is reset on each new
     * instance, so a recreated screen refreshes on its first resume.
     */
    long lastCandidateLoadTime = -1;
    NetworkStateReceiver.Listener networkListener = new NetworkStateReceiver.Listener() {
        @Override
        public void onNetworkStateChanged(boolean isConnected) {
            // On reconnect the whole history is rebuilt rather than merged, because messages may
            // have arrived while offline.
            if (isConnected) {
                reloadChat();
                toolbar.setSubtitle(subtitle);
            }
            else {
                toolbar.setSubtitle(R.string.waiting_for_network);
            }
        }
    };
    EventBus.ConnectionListener connectionListener = new EventBus.ConnectionListener() {
        @Override
        public void onConnected() {
            toolbar.setSubtitle(subtitle);
        }
        @Override
        public void onConnecting() {
            toolbar.setSubtitle(R.string.connecting);
        }
    };
    EventBus.MessageListener messageListener = new EventBus.MessageListener() {
        @Override
        public void onMessage(final Payload payload) {
            // Accepts a payload only when h equals the chat partner's id or the current user's id;
            // every other payload is ignored.
            if (payload.h != null && (payload.h.equals(userId) || payload.h.equals(CandidateStore.getCurrentUserId()))) {
                payload.i = true;
                // The message is built and added through uiExecutor; the contains check drops a
                // payload already in the list, such as one the live feed or history load added
                // first.
                uiExecutor.execute(() -> {
                    Message message = new Message();
                    message.fillFrom(payload);
                    if (messageLoader.contains(adapter.getItems(), message)) {
                        return;
                    }
                    adapter.addItem(message);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                });
            }
        }
    };







    /**
     * hideSendImage hides the invite icon and divider; the call icon needs, in addition, a
     * recruiter session and a loaded candidate with callAvailable. Every caller in this class
     * passes true for a non-recruiter, so those users never see these actions.
     */
    private void updateActionViews(boolean hideSendImage) {
        callImage.setVisibility((!hideSendImage && UserSession.isRecruiter() && candidate != null && candidate.callAvailable) ? View.VISIBLE : View.GONE);
        inviteAndCallDivider.setVisibility(hideSendImage ? View.GONE : View.VISIBLE);
        inviteImage.setVisibility(hideSendImage ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Returns false so the touch still reaches the list and scrolling works; the keyboard is
        // only hidden as a side effect.
        recyclerView.setOnTouchListener((v, event) -> {
            ViewUtils.hideKeyboard(ChatActivity.this);
            return false;
        });
        editText = (EditText) findViewById(R.id.editText);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        sendImage = (ImageView) findViewById(R.id.send_image);
        profileImage = (MyImageView) findViewById(R.id.toolbar_profile);
        inviteImage = (ImageView) findViewById(R.id.invite_image);
        inviteAndCallDivider = findViewById(R.id.invite_and_call_dv);
        callImage = (ImageView) findViewById(R.id.call_image);
        complainImage = (ImageView) findViewById(R.id.toolbar_complain);










        //сунем сюда листенеры
        ViewUtils.setOnClickListener(this, sendImage, profileImage, inviteImage, callImage, complainImage);

        //editText settings
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The flags are OR'd into the current input type so that the bits from the layout stay
        // set.
        editText.setInputType(editText.getInputType() | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE | EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setSingleLine(false);//multi line
        // The field grows up to four lines and then scrolls; bottom gravity keeps the cursor line
        // next to the send button.
        editText.setMaxLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        editText.setGravity(Gravity.BOTTOM);
    }

    /**
     * Each lambda ties a ChatMessageLoader event to an adapter change: the loading header and
     * error row, per-item insert or append, the batch insert at the top, the empty text, a
     * paid-contact toast and the error row.
     */
    private void loadHistory() {
        if (banned) {
            return;
        }
        messageLoader.load(
        ChatActivity.this,
        () -> adapter.getItems(),
        a -> {adapter.hideError(); adapter.showLoadingHeader();},
        a -> adapter.hideLoadingHeader(),
        a -> checkBanned(),
        ri -> adapter.insertItem(ri), ri -> adapter.addItem(ri),
        ni -> {
            // Keeps the reading position after older messages go in at the top: with 20 inserted,
            // the message that was at position 0 is now at 20, and the list scrolls there.
            adapter.notifyItemRangeInserted(0, ni);
            recyclerView.scrollToPosition(ni);
        },
        a -> {adapter.setEmptyText(getString(R.string.write_message)); adapter.setEmptyImage(null);},
        prices -> ViewUtils.showToast(this, String.format(getString(R.string.toast_spent_for_view_contacts), StringUtils.formatPrice(prices.getPrice("contact_view")))),
        n -> {adapter.showError(n); recyclerView.scrollToPosition(0);},
        "chat",
        true
        );
    }

    /**
     * The loader must be reset before the adapter is cleared, or the next load would continue from
     * the old paging position.
     */
    private void reloadChat() {
        messageLoader.reset();
        adapter.clear();
        loadHistory();
    }

    /**
     * Scans for a non-system message from the partner that is still unread; the chat is marked
     * read through EventBus only if such a message exists, so opening an already-read chat sends
     * nothing.
     */
    private void markChatRead() {
        if (adapter == null || adapter.isEmpty()) {
            return;
        }
        boolean hasUnread = false;
        for(Message message : adapter.getItems()) {
            if (message == null || message.system){
                continue;
            }
            // The current id is compared with the sender id's string form; a null on either side
            // counts the message as the partner's.
            boolean byMe = CandidateStore.getCurrentUserId() != null && message.senderId != null && CandidateStore.getCurrentUserId().equals(String.valueOf(message.senderId));
            if (!byMe && !message.read) {
                hasUnread = true;
                break;
            }
        }
        if (hasUnread) {
            EventBus.getInstance().markChatRead(userId);
        }
    }

    /**
     * With a runnable, the profile is fetched at once behind a progress indicator so the action
     * can run on the result. Without one, requests are throttled: a load at 0:00 blocks the
     * refresh at 0:03 but allows it at 0:05. The time is stored before the request, so a failed
     * request also starts the five-minute wait.
     */
    private void refreshCandidate(Runnable runnable) {
        ChatLoadCallback callback = new ChatLoadCallback(this, runnable);
        if (runnable != null ) {
            requestWithProgress(ApiClient.api().getUser(userId), callback);
        } else {
            if (lastCandidateLoadTime == -1 || System.currentTimeMillis() - lastCandidateLoadTime >= TimeUnit.MINUTES.toMillis(5)) {
                lastCandidateLoadTime = System.currentTimeMillis();
                request(ApiClient.api().getUser(userId), callback);
            }
        }
    }

    private void sendMessage(final Message message, boolean showInRecyclerBeforeSending, String src) {
        if (message == null) {
            return;
        }
        // showInRecyclerBeforeSending is false on resend, because the message is already in the
        // list.
        if (showInRecyclerBeforeSending) {
            adapter.addItem(message);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        EventBus.getInstance().sendMessage(message, getCallbackOwner(), new EventBus.SendCallback() {
            @Override
            public void onError() {
                message.status = 3;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Payload payload) {
                // A success payload without n.c is ignored, so the message keeps its current
                // status.
                if (payload.n == null || payload.n.c == null) {
                    return;
                }
                if (UserSession.isRecruiter()) {
                    AnalyticsTracker2.trackChatMessage(ChatActivity.this, userId, false, false, null, true, getIntent().getStringExtra("EXTRA_OPEN_FROM"), "chat", null);
                }
                message.status = 2;
                adapter.notifyDataSetChanged();
            }
        }, src);


        // Each send by a recruiter, resends included, also posts the candidate id to the API.
        if (UserSession.isRecruiter()) {
            CandidateIdRequest request = new CandidateIdRequest();
            request.candidateId = userId;
            request(ApiClient.api().sendCandidateId(request), new CandidateRequestCallback(this));
        }
    }

    private void sendText(String text, String src) {
        // Blank or whitespace-only input is rejected before the field is cleared, so the user's
        // spaces stay in the field.
        if (text == null || text.isEmpty() || text.trim().isEmpty()) {
            return;
        }
        editText.setText(null);
        final Message message = new Message();
        // The local id lets onStatusChanged find this message before the server assigns its own
        // id.
        message.localId = MessageRepository.generateLocalId();
        message.text = text;
        message.senderId = CandidateStore.getCurrentUserId();
        message.recipientId = userId;
        message.createdAt = DateUtils.isoFormat.get().format(new Date());
        message.status = 1;
        // previousMessageId takes the id of the adapter's last message whoever sent it; it is null
        // for an empty chat or a message not yet confirmed.
        Message lastOutgoingMessage = adapter.getLastMessage();
        message.previousMessageId = lastOutgoingMessage == null ? null : lastOutgoingMessage.id;
        sendMessage(message, true, src);
    }


    private void checkBanned() {
        if (banned) {
            adapter.clear();
            adapter.setEmptyText(App.getContext().getString(R.string.user_banned));
            adapter.showEmptyView();
        }
    }

    /**
     * A recruiter opens the candidate profile, passing the loaded candidate or else only the id.
     * Anyone else opens the company page, and nothing happens until the recruiter has loaded.
     */
    private void openProfile() {
        if (UserSession.isRecruiter()) {
            Intent intent = new Intent(App.getContext(), CandidateActivity.class)
                    .putExtra("EXTRA_ANL_SRC", "chat");
            intent.putExtra("EXTRA_SHOW_PROFILE", true);
            if (candidate != null) {
                intent.putExtra("EXTRA_CANDIDATE", candidate);
            } else if (!TextUtils.isEmpty(userId))   {
                intent.putExtra("EXTRA_CANDIDATE_ID", userId);
            }
            startActivity(intent);
        } else if (recruiter != null) {
            startActivity(new Intent(App.getContext(), CompanyInfoActivity.class)
                    .putExtra("EXTRA_COMPANY_PATH", recruiter.companyPath)
                    .putExtra("EXTRA_COMPANY_NAME", recruiter.companyName)
                    .putExtra("EXTRA_RECRUITER_ID", recruiter.id)
                    .putExtra("EXTRA_OPEN_FROM", "chat"));
        }
    }




















    private boolean showShowcase () {
        final ShowcaseOptions config = new ShowcaseOptions();
        config.setDelay(500L);
        config.setSingleUse(false);
        MaterialShowcaseBuilder s = new MaterialShowcaseBuilder(this, "intro_chat");
        s.setOptions(config);

        // Each item's last argument is the current visibility of its icon, so the intro reflects
        // the action views as they are when the profile arrives.
        s.addItem(
                inviteImage, getString(R.string.suggest_job), 0,
                getString(R.string.chat_showcase_invite),
                getString(R.string.ok6),
                false, inviteImage.getVisibility() == View.VISIBLE
        );

        s.addItem(
                callImage, getString(R.string.you_can_call), 0,
                getString(R.string.chat_showcase_call),
                getString(R.string.ok7),
                false, callImage.getVisibility() == View.VISIBLE
        );

        return s.start();
    }

    /**
     * Replaces both candidate and recruiter with the response, so either may become null. The
     * recruiter branch wins when both are present, and only it updates banned. The runnable runs
     * after the header is updated, then checkBanned runs, and recruiters get the showcase on every
     * successful load.
     */
    public void onCandidateLoaded(final Runnable runnable, ApiCallbacks.ApiResponse<CandidateOrRecruiterResponse> response) {

        if (response.data == null) {
            return;
        }
        candidate = response.data.candidate;
        recruiter = response.data.recruiter;

        String _name = null;
        String lastOnline = null;
        String _avatarUrl = null;
        boolean isOnline = false;
        if (recruiter != null) {
            _name = UserSession.getRecruiterName(recruiter);
            lastOnline = recruiter.lastSeen;
            isOnline = recruiter.online;
            banned = recruiter.banned;
            if (recruiter.avatar != null) {
                _avatarUrl = recruiter.avatar.url;
            }
        } else if (candidate != null) {
            _name = UserSession.getCandidateName(candidate);
            lastOnline = candidate.lastSeen;
            isOnline = candidate.online;





            if (candidate.avatar != null) {
                _avatarUrl = candidate.avatar.url;
            }
            // Action icons stay hidden while the field holds text, and always for a non-recruiter.
            updateActionViews((editText.getText() != null && editText.getText().length() > 0) || !UserSession.isRecruiter());
        }
        ImageLoader.load(profileImage, _avatarUrl);
        setTitle(_name);
        subtitle = isOnline ? getString(R.string.online) : DateUtils.formatLastSeen(lastOnline, false);
        toolbar.setSubtitle(subtitle);
        if (runnable != null) {
            runnable.run();
        }
        checkBanned();
        if (UserSession.isRecruiter()) {
            showShowcase();
        }
    }

    public void onCandidateLoadFailed(ApiCallbacks.ApiResponse<CandidateOrRecruiterResponse> response) {
        checkBanned();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one passed to ComplainActivity.start in onClick; request code 1 is
        // used when starting OffersForCandidateActivity.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The snackbar is anchored to the first child of the content view.
                View rootView = ((ViewGroup) ViewUtils.getContentView(ChatActivity.this)).getChildAt(0);
                showSnackbar(rootView, getString(R.string.thank_you_complaint_was_sent), true);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Message message = data.getParcelableExtra("EXTRA_LINK_MESSAGE_OUTPUT");
            if (message != null) {
                // The first message of an empty chat is tracked once, with the job id when the
                // message carries a job.
                if (adapter.isEmpty()) {
                    AnalyticsTracker2.trackChatMessage(this, userId, false, true, message.job != null ? message.job.id : null, false, "chat", "chat", null);
                }
                adapter.addItem(message);
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_image) {
            // ActionGuard.isClickBlocked debounces repeated taps on send, invite and call.
            if (ActionGuard.isClickBlocked()) {
                return;
            }
            sendText(editText.getText().toString(), "input");
        }

        else if (v.getId() == R.id.toolbar_profile) {
            openProfile();
        }

        else if (v.getId() == R.id.toolbar_complain) {
            ComplainActivity.start(this, userId, "chat", UserSession.isRecruiter() ? ComplainActivity.ComplaintType.CANDIDATE_COMPLAINT : ComplainActivity.ComplaintType.RECRUITER_COMPLAINT, 2);
        }

        else if (v.getId() == R.id.invite_image) {
            if (UserSession.isRecruiter()) {
                if (ActionGuard.isClickBlocked()) {
                    return;
                }
                startActivityForResult(new Intent(App.getContext(), OffersForCandidateActivity.class)
                        .putExtra("EXTRA_CANDIDATE_ID", userId)
                        .putExtra("EXTRA_POST_LINK", true), 1);
            }
        }

        else if (v.getId() == R.id.call_image) {
            if (UserSession.isRecruiter()) {
                if (ActionGuard.isClickBlocked()) {
                    return;
                }
                // The application count is read before the runnable is built, so a deferred call
                // uses the count from tap time.
                final boolean hasApplications = adapter.getApplicationsCount() > 0;
                Runnable r = () -> ActionGuard.callCandidate(ChatActivity.this, candidate, hasApplications, "chat", "chat");
                // Without a loaded candidate, the profile is fetched with progress first and the
                // call starts from onCandidateLoaded.
                if (candidate == null) {
                    refreshCandidate(r);
                } else {
                    r.run();
                }
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_chat);
        initViews();
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
        }
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        DrawableUtils.tint(this, toolbar.getOverflowIcon(), R.color.colorAccent);
        toolbar.setNavigationOnClickListener(v-> finish());
        toolbar.setOnClickListener(v -> openProfile());

        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));

        // The loader and adapter are built before the empty-id return, so onResume and onDestroy
        // still find them; with no id the list gets neither layout manager nor adapter, and no
        // listeners are registered.
        userId = getIntent().getStringExtra("EXTRA_USER_ID");
        messageLoader = new ChatMessageLoader(userId);
        adapter = new MessageAdapter();
        adapter.setItems(new ArrayList<>());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The saved profile shows action state at once after recreation; onResume still requests a
        // fresh profile because lastCandidateLoadTime is -1 again.
        if (savedInstanceState != null) {
            candidate = savedInstanceState.getParcelable("candidate");
            recruiter = savedInstanceState.getParcelable("recruiter");
        }

        // A null item animator turns off change animations, so status updates that redraw the
        // whole list don't flicker.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this) {
            @Override
            public boolean V1() {
                return false;
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // Smooth scrolls use ChatSmoothScroller instead of the layout manager's default
                // scroller.
                RecyclerView.SmoothScroller smoothScroller = new ChatSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });
        recyclerView.setAdapter(adapter);
        ((LinearLayoutManager)recyclerView.getLayoutManager()).T2(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (l == null) {
                    return;
                }
                // A value of -1 is skipped. Otherwise the value is reduced by one and history
                // loads at 1 or below: 1 becomes 0 and loads, while 2 becomes 1 and does not.
                // canLoadMore keeps this from firing again once paging is done.
                int firstVisible = l.k2();
                if (firstVisible == -1) {
                    return;
                }
                if (!messageLoader.canLoadMore()) {
                    return;
                }
                if (--firstVisible <= 0 ) {
                    loadHistory();
                }
            }
        });
        adapter.setOnRetryListener((position, item) -> {
            // Only a true item flag triggers a retry: the row shows progress, the list scrolls to
            // the top where older pages go, and the load runs again.
            if (item) {
                adapter.showRetryProgress();
                recyclerView.smoothScrollToPosition(0);
                loadHistory();
            }
        });

        adapter.setOnMessageClickListener(message -> {
            // A video-call message holds its link in text; it is opened and tracked, and no other
            // handling runs.
            if (Message.videoCallType.equals(message.type)) {
                boolean openedInBrowser = FallbackNavigator.openUrl(ChatActivity.this, message.text);
                AnalyticsTracker2.trackVideoCallOpen(userId, message.text, openedInBrowser, "message");
                return;
            }
            // Status 1 is set by sendText before sending and 3 by a failed send, so only messages
            // that were never confirmed offer resend or delete. This branch does not return, so
            // the application-event check below still runs.
            if (message.status == 1 || message.status == 3) {
                AlertDialog.Builder b = new AlertDialog.Builder(ChatActivity.this);
                b.setItems(new String[]{getString(R.string.resubmit), getString(R.string.delete)}, (dialog, which) -> {
                    // The index is looked up when an option is picked, because the list may have
                    // changed while the dialog was open; a message no longer present is resent or
                    // deleted in the repository without touching the adapter.
                    int index = adapter.getItems().indexOf(message);
                    if (which == 0) {
                        sendMessage(message, false, "popup");
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                    if (which == 1) {
                        if (index >= 0) {
                            adapter.getItems().remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                        MessageRepository.updateStatus(message, 4, "popup");
                    }
                });
                b.a().show();
            }

            if (Message.isApplicationEvent(message)) {
                Job job = message.job;
                if (job == null && message.application != null) {
                    job = message.application.job;
                }
                // A recruiter opens the application when it includes a candidate, storing it in
                // CandidateActivity's cache first; otherwise the flow falls through to the job.
                if (UserSession.isRecruiter()) {
                    if (message.application != null && message.application.candidate != null) {
                        CandidateActivity.applicationCache.put(message.application.id, message.application);
                        Intent intent = new Intent(App.getContext(), CandidateActivity.class).putExtra("EXTRA_ANL_SRC", "chat");
                        intent.putExtra("EXTRA_APPLICATION_ID", message.application.id);
                        intent.putExtra("EXTRA_CANDIDATE", message.application.candidate);
                        intent.putExtra("EXTRA_SHOW_APPLICATION", true);
                        startActivity(intent);
                        return;
                    }
                }

                if (job != null) {
                    VacancyStat stat = new VacancyStat();
                    stat.source = "chat";
                    stat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.latitude, job.longitude));
                    // The job is cached by id before VacancyActivity starts, and the distance from
                    // the current location travels in the stat extra.
                    VacancyActivity.JOB_CACHE.put(job.id, job);
                    startActivity(new Intent(App.getContext(), VacancyActivity.class)
                            .putExtra("EXTRA_JOB_ID", job.id)
                            .putExtra("EXTRA_VACANCY_STAT", stat));
                }
            }
        });
        adapter.setOnLinkClickListener(url -> {
            // Phone links go to AuthActions and return false; any other link is tracked and
            // returns true.
            if (StringUtils.isPhoneLink(url)) {
                AuthActions.handlePhoneLink(this, userId, url);
                return false;
            } else {
                AnalyticsTracker2.trackLinkClick(userId, url, true);
                return true;
            }
        });

        loadHistory();




        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendText(editText.getText().toString(), "keyboard_send_btn");
                return true;
            }
            return false;
        });

        // Typing hides the invite and call actions and shows send; clearing the field restores
        // them for recruiters.
        ViewUtils.onTextChanged(editText, () -> {
            if (editText.getText() != null && editText.getText().length() > 0) {
                sendImage.setVisibility(View.VISIBLE);
                updateActionViews(true);
            } else {
                sendImage.setVisibility(View.GONE);
                updateActionViews(!UserSession.isRecruiter());
            }
        });
        updateActionViews(!UserSession.isRecruiter());

        // Every update is posted through App.handler before the adapter is touched. Status changes
        // are matched by local id only, serverId is not used, and the whole list is redrawn.
        EventBus.getInstance().setMessageUpdateListener(new EventBus.MessageUpdateListener() {

            private void updateMessage(final Message message) {
                App.handler.post(() -> {
                    if (adapter != null ) {
                        adapter.updateItem(message);
                    }
                });
            }

            @Override
            public void onMessageUpdated(final Message message) {
                updateMessage(message);
            }

            @Override
            public void onStatusChanged(final String uid, final String serverId, final int status) {
                App.handler.post(() -> {
                    if (adapter == null || adapter.getItems() == null) {
                        return;
                    }
                    for (Message message: adapter.getItems()) {
                        if (message == null) {
                            continue;
                        }
                        if (message.localId != null && message.localId.equals(uid)) {
                            message.status = status;
                        }
                    }
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onMessageDelivered(final Message message) {
                updateMessage(message);
            }


        });



        // Registration comes last, after the adapter and views are ready, because any callback may
        // change them.
        NetworkStateReceiver.addListener(networkListener);
        EventBus.getInstance().addConnectionListener(connectionListener);
        EventBus.getInstance().addMessageListener(messageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chat is marked read only when the screen is finishing, not when it is destroyed for
        // recreation.
        if (isFinishing()) {
            markChatRead();
        }
        // Listeners are removed on every destroy, so a recreated instance does not leave the old
        // one receiving events.
        NetworkStateReceiver.removeListener(networkListener);
        EventBus.getInstance().removeConnectionListener(connectionListener);
        EventBus.getInstance().removeMessageListener(messageListener);
        EventBus.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // openedChatUserId is set only while this screen is in the foreground; onResume restores
        // it.
        CandidateStore.openedChatUserId = null;
        ChatState.onChatClosed(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CandidateStore.openedChatUserId = userId;
        refreshCandidate(null);
        // The notification id is derived from the user id through StringUtils.toLong and then
        // toInt, so it must match the id used when that notification was posted.
        MyFirebaseMessagingService.cancelNotification(StringUtils.toInt(StringUtils.toLong(userId)));
        // The live feed appends new messages and scrolls to the end; its last callback checks the
        // banned state again.
        messageLoader.listen(this,
                () -> adapter.getItems(),
                (message) -> {
                    adapter.addItem(message);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                },v -> checkBanned());
        if (UserSession.isRecruiter()) {
            AnalyticsLogger.logEvent("просмотр страницы с диалогами");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the profile and the call action before the next
        // request answers.
        outState.putParcelable("candidate", candidate);
        outState.putParcelable("recruiter", recruiter);
    }
}
