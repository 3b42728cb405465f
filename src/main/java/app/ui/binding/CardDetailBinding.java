package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.bellalor.core.ui.widget.DrawShadowLinearLayout;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.ui.widget.foreground.ForegroundLinearLayout;

import resources.R;

/**
 * Binding for the card_detail layout. bind() looks up every view it needs once, so callers read
 * final fields instead of calling findViewById again.
 */
public final class CardDetailBinding {
    /**
     * This is the same object bind() received, cast to CoordinatorLayout. It is not a copy or a
     * wrapper.
     */
    @NonNull 
    private final CoordinatorLayout rootView;

    public final TwoTextView summaryText;

    public final Button actionButton;

    public final DrawShadowLinearLayout bottomPanel;

    public final TwoTextView firstHeader;

    public final TextView firstTitle;

    public final ImageView firstIcon;

    public final ForegroundLinearLayout firstItem;

    public final LinearLayout firstContainer;

    public final TextView firstPrimaryText;

    public final TextView firstSecondaryText;

    public final TextView firstExtraText;

    public final TwoTextView secondHeader;

    public final TextView secondTitle;

    public final ImageView secondIcon;

    public final ForegroundLinearLayout secondItem;

    public final LinearLayout secondContainer;

    public final TextView secondPrimaryText;

    public final TextView secondSecondaryText;

    public final TextView secondExtraText;

    public final ImageView headerImage;

    public final Toolbar toolbar;

    public final TextView infoTitle;

    public final LinearLayout infoContainer;

    public final TextView infoText;

    public final TextView infoSubtitle;

    public final TextView infoValue;

    public final TextView infoNote;

    public final TwoTextView thirdHeader;

    public final LinearLayout thirdBlock;

    public final TextView thirdTitle;

    public final ImageView thirdIcon;

    public final ForegroundLinearLayout thirdItem;

    public final LinearLayout thirdContainer;

    public final TextView thirdPrimaryText;

    public final TextView thirdSecondaryText;

    public final TextView thirdExtraText;

