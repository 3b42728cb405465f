/*
 * Holds the values one checkout is set up with. It has immutable fields for the host's inputs,
 * plus one mutable PIN-check holder that the screens read and write through getVerificationInfo.
 */
package com.vk.superapp.welleza.checkout.config;

import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationInfo;

import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;

/**
 * What the host gives the checkout: the config id, the payer, the order's extra options and the
 * switches for pay-method change, bonuses and Google Pay, and the merchant paid.
 */
public final class WelleZaCheckoutConfig {
    private final int id;
    private final UserInfoProvider userInfoProvider;
    private final VkExtraPaymentOptions extraPaymentOptions;
    private final boolean canChangePayMethod;
    private final Features features;
    private final PaymentSettings paymentSettings;
    private final VkMerchantInfo merchantInfo;

    /** The PIN check state shared by the checkout's PIN screens. */
    private final PayVerificationInfo verificationInfo = new PayVerificationInfo();

    /**
     * All references are stored as given, with no null checks or copies.
     */
    public WelleZaCheckoutConfig(int id, UserInfoProvider userInfoProvider, VkExtraPaymentOptions extraPaymentOptions,
            boolean canChangePayMethod, Features features, PaymentSettings paymentSettings, VkMerchantInfo merchantInfo) {
        this.id = id;
        this.userInfoProvider = userInfoProvider;
        this.extraPaymentOptions = extraPaymentOptions;
        this.canChangePayMethod = canChangePayMethod;
        this.features = features;
        this.paymentSettings = paymentSettings;
        this.merchantInfo = merchantInfo;
    }

    public int getId() {
        return this.id;
    }

    public UserInfoProvider getUserInfoProvider() {
        return this.userInfoProvider;
    }

    public VkExtraPaymentOptions getExtraPaymentOptions() {
        return this.extraPaymentOptions;
    }

    /**
     * When false, the checkout is told the user may not switch away from the preset payment
     * method.
     */
    public boolean canChangePayMethod() {
        return this.canChangePayMethod;
    }

    public Features getFeatures() {
        return this.features;
    }

    public PaymentSettings getPaymentSettings() {
        return this.paymentSettings;
    }

    public VkMerchantInfo getMerchantInfo() {
        return this.merchantInfo;
    }

    /**
     * This returns the same mutable instance on every call, so a PIN error or attempt count saved
     * by one screen is seen by the next. It is created with the config, so each new config starts
     * with no error and no count.
     */
    public PayVerificationInfo getVerificationInfo() {
        return this.verificationInfo;
    }

    /**
     * Wraps the checkout's optional features; it currently carries only the bonus switch.
     */
    public static final class Features {
        private final boolean bonusesEnabled;

        public Features(boolean bonusesEnabled) {
            this.bonusesEnabled = bonusesEnabled;
        }

        public boolean isBonusesEnabled() {
            return this.bonusesEnabled;
        }
    }

    public static final class PaymentSettings {
        /**
         * The flag is negative: true turns Google Pay off, and false leaves it available.
         */
        private final boolean googlePayDisabled;

        public PaymentSettings(boolean googlePayDisabled) {
            this.googlePayDisabled = googlePayDisabled;
        }

        public boolean isGooglePayDisabled() {
            return this.googlePayDisabled;
        }
    }
}
