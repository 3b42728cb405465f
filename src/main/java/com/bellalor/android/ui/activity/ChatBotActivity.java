/*
 * Runs a question-and-answer chat between a candidate and a bot for one job. The job comes first
 * from the static cache or a network fetch; only after it arrives are the toolbar, the adapter
 * actions and the first question set up. Questions are fetched once. Each one appears as a bot
 * message with either tappable answer buttons or a free-text field, and each answer is posted to
 * the server. The reply's status then advances the index or ends the chat. The question list, the
 * current index and the finished flag are the shared state; they survive recreation through the
 * saved instance state and decide what back-press and onPause do.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.local.chat.BotMessage;
import com.bellalor.android.data.local.chat.CandidateMessage;
import com.bellalor.android.data.local.chat.FinishedMessage;
import com.bellalor.android.data.local.chat.RejectedMessage;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.ChatBotAnswerRequest;
import com.bellalor.android.data.remote.model.response.ChatBotQuestionsResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobResponse;
import com.bellalor.android.logic.JobResponseHelper;
import com.bellalor.android.presentation.adapters.ChatAdapter;
import com.bellalor.android.presentation.actions.AuthActions;
import com.bellalor.android.ui.widget.MaxHeightNestedScrollView;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.ChatSmoothScroller;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import f.e.e_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Чат-бот */
public class ChatBotActivity extends BaseActivity2 implements View.OnClickListener  {

    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected RecyclerView recyclerView;
    protected EditText editText;
    protected ViewGroup rootLayout;
    protected ImageView sendImage;
    protected LinearLayout answersContainer;
    protected MaxHeightNestedScrollView answersScrollContainer;
    protected LinearLayout editTextContainer;
    String jobId;
    Job job;
    /**
     * Index into questions of the question now awaiting an answer. It starts at 0, moves forward
     * only when the server answers "ok", and is restored after recreation.
     */
    int currentQuestionIndex;
    /**
     * Set when the server reports a finished status or when the user confirms leaving. It decides
     * whether back-press asks for confirmation and whether onPause keeps or removes the stored
     * job.
     */
    boolean finished;
    /**
     * Null until loaded or restored. When present, showNextQuestion uses it without another
     * request.
     */
    ArrayList<ChatBotQuestionsResponse.Question> questions;
    /**
     * Blocks a second job request while one is in flight. It is cleared on both success and
     * failure.
     */
    boolean jobLoading;
    /**
     * Static, so every instance of this activity shares it; start and onCreate both reach it with
     * the job id.
     */
    public static final e_2<String, Job> jobCache = new e_2<>(16);

    /**
     * Holds every chat item. Each append method adds to it and then scrolls to its last position.
     */
    ChatAdapter adapter = new ChatAdapter();

    public ChatBotActivity() {
        new Rect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_chat_bot);