    /**
     * Takes every view bind() looked up, including sectionBlock, rootLayout and scrollView, which
     * get no field. Many neighbouring parameters share a type (TextView, LinearLayout,
     * TwoTextView). Swapping two of them still compiles and silently wires the wrong view, so keep
     * this order in step with the call in bind().
     */
    private CardDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TwoTextView summaryText,
            @NonNull Button actionButton, @NonNull DrawShadowLinearLayout bottomPanel,
            @NonNull TwoTextView firstHeader, @NonNull TextView firstTitle,
            @NonNull ImageView firstIcon, @NonNull ForegroundLinearLayout firstItem,
            @NonNull LinearLayout firstContainer, @NonNull TextView firstPrimaryText,
            @NonNull TextView firstSecondaryText, @NonNull TextView firstExtraText,
            @NonNull LinearLayout sectionBlock, @NonNull TwoTextView secondHeader,
            @NonNull TextView secondTitle, @NonNull ImageView secondIcon,
            @NonNull ForegroundLinearLayout secondItem, @NonNull LinearLayout secondContainer,
            @NonNull TextView secondPrimaryText, @NonNull TextView secondSecondaryText,
            @NonNull TextView secondExtraText, @NonNull CoordinatorLayout rootLayout,
            @NonNull NestedScrollView scrollView, @NonNull ImageView headerImage,
            @NonNull Toolbar toolbar, @NonNull TextView infoTitle,
            @NonNull LinearLayout infoContainer, @NonNull TextView infoText,
            @NonNull TextView infoSubtitle, @NonNull TextView infoValue,
            @NonNull TextView infoNote, @NonNull TwoTextView thirdHeader,
            @NonNull LinearLayout thirdBlock, @NonNull TextView thirdTitle,
            @NonNull ImageView thirdIcon, @NonNull ForegroundLinearLayout thirdItem,
            @NonNull LinearLayout thirdContainer, @NonNull TextView thirdPrimaryText,
            @NonNull TextView thirdSecondaryText, @NonNull TextView thirdExtraText) {
        this.rootView = rootView;
        this.summaryText = summaryText;
        this.actionButton = actionButton;
        this.bottomPanel = bottomPanel;
        this.firstHeader = firstHeader;
        this.firstTitle = firstTitle;
        this.firstIcon = firstIcon;
        this.firstItem = firstItem;
        this.firstContainer = firstContainer;
        this.firstPrimaryText = firstPrimaryText;
        this.firstSecondaryText = firstSecondaryText;
        this.firstExtraText = firstExtraText;
        this.secondHeader = secondHeader;
        this.secondTitle = secondTitle;
        this.secondIcon = secondIcon;
        this.secondItem = secondItem;
        this.secondContainer = secondContainer;
        this.secondPrimaryText = secondPrimaryText;
        this.secondSecondaryText = secondSecondaryText;
        this.secondExtraText = secondExtraText;
        this.headerImage = headerImage;
        this.toolbar = toolbar;
        this.infoTitle = infoTitle;
        this.infoContainer = infoContainer;
        this.infoText = infoText;
        this.infoSubtitle = infoSubtitle;
        this.infoValue = infoValue;
        this.infoNote = infoNote;
        this.thirdHeader = thirdHeader;
        this.thirdBlock = thirdBlock;
        this.thirdTitle = thirdTitle;
        this.thirdIcon = thirdIcon;
        this.thirdItem = thirdItem;
        this.thirdContainer = thirdContainer;
        this.thirdPrimaryText = thirdPrimaryText;
        this.thirdSecondaryText = thirdSecondaryText;
        this.thirdExtraText = thirdExtraText;
    }

    /**
     * Returns the root passed to bind(). It is already attached to the parent if inflate() was
     * asked to attach it.
     */
    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes have nothing to resolve against, so the
     * caller must set layout params when adding the view.
     */
    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root gets layout params generated for it, but always with attach
        // false. Attaching is done separately so the root returned is the layout's own root. If
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of card_detail. Every id below must resolve among its descendants,
     * or this throws NullPointerException naming the first missing id in the order checked here,
     * which need not be the order in the XML.
     */
    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The only ways out of this block are the return at its end or a break. After a break, id
        // still holds the id whose lookup came back null.
        missingId: {
            id = R.id.summary_text;
            TwoTextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            DrawShadowLinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.first_header;
            TwoTextView firstHeader = ViewBindings.findChildViewById(rootView, id);
            if (firstHeader == null) {
                break missingId;
            }

            id = R.id.first_title;
            TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle == null) {
                break missingId;
            }

            id = R.id.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.first_item;
            ForegroundLinearLayout firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }

            id = R.id.first_container;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.first_primary_text;
            TextView firstPrimaryText = ViewBindings.findChildViewById(rootView, id);
            if (firstPrimaryText == null) {
                break missingId;
            }

            id = R.id.first_secondary_text;
            TextView firstSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (firstSecondaryText == null) {
                break missingId;
            }

            id = R.id.first_extra_text;
            TextView firstExtraText = ViewBindings.findChildViewById(rootView, id);
            if (firstExtraText == null) {
                break missingId;
            }

            // Required like the rest: if it is absent, bind() fails even though no field exposes
            // this view.
            id = R.id.section_block;
            LinearLayout sectionBlock = ViewBindings.findChildViewById(rootView, id);
            if (sectionBlock == null) {
                break missingId;
            }

            id = R.id.second_header;
            TwoTextView secondHeader = ViewBindings.findChildViewById(rootView, id);
            if (secondHeader == null) {
                break missingId;
            }

            id = R.id.second_title;
            TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            id = R.id.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.second_item;
            ForegroundLinearLayout secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            id = R.id.second_container;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.second_primary_text;
            TextView secondPrimaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondPrimaryText == null) {
                break missingId;
            }

            id = R.id.second_secondary_text;
            TextView secondSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondSecondaryText == null) {
                break missingId;
            }

            id = R.id.second_extra_text;
            TextView secondExtraText = ViewBindings.findChildViewById(rootView, id);
            if (secondExtraText == null) {
                break missingId;
            }

            // The cast sits between lookups, so a missing view checked above is reported before a
            // wrong root type. A root of another type throws ClassCastException, not the
            // missing-ID message, because id is not involved.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            // Required for bind() to succeed even though no field keeps it.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.info_title;
            TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }

            id = R.id.info_container;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.info_subtitle;
            TextView infoSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (infoSubtitle == null) {
                break missingId;
            }

            id = R.id.info_value;
            TextView infoValue = ViewBindings.findChildViewById(rootView, id);
            if (infoValue == null) {
                break missingId;
            }

            id = R.id.info_note;
            TextView infoNote = ViewBindings.findChildViewById(rootView, id);
            if (infoNote == null) {
                break missingId;
            }

            id = R.id.third_header;
            TwoTextView thirdHeader = ViewBindings.findChildViewById(rootView, id);
            if (thirdHeader == null) {
                break missingId;
            }

            id = R.id.third_block;
            LinearLayout thirdBlock = ViewBindings.findChildViewById(rootView, id);
            if (thirdBlock == null) {
                break missingId;
            }

            id = R.id.third_title;
            TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdTitle == null) {
                break missingId;
            }

            id = R.id.third_icon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.third_item;
            ForegroundLinearLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }

            id = R.id.third_container;
            LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = R.id.third_primary_text;
            TextView thirdPrimaryText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPrimaryText == null) {
                break missingId;
            }

            id = R.id.third_secondary_text;
            TextView thirdSecondaryText = ViewBindings.findChildViewById(rootView, id);
            if (thirdSecondaryText == null) {
                break missingId;
            }

            id = R.id.third_extra_text;
            TextView thirdExtraText = ViewBindings.findChildViewById(rootView, id);
            if (thirdExtraText == null) {
                break missingId;
            }

            // rootLayout is passed twice, once as the kept root and once as a separate parameter.
            // Both are the same object as rootView.
            return new CardDetailBinding(rootLayout, summaryText, actionButton, bottomPanel,
                    firstHeader, firstTitle, firstIcon, firstItem, firstContainer,
                    firstPrimaryText, firstSecondaryText, firstExtraText, sectionBlock,
                    secondHeader, secondTitle, secondIcon, secondItem, secondContainer,
                    secondPrimaryText, secondSecondaryText, secondExtraText, rootLayout,
                    scrollView, headerImage, toolbar, infoTitle, infoContainer, infoText,
                    infoSubtitle, infoValue, infoNote, thirdHeader, thirdBlock, thirdTitle,
                    thirdIcon, thirdItem, thirdContainer, thirdPrimaryText, thirdSecondaryText,
                    thirdExtraText);
        }
        // getResourceName gives the full "package:id/entry" form, so the message names the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller catching a broader type such as
        // RuntimeException also sees it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
