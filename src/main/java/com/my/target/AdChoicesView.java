/*
 * Shows a panel of ad choice items above a thin divider and a close button, with its width capped
 * and centered horizontally. onMeasure sizes the close button first, then the divider, then the
 * list, which gets whatever height is left. onLayout stacks the same views upward from the bottom,
 * each one placed against the top of the view placed before it. setItems binds the adapter and
 * sends item clicks, close button clicks and clicks on the panel itself to one listener. Item rows
 * are buttons that cannot take focus or clicks, so taps go through to the ListView's item click
 * handling.
 */
package com.my.target;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ad.core.DisplayUtils;
import ad.core.Icons;

public class AdChoicesView extends FrameLayout {
    public final ListView itemList;
    public final ImageButton closeButton;
    public final View divider;
    public final int maxWidth;
    public final int separatorHeight;

    public AdChoicesView(Context context) {
        super(context);

        itemList = new ListView(context);

        final DisplayUtils displayUtils = DisplayUtils.from(context);

        // The panel is at most 500 dp wide; onMeasure takes the smaller of this and the offered
        // width.
        maxWidth = displayUtils.dp(500);
        // This is the divider's thickness, measured as an exact height.
        separatorHeight = displayUtils.dpf(0.5f);


        closeButton = new ImageButton(context);



        closeButton.setImageBitmap(Icons.closeIcon(context));
        DisplayUtils.styleButton(closeButton, 0xffffffff, 0xffcfcfcf);

        divider = new View(context);
        divider.setBackgroundColor(0xffb1b1b1);

        addView(itemList);
        addView(divider);
        addView(closeButton);
    }

    public static Drawable createBackground(DisplayUtils displayUtils, boolean isFirst) {

        Drawable drawable;
        drawable = buildBackground(displayUtils, isFirst);
        return drawable;
    }

