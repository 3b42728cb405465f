/*
 * Exposes string resource ids for biometric prompts, checkout and wallet PIN entry, payment
 * results and onboarding as static ints. Code in this package can pass them to Context.getString
 * or to a view without naming the app's generated class. Each value is read from that class when
 * this one loads.
 */
package auth.base;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    /**
     * Entries are in plain ASCII order, where uppercase letters sort before the underscore and
     * lowercase letters after it; that is why biometricAuthError comes before the biometric_
     * entries.
     */
    public static final int biometricAuthError = R.string.biometricAuthError;
    public static final int biometric_auth_negative_button = R.string.biometric_auth_negative_button;
    public static final int biometric_auth_subtitle = R.string.biometric_auth_subtitle;
    public static final int biometric_auth_title = R.string.biometric_auth_title;
    public static final int biometric_save_negative_button = R.string.biometric_save_negative_button;
    public static final int biometric_save_subtitle = R.string.biometric_save_subtitle;
    public static final int biometric_save_title = R.string.biometric_save_title;
    public static final int biometric_status_button = R.string.biometric_status_button;
    public static final int biometric_status_description = R.string.biometric_status_description;
    public static final int bonusesToggleExpanded = R.string.bonusesToggleExpanded;
    public static final int checkoutSuccessButton = R.string.checkoutSuccessButton;
    public static final int checkoutSuccessText = R.string.checkoutSuccessText;
    public static final int checkout_wallet = R.string.checkout_wallet;
    public static final int checkout_wallet_attempts_left = R.string.checkout_wallet_attempts_left;
    public static final int checkout_wallet_create = R.string.checkout_wallet_create;
    public static final int checkout_wallet_pin_prompt = R.string.checkout_wallet_pin_prompt;
    public static final int checkout_wallet_retry = R.string.checkout_wallet_retry;
    public static final int checkout_wallet_wrong_pin = R.string.checkout_wallet_wrong_pin;
    public static final int code_sent_to_phone = R.string.code_sent_to_phone;
    public static final int cvcTooltip = R.string.cvcTooltip;
    public static final int delete_card_error = R.string.delete_card_error;
    public static final int doneButton = R.string.doneButton;
    public static final int doneSubtitle = R.string.doneSubtitle;
    public static final int earnActionAmount = R.string.earnActionAmount;
    public static final int earnActionLabel = R.string.earnActionLabel;
    /**
     * genericError and generic_error are two distinct resources with their own fields, so editing
     * the text of one does not change what the other shows.
     */
    public static final int genericError = R.string.genericError;
    public static final int generic_error = R.string.generic_error;
    public static final int noDescription = R.string.noDescription;
    public static final int onboardingAccept = R.string.onboardingAccept;
    public static final int onboardingAgreement = R.string.onboardingAgreement;
    public static final int onboardingAgreementLink = R.string.onboardingAgreementLink;
    public static final int onboardingNext = R.string.onboardingNext;
    public static final int payAmountFormat = R.string.payAmountFormat;
    public static final int paymentSuccessButton = R.string.paymentSuccessButton;
    public static final int paymentSuccessMessage = R.string.paymentSuccessMessage;
    public static final int paymentSuccessSubtitle = R.string.paymentSuccessSubtitle;
    /**
     * Same ordering at work: pinSetFailed comes before pin_default_title because S sorts before
     * the underscore, while pinsMismatch follows pin_setup_title because s sorts after it.
     */
    public static final int pinSetFailed = R.string.pinSetFailed;
    public static final int pin_default_title = R.string.pin_default_title;
    public static final int pin_error_hint = R.string.pin_error_hint;
    public static final int pin_error_title = R.string.pin_error_title;
    public static final int pin_prompt_title = R.string.pin_prompt_title;
    public static final int pin_retry_title = R.string.pin_retry_title;
    public static final int pin_setup_title = R.string.pin_setup_title;
    public static final int pinsMismatch = R.string.pinsMismatch;
    public static final int programTermsLabel = R.string.programTermsLabel;
    public static final int replenishAmountText = R.string.replenishAmountText;
    public static final int resend_code_timer = R.string.resend_code_timer;
    public static final int swipe_action = R.string.swipe_action;
    public static final int termsLink = R.string.termsLink;
    public static final int termsText = R.string.termsText;
    /**
     * A new entry goes in its sorted place, with a field name equal to the resource name, so a
     * missing resource fails the build here.
     */
    public static final int wrongCode = R.string.wrongCode;
}
