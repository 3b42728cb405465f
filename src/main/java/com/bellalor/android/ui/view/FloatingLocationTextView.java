/*
 * A card holding one single-line text row with a location icon at the start and an expand icon at
 * the end; it is full width and 48dp tall. The card starts shifted up by twice its height, so it
 * sits above its laid-out position until its translation is changed. locationText is public so
 * callers can set its text and click handling.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bellalor.android.R;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ViewUtils;

public class FloatingLocationTextView extends CardView {

    public FloatingLocationTextView(Context context) {
        super(context);
        initViews();
    }

    public FloatingLocationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TextView locationText;

    private void initViews() {
        ViewCompat.setElevation(this, ViewUtils.dpToPx(2));
        locationText = new TextView(getContext());
        locationText.setCompoundDrawablePadding(ViewUtils.dpToPx(10));
        locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_location, 0, R.drawable.expand, 0);
        locationText.setBackgroundResource(DrawableUtils.getSelectableItemBackground(getContext()));
        locationText.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(12), ViewUtils.dpToPx(16), ViewUtils.dpToPx(12));
        locationText.setEllipsize(TextUtils.TruncateAt.END);
        locationText.setMaxLines(1);
        locationText.setGravity(Gravity.CENTER_VERTICAL);
        locationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        locationText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
        int size = ViewUtils.dpToPx(48);
        // Margin layout params let the parent apply margins to the card, with the height fixed to
        // the same 48dp used for the offset.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, size));
        addView(locationText);
        // Example: at density 2, 48dp is 96px, giving a translation of -192px.
        setTranslationY(-size * 2);
    }
}
