package com.google.i18n.phonenumbers;

/**
 * Makes a PhoneNumberUtil built over the app's own metadata the one that
 * {@link PhoneNumberUtil#getInstance()} returns. It sits in the library's package because the
 * library's setter is package-private.
 */
public final class PhoneNumberUtilInstaller {

    private PhoneNumberUtilInstaller() {
    }

    public static void install(PhoneNumberUtil util) {
        PhoneNumberUtil.setInstance(util);
    }
}
