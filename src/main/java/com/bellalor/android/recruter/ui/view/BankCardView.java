/*
 * Collects bank card details in a form inflated from a layout: card number, expiry date, security
 * code and cardholder name, each an edit text inside a TextInputLayout. Formatting watchers are
 * attached to the card number, expiry and name fields, and callers read the cleaned values through
 * the getters. Each field is checked when it loses focus, and its error is cleared when it gains
 * focus. Every validator only turns the error on or off when its state has to change, then returns
 * whether the field is valid. bindViews must have run before any getter or validator is used,
 * which does not happen in the layout editor.
 */
package com.bellalor.android.recruter.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import billing.IdRes;
import billing.LayoutRes;
import billing.StringRes;

import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.util.TextHelper;

import ui.format.CardNumberWatcher;
import ui.format.ExpiryDateWatcher;
import ui.format.NameInputWatcher;

public class BankCardView extends LinearLayout {

    public AppCompatEditText cardNumberInput;
    TextInputLayout cardNumberLayout;
    AppCompatEditText expDateInput;
    TextInputLayout expDateLayout;
    AppCompatEditText cvvInput;
    TextInputLayout cvvLayout;
    public AppCompatEditText userNameInput;
    TextInputLayout userNameLayout;
    View cvvHelpView;

    ExpiryDateWatcher expDateWatcher;
    CardNumberWatcher cardNumberWatcher;

    /**
     * Valid when the expiry text has exactly 4 characters once the watcher strips the slash, so
     * "12/27" becomes "1227" and passes. The error is enabled only if it is not already shown, so
     * a second failed blur does not set the message again.
     */
    private boolean validateExpDate() {
        boolean currentValid = expDateWatcher.getTextWithoutSlash().length() == 4;
        boolean currentState = expDateLayout.isErrorEnabled();

        if (currentValid && currentState) {
            expDateLayout.setErrorEnabled(false);
        }

        if (!currentValid && !currentState) {
            expDateLayout.setErrorEnabled(true);
            expDateLayout.setError(getContext().getString(StringRes.exp_date));
        }
        return currentValid;
    }

    /**
     * Needs at least 16 characters once the watcher strips the spaces, so "4111 1111 1111 1111"
     * becomes 16 characters and passes, while 15 fails. There is no upper bound here.
     */
    private boolean validateCardNumber() {
        boolean currentValid = cardNumberWatcher.getTextWithoutSpaces().length() >= 16;
        boolean currentState = cardNumberLayout.isErrorEnabled();

        if (currentValid && currentState) {
            cardNumberLayout.setErrorEnabled(false);
        }

        if (!currentValid && !currentState) {
            cardNumberLayout.setErrorEnabled(true);
            cardNumberLayout.setError(getContext().getString(StringRes.card_number));
        }
        return currentValid;
    }

    /**
     * The error argument comes either from the name watcher or, as null, from a blur. If it is
     * null or empty, the error already on screen is reused, and failing that the default name
     * message is used. The name is valid when it is non-empty. A new error is shown only when the
     * field is invalid and the text differs from the one already displayed, so repeated calls with
     * the same message leave the layout alone.
     */
    private boolean validateUserName(String error) {
        boolean currentValid = TextHelper.nullToEmpty(userNameInput.getText()).length() > 0;
        boolean currentState = userNameLayout.isErrorEnabled();

        final String oldError = userNameLayout.getError() == null ? null : userNameLayout.getError().toString();
        if (TextUtils.isEmpty(error)) {
            if (!TextUtils.isEmpty(oldError)) {
                error = oldError;
            } else {
                error = getContext().getString(StringRes.user_name);
            }
        }
        if (currentValid && currentState) {
            userNameLayout.setErrorEnabled(false);
        }

        if (error != null && !error.equals(oldError) && !currentValid) {
            userNameLayout.setErrorEnabled(true);
            userNameLayout.setError(error);
        }
        return currentValid;
    }

