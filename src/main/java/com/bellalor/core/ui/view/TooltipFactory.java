/*
 * Builds pre-styled ViewTooltip chains anchored to a view in four layouts, plus one tooltip that
 * shows the cached candidate's name and avatar. The four create methods only configure and return
 * the chain, so the caller must show it. showInfoTooltip builds, shows and fills its tooltip in
 * one call. All five share autoHide(false, 1000), clickToHide and a 1 dp gap from the anchor. All
 * but the description style also share the tooltipBackground colour, 12 dp corners and a 12 by 24
 * arrow. Each chain routes its display and hide events to a private static hook in this class.
 */
package com.bellalor.core.ui.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.ViewTooltip;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.ViewUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;

import app.ui.binding2.NameTitleBinding;

public class TooltipFactory {

    /**
     * Returns an unshown tooltip above the anchor, centred, with white size-14 text centred
     * horizontally and iconUpperX in the third of the four compoundDrawables slots. Its top
     * padding is 14 dp, against 16 dp on the other sides.
     */
    public static ViewTooltip createTopTooltip(View anchor, CharSequence tooltipAnchorText) {
        return ViewTooltip.on(anchor)
                .autoHide(false, 1000)
                .clickToHide(true)
                .padding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(14), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16))
                .align(ViewTooltip.Align.CENTER)
                .position(ViewTooltip.Position.TOP)
                .withShadow(false)
                .text(tooltipAnchorText)
                .compoundDrawables(null, null, ContextCompat.getDrawable(anchor.getContext(), IconIds.iconUpperX), null)
                .drawablePadding(ViewUtils.dpToPx(16))
                .textGravity(Gravity.CENTER_HORIZONTAL)
                .textColor(Color.WHITE)
                .textSize(2, 14)
                .color(ContextCompat.getColor(anchor.getContext(), ColorRes.tooltipBackground))
                .corner(ViewUtils.dpToPx(12))
                .arrowHeight(12)
                .arrowWidth(24)
                .distanceWithView(ViewUtils.dpToPx(1))
                .onDisplay(view -> onTopTooltipClick(view))
                .onHide(view -> onTopTooltipClose(view));
    }

    /**
     * Same styling as createTopTooltip, but placed below the anchor with 12 dp vertical padding,
     * iconSmallC1 in the first drawable slot and no textGravity call.
     */
    public static ViewTooltip createBottomTooltip(View anchor, CharSequence tooltipAnchorText) {
        return ViewTooltip.on(anchor)
                .autoHide(false, 1000)
                .clickToHide(true)
                .padding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(12), ViewUtils.dpToPx(16), ViewUtils.dpToPx(12))
                .align(ViewTooltip.Align.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .withShadow(false)
                .text(tooltipAnchorText)
                .compoundDrawables(ContextCompat.getDrawable(anchor.getContext(), IconIds.iconSmallC1), null, null, null)
                .drawablePadding(ViewUtils.dpToPx(16))
                .textColor(Color.WHITE)
                .textSize(2, 14)
                .color(ContextCompat.getColor(anchor.getContext(), ColorRes.tooltipBackground))
                .corner(ViewUtils.dpToPx(12))
                .arrowHeight(12)
                .arrowWidth(24)
                .distanceWithView(ViewUtils.dpToPx(1))
                .onDisplay(view -> onBottomTooltipClick(view))
                .onHide(view -> onBottomTooltipClose(view));
    }

    /**
     * Differs from createBottomTooltip only in END alignment and in putting iconUpperZ in the
     * third drawable slot rather than the first.
     */
    public static ViewTooltip createEndTooltip(View anchor, CharSequence tooltipAnchorText) {
        return ViewTooltip.on(anchor)
                .autoHide(false, 1000)
                .clickToHide(true)
                .padding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(12), ViewUtils.dpToPx(16), ViewUtils.dpToPx(12))
                .align(ViewTooltip.Align.END)
                .position(ViewTooltip.Position.BOTTOM)
                .withShadow(false)
                .text(tooltipAnchorText)
                .compoundDrawables(null, null, ContextCompat.getDrawable(anchor.getContext(), IconIds.iconUpperZ), null)
                .drawablePadding(ViewUtils.dpToPx(16))
                .textColor(Color.WHITE)
                .textSize(2, 14)
                .color(ContextCompat.getColor(anchor.getContext(), ColorRes.tooltipBackground))
                .corner(ViewUtils.dpToPx(12))
                .arrowHeight(12)
                .arrowWidth(24)
                .distanceWithView(ViewUtils.dpToPx(1))
                .onDisplay(view -> onEndTooltipClick(view))
                .onHide(view -> onEndTooltipClose(view));
    }

    public static ViewTooltip createDescriptionTooltip(BaseActivity activity, View anchor, String anchorText) {
        // The text is one span built in order: a badge holding the tooltipBadge string at size 10
        // with badge colours and dp paddings, then a two-newline separator at size 10, then
        // anchorText at size 14 in the tooltipText colour. The sizes live inside the span, which
        // is why the chain below sets no textSize.
        CharSequence descriptionSpan = SpanTextBuilder.create()
                .appendBadge(activity, activity.getString(StringRes.tooltipBadge), 10, ContextCompat.getColor(activity, ColorRes.badgeText), ContextCompat.getColor(activity, ColorRes.badgeBackground),
                        ViewUtils.dpToPx(4), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1))
                .appendStyledText("\n\n", false, 10, 0)
                .appendStyledText(anchorText, false, 14, ContextCompat.getColor(activity, ColorRes.tooltipText))
                .build();

        // Unlike the other styles, this one has a shadow, a white body with black default text, 2
        // dp corners and a 15 by 15 arrow.
        return ViewTooltip.on(anchor)
                .autoHide(false, 1000)
                .clickToHide(true)
                .padding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16))
                .align(ViewTooltip.Align.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .withShadow(true)
                .text(descriptionSpan)
                .textColor(Color.BLACK)
                .color(Color.WHITE)
                .corner(ViewUtils.dpToPx(2))
                .arrowHeight(15)
                .arrowWidth(15)
                .distanceWithView(ViewUtils.dpToPx(1))
                .onDisplay(view -> onDescriptionTooltipClick(view))
                .onHide(view -> onDescriptionTooltipClose(view));
    }

    public static void showInfoTooltip(BaseActivity activity, View worksiteView) {
        // The binding root becomes the tooltip's custom view. The name and avatar can therefore be
        // set on the binding after show() and still appear inside the tooltip already on screen.
        NameTitleBinding binding = NameTitleBinding.inflate(LayoutInflater.from(worksiteView.getContext()));
        ViewTooltip tooltip = ViewTooltip.on(worksiteView)
                .autoHide(false, 1000)
                .clickToHide(true)
                .padding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(12), ViewUtils.dpToPx(16), ViewUtils.dpToPx(12))
                .align(ViewTooltip.Align.END)
                .position(ViewTooltip.Position.TOP)
                .withShadow(true)
                .customView(binding.getRoot())
                .color(ContextCompat.getColor(worksiteView.getContext(), ColorRes.tooltipBackground))
                .corner(ViewUtils.dpToPx(12))
                .arrowHeight(12)
                .arrowWidth(24)
                .distanceWithView(ViewUtils.dpToPx(1))
                .onDisplay(view -> onInfoTooltipClick(view))
                .onHide(view -> onInfoTooltipClose(view));

        tooltip.show();

        // Every space in the full name becomes a line break, so a name like "First Middle Last" is
        // drawn on three lines.
        binding.nameTextView.setText(UserSession.getCandidateFullName(LocalCache.getCandidate()).replace(" ", "\n"));
        // The avatar is requested only when a cached candidate exists, has an avatar object and
        // has a small URL that TextHelper.isEmpty2 does not treat as empty. Otherwise the name is
        // shown without an icon.
        if (LocalCache.getCandidate() != null && LocalCache.getCandidate().avatar != null &&
                !TextHelper.isEmpty2(LocalCache.getCandidate().avatar.small)) {
            // The image is resized to 40 by 40 dp and delivered asynchronously through a Glide
            // CustomTarget, so the icon can appear after the tooltip is already visible.
            ImageLoader.loadImage(worksiteView.getContext(),
                    Uri.parse(LocalCache.getCandidate().avatar.small), true, true, IconIds.iconSmallU0, 0, 0,
                    0, 0, false).override(ViewUtils.dpToPx(40), ViewUtils.dpToPx(40))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Puts the avatar in the relative end slot, which is after the text in
                            // the layout direction and on the right for left-to-right layouts. The
                            // drawable's intrinsic size is used as its bounds.
                            binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resource, null);
                        }
                        @Override
                        public void onLoadCleared(Drawable errorDrawable) {}
            });
        }

        // Any touch outside closes the tooltip. getView returns null, so no view is
        // exempt. A new listener is added on every call.
        activity.addTouchOutsideListener(new BaseActivity.TouchOutsideListener() {
            @Override
            public View getView() {
                return null;
            }
            @Override
            public void onTouchOutside(View view, MotionEvent event) {
                // Closes the tooltip created by this particular call, which the listener captures
                // from the enclosing method.
                tooltip.close();
            }
        });
    }

    private static void onTopTooltipClick(View view) {
    }

    private static void onTopTooltipClose(View view) {
    }

    private static void onBottomTooltipClick(View view) {
    }

    private static void onBottomTooltipClose(View view) {
    }

    private static void onEndTooltipClick(View view) {
    }

    private static void onEndTooltipClose(View view) {
    }

    private static void onDescriptionTooltipClick(View view) {
    }

    private static void onDescriptionTooltipClose(View view) {
    }

    private static void onInfoTooltipClick(View view) {
    }

    private static void onInfoTooltipClose(View view) {
    }
}
