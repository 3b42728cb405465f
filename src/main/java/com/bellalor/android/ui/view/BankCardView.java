/*
 * Collects a bank card's number, expiry, CVV and holder name, checking each field when it loses
 * focus and clearing its error while it has focus. Text watchers on the number and expiry fields
 * supply the raw values that both the checks and the getters use. Each validate method changes a
 * field's error only when the field's validity and the layout's current error flag disagree, so
 * repeated checks do not reset the message. validateAll runs all four checks for a final submit.
 * Views are bound only outside the layout editor.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.R;
import com.bellalor.android.ui.widget.MySwitch;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.CallbackTextWatcher;
import com.bellalor.android.util.CardNumberTextWatcher;
import com.bellalor.android.util.ExpDateTextWatcher;

public class BankCardView extends LinearLayout {

    public AppCompatEditText cardNumberEditText;
    TextInputLayout cardNumberLayout;
    AppCompatEditText expDateEditText;
    TextInputLayout expDateLayout;
    AppCompatEditText cvvEditText;
    TextInputLayout cvvLayout;
    View cvvHint;
    public AppCompatEditText userNameEditText;
    TextInputLayout userNameLayout;
    public MySwitch saveCardSwitch;
    public TextView saveCardHintView;

    /**
     * These watchers must exist before getCardNumberStr or getExpDateStr is called, which holds
     * once initLayout has run outside edit mode.
     */
    CardNumberTextWatcher cardNumberWatcher;
    ExpDateTextWatcher expDateWatcher;

    public BankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initViews() {
        cardNumberEditText = findViewById(R.id.card_number_editText);
        cardNumberLayout = findViewById(R.id.card_number_inputlayout);
        expDateEditText = findViewById(R.id.card_validity_editText);
        expDateLayout = findViewById(R.id.card_validity_inputlayout);
        cvvEditText = findViewById(R.id.cvv_editText);
        cvvLayout = findViewById(R.id.cvv_inputlayout);
        cvvHint = findViewById(R.id.cvv_hint);
        userNameEditText = findViewById(R.id.card_user_name_editText);
        userNameLayout = findViewById(R.id.card_user_name_inputlayout);
        saveCardSwitch = findViewById(R.id.save_card_switch);
        saveCardHintView = findViewById(R.id.save_card_switch_hint_text_view);

        cardNumberWatcher = new CardNumberTextWatcher(cardNumberEditText, null);
        cardNumberEditText.addTextChangedListener(cardNumberWatcher);
        expDateWatcher = new ExpDateTextWatcher(expDateEditText, null);
        expDateEditText.addTextChangedListener(expDateWatcher);

        // Every callback from this watcher runs validateUserName again and passes the watcher's
        // string on as the error message.
        final CallbackTextWatcher userNameWatcher = new CallbackTextWatcher(userNameEditText, s -> validateUserName(s));
        userNameEditText.addTextChangedListener(userNameWatcher);

        // Validate a field when it loses focus, clear its error while it is being edited
        cardNumberEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) validateCardNumber(); else cardNumberLayout.setErrorEnabled(false);
        });
        expDateEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) validateExpDate(); else expDateLayout.setErrorEnabled(false);
        });
        cvvEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) validateCvv(); else cvvLayout.setErrorEnabled(false);
        });
        userNameEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) validateUserName(null); else userNameLayout.setErrorEnabled(false);
        });
    }

    private boolean validateExpDate() {
        // The expiry is valid only when the raw text has exactly four characters, for example four
        // digits.
        boolean valid = expDateWatcher.getRawText().length() == 4;
        // hasError holds the layout's F() result; the two ifs below act only when validity and
        // this flag disagree.
        boolean hasError = expDateLayout.F();
        if (valid && hasError) {
            expDateLayout.setErrorEnabled(false);
        }
        if (!valid && !hasError) {
            expDateLayout.setErrorEnabled(true);
            expDateLayout.setError(getContext().getString(R.string.enter_exp));
        }
        return valid;
    }

    private boolean validateCardNumber() {
        // The card number is valid when the raw text has at least 16 characters.
        boolean valid = cardNumberWatcher.getRawText().length() >= 16;
        boolean hasError = cardNumberLayout.F();
        if (valid && hasError) {
            cardNumberLayout.setErrorEnabled(false);
        }
        if (!valid && !hasError) {
            cardNumberLayout.setErrorEnabled(true);
            cardNumberLayout.setError(getContext().getString(R.string.enter_card_number));
        }
        return valid;
    }

    private boolean validateUserName(String errorMsg) {
        // Any non-empty holder name is valid.
        boolean valid = StringUtils.toStringOrEmpty(userNameEditText.getText()).length() > 0;
        boolean hasError = userNameLayout.F();
        String curError = userNameLayout.getError() == null ? null : userNameLayout.getError().toString();
        // Without an explicit message keep the current error, or fall back to the default one
        if (TextUtils.isEmpty(errorMsg)) {
            if (!TextUtils.isEmpty(curError)) errorMsg = curError; else errorMsg = getContext().getString(R.string.enter_card_holder_name);
        }
        if (valid && hasError) {
            userNameLayout.setErrorEnabled(false);
        }
        // For example, the first blur on an empty field has no current error, so the default
        // message is set; a later blur with no message keeps the current error, which equals
        // curError and leaves the layout unchanged.
        if (!errorMsg.equals(curError) && !valid) {
            userNameLayout.setErrorEnabled(true);
            userNameLayout.setError(errorMsg);
        }
        return valid;
    }

    private boolean validateCvv() {
        // The CVV is valid only when it has exactly three characters.
        boolean valid = StringUtils.toStringOrEmpty(cvvEditText.getText()).length() == 3;
        boolean hasError = cvvLayout.F();
        if (valid && hasError) {
            cvvLayout.setErrorEnabled(false);
        }
        if (!valid && !hasError) {
            cvvLayout.setErrorEnabled(true);
            cvvLayout.setError(getContext().getString(R.string.enter_cvv));
        }

        // The hint is shown only while the CVV is valid and is hidden on any error.
        cvvHint.setVisibility(valid ? View.VISIBLE : View.GONE);

        return valid;
    }

    void initLayout() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_bank_card, this);

        // In the layout editor the fields and watchers stay null, so the validate methods and
        // getters must not be called there.
        if (isInEditMode()) {
            return;
        }

        initViews();
    }

    public boolean validateAll() {
        // The non-short-circuit & runs every check, so a bad card number still marks an empty name
        // field with its error.
        return validateCardNumber() & validateExpDate() & validateCvv() & validateUserName(null);
    }

    public String getCardNumberStr() {
        // This returns the watcher's raw text, not necessarily the text as it is displayed.
        return cardNumberWatcher.getRawText();
    }

    public String getCvv() {
        return StringUtils.toStringOrEmpty(cvvEditText.getText());
    }

    public String getExpDateStr() {
        return expDateWatcher.getRawText();
    }

    public String getUserName() {
        return StringUtils.toStringOrEmpty(userNameEditText.getText());
    }

}