    private boolean validateCvv() {
        // The code is valid only at exactly 3 characters, so both 2 and 4 fail.
        boolean currentValid = TextHelper.nullToEmpty(cvvInput.getText()).length() == 3;
        boolean currentState = cvvLayout.isErrorEnabled();

        if (currentValid && currentState) {
            cvvLayout.setErrorEnabled(false);
        }

        if (!currentValid && !currentState) {
            cvvLayout.setErrorEnabled(true);
            cvvLayout.setError(getContext().getString(StringRes.code));
        }

        // Shown only while the entered code is valid
        cvvHelpView.setVisibility(currentValid ? View.VISIBLE : View.GONE);

        return currentValid;
    }

    /**
     * Losing focus runs the check. Gaining focus hides any error so the user can edit without a
     * stale message.
     */
    private void onCardNumberFocusChanged(View v, boolean f) {
        if (!f) {
            validateCardNumber();
        } else {
            cardNumberLayout.setErrorEnabled(false);
        }
    }

    private void onExpDateFocusChanged(View v, boolean f) {
        if (!f) {
            validateExpDate();
        } else {
            expDateLayout.setErrorEnabled(false);
        }
    }

    private void onCvvFocusChanged(View v, boolean f) {
        if (!f) {
            validateCvv();
        } else {
            cvvLayout.setErrorEnabled(false);
        }
    }

    private void onUserNameFocusChanged(View v, boolean f) {
        if (!f) {
            validateUserName(null);
        } else {
            userNameLayout.setErrorEnabled(false);
        }
    }

    /**
     * Resolves views from the layout inflated in init, then wires the watchers before the focus
     * listeners. The card number and expiry watchers are kept in fields because the validators and
     * getters read the stripped text from them.
     */
    private void bindViews() {
        cardNumberInput = findViewById(IdRes.card_number_input);
        cardNumberLayout = findViewById(IdRes.card_number_layout);
        expDateInput = findViewById(IdRes.exp_date_input);
        expDateLayout = findViewById(IdRes.exp_date_layout);
        cvvInput = findViewById(IdRes.cvv_input);
        cvvLayout = findViewById(IdRes.cvv_layout);
        cvvHelpView = findViewById(IdRes.cvv_help);

        this.userNameInput = findViewById(IdRes.user_name_input);
        this.userNameLayout = findViewById(IdRes.user_name_layout);
        MySwitch swOferte = findViewById(IdRes.sw_oferte);
        TextView tvOferte = findViewById(IdRes.tv_oferte);

        this.cardNumberWatcher = new CardNumberWatcher(cardNumberInput, null);
        cardNumberInput.addTextChangedListener(cardNumberWatcher);
        this.expDateWatcher = new ExpiryDateWatcher(expDateInput, null);
        expDateInput.addTextChangedListener(expDateWatcher);
        // The name watcher reports errors back through validateUserName, so typing can show an
        // error without a focus change.
        NameInputWatcher nameInputWatcher = new NameInputWatcher(userNameInput, error -> validateUserName(error));
        userNameInput.addTextChangedListener(nameInputWatcher);

        cardNumberInput.setOnFocusChangeListener((v, f) -> onCardNumberFocusChanged(v, f));
        expDateInput.setOnFocusChangeListener((v, f) -> onExpDateFocusChanged(v, f));
        cvvInput.setOnFocusChangeListener((v, f) -> onCvvFocusChanged(v, f));
        userNameInput.setOnFocusChangeListener((v, f) -> onUserNameFocusChanged(v, f));
    }

    /**
     * Only constructors that take an AttributeSet are provided, so the view is meant to be
     * declared in XML.
     */
    public BankCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Inflates the layout into this view with a vertical orientation. In edit mode it returns
     * before bindViews, so no watchers or listeners run in the layout preview.
     */
    void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_bank_card, this);

        if (isInEditMode()) {
            return;
        }
        bindViews();
    }

    /**
     * Returns the number as the watcher holds it, with the display spaces removed.
     */
    public String getCardNumberStr() {
        return cardNumberWatcher.getTextWithoutSpaces();
    }

    public String getCvv() {
        return TextHelper.nullToEmpty(cvvInput.getText());
    }

    /**
     * Returns the expiry text without the slash, for example "1227" for "12/27".
     */
    public String getExpDateStr() {
        return expDateWatcher.getTextWithoutSlash();
    }

    public String getUserName() {
        return TextHelper.nullToEmpty(userNameInput.getText());
    }
}