    /**
     * Each row background is a pressed and a normal shape; only the first row gets rounded
     * corners.
     */
    public static Drawable buildBackground(DisplayUtils displayUtils, boolean isFirst) {

        final GradientDrawable basicShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
        final GradientDrawable pressedShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffcfcfcf, 0xffcfcfcf });

        if (isFirst)
        {
            int r = displayUtils.dp(8);
            // GradientDrawable reads corner radii as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left, so only the two top corners are rounded.
            float[] radii = new float[]{r,r,r,r, 0, 0,0,0};

            basicShape.setCornerRadii(radii);
            pressedShape.setCornerRadii(radii);
        }

        StateListDrawable state = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the pressed entry must come
        // before the wildcard, or the wildcard would always win.
        state.addState(new int[] { android.R.attr.state_pressed }, pressedShape);
        state.addState(StateSet.WILD_CARD, basicShape);

        // On API 21 and above the state list becomes the content of a RippleDrawable whose ripple
        // color follows the pressed state; older versions get the plain state list.
        if (Build.VERSION.SDK_INT >= 21) {

            final ColorStateList colorStateList = new ColorStateList(
                    new int [][] {
                            new int[] { android.R.attr.state_pressed },
                            StateSet.WILD_CARD },
                    new int[] { DisplayUtils.withAlpha(0xffcfcfcf), DisplayUtils.withAlpha(0xffffffff) });
            return new RippleDrawable(colorStateList, state, null);
        } else {
            return state;
        }
    }

    public void animateIn() {
        // The list slides up from 512 pixels below to its resting place over 300 ms, and
        // fill-after keeps it at the end position.
        final TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 512.0f, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        itemList.startAnimation(animation);
    }

    public void setItems(List<AdChoices.AdChoiceItem> items, AdChoicesListener listener) {

        // With a null list, no adapter or click handlers are set, so neither the items nor the
        // close actions respond.
        if (items == null)
            return;

        final ItemAdapter adapter = new ItemAdapter(items);
        itemList.setAdapter(adapter);

        final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(listener, items);
        itemList.setOnItemClickListener(itemClickListener);

        final OnClickListener closeClickListener = new CloseClickListener(listener);
        closeButton.setOnClickListener(closeClickListener);

        // A click on the panel outside its children is treated the same as pressing close.
        setOnClickListener(closeClickListener);
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The list's measured width is centered against the right coordinate, but never starts
        // left of the left padding. Example: right 1080 and a list 900 wide give left = 90.
        left = Math.max((right - itemList.getMeasuredWidth()) / 2, getPaddingLeft());
        closeButton.layout(left,
                bottom - getPaddingBottom() - closeButton.getMeasuredHeight(),
                left + closeButton.getMeasuredWidth(),
                bottom - getPaddingBottom());
        // The divider sits directly on top of the close button, and the list sits directly on top
        // of the divider.
        divider.layout(left,
                closeButton.getTop() - divider.getMeasuredHeight(),
                left + divider.getMeasuredWidth(),
                closeButton.getTop());
        itemList.layout(left,
                divider.getTop() - itemList.getMeasuredHeight(),
                left + itemList.getMeasuredWidth(),
                divider.getTop());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The child width is the offered width capped at maxWidth, minus the horizontal padding.
        // All three children are given exactly this width.
        final int width = Math.min(measuredWidth, maxWidth) - getPaddingLeft() - getPaddingRight();
        final int height = measuredHeight - getPaddingTop() - getPaddingBottom();

        closeButton.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                height);

        divider.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(separatorHeight, MeasureSpec.EXACTLY));

        // The list can use at most the height left after the divider and the close button, so the
        // close button has to be measured first.
        itemList.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - separatorHeight - closeButton.getMeasuredHeight(), MeasureSpec.AT_MOST));

        // The panel itself takes the full offered size, and the children are positioned inside it
        // by onLayout.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public static class ItemAdapter extends BaseAdapter {
        public final List<AdChoices.AdChoiceItem> items;

        public ItemAdapter(List<AdChoices.AdChoiceItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new Button is built on every call. Its focus and click handling are turned off so
            // the row tap goes to the ListView's OnItemClickListener.
            final Button button = new Button(parent.getContext());
            button.setFocusable(false);
            button.setFocusableInTouchMode(false);
            button.setClickable(false);

            final DisplayUtils displayUtils = DisplayUtils.from(parent.getContext());

            int padding = displayUtils.dp(24);
            button.setPadding(padding, button.getPaddingTop(), padding, button.getPaddingBottom());


            button.setAllCaps(false);

            // On API 21 and above the state list animator is removed, so the button gets no press
            // elevation animation.
            if (Build.VERSION.SDK_INT >= 21)
            {
                button.setStateListAnimator(null);
            }
            button.setLines(1);
            button.setTextColor(0xff000000);
            button.setEllipsize(TextUtils.TruncateAt.END);
            button.setTypeface(null, Typeface.NORMAL);

            button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            // Only position 0 gets the rounded top corners from buildBackground.
            final Drawable background = createBackground(displayUtils, position == 0);
            if (Build.VERSION.SDK_INT >= 16) {
                // setBackground exists from API 16; older versions use setBackgroundDrawable
                // instead.
                button.setBackground(background);
            } else {
                button.setBackgroundDrawable(background);
            }

            // Text is set only for positions inside the list; any other position gets an empty
            // button.
            if (position >= 0 && position < items.size()) {
                button.setText(items.get(position).text);
            }

            return button;
        }
    }

    public static class ItemClickListener implements AdapterView.OnItemClickListener {
        public final AdChoicesListener listener;
        public final List<AdChoices.AdChoiceItem> items;

        public ItemClickListener(AdChoicesListener listener, List<AdChoices.AdChoiceItem> items) {
            this.listener = listener;
            this.items = items;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions outside the list are ignored and do not call the listener.
            if (position >= 0 && position < items.size()) {
                listener.onItemClicked(items.get(position), view.getContext());
            }
        }
    }

    public static class CloseClickListener implements OnClickListener {
        public final AdChoicesListener listener;

        public CloseClickListener(AdChoicesListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onCloseClicked();
        }
    }

    public interface AdChoicesListener {
        void onItemClicked(AdChoices.AdChoiceItem adChoiceItem, Context context);
        void onCloseClicked();
    }
}
