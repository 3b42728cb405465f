/*
 * Looks up the icon and display title for a payment item wrapped in DataFlow, for a payment method
 * list. getPayMethodIcon picks how the icon resource is loaded from the concrete payment method
 * type: most types are tinted with the theme icon tint, while branded and logo types keep their
 * own colors. getPayMethodTitle formats the item's title resource, and for a NoWalletPayItem it
 * colors the whole title with the theme link color. The shared instance holds no state, so calls
 * need no order.
 */
package miretro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

import icons.PayIcons;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import payitems.DataFlow;

import payitems.NoWalletPayItem;

import paymethods.BrandedPayMethodData;
import paymethods.LogoPayMethodData;
import paymethods.MonochromePayMethodData;
import payment.card.OrderedPaymentItem;
import paymethods.OutlinedPayMethodData;
import payment.card.PayMethodData;
import paymethods.TintedPayMethodData;

import auth.base.PayTheme;

import s10.k_2;

public final class PayMethodResources {

    public static final PayMethodResources instance = new PayMethodResources();

    private PayMethodResources() {}

    /**
     * Turns a null from PayIcons into a NoSuchElementException that names the resource id, so a
     * missing untinted icon fails at lookup.
     */
    private final Drawable getDrawableOrThrow(Context context, int iconRes) {
        Drawable drawable = PayIcons.getDrawableOrNull(context, iconRes);
        if (drawable == null) {
            throw new NoSuchElementException("Drawable " + iconRes + " not found");
        }
        return drawable;
    }

    /**
     * The instanceof checks run top to bottom and the first match wins; PayMethodData,
     * TintedPayMethodData, MonochromePayMethodData and OutlinedPayMethodData get the theme tint,
     * while BrandedPayMethodData and LogoPayMethodData load the drawable unchanged and throw if it
     * is missing.
     */
    public final Drawable getPayMethodIcon(Context context, DataFlow<? extends OrderedPaymentItem> payMethodItem) {
        Drawable drawable;
        OrderedPaymentItem payMethod = payMethodItem.getPayMethod();
        int iconRes = payMethodItem.getIconRes();
        int iconTint = PayTheme.iconTint;
        if (payMethod instanceof PayMethodData) {
            drawable = PayIcons.getTintedDrawable(context, iconRes, iconTint);
        } else if (payMethod instanceof BrandedPayMethodData) {
            drawable = getDrawableOrThrow(context, iconRes);
        } else if (payMethod instanceof TintedPayMethodData) {
            drawable = PayIcons.getTintedDrawable(context, iconRes, iconTint);
        } else if (payMethod instanceof LogoPayMethodData) {
            drawable = getDrawableOrThrow(context, iconRes);
        } else if (payMethod instanceof MonochromePayMethodData) {
            drawable = PayIcons.getTintedDrawable(context, iconRes, iconTint);
        } else if (payMethod instanceof OutlinedPayMethodData) {
            drawable = PayIcons.getTintedDrawable(context, iconRes, iconTint);
        } else {
            // Reached only for a subtype outside the six checked above, so a new payment method
            // type needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
        return drawable;

    }

    public final CharSequence getPayMethodTitle(Context context, DataFlow<? extends OrderedPaymentItem> payMethodItem) {
        CharSequence title;
        k_2<Integer, String[]> titlePair = payMethodItem.getTitle();
        // This tests the wrapper item itself, not the payment method inside it, and this branch
        // ignores the pair's format arguments.
        if (payMethodItem instanceof NoWalletPayItem) {
            String noWalletTitle = context.getString(titlePair.o());
            Intrinsics.checkNotNullExpressionValue(noWalletTitle, "context.getString(noWelleZaTitlePair.first)");

            SpannableString spannable = new SpannableString(noWalletTitle);
            title = spannable;
            // The span runs from 0 to the string's length, so a 12-character title is colored over
            // indices 0 to 12, making it look like a link.
            spannable.setSpan(
                    PayIcons.instance.createColorSpan(context, PayTheme.linkColor),
                    0, noWalletTitle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } else {
            // The pair's array is passed as the varargs format arguments, so it must hold one
            // value for each placeholder in the resource string.
            title = context.getString(titlePair.o(), titlePair.p());
            Intrinsics.checkNotNullExpressionValue(title, "{\n            context.ge… *title.second)\n        }");
        }
        return title;
    }

}
