/*
 * Lays out an ad banner's child views, picking a portrait or a landscape arrangement by testing
 * whether the width is smaller than the height. onMeasure first fits the image into the available
 * size while keeping its aspect ratio, measures the fixed-size badge and buttons, and then hands
 * off to measurePortrait or measureLandscape. onLayout applies the same width-versus-height test
 * to choose layoutPortrait or layoutLandscape, which place views from the sizes the measure pass
 * left behind. The landscape pair calls hasRoomForInfo on the same width, so measuring and layout
 * take the same branch.
 */
package com.my.target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.core.BannerOptions;
import ad.core.Container;
import ad.core.DisplayUtils;

/**
 * Ad Banner layout
 */

@SuppressLint("ViewConstructor")
public class AdBannerLayout extends BaseBannerLayout {

    public AdBannerLayout(View internalActionBtn,
                             View appIcon,
                             BannerAdView.BannerAdViewListener adLayoutListener,
                             View ageRestrictionsContainer,
                             BannerOptions options,
                             Context context) {
        super(internalActionBtn, appIcon, adLayoutListener, ageRestrictionsContainer, options, context);
    }

    @Override
    public void setBanner(Container banner) {
        // The base class applies the banner first, and this override then hides the media view
        // (when one exists) and the image cover.
        super.setBanner(banner);
        if (mediaView != null)
            mediaView.setVisibility(GONE);
        imageCover.setVisibility(GONE);
    }

