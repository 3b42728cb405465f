/*
 * Colors an EditText hint by state: active picks hintColorActive and inactive picks
 * hintColorInactive. The chosen theme attribute is then resolved to a color against the field's
 * own context.
 */
package ui.extensions;

import android.content.Context;
import android.widget.EditText;

import app.bottomsheet.Dimens;

import themes.PayIcons;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextKt {
    public static final void setHintColorForState(EditText editText, boolean active) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        int attr = active ? Dimens.hintColorActive : Dimens.hintColorInactive;
        Context context = editText.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        editText.setHintTextColor(PayIcons.resolveColor(context, attr));
    }
}
