package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The project's card: a RelativeLayout drawn on a rounded card background, whose colour is set
 * like a CardView's.
 */
public class CardRelativeLayout extends RelativeLayout {

    private final GradientDrawable cardBackground = new GradientDrawable();

    public CardRelativeLayout(Context context) {
        this(context, null);
    }

    public CardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /**
     * The colour the card background was last given (white until one is set).
     */
    public ColorStateList getCardBackgroundColor() {
        return cardBackground.getColor();
    }
}