        initViews();
        D(toolbar);
        final androidx.appcompat.app.a actionBar = y();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.s(R.drawable.toolbar_close_black);
        }
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        DrawableUtils.tint(this, toolbar.getOverflowIcon(), R.color.colorAccent);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        if (job == null) {
            job = jobCache.d(jobId);
        }
        if (jobId == null) {
            finish();
            return;
        }

        // The R1 override builds a ChatSmoothScroller aimed at the requested position and hands it
        // on, so every smoothScrollToPosition call in this class goes through that scroller.
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this) {
            @Override
            public boolean V1() {
                return false;
            }

            @Override
            public void R1(RecyclerView recyclerView, RecyclerView.a0 state, int position) {
                final ChatSmoothScroller smoothScroller = new ChatSmoothScroller(recyclerView.getContext());
                smoothScroller.p(position);
                S1(smoothScroller);
            }
        });
        adapter.setItems(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Only internet errors are retried. The error row is hidden and showNextQuestion runs
        // again, which refetches the questions if they are still missing.
        adapter.setOnRetryListener((index, isInternet) -> {
            if (isInternet) {
                adapter.hideError();
                recyclerView.smoothScrollToPosition(0);
                showNextQuestion();
            }
        });

        // The vacancy screen receives the job id and a stat with source "chat_bot" and the
        // distance from the current location to the job's coordinates.
        adapter.setOnActionListener(action -> {
            if (action.isOpenVacancy()) {
                VacancyStat vacancyStat = new VacancyStat();
                vacancyStat.source = "chat_bot";
                vacancyStat.distance = StringUtils.valueOf(LocationUtils.distanceTo(job.latitude, job.longitude));
                startActivity(new Intent(App.getAppContext(), VacancyActivity.class)
                        .putExtra("EXTRA_JOB_ID", job.id)
                        .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                );
            }
        });
        // Text that is not an email is only reported to analytics and the listener returns true; a
        // valid email opens the auth flow for the recruiter and returns false.
        adapter.setOnContactListener(email -> {
            if (!StringUtils.isEmail(email)) {
                AnalyticsTracker2.sendContact(job.recruiter.id, email, true);
                return true;
            }
            AuthActions.show(this, job.recruiter.id, email);
            return false;
        });

        // Restoring the questions here means the later showNextQuestion call shows the saved
        // question at the saved index without fetching again.
        if (savedInstanceState != null) {
            currentQuestionIndex = savedInstanceState.getInt("currentQuestionPage");
            finished = savedInstanceState.getBoolean("isEnd");
            questions = savedInstanceState.getParcelableArrayList("questions");
        }

        // Everything that reads job waits for this callback: the title, the adapter actions and
        // the first question. If the job request fails or returns no body, none of it runs.
        loadJob(() -> {
            if (job.recruiter != null) {
                setTitle(UserSession.getName(job.recruiter));
                toolbar.setSubtitle(job.recruiter.companyName);
            }

            // The first handler opens a chat with the recruiter, with CLEAR_TOP so an existing
            // instance comes forward; the second returns to MainActivity the same way.
            adapter.setActions(job.id, v -> {
                startActivity(new Intent(App.getAppContext(), ChatActivity.class)
                        .putExtra("EXTRA_USER_ID", job.recruiter.id)
                        .putExtra("EXTRA_TITLE", UserSession.getName(job.recruiter))
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                );
            }, v -> {
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            });
            showNextQuestion();
        });
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        recyclerView = findViewById(R.id.recycler_view);
        editText = findViewById(R.id.editText);
        rootLayout = findViewById(R.id.root_layout);
        sendImage = findViewById(R.id.send_image);
        sendImage.setOnClickListener(this);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Keeps the existing input type and adds sentence capitalisation and multi-line input;
        // together with the max of 4 lines, the field grows up to four lines.
        editText.setInputType(editText.getInputType() | EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setMaxLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        editText.setGravity(Gravity.BOTTOM);
        // the send button is shown only while there is text to send
        ViewUtils.onTextChanged(editText, () -> {
            if (editText.getText() != null && editText.getText().length() > 0)
                sendImage.setVisibility(View.VISIBLE);
            else
                sendImage.setVisibility(View.GONE);
        });
        answersContainer = findViewById(R.id.answers_container);
        answersScrollContainer = findViewById(R.id.answers_scroll_container);
        editTextContainer = findViewById(R.id.edit_text_container);
        // Both input areas start hidden. showAnswerOptions later makes exactly one of them visible
        // for each question.
        editTextContainer.setVisibility(View.GONE);
        answersScrollContainer.setVisibility(View.GONE);
    }

    /**
     * Does not move the index; it shows the question at currentQuestionIndex. The options are
     * shown before the bot message so the right input area is visible when the question appears. A
     * load failure is shown as an error row in the chat, and its retry comes back here.
     */
    private void showNextQuestion() {
        if (questions == null || questions.isEmpty()) {
            JobResponseHelper.loadChatBotQuestions(this, job, list -> {
                questions = new ArrayList<>(list);
                showAnswerOptions();
                appendBotMessage(questions.get(currentQuestionIndex).text);
            }, e -> {
                adapter.showError(e);
            });
        } else {
            showAnswerOptions();
            appendBotMessage(questions.get(currentQuestionIndex).text);
        }
    }

    /**
     * If job is already known, from the cache or an earlier fetch, the callback runs at once.
     * Otherwise one fetch starts, and calls made while it is pending return without running their
     * callback.
     */
    private void loadJob(Runnable onSuccess) {
        if (job == null) {
            if (jobLoading) return;
            jobLoading = true;
            enqueueRequest(ApiClient.getApi().getJob(jobId), new ApiCallbacks.ApiCallback<JobResponse>() {
                @Override
                public void onResponse(ApiCallbacks.ApiResponse<JobResponse> response) {
                    jobLoading = false;
                    // A response without a body leaves job null and skips the callback.
                    if (response.body == null) return;
                    job = response.body.job;
                    if (onSuccess != null) onSuccess.run();
                }

                @Override
                public void onFailure(ApiCallbacks.ApiError error, retrofit2.b<JobResponse> call) {
                    jobLoading = false;
                }
            });
        } else if (onSuccess != null) {
            onSuccess.run();
        }
    }

    private void appendCandidateMessage(String text) {
        CandidateMessage message = new CandidateMessage();
        message.setText(text);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        adapter.addItem(message);
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    private void appendBotMessage(String text) {
        BotMessage message = new BotMessage();
        message.setText(text);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        adapter.addItem(message);
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * The question id is read when the answer is sent, so currentQuestionIndex must still point at
     * the question being answered. Only onResponse is handled here.
     */
    private void sendAnswer(final String answerText) {
        ChatBotAnswerRequest request = new ChatBotAnswerRequest();
        request.questionId = questions.get(currentQuestionIndex).id;
        request.answer = answerText;
        enqueueRequest(ApiClient.getApi().answerChatBot(job.id, request), new ApiCallbacks.ApiCallback<ChatBotQuestionsResponse>() {
            @Override
            public void onResponse(ApiCallbacks.ApiResponse<ChatBotQuestionsResponse> response) {
                handleAnswerResponse(answerText, response);
            }
        });
    }

    /**
     * The candidate's answer is added first, even when the body is null, so it appears in the chat
     * whatever the server returned. Any status other than the three handled leaves the chat
     * unchanged apart from that message.
     */
    public void handleAnswerResponse(final String answerText, ApiCallbacks.ApiResponse<ChatBotQuestionsResponse> response) {
        appendCandidateMessage(answerText);
        if (response.body == null) return;
        // Rejection adds the server message, then a rejected card, then a finished card marked
        // unsuccessful; the last two both hide the input areas.
        if ("finished_rejected".equals(response.body.status)) {
            finished = true;
            appendBotMessage(response.body.message);
            appendRejectedMessage();
            appendFinishedMessage(false);
        } else if ("finished_succeed".equals(response.body.status)) {
            finished = true;
            appendBotMessage(response.body.message);
            appendFinishedMessage(true);
            VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.source = "chat_bot";
            vacancyStat.distance = StringUtils.valueOf(LocationUtils.distanceTo(job.latitude, job.longitude));
            AnalyticsTracker2.trackApply(vacancyStat, job, response.body.application, new Exception());
        } else if ("ok".equals(response.body.status)) {
            currentQuestionIndex++;
            // Example: with 3 questions, answering index 2 with "ok" makes the index 3, and 3 is
            // not less than the size, so no further question is shown.
            if (questions.size() > currentQuestionIndex) {
                showAnswerOptions();
                appendBotMessage(questions.get(currentQuestionIndex).text);
            }
        }
        // Once the chat has ended, the three stored "applying" and chat-bot preference keys are
        // cleared together.
        if (finished)
            App.getPreferences().remove("VACANCY_FOR_APPLYING", "VACANCY_STATISTIC_FOR_APPLYING", "VACANCY_FOR_CHAT_BOT");
    }

    /**
     * Hides both input areas before adding the card, so nothing more can be answered.
     */
    public void appendFinishedMessage(boolean isGreatVerdict) {
        editTextContainer.setVisibility(View.GONE);
        answersScrollContainer.setVisibility(View.GONE);
        FinishedMessage message = new FinishedMessage();
        message.setSuccess(isGreatVerdict);
        adapter.addItem(message);
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void appendRejectedMessage() {
        editTextContainer.setVisibility(View.GONE);
        answersScrollContainer.setVisibility(View.GONE);
        RejectedMessage rejectedMessage = new RejectedMessage();
        rejectedMessage.setJob(job);
        adapter.addItem(rejectedMessage);
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Old option buttons are removed first. An empty or missing answer list, or an index past the
     * end, switches to free text and shows the keyboard; otherwise the keyboard is hidden and one
     * button per option is built.
     */
    private void showAnswerOptions() {
        answersContainer.removeAllViews();
        List<String> options = null;
        if (questions != null && !questions.isEmpty() && questions.size() > currentQuestionIndex)
            options = questions.get(currentQuestionIndex).answers;
        if (options == null || options.isEmpty()) {
            answersScrollContainer.setVisibility(View.GONE);
            editTextContainer.setVisibility(View.VISIBLE);
            ViewUtils.showKeyboard(editText);
        } else {
            ViewUtils.hideKeyboard(this);
            editTextContainer.setVisibility(View.GONE);
            answersScrollContainer.setVisibility(View.VISIBLE);
            final int count = options.size();
            for (int i = 0; i < count; i++) {
                String s = options.get(i);
                ViewGroup optionView = (ViewGroup) ViewUtils.inflate(answersContainer, R.layout.item_chat_bot_answer);
                ((TextView) optionView.findViewById(R.id.answer_textView)).setText(s);
                // The divider shows on every option except the last. With 3 options it is visible
                // on indexes 0 and 1 and gone on 2.
                optionView.findViewById(R.id.answer_dv).setVisibility(i != count - 1 ? View.VISIBLE : View.GONE);
                // The tag carries the option text, and the click listener sends that text as the
                // answer.
                optionView.setTag(s);
                optionView.setOnClickListener(v -> sendAnswer((String) v.getTag()));
                answersContainer.addView(optionView);
            }
            // With up to four options, the scroll area's maximum height is the number of options
            // times the button height. For example, three options at 48 px give 144 px. With more
            // than four, the maximum is four button heights and the list scrolls.
            int maxHeight = Math.min(answersContainer.getChildCount(), 4) * getResources().getDimensionPixelSize(R.dimen.chat_bot_answer_btn_height);
            answersScrollContainer.setMaxHeight(maxHeight);
        }
    }

    /**
     * The keys must match those read in onCreate. Questions may be null here if they were never
     * loaded.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentQuestionPage", currentQuestionIndex);
        outState.putBoolean("isEnd", finished);
        outState.putParcelableArrayList("questions", questions);
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only while the chat is unfinished and holds at least one message.
        // Choosing yes sets finished before finishing, so onPause removes the stored job instead
        // of saving it.
        if (!finished && adapter.getMessageCount() > 0) {
            final androidx.appcompat.app.c.a builder = new androidx.appcompat.app.c.a(this);
            builder.h(R.string.close_screen_data_lost);
            builder.j(R.string.no, (dialog, whichButton) -> {
            });
            builder.n(R.string.yes, (dialog, whichButton) -> {
                finished = true;
                finish();
            });
            builder.a().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the chat is unfinished, the current job is saved as JSON under
        // "VACANCY_FOR_CHAT_BOT"; once it has finished, that key is removed.
        if (!finished)
            App.getPreferences().putString("VACANCY_FOR_CHAT_BOT", JsonUtils.toJson(job));
        else
            App.getPreferences().remove("VACANCY_FOR_CHAT_BOT");
    }

    /**
     * Only the job id goes into the intent; the job itself passes through jobCache under that id.
     */
    public static void start(final BaseActivity2 activity, Job job) {
        jobCache.e(job.id, job);
        activity.startActivity(new Intent(activity, ChatBotActivity.class)
                .putExtra("EXTRA_JOB_ID", job.id)
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_image:
                String sendText = editText.getText().toString();
                // Empty or whitespace-only text is ignored. Otherwise the field is cleared before
                // sending, which also hides the send button through the text watcher.
                if (sendText.isEmpty() || sendText.trim().isEmpty()) return;
                editText.setText(null);
                sendAnswer(sendText);
                break;
        }
    }
}
