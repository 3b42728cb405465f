/*
 * Turns a chat's messages into list rows. getItemViewType picks a numeric view type from each
 * message's date-separator flag, system event type and sender, and createItemViewHolder maps that
 * number to one of the nested holders, each binding its own layout. insertMessage adds messages
 * near the top of the list and addMessageWithSeparator adds them at the bottom; both call
 * toDateSeparator to build a synthetic Message whose isDateObject flag routes it to the separator
 * row. The user's role and id are read once when the adapter is built and passed to the holders.
 * The static bindMessageText helper is also used by the chat list adapter.
 */
package messages;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;
import androidx.core.content.ContextCompat;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.callback.StringValidator;

import app.chat.ui.ActionBubbleBinding;
import app.chat.ui.CardActionBinding;
import app.chat.ui.CardMessageBinding;
import app.chat.ui.ChatItemBinding;
import app.chat.ui.DateHeaderBinding;
import app.chat.ui.ImageBubbleBinding;
import app.chat.ui.LinkBinding;
import app.chat.ui.MessageBubbleBinding;
import app.chat.ui.TextBubbleBinding;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;

import adapters.BaseListAdapter;

/**
 * Maps the {@link Message}s of a chat to a {@link BaseListAdapter.BaseViewHolder} per message type
 * and inserts date separators between messages of different days.
 */
public abstract class ChatAdapter extends BaseListAdapter<Message, BaseListAdapter.BaseViewHolder<Message>> {

