package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The project's card: a LinearLayout drawn on a rounded card background, whose colour is set
 * like a CardView's.
 */
public class CardLinearLayout extends LinearLayout {

    private final GradientDrawable cardBackground = new GradientDrawable();

    public CardLinearLayout(Context context) {
        this(context, null);
    }

    public CardLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cardBackground.setColor(0xFFFFFFFF);
        cardBackground.setCornerRadius(8 * density);
        // A background given in XML is kept; otherwise the card background is used.
        if (getBackground() == null) {
            setBackground(cardBackground);
        }
        setClipToOutline(true);
    }

    public void setCardBackgroundColor(int color) {
        cardBackground.setColor(color);
        setBackground(cardBackground);
    }
}
