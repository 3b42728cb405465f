/*
 * Runs a question-and-answer chat that applies the candidate to one job. The job comes from the
 * static cache or, failing that, from the API, and questions then come through the VacancyApplier.
 * Each question's text is shown as a bot message, with its options as tappable cards or, if it has
 * none, a free-text box. Each answer goes to the server, and the reply's status either advances
 * questionPage or ends the chat as rejected or succeeded, after which the candidate's application
 * for the job is fetched again. questionPage, questions and finished survive recreation through
 * the saved instance state, and onPause keeps the job in settings until the chat is finished.
 */
package com.bellalor.android.candidate.ui.activity;

import analytics.EventTracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FeedAdapter;
import app.databinding.ToolbarScrollBinding;
import app.dialogs.DialogHelper;
import app.lists.VacancyApplier;
import app.res.DrawableRes;
import app.res.LayoutIds2;
import app.res.StringRes;
import app.res.ValueIds;
import app.res.ViewIds;

import androidx.collection.LruCache;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ChatBotAnswerRequest;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.ChatBotQuestionsResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.TopSmoothScroller;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import events.CandidateEvents;

import retrofit2.Call;

import chatfeed.LinkTextState;
import chatfeed.ActionState;
import chatfeed.JobSummaryState;
import state.UiState;
import chatfeed.PlainTextState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChatBotActivity extends BaseActivity {
    /**
     * Read from the EXTRA_JOB_ID intent extra; without it onCreate finishes the activity at once.
     */
    String jobId;
    /**
     * Stays null until the cache or loadJobThen supplies it; the handlers below read it without a
     * null check.
     */
    JobForCandidate job;
    ToolbarScrollBinding binding;

    FeedAdapter adapter = new FeedAdapter();

    /**
     * Set by a finished_* server status or by confirming exit; it decides whether back asks for
     * confirmation and whether onPause keeps the job in settings.
     */
    boolean finished;

    /**
     * Index into questions of the question now being asked; only an "ok" answer status moves it
     * forward.
     */
    int questionPage;
    /**
     * Null until loaded; when restored from saved state, showNextQuestion reuses it instead of
     * asking the server again.
     */
    ArrayList<ChatBotQuestionsResponse.Question> questions;

    VacancyApplier questionLoader;

    // Jobs handed over by startChat, keyed by job id.
    public static final LruCache<String, JobForCandidate> jobCache = new LruCache<>(16);

    /**
     * setupInput runs before anything is shown, so both input areas start hidden until a question
     * decides which one appears.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionLoader = new VacancyApplier();

        binding = ToolbarScrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInput();

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableRes.homeAsUpIcon);
        }
        binding.toolbar.setNavigationOnClickListener(ChatBotActivity.this::onNavigateUpClick);

        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        // The cache holds at most 16 jobs, so an older entry may have been evicted; job then stays
        // null and loadJobThen fetches it by id.
        if (job == null && jobId != null) job = jobCache.get(jobId);

        if (jobId == null) {
            finish();
            return;
        }

        // Predictive item animations are off, and smooth scrolling uses TopSmoothScroller instead
        // of the default scroller.
        binding.recyclerView.setLayoutManager(new NpaLinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                TopSmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });

        // The adapter gets an empty list before it is attached, so the feed starts empty and
        // messages are appended one by one.
        adapter.setItems(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);

        adapter.setLoadMoreListener(ChatBotActivity.this::onRefreshRequested);
        adapter.setItemClickListener(ChatBotActivity.this::onJobCardClick);
        adapter.setUrlListener(ChatBotActivity.this::handleTextInput);

        // After recreation the current question, finished flag and question list are restored; the
        // feed itself is not, so initChat re-asks the current question.
        if (savedInstanceState != null) {
            questionPage = savedInstanceState.getInt("currentQuestionPage");
            finished = savedInstanceState.getBoolean("isEnd");
            questions =  savedInstanceState.getParcelableArrayList("questions");
        }

        // initChat runs at once when the job is known; otherwise it runs only after a successful
        // fetch, and a failed or empty fetch leaves the chat unstarted.
        loadJobThen(this::initChat);
    }

    private void onNavigateUpClick(View view) {
        onBackPressed();
    }

    /**
     * Acts only when start is true: it clears the feed, scrolls to the top and asks the current
     * question again, because questionPage is not reset.
     */
    private void onRefreshRequested(int direction, boolean start) {
        if (start) {
            adapter.clear();
            binding.recyclerView.smoothScrollToPosition(0);
            showNextQuestion();
        }
    }

    /**
     * Opens the vacancy screen only for items whose state reports isEmpty(), with the device
     * distance to the job rounded half away from zero.
     */
    private void onJobCardClick(View view, final UiState uiState) {
        if (uiState.isEmpty()) {
            VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.source = "chat_bot";
            vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
            VacancyForCandidateActivity.start(this, job.id, job, null, null, null, false, vacancyStat, null);
        }
    }

    /**
     * An http link shows the link dialog and returns false; any other text is tracked as a chat
     * link and returns true to the adapter's url listener.
     */
    private boolean handleTextInput(final String text) {
        final String chatLink = text;
        if (TextHelper.isHttpUrl(chatLink)) {
            DialogHelper.showLinkDialog(this, job.recruiter.id, text);
            return false;
        }
        EventTracker.trackChatLink(job.recruiter.id, chatLink, true);
        return true;
    }

    /**
     * Title and subtitle come from the recruiter only when one is present; the header then links
     * to the recruiter chat and to the main screen.
     */
    private void initChat() {
        if (job.recruiter != null) {
            setTitle(UserSession.getRecruiterName(job.recruiter));
            binding.toolbar.setSubtitle(job.recruiter.recruiterLastOnlineAt);
        }
        adapter.setHeader(job.id, ChatBotActivity.this::openChat, ChatBotActivity.this::openMainScreen);

        showNextQuestion();
    }

    /**
     * Starts ChatActivity for the job's recruiter from the application context, with CLEAR_TOP.
     */
    private void openChat(View v){
        startActivity(new Intent(App.getInstance(), ChatActivity.class)
                .putExtra("EXTRA_USER_ID", job.recruiter.id)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void openMainScreen(View v){
        startActivity(new Intent(ChatBotActivity.this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Handler for the dialog's negative button; it does nothing, so the dialog just closes and the
     * chat stays open.
     */
    static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    /**
     * finished is set before finish() so that onPause removes the stored job instead of saving it
     * again.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        finished = true;
        finish();
    }

    /**
     * The user's answer is echoed first, even when the reply has no body. Statuses other than the
     * three below change nothing.
     */
    void onAnswerResponse(String response, RequestRunner.Response2<ChatBotQuestionsResponse> r) {
        addUserMessage(response);
        if (r.body == null) return;
        if ("finished_rejected".equals(r.body.status)) {
            finished = true;
            addBotMessage(r.body.message);
            addRejectedMessage();
            addFinishMessage(false);

            // Rejection shows the job summary card and a finish item with its action hidden, then
            // refreshes the application.
            checkFirstApplication(r.body.registration);
        } else if ("finished_succeed".equals(r.body.status)) {
            finished = true;
            addBotMessage(r.body.message);
            addFinishMessage(true);
            VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.source = "chat_bot";
            vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
            CandidateEvents.logJobApplied(vacancyStat, job, r.body.registration, new Exception());

            checkFirstApplication(r.body.registration);
        } else if ("ok".equals(r.body.status)) {
            // With 3 questions, answering index 2 makes questionPage 3; since 3 is not less than
            // the size, no further question is shown and the chat waits.
            questionPage += 1;

            if (questions.size() > questionPage) {
                // Options are laid out before the question text is appended, so the input area
                // matches the new question.
                showQuestionOptions();
                addBotMessage(questions.get(questionPage).text);
            }
        }

        // Once finished, the stored applying and chat-bot job entries are cleared from settings.
        if (finished) {
            App.getSettings().removeAll("VACANCY_FOR_APPLYING", "VACANCY_STATISTIC_FOR_APPLYING", "VACANCY_FOR_CHAT_BOT");
        }
    }

    private void onOptionClick(View tag) {
        sendAnswer((String) tag.getTag());
    }

    /**
     * Takes the first non-null application, or null if there is none, stores the registration
     * flag, attaches the application to the job and notifies LocalCache of both the job and the
     * application.
     */
    void onApplicationsLoaded(boolean registration, RequestRunner.Response2<ApplicationsForCandidateResponse> r) {
        ApplicationForCandidate application = null;
        if (r.body.applications != null && !r.body.applications.isEmpty()) {
            // first non-null application, if any
            for (ApplicationForCandidate candidate : r.body.applications) {
                if (candidate != null) {
                    application = candidate;
                    break;
                }
            }
        }
        App.getSettings().putBoolean("CANDIDATE_FIRST_APPLICATION", registration);
        job.application = application;
        LocalCache.notifyJobForCandidate(job);
        LocalCache.notifyApplicationForCandidate(job.application);
    }

    /**
     * With no questions yet it asks the VacancyApplier for them; otherwise it shows the question
     * at questionPage.
     */
    private void showNextQuestion() {
        if (questions == null || questions.isEmpty()) {
            questionLoader.applyViaChatBot(this, job, ChatBotActivity.this::onQuestionsLoaded, ChatBotActivity.this::onQuestionsError);
        } else {
            showQuestionOptions();
            addBotMessage(questions.get(questionPage).text);
        }
    }

    private void onQuestionsLoaded(List<ChatBotQuestionsResponse.Question> questions) {
        // The copy into an ArrayList is what onSaveInstanceState later puts in the bundle.
        this.questions = new ArrayList<>(questions);

        showQuestionOptions();
        addBotMessage(this.questions.get(questionPage).text);
    }

    private void onQuestionsError(String error) {
        // Load errors show a retry entry in the feed; retrying comes back through
        // onRefreshRequested.
        adapter.showRetry(error);
    }

    /**
     * Guards against a second job request while one is pending; calls made meanwhile return
     * without running their callback.
     */
    private boolean jobLoading;

    /**
     * Runs the callback right away when the job is known; otherwise it starts a single fetch and
     * runs the callback only on a successful reply with a body.
     */
    private void loadJobThen(@Nullable final Runnable callback) {
        if (job == null) {
            if (!jobLoading) {
                jobLoading = true;
                executeWithProgress(ApiServiceProvider.getService().getJob(jobId), new RequestRunner.ResponseListener<JobResponse>() {
                    @Override
                    public void onSuccess(RequestRunner.Response2<JobResponse> r) {
                        jobLoading = false;
                        if (r.body == null) return;

                        job = r.body.job;
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onFailure(RequestRunner.ErrorResult errorResult, Call<JobResponse> call) {
                        jobLoading = false;
                    }
                });
            }
            return;
        }

        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The answer is tied to the question at questionPage; ChatBotCallback is given the raw answer
     * text along with this activity.
     */
    private void sendAnswer(String response) {
        final ChatBotAnswerRequest request = new ChatBotAnswerRequest();
        request.questionId = questions.get(questionPage).questionId;
        request.answer = response;
        executeWithProgress(ApiServiceProvider.getService().sendChatBotAnswer(job.id, request), new ChatBotCallback(this, response));
    }

    /**
     * Options are null when no question exists at questionPage; then the text box is shown with
     * the keyboard and the option list is hidden.
     */
    private void showQuestionOptions() {
        binding.container.removeAllViews();
        final List<String> options = questions != null && !questions.isEmpty()
                && questions.size() > questionPage ? questions.get(questionPage).options : null;
        if (options == null || options.isEmpty()) {
            binding.scrollView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            ViewUtils.focusAndShowKeyboard(binding.editText);
            return;
        }

        // With options, the keyboard is hidden and the cards replace the text box.
        ViewUtils.hideKeyboard(this);
        binding.contentLayout.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);

        final int optionCount = options.size();
        for (int i = 0; i < optionCount; ++i) {
            final String text = options.get(i);
            final ViewGroup card = (ViewGroup) ViewUtils.inflate(binding.container, LayoutIds2.chatBotOption);
            ((TextView) card.findViewById(ViewIds.optionText)).setText(text);
            // Every card but the last shows a divider.
            card.findViewById(ViewIds.optionDivider).setVisibility(i != optionCount - 1 ? View.VISIBLE : View.GONE);
            // The tag holds the option text, which onOptionClick sends as the answer.
            card.setTag(text);
            card.setOnClickListener(ChatBotActivity.this::onOptionClick);

            binding.container.addView(card);
        }

        // With four options or fewer, the list is capped at their exact height, e.g. 3 options at
        // 48 px each give 144 px. With more, the max height is four options and the list scrolls.
        binding.scrollView.setMaxHeight(Math.min(binding.container.getChildCount(), 4) * getResources().getDimensionPixelSize(ValueIds.optionHeight));
    }

    /**
     * Puts the job in the static cache and passes only its id in the intent; onCreate looks the
     * job up again by that id.
     */
    public static void startChat(BaseActivity activity, JobForCandidate job) {
        jobCache.put(job.id, job);
        activity.startActivity(new Intent(activity, ChatBotActivity.class)
                .putExtra("EXTRA_JOB_ID", job.id));
    }

    /**
     * Requests the candidate's applications for this job; ChatBotRegistrationCallback carries the
     * registration flag through to the result.
     */
    private void checkFirstApplication(boolean registration) {
        executeCallWithFlags(ApiServiceProvider.getService().getApplicationsForCandidate(null, job.id, 1, 1),
                new ChatBotRegistrationCallback(this, registration), true, true, null);
    }

    /**
     * User messages are plain text and bot messages are link-aware text; both take the current
     * time and scroll the feed to the new last item.
     */
    private void addUserMessage(final String text) {
        final PlainTextState message = new PlainTextState();
        message.setText(text);
        message.setTimestamp(Calendar.getInstance().getTimeInMillis());
        adapter.appendItem(message, true);
        binding.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    private void addBotMessage(final String text) {
        final LinkTextState message = new LinkTextState();
        message.setText(text);
        message.setTimestamp(Calendar.getInstance().getTimeInMillis());
        adapter.appendItem(message, true);
        binding.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * The box wraps up to 4 lines and capitalises sentences, and the send icon's visibility
     * follows every text change.
     */
    private void setupInput() {
        binding.iconView.setOnClickListener(new DebouncedClickListener(ChatBotActivity.this::onSendClick));
        binding.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        binding.editText.setInputType(binding.editText.getInputType()
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        binding.editText.setSingleLine(false);
        binding.editText.setMaxLines(4);
        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        binding.editText.setGravity(Gravity.BOTTOM);
        ViewUtils.setOnTextChangedAction(binding.editText, ChatBotActivity.this::updateSendButton);

        binding.contentLayout.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
    }

    private void onSendClick(View v) {
        String text = binding.editText.getText().toString();
        // Whitespace-only text is ignored and stays in the box.
        if (text.isEmpty() || text.trim().isEmpty()) {
            return;
        }

        // The box is cleared before sending; the user's message bubble is added by
        // onAnswerResponse, not here.
        binding.editText.setText(null);
        sendAnswer(text);
    }

    private void updateSendButton() {
        // Only an empty box hides the icon; whitespace shows it, even though onSendClick then
        // ignores that text.
        if (binding.editText.getText() == null || binding.editText.getText().length() <= 0) {
            binding.iconView.setVisibility(View.GONE);
        } else {
            binding.iconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentQuestionPage", questionPage);
        outState.putBoolean("isEnd", finished);
        // Can store null when questions never loaded, which restores as null and makes
        // showNextQuestion load them again.
        outState.putParcelableArrayList("questions", questions);
    }

    /**
     * Both input areas are hidden for good; the finish item's action is visible only on success.
     */
    public void addFinishMessage(final boolean succeed) {
        binding.contentLayout.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        final ActionState message = new ActionState();
        message.setVisible(succeed);
        adapter.appendItem(message, true);
        binding.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Appends a summary card of the current job, which is shown when the candidate is rejected.
     */
    public void addRejectedMessage() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        final JobSummaryState message = new JobSummaryState();
        message.setJob(job);
        adapter.appendItem(message, true);
        binding.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Leaves directly when the chat is finished or the feed has no data; otherwise the user must
     * confirm leaving.
     */
    @Override
    public void onBackPressed() {
        if (finished || adapter.getDataSize() <= 0) {
            super.onBackPressed();
            return;
        }

        new AlertDialog.Builder(this)
                .setMessage(StringRes.exitChatMessage)
                .setNegativeButton(StringRes.dismissAction, (dialog, which) -> ignoreDialogClick(dialog, which))
                .setPositiveButton(StringRes.leaveAction, (dialog, which) -> onExitConfirmed(dialog, which))
                .create()
                .show();
    }

    /**
     * While unfinished, the job is saved to settings as JSON on every pause; once finished the
     * entry is removed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!finished) {
            App.getSettings().putString("VACANCY_FOR_CHAT_BOT", JsonUtils.toJson(job));
        } else {
            App.getSettings().removeAll("VACANCY_FOR_CHAT_BOT");
        }

    }


}