    /**
     * Passed to LinkHolder and AttachmentHolder only when they are constructed, so it must be set
     * before the first rows are created; holders built earlier keep the old value.
     */
    private StringValidator urlClickListener;
    /**
     * Captured once when the adapter is constructed, so a later role change is not reflected in
     * holders created by this adapter.
     */
    private final boolean isRecruiter = UserRole.isRecruiter();
    /**
     * Captured once at construction. It decides the sent-by-me view types (3 versus 4) and the
     * bubble side of phone-call rows.
     */
    private final String currentUserId = LocalCache.getUserId();
    /**
     * Formats separator labels for days other than today and yesterday, using the default locale's
     * month name and the device time zone.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("d MMMM yyyy");
    /**
     * Shared by every holder through formatTime; a 24-hour clock, so a message at 9:05 pm shows as
     * 21:05.
     */
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    /**
     * Builds a synthetic separator row for the day of the message, or returns null when the
     * message or its createdAt is missing or cannot be parsed. The separator copies createdAt so
     * that later day comparisons, such as the one in insertMessage against the first list item,
     * work on separators too.
     */
    private Message toDateSeparator(Message message) {
        try {
            if(message != null && !TextUtils.isEmpty(message.createdAt)) {
                Message separator = new Message();
                separator.isDateObject = true;
                separator.createdAt = message.createdAt;
                // DateTimeUtils.dayFormat is read through get(), so each thread gets its own
                // parser.
                long millis = DateTimeUtils.dayFormat.get().parse(message.createdAt).getTime();
                // The label is "today" when the parsed instant falls on the current day in the
                // device time zone.
                if(DateUtils.isToday(millis)) {
                    separator.body = App.getInstance().getString(StringRes.today);
                } else if(DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS)) {
                    separator.body = App.getInstance().getString(StringRes.yesterday);
                } else {
                    // Older days get the full date pattern, for example day, month name and year.
                    separator.body = DATE_FORMAT.format(millis);
                }
                return separator;
            }
        } catch (ParseException e) {
            // A parse failure is only logged, and the method returns null so that callers skip the
            // separator.
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * Formats the creation time of the message as hours and minutes.
     * @param message Represents a message item(adapter {@link #getItem(int)}).
     * @return the formatted time.
     */
    public static String formatTime(Message message) {
        // Relies on Message.getCreatedAtMillis for the instant and formats it in the device time
        // zone.
        return TIME_FORMAT.format(message.getCreatedAtMillis());
    }

    /**
     * Delegates a click on the video call card shown to recruiters to the item listener.
     */
    private void onFirstActionClick(View v) {
        // The tag set in TimeStampHolder.bind carries the message of the tapped row.
        getItemClickListener().onItemClick(v, (Message) v.getTag());
    }

    /**
     * Delegates a click on the video call card shown to candidates to the item listener.
     */
    private void onSecondActionClick(View v) {
        // The tag set in DateHeaderHolder.bind carries the message of the tapped row.
        getItemClickListener().onItemClick(v, (Message) v.getTag());
    }

    /**
     * Row for video-call events when the user is a recruiter (view type 7). The avatar click
     * listener is attached once, and bind only refreshes the tag, so a recycled row reports its
     * current message.
     */
    private static class TimeStampHolder extends BaseViewHolder<Message> {

        CardMessageBinding binding;

        TimeStampHolder(CardMessageBinding binding, View.OnClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.avatarImage.setOnClickListener(listener);
        }

        @Override
        public void bind(Message it, int position) {
            binding.avatarImage.setTag(it);
            binding.timeText.setText(formatTime(it));
        }
    }

    /**
     * Row for video-call events when the user is a candidate (view type 8). The action button
     * shows the message time as its title, and its tag carries the message to onSecondActionClick.
     */
    private static class DateHeaderHolder extends BaseViewHolder<Message> {

        CardActionBinding binding;

        DateHeaderHolder(CardActionBinding binding, View.OnClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.actionButton.setOnClickListener(listener);
        }

        @Override
        public void bind(Message it, int position) {
            binding.actionButton.setTag(it);
            binding.titleText.setText(formatTime(it));
        }
    }

    /**
     * Fallback row for view type 11 (any system event not handled elsewhere) and for whatever type
     * the base adapter returns. Its button opens the app rating flow.
     */
    private static class PromptHolder extends BaseViewHolder<Message> {

        ActionBubbleBinding binding;

        PromptHolder(ActionBubbleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.actionButton.setOnClickListener(v -> dismissPrompt(binding, v));
        }

        private static void dismissPrompt(ActionBubbleBinding binding, View v) {
            // Casts the root view's context to Activity, so the layout must have been inflated
            // from an Activity context.
            IntentUtils.rateApp((Activity) binding.getRoot().getContext());
        }

        @Override
        public void bind(Message it, int position) {
            // Shows the message body, a blank line, then a fixed hint string.
            binding.messageText.setText(String.format("%s\n\n%s", it.body, App.getInstance().getString(StringRes.promptHint)));
        }
    }

    /**
     * Row for subscription-limit events (view type 10), showing only the message body.
     */
    private static class TextHolder extends BaseViewHolder<Message> {

        LinkBinding binding;

        TextHolder(LinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Message it, int position) {
            binding.messageText.setText(it.body);
        }
    }

    /**
     * Row for phone-call events (view type 6). The bubble is aligned and coloured by whether the
     * current user placed the call, and the text depends on both role and direction.
     */
    private static class BubbleHolder extends BaseViewHolder<Message> {

        MessageBubbleBinding binding;
        boolean isRecruiter;
        String currentUserId;

        BubbleHolder(MessageBubbleBinding binding, boolean isRecruiter, String currentUserId) {
            super(binding.getRoot());
            this.binding = binding;
            this.isRecruiter = isRecruiter;
            this.currentUserId = currentUserId;
        }

        @Override
        public void bind(Message it, int position) {
            // Returns false when the user id is null, so every call is then treated as incoming.
            boolean sentByMe = currentUserId != null && currentUserId.equals(it.senderId);
            ((FrameLayout.LayoutParams) binding.cardLayout.getLayoutParams()).gravity = sentByMe ? Gravity.RIGHT : Gravity.LEFT;
            applyBubbleStyle(binding.cardLayout, sentByMe);
            // Chooses one of four string resources. For example, a recruiter viewing a call they
            // placed gets recruiterOutgoingCall.
            binding.messageText.setText(isRecruiter ? (sentByMe ? StringRes.recruiterOutgoingCall : StringRes.recruiterIncomingCall) :
                    (sentByMe ? StringRes.candidateOutgoingCall : StringRes.candidateIncomingCall));
            binding.timeText.setText(formatTime(it));
        }
    }

    /**
     * Row for actionable job and application events (view type 5). It shows an event title, the
     * time, and a job summary taken from the message or its application.
     */
    private static class JobMessageHolder extends BaseViewHolder<Message> {

        ChatItemBinding binding;
        boolean isRecruiter;

        JobMessageHolder(ChatItemBinding binding, boolean isRecruiter) {
            super(binding.getRoot());
            this.isRecruiter = isRecruiter;
            this.binding = binding;
        }

        @Override
        public void bind(Message it, int position) {
            // Falls back to the application's job when the message has no job of its own.
            JobForCandidate job = it.job;
            if(job == null && it.application != null) {
                job = it.application.job;
            }
            if (it.systemEventType != null) {
                // For a new vacancy the bubble is styled as the user's own when the user is a
                // recruiter, since the recruiter side published it.
                if (it.systemEventType.equals(Message.EVENT_NEW_VACANCY)) {
                    applyBubbleStyle(binding.cardLayout, isRecruiter);
                    binding.titleText.setText(App.getInstance().getString(isRecruiter ? StringRes.recruiterVacancyEvent : StringRes.candidateVacancyEvent));
                } else if (it.systemEventType.equals(Message.EVENT_APPLICATION_NEW)) {
                    // A new application is styled as the user's own for candidates, the side that
                    // applied.
                    applyBubbleStyle(binding.cardLayout, !isRecruiter);
                    binding.titleText.setText(App.getInstance().getString(isRecruiter ? StringRes.recruiterApplicationEvent : StringRes.candidateApplicationEvent));
                } else {
                    bindText(it);
                }
            } else {
                bindText(it);
            }
            // The footer always shows the message time, whatever branch set the title.
            binding.footerText.setText(formatTime(it));
            SpannableStringBuilder bodyBuilder = new SpannableStringBuilder();
            // Remains empty when there is no job, and the body then becomes an empty string.
            String title = "";
            if (job != null) {
                title = job.getProfessionLabel();
                // Builds "profession salary" on the first line and a location on the second.
                // Remote jobs show the remote label only to candidates; recruiters always see the
                // address.
                bodyBuilder.append(title)
                        .append(" ")
                        .append(job.getSalaryText())
                        .append("\n")
                        .append(job.remote && !isRecruiter ? itemView.getContext().getString(StringRes.remoteJob) : job.address);
            }
            // Highlights the profession label in bold within the body.
            binding.bodyText.setText(TextHelper.highlightSpansBold(bodyBuilder.toString(), title, -1, true));
        }

        /**
         * Used for events without a dedicated title. It reads the user id from LocalCache at bind
         * time, not the id captured by the adapter, and the title comes from bindMessageText.
         */
        void bindText(Message it) {
            applyBubbleStyle(binding.cardLayout, LocalCache.getUserId() != null && LocalCache.getUserId().equals(it.senderId));
            bindMessageText(binding.titleText, it, isRecruiter);
        }
    }

    /**
     * Row for date separators (view type 2), showing the label that toDateSeparator stored in the
     * body.
     */
    private static class SimpleTextHolder extends BaseViewHolder<Message> {

        DateHeaderBinding binding;

        SimpleTextHolder(DateHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Message it, int position) {
            binding.dateText.setText(it.body);
        }
    }

    /**
     * Convenience method to bind message text with application status.
     * @param textView where the binding will be performed.
     * @param message is the textual object.
     * @param isRecruiter means the status text is computed for a recruiter instead of a candidate.
     */
    public static void bindMessageText(TextView textView, Message message, boolean isRecruiter) {
        // The status is read from meta first and from the attached application only when meta
        // gives none.
        String status = message.meta != null ? message.meta.applicationStatus : "";
        if (TextUtils.isEmpty(status)) {
            status = message.application != null ? message.application.status : "";
        }
        // A non-empty status is turned into role-specific status text. For example, a recruiter
        // with meta null and application.status set gets
        // ApplicationForRecruiter.getStatusText(status, false).
        String text = !TextUtils.isEmpty(status) ?
                (isRecruiter ? ApplicationForRecruiter.getStatusText(status, false)
                        : ApplicationForCandidate.getStatusText(status, false))
                : message.body;
        // Falls back to the body when the status text is empty, so a status without a known label
        // still shows something.
        textView.setText(TextUtils.isEmpty(text) ? message.body : text);
    }

    /**
     * Styles a chat card as the user's own or the other side's message. The card's layout params
     * must be MarginLayoutParams.
     */
    public static void applyBubbleStyle(CardRelativeLayout card, boolean sentByMe) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
        // Own messages get 40 dp on the left and 16 dp on the right, pushing the card toward the
        // right edge; others get the mirror image.
        params.leftMargin = ViewUtils.dpToPx(sentByMe ? 40 : 16);
        params.rightMargin = ViewUtils.dpToPx(sentByMe ? 16 : 40);
        card.setCardBackgroundColor(ContextCompat.getColor(card.getContext(),
                sentByMe ? ColorRes.myBubble : ColorRes.accent));
    }


    /**
     * Row for messages sent by the current user (view type 3). It shows the body, the time and a
     * sending-status icon, and a long press copies the body.
     */
    private static class AttachmentHolder extends BaseViewHolder<Message> {

        ImageBubbleBinding binding;

        AttachmentHolder(ImageBubbleBinding binding, StringValidator listener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.captionText.setOnUrlClickListener(listener);
            // Reads the message from the view tag set in bind, and returns true so the long press
            // counts as consumed.
            itemView.setOnLongClickListener(v -> {
                DeviceUtils2.copyToClipboard(((Message) v.getTag()).body);
                ViewUtils.showToastResId(App.getInstance(), StringRes.copiedToClipboard);
                return true;
            });
        }

        @Override
        public void bind(Message it, int position) {
            // Tags itemView with the message so that the long-click handler can find it after
            // recycling.
            ViewUtils.setTagOnViews(it, itemView);
            // Status 1 shows the sending icon and 3 the failed icon; any other status passes 0,
            // which leaves no icon.
            binding.thumbnail.setImageResource(it.sendingStatus == 1 ?
                    IconIds.iconSending :
                    (it.sendingStatus == 3) ?
                            IconIds.iconFailed : 0);
            binding.captionText.setText(it.body);
            binding.timeText.setText(formatTime(it));
        }
    }

    /**
     * Row for messages from other senders (view type 4), with clickable links and long-press copy.
     */
    private static class LinkHolder extends BaseViewHolder<Message> {

        TextBubbleBinding binding;

        LinkHolder(TextBubbleBinding binding, StringValidator listener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.linkText.setOnUrlClickListener(listener);
            itemView.setOnLongClickListener(v -> copyMessage(v));
        }

        /**
         * Copies the body of the message tagged on the view and shows a toast. Returning false
         * leaves the long press unconsumed.
         */
        private static boolean copyMessage(View v) {
            DeviceUtils2.copyToClipboard(((Message) v.getTag()).body);
            ViewUtils.showToastResId(App.getInstance(), StringRes.copiedToClipboard);
            return false;
        }

        @Override
        public void bind(Message it, int position) {
            // Tags itemView with the message for copyMessage.
            ViewUtils.setTagOnViews(it, itemView);
            binding.linkText.setText(it.body);
            binding.timeText.setText(formatTime(it));
        }
    }

    /**
     * Sets the listener notified when a link in a message is clicked.
     */
    public void setUrlClickListener(StringValidator urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    /**
     * Checks run in this order, and the first match wins: separator 2, phone call 6, video call 7
     * for recruiters or 8 for candidates, actionable event 5, subscription limit 10, other system
     * event 11, then own message 3 or other sender 4.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        if (message != null && message.isDateObject) {
            return 2;
        } else if (message != null && Message.EVENT_NEW_PHONE_CALL.equals(message.systemEventType)) {
            return 6;
        } else if (message != null && Message.EVENT_VIDEO_CALL.equals(message.systemEventType)) {
            // Reads the role at call time, unlike the role captured when the adapter was built.
            return (UserRole.isRecruiter()) ? 7 : 8;
        } else if (Message.isActionableEvent(message)) {
            return 5;
        } else if (message != null && Message.EVENT_SUBSCRIPTION_LIMIT.equals(message.systemEventType)) {
            return 10;
        } else if (message != null && message.systemEventType != null) {//any other system event
            return 11;
        } else if (message != null && message.senderId != null) {
            if (currentUserId != null && currentUserId.equals(message.senderId)) {
                return 3;
            }
            if (currentUserId != null && !currentUserId.equals(message.senderId)) {
                return 4;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Inflates the layout for the type chosen by getItemViewType. Any type not listed, including
     * 11, gets a PromptHolder.
     */
    @Override
    public BaseViewHolder<Message> createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new SimpleTextHolder(DateHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        } else if (viewType == 4) {
            return new LinkHolder(TextBubbleBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false), urlClickListener);
        } else if (viewType == 3) {
            return new AttachmentHolder(ImageBubbleBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false), urlClickListener);
        } else if (viewType == 5) {
            return new JobMessageHolder(ChatItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false), isRecruiter);
        } else if (viewType == 6) {
            return new BubbleHolder(MessageBubbleBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false), isRecruiter, currentUserId);
        } else if (viewType == 7) {
            // The lambda keeps a reference to this adapter so clicks reach getItemClickListener at
            // click time.
            return new TimeStampHolder(CardMessageBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false), v -> onFirstActionClick(v));
        } else if (viewType == 8) {
            return new DateHeaderHolder(CardActionBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false),
                    v -> onSecondActionClick(v));
        } else if (viewType == 10) {
            return new TextHolder(LinkBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        } else {
            return new PromptHolder(ActionBubbleBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }
    }

    /**
     * Inserts an item into this list at a calculated position.
     *
     * @param item The object to add at the given position.
     */
    public void insertMessage(Message item) {
        // Usually the date separator at the top, since separators also carry createdAt.
        Message firstItem = getFirstMessage();
        // Never changes, so the message is always placed at position 0 or 1.
        int index = 0;
        try {
            // Compares the new message's day with the top item's day. Missing dates skip the
            // comparison and fall through to the placement code below.
            if (item != null && firstItem != null && item.createdAt != null && firstItem.createdAt != null) {
                Date first = DateTimeUtils.dayFormat.get().parse(item.createdAt);
                Date second = DateTimeUtils.dayFormat.get().parse(firstItem.createdAt);
                if (first != null && second != null) {
                    Calendar calendarFirst = Calendar.getInstance();
                    calendarFirst.setTime(first);
                    Calendar calendarSecond = Calendar.getInstance();
                    calendarSecond.setTime(second);
                    //check whether the years and the days of the year are equal
                    if (calendarFirst.get(Calendar.YEAR) == calendarSecond.get(Calendar.YEAR)
                            && calendarFirst.get(Calendar.DAY_OF_YEAR) == calendarSecond.get(Calendar.DAY_OF_YEAR)) {
                        // For the same day the message goes just below the top item, which is
                        // normally that day's separator. Example: [sep D, A] plus B of day D gives
                        // [sep D, B, A].
                        if (!getItems().contains(item)) {
                            insertItem(index + 1, item, true);
                        }
                        // Returns so that the code below does not place the message a second time.
                        return;
                    } else if (!getItems().contains(item)) {
                        Message separator = toDateSeparator(item);
                        if (separator != null) {
                            // A different day puts a new separator at the very top; the code below
                            // then inserts the message at position 1, right under it. Example:
                            // [sep D, B, A] plus C of day D-1 gives [sep D-1, C, sep D, B, A].
                            insertItem(index, separator, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // Reads the last item; it is only tested for null, which happens exactly when the list is
        // empty.
        Message firstMessageOrNull = (getDataSize() != 0) ? getItems().get(getDataSize() - 1) : null;
        // On an empty list the message's separator goes first.
        if (item != null && firstMessageOrNull == null) {
            Message separator = toDateSeparator(item);
            if (separator != null) {
                insertItem(index, separator, true);
            }
        }
        if (item != null && !getItems().contains(item)) {
            // Goes to position 1 when something is already in the list, such as the separator just
            // added, and to 0 otherwise. A message already in the list is not added again.
            insertItem(getItems().size() > 0 ? index + 1 : index, item, true);
        }
    }

    /**
     * Appends an item to the chat list, preceded by a date separator when it starts a new day.
     * @param item payload to append.
     */
    public void addMessageWithSeparator(Message item) {
        // Built before the checks; when createdAt is missing or unparsable no separator is added
        // at all.
        Message separator = toDateSeparator(item);
        // An empty list always starts with the separator.
        if (separator != null && getDataSize() == 0) {
            appendItem(separator, true);
        }
        // After the first branch the tail is that new separator, so the day comparison below is
        // skipped.
        Message tail = (getDataSize() != 0) ? getItems().get(getDataSize() - 1) : null;
        // A separator tail means the day is already marked, so no second separator is added.
        if (separator != null && tail != null && !tail.isDateObject) {
            try {
                // A missing createdAt is treated as the current time on either side.
                Date date = item.createdAt != null ? DateTimeUtils.dayFormat.get().parse(item.createdAt) : new Date();
                Date tailDate = tail.createdAt != null ?
                        DateTimeUtils.dayFormat.get().parse(tail.createdAt) : new Date();
                if (date != null && tailDate != null) {
                    Calendar first = Calendar.getInstance();
                    first.setTime(date);
                    Calendar second = Calendar.getInstance();
                    second.setTime(tailDate);
                    // Only a change of calendar day, by year and day of year, adds a separator.
                    // Messages at 23:59 and 00:01 on the next day get one between them.
                    if (first.get(Calendar.YEAR) != second.get(Calendar.YEAR)
                            || first.get(Calendar.DAY_OF_YEAR) != second.get(Calendar.DAY_OF_YEAR)) {
                        appendItem(separator, true);
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        // The message is appended even when the separator logic threw or added nothing.
        appendItem(item, true);
    }

    /**
     * Finds the last item in this chat list that is not a date separator.
     *
     * @return item or null if there are none.
     */
    public Message getLastIncoming() {
        // Scans from the bottom and skips separators and null entries; the sender is not checked.
        for (int i = getItems().size() - 1; i >= 0; i--) {
            Message message = getItems().get(i);
            if (message != null && !message.isDateObject) {
                return message;
            }
        }
        return null;
    }

    /**
     * Finds the first item if present in this chat list.
     *
     * @return item or null if there are none.
     */
    public Message getFirstMessage() {
        // Returns the first non-null entry, which may be a date separator.
        for (int i = 0; i < getItems().size(); i++) {
            Message message = getItems().get(i);
            if (message != null) {
                return message;
            }
        }
        return null;
    }
}
