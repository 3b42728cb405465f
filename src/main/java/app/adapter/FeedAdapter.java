/*
 * Renders a chat-style feed of UiState items and picks a holder from the item's state flags.
 * Loaded items get a similar-vacancies action block, error items a link text bubble, empty items a
 * job summary card, and any other non-null item a plain text bubble. setHeader and setUrlListener
 * only store values. Those values reach a holder when createItemViewHolder makes it, so holders
 * created earlier keep the old ones. All holders share one static HH:mm formatter for timestamps.
 */
package app.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.BaseListAdapter;

import com.bellalor.core.App;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.callback.StringValidator;
import app.chat.ui.ChatItemBinding;
import app.chat.ui.ImageBubbleBinding;
import app.chat.ui.TextBubbleBinding;
import app.databinding.SimilarVacanciesBinding;
import app.resources3.CoreStrings;

import messages.ChatAdapter;

import chatfeed.ActionState;
import chatfeed.JobSummaryState;
import chatfeed.LinkTextState;
import chatfeed.PlainTextState;
import state.UiState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class FeedAdapter extends BaseListAdapter<UiState, BaseListAdapter.BaseViewHolder<UiState>> {

    private View.OnClickListener primaryListener;
    private View.OnClickListener secondaryListener;
    private StringValidator urlListener;
    private String headerText;
    /**
     * The pattern gives 24-hour time such as 14:05. SimpleDateFormat is not thread-safe, so this
     * shared instance suits use only from the UI thread, where binding runs.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Only stores the values; an ActionViewHolder receives the text and both listeners when
     * createItemViewHolder builds it.
     */
    public void setHeader(String headerText, View.OnClickListener primaryListener, View.OnClickListener secondaryListener) {
        this.headerText = headerText;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
    }

    @Override
    public ChatFeedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType: 4 for loaded, 3 for error and 5 for empty.
        // Type 2 and any other type fall through to the plain text holder.
        if (viewType == 4) {
            return new ActionViewHolder(SimilarVacanciesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), headerText, primaryListener, secondaryListener);
        } else if (viewType == 3) {
            return new LinkTextViewHolder(TextBubbleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), urlListener);
        } else if (viewType == 5) {
            return new JobSummaryViewHolder(ChatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new PlainTextViewHolder(ImageBubbleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), urlListener);
    }

    public void setUrlListener(StringValidator urlListener) {
        this.urlListener = urlListener;
    }

    @Override
    public int getItemViewType(int position) {
        UiState item = getItem(position);
        // The checks run in order, so an item that reports both loaded and error is treated as
        // loaded. A null item takes the base adapter's type, which then goes through the same
        // mapping in createItemViewHolder.
        if (item != null) {
            if (item.isLoaded())
                return 4;
            else if (item.isError())
                return 3;
            else if (item.isEmpty())
                return 5;
            return 2;

        }
        return super.getItemViewType(position);
    }

    /**
     * Static accessor that lets the static nested holders use the shared formatter.
     */
    static DateFormat getTimeFormat() {
        return timeFormat;
    }


    /**
     * Plain text bubble built on the image bubble layout. Its thumbnail is hidden once at
     * creation, and links in the caption go to the url listener.
     */
    private static class PlainTextViewHolder extends ChatFeedViewHolder<PlainTextState> {

        ImageBubbleBinding binding;

        PlainTextViewHolder(ImageBubbleBinding binding, StringValidator urlListener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.thumbnail.setVisibility(View.GONE);
            binding.captionText.setOnUrlClickListener(urlListener);
        }

        /**
         * Copies the text, shows a confirmation toast and returns true, so Android treats the long
         * click as consumed.
         */
        private static boolean copyOnLongClick(PlainTextState state, View v) {
            DeviceUtils2.copyToClipboard(state.getText());
            ViewUtils.showToastResId(App.getInstance(), CoreStrings.copiedToClipboard);
            return true;
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
        }

        @Override
        public void bind(PlainTextState item, int position) {
            binding.captionText.setText(item.getText());
            // The long-click handler is replaced on every bind so it copies the item bound now,
            // not one from an earlier use of this holder.
            itemView.setOnLongClickListener(v -> copyOnLongClick(item, v));
            binding.timeText.setText(getTimeFormat().format(item.getTimestamp()));
        }
    }

    private static class LinkTextViewHolder extends ChatFeedViewHolder<LinkTextState> {

        TextBubbleBinding binding;

        LinkTextViewHolder(TextBubbleBinding binding, StringValidator urlListener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.linkText.setOnUrlClickListener(urlListener);
        }

        /**
         * Works like the plain bubble's copy but returns false, so the long click is not consumed
         * and other long-click handling can still run.
         */
        private static boolean copyOnLongClick(LinkTextState state, View v) {
            DeviceUtils2.copyToClipboard(state.getText());
            ViewUtils.showToastResId(App.getInstance(), CoreStrings.copiedToClipboard);
            return false;
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
        }

        @Override
        public void bind(LinkTextState item, int position) {
            binding.linkText.setText(item.getText());
            itemView.setOnLongClickListener(v -> copyOnLongClick(item, v));
            binding.timeText.setText(getTimeFormat().format(item.getTimestamp()));
        }
    }

    private static class JobSummaryViewHolder extends ChatFeedViewHolder<JobSummaryState> {

        ChatItemBinding binding;

        JobSummaryViewHolder(ChatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The title is fixed and the footer hidden. With a job, the body reads the profession
         * label, a space, the salary text, a line break, then the remote-work string or the
         * address. The label is passed as the part to highlight; with a null job both strings are
         * empty.
         */
        @Override
        public void bind(JobSummaryState item, int position) {
            JobForCandidate job = item.getJob();
            ChatAdapter.applyBubbleStyle(binding.cardLayout, false);
            binding.titleText.setText(App.getInstance().getString(CoreStrings.jobSummaryTitle));
            binding.footerText.setVisibility(View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String salaryAndTimeTitle = "";
            if (job != null) {
                salaryAndTimeTitle = job.getProfessionLabel();
                builder.append(salaryAndTimeTitle).append(" ").append(job.getSalaryText()).append("\n").append(job.remote ? itemView.getContext().getString(CoreStrings.remoteWork) : job.address);
            }
            binding.bodyText.setText(TextHelper.highlightSpansBold(builder.toString(), salaryAndTimeTitle, -1, true));
        }
    }

    private static class ActionViewHolder extends ChatFeedViewHolder<ActionState> {

        SimilarVacanciesBinding binding;
        String text;

        /**
         * The footer and title click listeners are set once here; the stored text is used on each
         * bind.
         */
        ActionViewHolder(SimilarVacanciesBinding binding, String text, View.OnClickListener primaryListener, View.OnClickListener secondaryListener) {
            super(binding.getRoot());
            this.text = text;
            this.binding = binding;
            binding.footerText.setOnClickListener(primaryListener);
            binding.titleText.setOnClickListener(secondaryListener);
        }

        /**
         * Both clickable views follow the item's visibility flag. Each bind sets up the similar
         * vacancies view with the stored text and the "related" tag, then calls loadMore.
         */
        @Override
        public void bind(ActionState item, int position) {
            binding.footerText.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            binding.titleText.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            binding.similarVacanciesView.setup(true, text, null, false, "related", VacancyStat.FeedType.CHAT_FEED_SIMILAR, null);
            binding.similarVacanciesView.loadMore();
        }
    }

    /**
     * Shared base type, so createItemViewHolder can return any of the four holders under one type.
     */
    public abstract static class ChatFeedViewHolder<T extends UiState> extends BaseViewHolder<T> {
        protected ChatFeedViewHolder(View v) {
            super(v);
        }
    }
}
