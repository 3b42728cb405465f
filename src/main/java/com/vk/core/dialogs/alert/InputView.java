/*
 * A vertical LinearLayout that inflates an input-dialog layout into itself and caches its title,
 * message, input field and three buttons. Callers reach those views through the getters. Before
 * each measure pass, onMeasure hides a title or message whose text is blank. It then sets the
 * input field's top margin from what stays visible. Views are found once in the constructor, so
 * the layout must contain every looked-up id.
 */
package com.vk.core.dialogs.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.core.util.DensityUtils;

import app.divider.ViewIds;
import app.divider.ViewLayouts;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/** @noinspection ALL*/
public final class InputView extends LinearLayout {
    /**
     * Assigned exactly once in the constructor from the inflated layout, and never reassigned.
     */
    private final TextView tvMessage;
    private final EditText etInput;
    private final TextView buttonOk;
    private final TextView positiveBtn;


    /**
     * Runs its visibility and margin changes before super.onMeasure, so they take effect in this
     * same measure pass. This method only ever hides views. A caller that later sets text on a
     * hidden title or message must make it visible again itself.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean messageBlank;
        CharSequence text = this.tvMessage.getText();
        boolean blank;

        // Blank means null, empty or whitespace only. For example, a message of "  " is hidden
        // just like "".
        if(text == null || StringsKt.isBlank(text)) {
            blank = true;
        } else {
            blank = false;
        }

        messageBlank = blank;

        if(messageBlank) {
            ViewExtensionsKt.hide((View) tvMessage);
        }

        CharSequence titleText = this.tvTitle.getText();
        if (titleText == null || StringsKt.isBlank(titleText)) {
            ViewExtensionsKt.hide((View) tvTitle);
        }

        // With the message visible, the input gets a 16dp top margin. With both title and message
        // gone, it gets 0. With only the title visible, the margin is left as it already was.
        if(!ViewExtensionsKt.isGone(this.tvMessage)) {
            ViewExtensionsKt.setTopMargin(this.etInput, DensityUtils.dpToPx(16));
        } else if (ViewExtensionsKt.isGone((View) this.tvTitle) && ViewExtensionsKt.isGone((View) this.tvMessage)) {
            ViewExtensionsKt.setTopMargin(this.etInput, 0);
        }

        // Measuring happens last, after the children's visibility and margins are final.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final TextView tvTitle;
    private final TextView negativeBtn;

    /**
     * The getters return the views cached by the constructor.
     */
    public final TextView getButtonOk() {
        return this.buttonOk;
    }

    public final EditText getEtInput() {
        return this.etInput;
    }

    public final TextView getNegativeBtn() {
        return this.negativeBtn;
    }

    public final TextView getPositiveBtn() {
        return this.positiveBtn;
    }

    public final TextView getTvMessage() {
        return this.tvMessage;
    }

    public final TextView getTvTitle() {
        return this.tvTitle;
    }

    /**
     * Inflating with this as root attaches the layout's children to this view. A missing id makes
     * the matching checkNotNullExpressionValue throw, so construction fails rather than leaving a
     * null field.
     */
    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, ViewLayouts.INPUT_VIEW, this);

        View view = this.findViewById(ViewIds.TITLE);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.title)");
        this.tvTitle = (TextView) view;

        view = this.findViewById(ViewIds.MESSAGE);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.message)");
        this.tvMessage = (TextView) view;

        view = this.findViewById(ViewIds.INPUT_TEXT);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.input_text)");
        this.etInput = (EditText) view;

        view = this.findViewById(ViewIds.OK_BUTTON);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.ok_button)");
        this.buttonOk = (TextView) view;

        view = this.findViewById(ViewIds.TV_POSITIVE_BTN);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_positive_btn)");
        this.positiveBtn = (TextView) view;

        view = this.findViewById(ViewIds.TV_NEGATIVE_BTN);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_negative_btn)");
        this.negativeBtn = (TextView) view;
    }
}
