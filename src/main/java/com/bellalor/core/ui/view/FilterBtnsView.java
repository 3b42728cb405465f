/*
 * Keeps a row of filter buttons in step with a list of menu items; each button is a TextView whose
 * tag is its item. setItems first drops buttons whose item is gone, then updates matching buttons
 * in place and appends buttons for new items, so kept buttons hold their position. A click checks
 * the tapped item, runs its listener, unchecks every other item and restyles the row.
 * selectedIndex holds the last tapped position, shifted on removals, so performSelectedClick can
 * replay that click.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.core.data.local.MenuItem2;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;
import app.resources3.IconIds;

public class FilterBtnsView extends LinearLayout {
    /**
     * Child position of the last clicked button. It is 0 after removeAllViews or after the
     * selected button is dropped.
     */
    int selectedIndex;

    public void setItems(MenuItem2... menuItems) {
        // очистить предыдущие
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // Walking backwards lets removeViewAt(i) run without shifting the indices still to be
            // visited. A button is kept if its tag equals() any new item.
            TextView childTextView = ((TextView) getChildAt(i));
            final MenuItem2 itemTag = (MenuItem2) childTextView.getTag();
            boolean exists = false;
            for (MenuItem2 newItem : menuItems) {
                if (newItem.equals(itemTag)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                removeViewAt(i);
                // Removing a button before the selection shifts the selection left. With A, B, C
                // and selectedIndex 2, removing B gives 1, still pointing at C. Removing the
                // selected button itself falls back to 0.
                if (i < selectedIndex) {
                    selectedIndex--;
                } else if (i == selectedIndex) {
                    selectedIndex = 0;
                }
            }
        }

        for (MenuItem2 newItem : menuItems) {
            boolean exists = false;
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                TextView childTextView = ((TextView) getChildAt(i));
                final MenuItem2 itemTag = (MenuItem2) childTextView.getTag();
                if (!newItem.equals(itemTag)) {
                    continue;
                }
                exists = true;

                // A null checked state on the new item means it inherits the current one.
                // Otherwise the new value is written into the tag the button keeps.
                if (newItem.getChecked() == null) {
                    newItem.setChecked(itemTag.getChecked());
                } else {
                    itemTag.setChecked(newItem.getChecked());
                }
                itemTag.setCount(newItem.getCount());
                styleButton(childTextView, newItem);
                break;
            }
            // Items with no matching button are appended after all kept buttons, whatever their
            // place in menuItems.
            if (!exists) {
                TextView tv = new TextView(getContext());
                tv.setTag(newItem);
                tv.setAllCaps(false);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setPadding(0, 0, 0, 0);
                styleButton(tv, newItem);
                tv.setOnClickListener(this::onItemClick);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = ViewUtils.dpToPx(5);
                layoutParams.leftMargin = ViewUtils.dpToPx(2);
                layoutParams.topMargin = ViewUtils.dpToPx(2);
                layoutParams.bottomMargin = ViewUtils.dpToPx(2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                tv.setLayoutParams(layoutParams);
                addView(tv, layoutParams);
            }
        }
    }

    private void onItemClick(View v) {
        MenuItem2 _item = (MenuItem2) v.getTag();
        if (!_item.isChecked()) {
            _item.setChecked(true);
        }
        // The item's own listener runs after it is marked checked and before the other items are
        // unchecked and restyled.
        _item.getClickListener().onClick(v);

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            TextView childTextView = ((TextView) getChildAt(i));
            final MenuItem2 itemTag = (MenuItem2) childTextView.getTag();
            if (_item != itemTag) {
                itemTag.setChecked(false);
            } else {
                selectedIndex = i;
            }
            styleButton(childTextView, itemTag);
        }
    }

    /**
     * Checked items get accent text and a white-on-accent count badge; unchecked ones get primary
     * text and a primary-on-white badge. The badge is the count drawn as a rounded 16dp drawable
     * to the right of the text.
     */
    private void styleButton(TextView tv, MenuItem2 item) {
        Drawable drawable =
                LetterShapeDrawable.builder().config()
                        .textColor(ContextCompat.getColor(getContext(), item.isChecked() ? ColorRes.white : ColorRes.textPrimary))
                        .fontSize(ViewUtils.dpToPx(14))
                        .toBuildStep()
                        .buildRound(item.getCount() + "", ContextCompat.getColor(getContext(), item.isChecked() ? ColorRes.accent : ColorRes.white), ViewUtils.dpToPx(4));
        drawable.setBounds(0, 0, ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        tv.setCompoundDrawables(null, null, drawable, null);
        tv.setCompoundDrawablePadding(ViewUtils.dpToPx(16));
        tv.setTextColor(ContextCompat.getColor(getContext(), item.isChecked() ? ColorRes.accent : ColorRes.textPrimary));
        tv.setText(item.getText());
        tv.setBackgroundResource(item.isChecked() ? IconIds.filterButtonSelected : IconIds.filterButtonNormal);
    }

    public FilterBtnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterBtnsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {

    }

    public void performSelectedClick() {
        // Replays the button at selectedIndex through onItemClick, including the item's listener.
        // selectedIndex has to point at an existing child.
        getChildAt(selectedIndex).callOnClick();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Resets the selection so it cannot point past the now empty row.
        selectedIndex = 0;
    }
}
