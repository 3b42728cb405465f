/*
 * Binds one chat list item layout to typed fields, so callers reach its views without repeated
 * lookups. bind looks up each required child by id in a fixed order and fails on the first one
 * missing. inflate creates the layout from ChatLayouts.chatItem, optionally adds it to the parent,
 * then goes through bind. The root must be a FrameLayout, because bind casts the given view to
 * one.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.android.chat.ChatIds;
import com.bellalor.android.chat.ChatLayouts;
import com.bellalor.core.ui.widget.MyImageView;

import androidx.viewbinding.ViewBindings;

public final class DialogItemBinding {
    private final FrameLayout rootView;
    public final MyImageView avatarImage;
    public final FrameLayout badgeFrame;
    public final LinearLayout bodyLayout;
    public final FrameLayout contentFrame;
    public final RelativeLayout actionLayout;
    public final ImageView iconImage;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Private, so an instance exists only after bind has found every looked-up child.
     */
    private DialogItemBinding(
            FrameLayout rootView,
            TextView titleText,
            MyImageView avatarImage,
            FrameLayout contentFrame,
            TextView subtitleText,
            ImageView iconImage,
            RelativeLayout actionLayout,
            LinearLayout bodyLayout,
            FrameLayout badgeFrame,
            ImageView contactIcon,
            TextView timeText,
            TextView statusText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.contentFrame = contentFrame;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.bodyLayout = bodyLayout;
        this.badgeFrame = badgeFrame;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    /**
     * Returns the item's top-level view, the one passed to bind or created by inflate.
     */
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Each lookup sits inside the null check of the previous one, so a missing view skips all
     * later lookups and falls through to the exception below. Casting each found view to its field
     * type throws ClassCastException if the layout holds a different widget under that id.
     */
    public static DialogItemBinding bind(View view) {
        // id is reassigned before every lookup, so on failure it names exactly the first missing
        // view. For example, if titleText and avatarImage are found but contentFrame is not, the
        // message names ChatIds.contentFrame.
        int id = ChatIds.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ChatIds.avatarImage;
            MyImageView avatarImage = (MyImageView) ViewBindings.findChildViewById(view, id);
            if (avatarImage != null) {
                id = ChatIds.contentFrame;
                FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (contentFrame != null) {
                    id = ChatIds.subtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ChatIds.iconImage;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (iconImage != null) {
                            id = ChatIds.actionLayout;
                            RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (actionLayout != null) {
                                id = ChatIds.bodyLayout;
                                LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (bodyLayout != null) {
                                    id = ChatIds.badgeFrame;
                                    FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (badgeFrame != null) {
                                        id = ChatIds.contactIcon;
                                        ImageView contactIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (contactIcon != null) {
                                            id = ChatIds.timeText;
                                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (timeText != null) {
                                                id = ChatIds.statusText;
                                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (statusText != null) {
                                                    // Reached only when every lookup succeeded; the root
                                                    // cast here requires the bound view to be a
                                                    // FrameLayout.
                                                    return new DialogItemBinding(
                                                            (FrameLayout) view,
                                                            titleText,
                                                            avatarImage,
                                                            contentFrame,
                                                            subtitleText,
                                                            iconImage,
                                                            actionLayout,
                                                            bodyLayout,
                                                            badgeFrame,
                                                            contactIcon,
                                                            timeText,
                                                            statusText
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the missing id rather than returning a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates with attachToRoot false so the parent's layout params are applied without
     * attaching, then adds the view manually only when asked. In both cases the same root is bound
     * and returned.
     */
    public static DialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ChatLayouts.chatItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
