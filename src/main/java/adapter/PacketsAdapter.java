/*
 * Shows a recruiter's purchased packets below a fixed header. The header is the
 * RecruiterProfileHeaderView given to the constructor, wrapped in a holder whose bind does
 * nothing. Each packet row shows the step's region and its formatted period. It adds a "new" label
 * if the step was created within the last hour. It also shows a flow of badges, one for each
 * listed paid-service code whose quantity is positive.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;

import app.resources3.ColorRes;
import app.resources3.LayoutIds;

import com.bellalor.android.recruter.ui.view.RecruiterProfileHeaderView;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.ui.widget.TextViewWithBadge;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TimeUtils;
import com.bellalor.core.util.ViewUtils;

import java.util.concurrent.TimeUnit;

import org.apmem.tools.layouts.FlowLayout;

public class PacketsAdapter extends BaseListAdapter<GroupPacket, PacketsAdapter.PacketViewHolder> {
    /**
     * The header view is stored for createHeaderViewHolder. setHasHeader(true) turns on the base
     * adapter's header support.
     */
    public PacketsAdapter(RecruiterProfileHeaderView headerView) {
        this.headerView2 = headerView;
        setHasHeader(true);
    }

    @Override
    public PacketViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PacketViewHolder(ViewUtils.inflate(parent, LayoutIds.packetItem));
    }

    @Override
    public void onBindHeaderDefault(BaseListAdapter.BaseViewHolder holder) {
        // The cast holds because createHeaderViewHolder only ever returns a HeaderViewHolder. A
        // null item and position -1 are passed, and that bind ignores both.
        super.onBindHeaderDefault(holder);
        ((HeaderViewHolder) holder).bind(null, -1);
    }

    RecruiterProfileHeaderView headerView2;
    @Override
    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Each call wraps the same header view instance in a new holder.
        return new HeaderViewHolder(headerView2);
    }

    private static class HeaderViewHolder extends BaseListAdapter.BaseViewHolder<Object> {
        HeaderViewHolder(View view) {
            super(view);
        }
        @Override
        public void bind(Object item, int position) {
        }
    }
    static class PacketViewHolder extends BaseListAdapter.BaseViewHolder<GroupPacket> {
        TwoTextView summaryView;
        FlowLayout badgesLayout;

        protected PacketViewHolder(View view) {
            super(view);

            summaryView = view.findViewById(app.resources3.ResourceIds.summaryText);
            badgesLayout = view.findViewById(app.resources3.ResourceIds.badgesLayout);
        }

        /**
         * timesActivatedMoreThanOneDay is the number drawn as a small corner badge on the icon. At
         * 0, no corner badge is drawn.
         */
        private void addBadge(Context context, GroupPacket.Step step, String code, int timesActivatedMoreThanOneDay) {
            // Active steps show what is left and others the initial amount; findLimit must not return null
            // for any code passed in.
            int remainQty = step.active ? step.findLimit(code).left : step.findLimit(code).initial;
            // Codes with nothing left, or with no initial quantity, get no badge at all.
            if (remainQty <= 0) {
                return;
            }

            TextViewWithBadge badge = new TextViewWithBadge(context);
            Drawable icon1 = null;
            // When the step is inactive, the code's 28-size icon is requested in its inactive
            // variant. A null resource means the badge has no icon.
            Integer iconRes = RecruiterVasPrices.getVasIconRes(code, RecruiterVasPrices.IconSize.S28, !step.active);
            if (iconRes != null) {
                icon1 = ContextCompat.getDrawable(context, iconRes);
            }
            badge.setCompoundDrawablesWithIntrinsicBounds(icon1, null, null, null);
            badge.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
            if (timesActivatedMoreThanOneDay > 0) {
                LetterShapeDrawable badgeDrawable = LetterShapeDrawable.builder().config().textColor(ContextCompat.getColor(context, ColorRes.badgeText)).fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics())).font(Typeface.DEFAULT_BOLD).toBuildStep().buildRect("" + timesActivatedMoreThanOneDay, ContextCompat.getColor(context, ColorRes.badgeBackground));
                // The corner badge is a 14dp square whose left edge is half the icon's width plus
                // 3dp. For example, with a 56px icon and 2px per dp, the bounds are left 34, right
                // 62, top 0 and bottom 28. The icon must therefore be non-null whenever a positive
                // count is passed.
                badgeDrawable.setBounds(icon1.getIntrinsicWidth() / 2 + ViewUtils.dpToPx(3), 0, ViewUtils.dpToPx(14) + (icon1.getIntrinsicWidth() / 2 + ViewUtils.dpToPx(3)), ViewUtils.dpToPx(14));
                badge.setDrawable(badgeDrawable);
            }
            badge.setShowBadge(timesActivatedMoreThanOneDay > 0);
            // The number shown is the left or initial quantity chosen above.
            badge.setText(String.format("%d", remainQty));
            badge.setTextColor(ContextCompat.getColor(context, ColorRes.primaryText));
            badge.setTextSize(16);
            badge.setGravity(Gravity.CENTER_VERTICAL);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ViewUtils.dpToPx(8), ViewUtils.dpToPx(16), ViewUtils.dpToPx(8));
            badge.setLayoutParams(layoutParams);

            badgesLayout.addView(badge);
        }

        @Override
        public void bind(GroupPacket packet, int position) {
            if (packet == null) {
                return;
            }
            Context context = getActivity();

            GroupPacket.Step step = packet.getStep();

            // The first title is the step's region, and the second is the packet's formatted
            // period.
            summaryView.setTitles(step.russianRegion, packet.formatPeriod(false));
            // Recent means created at most 3600 seconds before the current NTP time. For example,
            // a step created 1800s ago gives 1800 ≤ 3600, so it gets the label. A createdAt in the
            // future gives a negative difference and also counts as recent.
            boolean recentlyAdded = TimeUtils.getNtpTimeSeconds() - DateTimeUtils.parseTimeMillis(step.createdAt) / 1000 <= TimeUnit.HOURS.toSeconds(1);
            if (recentlyAdded) {
                Drawable drawable = LetterShapeDrawable.builder().config().textColor(ContextCompat.getColor(context, ColorRes.newLabelText)).fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics())).toBuildStep().buildRound(context.getString(app.resources3.StringRes.newLabel), ContextCompat.getColor(context, ColorRes.newLabelBackground), ViewUtils.dpToPx(4));
                drawable.setBounds(0, 0, ViewUtils.dpToPx(30), ViewUtils.dpToPx(12));
                summaryView.setCompoundDrawables(null, null, drawable, null);
            } else {
                // The label is cleared explicitly so a recycled row doesn't keep it.
                summaryView.setCompoundDrawables(null, null, null, null);
            }

            // Badges are appended on every bind, so the old ones must be removed first or a
            // recycled row would collect duplicates.
            badgesLayout.removeAllViews();

            // Badges appear in this fixed order. The three elevate codes pass 1, 3 and 7 as their
            // corner numbers, and the others show no corner badge.
            addBadge(context, step, "super_job_publish", 0);
            addBadge(context, step, "ultra_job_publish", 0);
            addBadge(context, step, "job_publish", 0);
            addBadge(context, step, "job_highlight", 0);
            addBadge(context, step, "job_refresh", 0);
            addBadge(context, step, "job_elevate_1d", 1);
            addBadge(context, step, "job_elevate_3d", 3);
            addBadge(context, step, "job_elevate_plus", 7);
        }
    }
}
