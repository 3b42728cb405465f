/*
 * Adds one row type to the chat adapter for messages whose system event is an application refusal.
 * That row shows the message body. When the application has a job with an id, it also shows a card
 * with a job summary, an action text and similar vacancies. Tapping the action sends an archive
 * request for the application through the hosting BaseActivity. MessageApplyCallback passes the
 * result back to the holder, which stores the returned application, rebinds and shows a
 * confirmation.
 */
package app.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;

import com.bellalor.core.App;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidateResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;

import app.databinding.VacancyDetailBinding2;
import app.res.StringRes;
import app.resources3.ColorRes;
import app.resources3.CoreStrings;

import messages.ChatAdapter;

public class MessageAdapter extends ChatAdapter {

    static class MessageViewHolder extends BaseListAdapter.BaseViewHolder<Message> {

        VacancyDetailBinding2 binding;

        MessageViewHolder(VacancyDetailBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The message comes from the view tag set in bind, and nothing is sent once the
            // application is candidateArchived. The root view's context must be a BaseActivity for
            // the cast to succeed.
            binding.innerBinding.descriptionText.setOnClickListener(v -> {
                final Message message = (Message) v.getTag();
                if (message.application.candidateArchived) return;
                ((BaseActivity) binding.getRoot().getContext()).executeWithProgress(ApiServiceProvider.getService().archiveApplication(message.application.applicationId), new MessageApplyCallback(MessageViewHolder.this, message, binding));
            });
        }

        private void applyResult(Message message, VacancyDetailBinding2 binding, RequestRunner.Response2 result) {
            // The body is cast to ApplicationForCandidateResponse. Replacing message.application
            // makes the rebind reflect the application as the server returned it.
            ApplicationForCandidateResponse response = (ApplicationForCandidateResponse) result.body;
            message.application = response.application;
            bind(message, getAdapterPosition());
            ((BaseActivity)binding.getRoot().getContext()).showMessage(App.getInstance().getString(CoreStrings.applicationSent));
        }

        @Override
        public void bind(final Message item, int position) {
            binding.linkText.setText(item.body);
            // Without an application, a job or a job id, only the body text is shown. The card and
            // the vacancy list are both hidden, so a reused holder does not show old data.
            if (item.application == null || item.application.job == null || TextUtils.isEmpty(item.application.job.id)) {
                binding.innerBinding.getRoot().setVisibility(View.GONE);
                binding.vacancyList.setVisibility(View.GONE);
                return;
            }
            binding.innerBinding.getRoot().setVisibility(View.VISIBLE);
            binding.innerBinding.descriptionText.setTag(item);
            // candidateArchived selects the applied label; otherwise the apply label is shown.
            binding.innerBinding.descriptionText.setText(item.application.candidateArchived ? CoreStrings.appliedLabel : CoreStrings.applyLabel);
            binding.innerBinding.descriptionText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.actionText));
            JobForCandidate job = item.application.job;
            ChatAdapter.applyBubbleStyle(binding.innerBinding.cardText, false);
            ChatAdapter.bindMessageText(binding.innerBinding.cardLayout, item, false);
            binding.innerBinding.topSeparator.setText(ChatAdapter.formatTime(item));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The title reads the profession label, a space, the salary text, a line break, then
            // the remote badge or the address, with the label passed as the part to highlight.
            String salaryAndTimeTitle = job.getProfessionLabel();
            builder.append(salaryAndTimeTitle).append(" ").append(job.getSalaryText()).append("\n").append(job.remote ? itemView.getContext().getString(StringRes.remoteWorkBadge) : job.address);
            binding.innerBinding.titleText.setText(TextHelper.highlightSpansBold(builder.toString(), salaryAndTimeTitle, -1, true));

            // New search settings set to their default distance are passed with the job id and the
            // "chat" tag, and loadMore starts the similar vacancies load on every bind.
            SearchSettingsModel searchSettings = new SearchSettingsModel();
            searchSettings.setDistanceWithSelection(searchSettings.getDefaultDistance(), true);
            binding.vacancyList.setVisibility(View.VISIBLE);
            binding.vacancyList.setup(false, item.application.job.id, searchSettings, true, "chat", VacancyStat.FeedType.CHAT_FEED_SIMILAR, null);
            binding.vacancyList.loadMore();
        }

        /**
         * Static bridge that lets MessageApplyCallback reach the private applyResult.
         */
        public static void handleApplyResult(MessageAdapter.MessageViewHolder messageViewHolder, Message message, VacancyDetailBinding2 binding, RequestRunner.Response2 response) {
            messageViewHolder.applyResult(message, binding, response);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        // Type 9 is matched in createItemViewHolder below; all other messages keep the chat
        // adapter's own type and holder.
        if (message != null && Message.EVENT_APPLICATION_STATUS_REFUSED.equals(message.systemEventType))
            return 9;
        return super.getItemViewType(position);
    }

    @Override
    public BaseListAdapter.BaseViewHolder<Message> createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 9) {
            return new MessageViewHolder(VacancyDetailBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return super.createItemViewHolder(parent, viewType);
    }
}
