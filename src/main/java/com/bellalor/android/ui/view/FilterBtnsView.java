/*
 * Shows a row of text buttons, one per FilterItem; each button keeps its item in its tag and draws
 * the item's count as a badge at its end. setFilters brings the row in line with a new set of
 * items by removing, updating or adding buttons. onButtonClick makes the tapped item the one
 * selected item and restyles every button. selectedIndex tracks the selected button's position so
 * clickSelected can replay that tap, and each path in this class that removes children keeps it in
 * step.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.android.R;
import com.bellalor.android.data.local.FilterItem;
import com.bellalor.android.ui.widget.BadgeDrawable;
import com.bellalor.android.util.ViewUtils;

public class FilterBtnsView extends LinearLayout {

    public FilterBtnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterBtnsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Child position of the selected button. It is shifted down when an earlier button is removed,
     * and reset to 0 when the selected button itself is removed.
     */
    int selectedIndex;

    void init() {

    }

    /**
     * The item's own listener runs before the other items are deselected and the buttons restyled,
     * so at that moment only the tapped item is certain to be selected.
     */
    private void onButtonClick(View view) {
        FilterItem f = (FilterItem) view.getTag();
        if (!f.isSelected())
            f.setSelectionState(true);

        f.getOnClickListener().onClick(view);

        // Each child is cast to TextView and its tag to FilterItem, which holds for the buttons
        // that setFilters adds.
        for (int i = 0; i < getChildCount(); ++i) {
            TextView b = (TextView) getChildAt(i);
            FilterItem f2 = (FilterItem) b.getTag();
            if (f != f2)
                f2.setSelectionState(false);
            else
                selectedIndex = i;
            styleButton(b, f2);
        }
    }

    private void styleButton(TextView btn, FilterItem f) {
        BadgeDrawable.BadgeBuilder badgeBuilder = BadgeDrawable.builder().beginConfig();
        badgeBuilder.textColor(ContextCompat.getColor(getContext(), f.isSelected() ? R.color.white_text : R.color.black_text));
        badgeBuilder.fontSize(ViewUtils.dpToPx(14));
        // The count becomes the badge text. Selected items get a white-on-pink badge and a pink
        // title, and the others a black-on-cyan badge and a black title.
        BadgeDrawable badge = badgeBuilder.endConfig().buildRoundRect(f.getCount() + "", ContextCompat.getColor(getContext(), f.isSelected() ? R.color.pink_text : R.color.cyan), ViewUtils.dpToPx(4));
        // Bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the drawable's current bounds.
        badge.setBounds(0, 0, ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        btn.setCompoundDrawables(null, null, badge, null);
        btn.setCompoundDrawablePadding(ViewUtils.dpToPx(16));
        btn.setTextColor(ContextCompat.getColor(getContext(), f.isSelected() ? R.color.pink_text : R.color.black_text));
        btn.setText(f.getTitle());
        btn.setBackgroundResource(f.isSelected() ? R.drawable.button_fillpink_round_style2 : R.drawable.button_cyan_round_rect_1dp);
    }

    public void clickSelected() {
        // getChildAt returns null for an index outside the children, so an empty row makes this a
        // no-op.
        View view = getChildAt(selectedIndex);
        if (view != null)
            view.callOnClick();
    }

    public void setFilters(FilterItem... filters) {
        // Walks backward so removing a child doesn't shift the positions still to be checked.
        // Example: with the selected button at 3, removing child 1 moves selectedIndex to 2.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            TextView togglebutton = (TextView) getChildAt(i);
            boolean found = false;

            FilterItem f = (FilterItem) togglebutton.getTag();
            for (FilterItem fi : filters) {
                if (fi.equals(f)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                removeViewAt(i);
                if (i < selectedIndex)
                    --selectedIndex;
                else if (i == selectedIndex)
                    selectedIndex = 0;
            }
        }
        for (FilterItem filter : filters) {
            boolean found = false;
            for (int i = 0; i < getChildCount(); ++i) {
                TextView togglebutton = (TextView) getChildAt(i);

                FilterItem f = (FilterItem) togglebutton.getTag();
                if (filter.equals(f)) {
                    // A null state on the incoming item means keep the current one; otherwise the
                    // incoming state wins. The tag keeps the original item, which only receives
                    // the state and the count.
                    if (filter.getSelectionState() == null) {
                        filter.setSelectionState(f.getSelectionState());
                    } else {
                        f.setSelectionState(filter.getSelectionState());
                    }
                    f.setCount(filter.getCount());
                    styleButton(togglebutton, filter);
                    found = true;
                    break;
                }
            }
            if (!found) {
                TextView b = new TextView(getContext());
                b.setTag(filter);
                b.setAllCaps(false);
                b.setGravity(Gravity.CENTER_VERTICAL);
                b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                b.setPadding(0, 0, 0, 0);
                styleButton(b, filter);
                b.setOnClickListener(v -> onButtonClick(v));
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                p.rightMargin = ViewUtils.dpToPx(5);
                p.leftMargin = ViewUtils.dpToPx(2);
                p.topMargin = ViewUtils.dpToPx(2);
                p.bottomMargin = ViewUtils.dpToPx(2);
                p.gravity = Gravity.CENTER_VERTICAL;
                b.setLayoutParams(p);
                addView(b, p);
            }
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Keeps selectedIndex pointing at the first slot once every button is gone.
        selectedIndex = 0;
    }
}
