/*
 * Builds one row per chat in the chat list. Each row shows the other participant's name and
 * avatar, company details for candidates, a preview text, a time or date, and either an unread
 * badge or a read or sent icon. Taps on a row's action layout go to the item listener with the
 * message, except in multi-selection mode. Taps on its body layout go to the position listener
 * with the row's adapter position. setSelectionHelper must be called before any action-layout tap,
 * because the selection state is read without a null check.
 */
package messages;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import app.resources3.ColorRes;
import app.resources3.IconIds;

import app.chat.ui.DialogItemBinding;

import adapters.BaseListAdapter;

import selection.SelectableHolder;
import swipe.SelectionState;

/**
 * Adapter for the list of chats, rendering one {@link Message} per row.
 */
public class DialogsAdapter extends BaseListAdapter<Message, DialogsAdapter.DialogHolder> {

    /**
     * Tells whether multi-selection is active.
     */
    private SelectionState selectionHelper;
    /**
     * Notified when the action layout of a row is tapped.
     */
    private ItemClickListener<Message> onItemClickListener;
    /**
     * Notified with the adapter position when the body layout of a row is tapped.
     */
    private final OnPositionClickListener positionListener;

    /**
     * The position listener is fixed for the adapter's life and handed to every holder it creates.
     */
    public DialogsAdapter(OnPositionClickListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Delegates a tap on the action layout to the item click listener, unless multi-selection is active.
     **/
    private void onActionLayoutClick(View v) {
        // While multi-selection is active, taps on the action layout are ignored so the selection
        // gesture can own them.
        if (selectionHelper.isInSelectionMode()) { //handles multi-select mode
            return;
        }
        if (onItemClickListener != null) {
            // The message comes from the tag set in DialogHolder.bind.
            onItemClickListener.onItemClick(v, (Message) v.getTag());
        }
    }

    @Override
    public void setItemClickListener(ItemClickListener<Message> listener) {
        onItemClickListener = listener;
    }

    @Override
    public DialogHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is not used.
        DialogHolder holder = new DialogHolder(DialogItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false), positionListener);
        holder.binding.actionLayout.setClickable(true);
        // Attached once per holder; bind refreshes the tag so that a recycled row reports its
        // current message.
        holder.binding.actionLayout.setOnClickListener(v -> onActionLayoutClick(v));
        return holder;
    }

    public void setSelectionHelper(SelectionState selectionHelper) {
        this.selectionHelper = selectionHelper;
    }

    /**
     * Uses the {@link DialogItemBinding binding} to bind each piece of {@link Message} data into one chat row.
     */
    public static class DialogHolder extends BaseViewHolder<Message> implements SelectableHolder {
        /**
         * Used for chats whose last message is from today, for example 14:30.
         */
        final static DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
        /**
         * Used for older chats, with a four-digit year, month and day separated by slashes.
         */
        final static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
        public DialogItemBinding binding;
        /**
         * Built once per holder from the row's context: bold 10 sp text in the accent colour on a
         * rectangle in the badge colour. It starts without text, and bind sets the unread count.
         */
        LetterShapeDrawable badgeDrawable = LetterShapeDrawable.builder().config().textColor(ContextCompat
                .getColor(itemView.getContext(), ColorRes.accent))
                .fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                        itemView.getContext().getResources().getDisplayMetrics())).bold().toBuildStep().buildRect("",
                        ContextCompat.getColor(itemView.getContext(), ColorRes.badge));

        DialogHolder(DialogItemBinding binding, OnPositionClickListener positionListener) {
            // Uses binding.getRootView() as the item view.
            super(binding.getRootView());
            this.binding = binding;
            binding.bodyLayout.setOnClickListener(v -> onAvatarClick(positionListener, v));
        }

        /**
         * Shows only the time for messages from today and only the date otherwise. The GMT
         * calendar does not change the result, because the instant is read back unchanged and the
         * formatters apply their own default time zone.
         */
        private String formatDate(String strDate) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTimeInMillis(DateTimeUtils.parseTimeMillis(strDate));
            long timeStamp = calendar.getTimeInMillis();
            if (DateUtils.isToday(timeStamp)) {
                return TIME_FORMAT.format(calendar.getTime());
            }
            return DATE_FORMAT.format(calendar.getTime());
        }

        /**
         * Passes the adapter position of this row to the listener.
         */
        private void onAvatarClick(OnPositionClickListener positionListener, View v) {
            // getAdapterPosition() can return -1 when the row is no longer bound to an adapter
            // position, and that value is passed on as-is.
            if (positionListener != null) {
                positionListener.onPositionClick(getAdapterPosition());
            }
        }

        @Override
        public float getSelectionWidth() {
            // The current measured width of the badge frame, which is 0 before layout.
            return binding.badgeFrame.getWidth();
        }

        @Override
        public void bind(final Message it, int position) {
            // The tag lets onActionLayoutClick find the message of this row.
            binding.actionLayout.setTag(it);

            boolean isSentByMe = it.isSentByMe();
            // The row represents the other participant: the recipient when the user sent the last
            // message, the sender otherwise.
            if (isSentByMe) {
                ImageLoader.loadUrl(binding.avatarImage, it.recipient != null &&
                        it.recipient.avatar != null ? it.recipient.avatar.small : null);
                if (it.recipient != null) {
                    // Joins first and last name and skips empty parts. A first name alone yields
                    // the name followed by a space.
                    binding.titleText.setText(String.format("%s%s", !TextUtils.isEmpty(
                            it.recipient.firstName) ? it.recipient.firstName + " " : "",
                            !TextUtils.isEmpty(it.recipient.lastName) ? it.recipient.lastName : ""));
                } else {
                    // Without a profile the title is the counterpart's role followed by their id,
                    // where the role is the opposite of the user's own.
                    binding.titleText.setText(String.format("%s%s", UserRole.isRecruiter() ?
                            "Candidate " : "Recruiter ", it.recipientId));
                }
            } else {
                ImageLoader.loadUrl(binding.avatarImage, it.sender != null &&
                        it.sender.avatar != null ? it.sender.avatar.small : null);
                if (it.sender != null) {
                    binding.titleText.setText(String.format("%s%s", !TextUtils.isEmpty(
                            it.sender.firstName) ? it.sender.firstName + " " : "",
                            !TextUtils.isEmpty(it.sender.lastName) ? it.sender.lastName : ""));
                } else {
                    binding.titleText.setText(String.format("%s %s", UserRole.isRecruiter() ?
                            "Candidate" : "Recruiter", it.senderId));
                }
            }

            // Company name and verification are shown only to candidates; recruiters always get a
            // hidden subtitle.
            if (!UserRole.isRecruiter()) {
                //handle company info
                boolean companyVerified = false;
                String companyName = null;
                if (isSentByMe) {
                    if (it.recipient != null &&
                            !TextUtils.isEmpty(it.recipient.companyName)) {
                        companyName = it.recipient.companyName;
                    }
                    // A null companyVerified counts as not verified.
                    companyVerified = it.recipient != null &&
                            it.recipient.companyVerified != null &&
                            it.recipient.companyVerified;
                } else {
                    if (it.sender != null &&
                            !TextUtils.isEmpty(it.sender.companyName)) {
                        companyName = it.sender.companyName;
                    }
                    companyVerified = it.sender != null &&
                            it.sender.companyVerified != null &&
                            it.sender.companyVerified;
                }
                // Visibility is set in every branch because recycled rows keep values from earlier
                // messages.
                binding.iconImage.setVisibility(companyVerified ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(companyName)) {
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    binding.subtitleText.setText(companyName);
                } else {
                    binding.subtitleText.setVisibility(View.GONE);
                }
            } else {
                binding.subtitleText.setVisibility(View.GONE);
            }
            // An event title takes priority; otherwise the status text or body from
            // ChatAdapter.bindMessageText is shown.
            String title = it.getEventTitle();
            if (!TextHelper.isEmpty2(title)) {
                binding.timeText.setText(title);
            } else {
                ChatAdapter.bindMessageText(binding.timeText, it, UserRole.isRecruiter());
            }
            binding.statusText.setText(formatDate(it.createdAt));
            // isNew holds the unread count; any value above zero shows the badge.
            int unreadCount = it.isNew;
            if (unreadCount > 0) {
                badgeDrawable.setText(String.valueOf(unreadCount));
                // The badge is drawn as a 17 dp square to the left of the date.
                badgeDrawable.setBounds(0, 0,
                        ViewUtils.dpToPx(17), ViewUtils.dpToPx(17));
                binding.statusText.setCompoundDrawables(badgeDrawable, null, null, null);
            } else {
                Drawable drawable = null;
                // With nothing unread, only chats whose last message came from the user show a
                // read or sent icon.
                if (isSentByMe) {
                    drawable = ContextCompat.getDrawable(itemView.getContext(),
                            it.isRead ? IconIds.iconRead :
                                    IconIds.iconSent);
                }
                if (drawable != null) {
                    // The read icon is 18 by 10 dp and the sent icon 12 by 10 dp.
                    drawable.setBounds(0, 0, ViewUtils.dpToPx(it.isRead ? 18 : 12),
                            ViewUtils.dpToPx(10));
                    binding.statusText.setCompoundDrawables(
                            drawable, null, null, null);
                } else {
                    // The drawable is cleared so a recycled row does not keep an earlier badge or
                    // icon.
                    binding.statusText.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Receives the adapter position of a tapped chat row.
     */
    public interface OnPositionClickListener {
        /**
         * Called with the adapter position of the tapped row, which may be -1.
         */
        void onPositionClick(int position);
    }
}