    public final void measurePortrait(int w, int h) {

        // Portrait mode shows the ad container, its background and the info container, and swaps
        // out the side info view that landscape mode may use.
        adContainer.setVisibility(VISIBLE);
        containerBackground.setVisibility(VISIBLE);
        infoContainer.setVisibility(VISIBLE);
        sideInfoView.setVisibility(GONE);

        // The container's width budget leaves out one iconSize, and its height is capped at the
        // full height.
        DisplayUtils.measureView(adContainer, w - iconSize, h, MeasureSpec.AT_MOST);
        // The background takes the container's measured height, so adContainer must be measured on
        // the line above before this runs.
        DisplayUtils.measureView(containerBackground, w, adContainer.getMeasuredHeight(), MeasureSpec.EXACTLY);

        // Tall image leaves no room for the title
        if ((imageView.getMeasuredHeight() * 1.6) > h) {
            // The image was measured in onMeasure. For example, with h = 1000 an image 700 tall
            // gives 1120 > 1000, so the title is dropped and only a non-empty description is
            // shown.
            titleText.setVisibility(GONE);
            if(!TextUtils.isEmpty(descriptionText.getText())) {
                descriptionText.setVisibility(VISIBLE);
            }
        } else {
            // With enough room, each text view is shown only when its text is non-empty.
            if (!TextUtils.isEmpty(titleText.getText())) {
                titleText.setVisibility(VISIBLE);
            } else {
                titleText.setVisibility(GONE);
            }
            if(TextUtils.isEmpty(descriptionText.getText())) {
                descriptionText.setVisibility(GONE);
            } else {
                descriptionText.setVisibility(VISIBLE);
            }
        }

        // Two spacings make up the horizontal margin that is taken off the text width budget
        // below.
        final int textH1Margins = spacing * 2;

        // The CTA width leaves room for four spacings plus the aux button and badge, both measured
        // in onMeasure. Example: w = 1080, spacing = 16, aux = 48 and badge = 40 give 1080 − 64 −
        // 48 − 40 = 928.
        final int w3 = (w - (spacing * 4) - auxButton.getMeasuredWidth() - badgeView.getMeasuredWidth());
        ctaButton.measure(
                MeasureSpec.makeMeasureSpec(w3, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(ctaHeight, MeasureSpec.EXACTLY));

        // Title and description may wrap up to the width minus the margins; their measured heights
        // feed the vertical centering in layoutPortrait.
        DisplayUtils.measureView(titleText, w - textH1Margins, h - textH1Margins, MeasureSpec.AT_MOST);
        DisplayUtils.measureView(descriptionText, w - textH1Margins, h - textH1Margins, MeasureSpec.AT_MOST);

        // The info container is measured to exactly the full banner size.
        DisplayUtils.measureView(infoContainer, w, h, MeasureSpec.EXACTLY);

        DisplayUtils.measureView(cornerIndicator, iconSize, iconSize, MeasureSpec.EXACTLY);
    }

    public final void layoutPortrait(int l, int t, int r, int b) {

        // The corner button is used when it is visible, otherwise the indicator. The button was
        // measured with iconPadding on each side, so its offset is reduced by iconPadding, which
        // puts its icon where the indicator would sit (spacing 16, padding 8 gives an offset of 8
        // for the button and 16 for the indicator).
        final View AC = (cornerButton.getVisibility() == VISIBLE) ? cornerButton : cornerIndicator;
        final int acT = (cornerButton.getVisibility() == VISIBLE) ? spacing - iconPadding : spacing;

        // Corner view at the top right
        DisplayUtils.placeVertically(AC, t + acT, r - l - acT);

        //Display container top left position
        DisplayUtils.placeAt(adContainer, t, l);

        // Call to action button above the bottom margin
        DisplayUtils.layoutView(ctaButton, 0, b - ctaBottomMargin - ctaButton.getMeasuredHeight(), r, b - ctaBottomMargin);

        //Stretch image container to fill parent
        DisplayUtils.layoutView(imageView, l, t, r, b);

        // The text block height is the description plus half a spacing, plus the title and a full
        // spacing when the title is visible.
        int textMarginTop = spacing / 2;

        int textTotalHeight = descriptionText.getMeasuredHeight() + textMarginTop;

        if (titleText.getVisibility() == VISIBLE) {
            textTotalHeight += titleText.getMeasuredHeight() + spacing;
        }

        int textMarginHorizontal = spacing;

        // Center title and description horizontally
        final int titleLeft = textMarginHorizontal + ((r - l) - (2 * textMarginHorizontal) - titleText.getMeasuredWidth()) / 2;
        // Each text is centered inside the side margins. Example: width 1080, margin 16 and a
        // description 600 wide give 16 + (1080 − 32 − 600) / 2 = 240.
        final int descLeft = textMarginHorizontal + ((r - l) - (2 * textMarginHorizontal) - descriptionText.getMeasuredWidth()) / 2;

        // The text is stacked in the gap between the image's bottom edge and the top of the CTA,
        // which was placed above.
        int textTop = imageView.getBottom();

        // If the text fits, it is centered vertically in the gap. Example: a gap of 300 and text
        // of 100 move textTop down by 100.
        if (textTotalHeight < ctaButton.getTop() - textTop) {

            textTop += (((ctaButton.getTop() - textTop)) - (textTotalHeight)) / 2;

            DisplayUtils.placeAt(titleText, textTop, titleLeft);
            // The description goes below the title plus textGap, or at textTop if that is lower,
            // for example when the title is hidden.
            DisplayUtils.placeAt(descriptionText, DisplayUtils.max(textTop, titleText.getBottom() + textGap), descLeft);
        } else {

            // If the text does not fit, only the description is kept, ending one spacing above the
            // CTA, and the title is collapsed to an empty rectangle.
            textTop = ctaButton.getTop() - spacing;

            DisplayUtils.placeAtEnd(descriptionText, textTop, descLeft);
            titleText.layout(0,0,0,0);
        }

        DisplayUtils.placeAt(containerBackground, adContainer.getTop(), adContainer.getLeft());

        // The info container starts one spacing above the first of title, description or CTA whose
        // top is positive. A collapsed title has top 0, so it is skipped.
        final int x = titleText.getTop() > 0 ? titleText.getTop() : (descriptionText.getTop() > 0 ? descriptionText.getTop() : ctaButton.getTop());
        textTop = x - spacing;

        // info container
        DisplayUtils.placeAt(infoContainer, textTop, l);
        // Overlap is reported when the image reaches more than 10% of its height past the info
        // container's top. For an image 600 tall, that means more than 60 pixels.
        overlapController.setOverlapping((imageView.getBottom() - infoContainer.getTop()) > (imageView.getMeasuredHeight() * 0.1));

        // Bottom corner views
        DisplayUtils.placeAtBottom(auxButton, b - spacing, r - spacing);
        // The badge sits at the bottom-left corner, inset by one spacing, mirroring the aux button
        // on the right.
        DisplayUtils.placeAtEnd(badgeView, b - spacing, spacing);
    }

    public final void measureLandscape(int w, int h) {
        // Landscape mode never shows the title, description or container background.
        titleText.setVisibility(GONE);
        descriptionText.setVisibility(GONE);
        containerBackground.setVisibility(GONE);

        adContainer.setVisibility(VISIBLE);

        // With enough width, ad info is shown in the side view beside the image instead of in the
        // info container.
        if (hasRoomForInfo(w))
        {
            sideInfoView.setVisibility(VISIBLE);

            DisplayUtils.measureView(sideInfoView, w, h, MeasureSpec.AT_MOST);

            infoContainer.setVisibility(GONE);

            //Space for main ad text
            final int textLeftSpaceWidth = w - DisplayUtils.max(new int[]{mediaView != null ? mediaView.getMeasuredWidth() : 0, imageView.getMeasuredWidth()});
            // The container is limited to the width left beside the wider of the media view and
            // the image, with a missing media view counting as 0.
            DisplayUtils.measureView(adContainer, textLeftSpaceWidth, h, MeasureSpec.AT_MOST);
        }
        else
        {
            //Not enough space for additional ad info: hide it
            sideInfoView.setVisibility(GONE);
            infoContainer.setVisibility(VISIBLE);

            // Without room, the container may use the whole banner.
            DisplayUtils.measureView(adContainer, w, h, MeasureSpec.AT_MOST);
        }

        // The info container copies the container's final size exactly, so it has to be measured
        // after adContainer.
        DisplayUtils.measureView(infoContainer, adContainer.getMeasuredWidth(), adContainer.getMeasuredHeight(), MeasureSpec.EXACTLY);
    }

    public final void layoutLandscape(int l, int t, int r, int b) {

        final View AC = (cornerButton.getVisibility() == VISIBLE) ? cornerButton : cornerIndicator;
        // As in portrait mode, the corner button's offset subtracts iconPadding so its icon lines
        // up with the indicator, here using wideSpacing.
        final int acT = (cornerButton.getVisibility() == VISIBLE) ? wideSpacing - iconPadding : wideSpacing;

        // Corner view at the top right
        DisplayUtils.placeVertically(AC, t + acT, r - l - acT);

        // This calls the same check that measureLandscape used with w, so both passes take the
        // same branch when the widths match.
        if ((hasRoomForInfo(r - l))) {

            // Image on the left side
            DisplayUtils.layoutView(imageView, l, t, l + imageView.getMeasuredWidth(), b);

            //Content info view
            DisplayUtils.positionRow(wideSpacing, imageView.getRight() + wideSpacing, DisplayUtils.max(new int[]{badgeView.getMeasuredHeight(), sideInfoView.getMeasuredHeight()}) + iconPadding, iconPadding, badgeView, sideInfoView);

            // The media view spans from the left edge to its own measured width, or zero width if
            // it is absent.
            DisplayUtils.layoutView(mediaView, l, t, l + (mediaView != null ? mediaView.getMeasuredWidth() : 0), b);

            // Display container right of the image
            adContainer.layout(imageView.getRight(), t, r, b);

            // The background is hidden in landscape mode, so it is collapsed to an empty
            // rectangle.
            containerBackground.layout(0,0,0,0);

            // The container sits to the right of the image, so nothing overlaps.
            overlapController.setOverlapping(false);

            // Place left of the visible corner view
            final int auxRight;
            if (cornerButton.getVisibility() == VISIBLE) {
                // The aux button goes left of whichever corner view is showing. With the padded
                // button, iconPadding is added back so the gap is measured to its icon, and with
                // neither showing it sits wideSpacing from the right edge.
                auxRight = cornerButton.getLeft() - spacing + iconPadding;
            } else if (cornerIndicator.getVisibility() == VISIBLE) {
                auxRight = cornerIndicator.getLeft() - spacing;
            } else {
                auxRight = r - wideSpacing;
            }
            DisplayUtils.placeVertically(auxButton, wideSpacing, auxRight);
            DisplayUtils.placeVertically(auxButton, wideSpacing, auxRight);

        } else {

            // Without room for side info, image and media fill the whole banner and the badge sits
            // in the top-left corner.
            DisplayUtils.placeAt(badgeView, wideSpacing, wideSpacing);

            //Display container bottom left position
            DisplayUtils.placeAtEnd(adContainer, b - t, l);

            //Stretch image container to fill parent
            DisplayUtils.layoutView(imageView, l, t, r, b);
            DisplayUtils.layoutView(mediaView, l, t, r, b);
            // The cover matches the bounds the image just received, so it has to come after the
            // image's layout.
            imageCover.layout(imageView.getLeft(), imageView.getTop(), imageView.getRight(), imageView.getBottom());
            containerBackground.layout(0,0,0,0);

            //Title and description text
            DisplayUtils.placeAt(infoContainer, adContainer.getTop(), adContainer.getLeft());

            // The container is drawn over the full-size image, so overlap is flagged.
            overlapController.setOverlapping(true);

            final int textMarginTop = adContainer.getTop() - spacing;
            // The aux button's bottom edge is one spacing above the container, at the right edge
            // inset by wideSpacing.
            DisplayUtils.placeAtBottom(auxButton, textMarginTop, r - wideSpacing);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Equal width and height fall through to landscape, which matches the test in onMeasure.
        if (right - left < bottom - top) {
            layoutPortrait(left, top, right, bottom);
        } else {
            layoutLandscape(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are used; the measure mode is ignored, and the same size is reported
        // at the end.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Fit the image into the view keeping its aspect ratio
        int imageMaxWidth;
        int imageMaxHeight;
        if (imageWidth > 0 && imageHeight > 0) {
            final float ratio = (float) imageWidth / imageHeight;
            final float widthScale = (float) width / imageWidth;
            // The smaller scale factor decides which side limits the image. Example: an image
            // 1200×600 in a 1080×1920 view gives a width scale of 0.9 against a height scale of
            // 3.2, so the image becomes 1080×540.
            if (Math.min(widthScale, (float) height / imageHeight) == widthScale && ratio > 0.0f) {
                imageMaxHeight = (int) (width / ratio);
                imageMaxWidth = width;
            } else {
                // When height limits the image: a 600×1200 image in a 1920×1080 view gives ratio
                // 0.5, so it becomes 540×1080.
                imageMaxWidth = (int) (height * ratio);
                imageMaxHeight = height;
            }
        } else {
            // With an unknown image size, the image may take the whole view.
            imageMaxWidth = width;
            imageMaxHeight = height;
        }

        DisplayUtils.measureView(imageView, imageMaxWidth, imageMaxHeight, MeasureSpec.AT_MOST);
        DisplayUtils.measureView(badgeView, badgeSize, badgeSize, MeasureSpec.AT_MOST);
        // The corner and aux buttons are the icon size plus padding on both sides, and these sizes
        // are what the layout offsets above make up for.
        DisplayUtils.measureView(cornerButton, iconSize + iconPadding * 2, iconSize + iconPadding * 2, MeasureSpec.EXACTLY);
        DisplayUtils.measureView(cornerIndicator, iconSize, iconSize, MeasureSpec.EXACTLY);
        DisplayUtils.measureView(auxButton, iconSize + iconPadding * 2, iconSize + iconPadding * 2, MeasureSpec.EXACTLY);

        if (width < height) {
            // These sizes must be measured before the mode-specific methods run, because those
            // methods read them.
            measurePortrait(width, height);
        } else {
            measureLandscape(width, height);
        }
        setMeasuredDimension(width, height);
    }
}
