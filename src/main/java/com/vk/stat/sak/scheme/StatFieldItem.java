package com.vk.stat.sak.scheme;

/**
 * One named field sent with a sign-in statistics event: which field, the value it started from,
 * its previous value and its current value.
 */
public final class StatFieldItem {

    /** The fields that sign-in statistics report. */
    public enum Name {
        SELECT_COUNTRY_NAME,
        AUTH_EXISTING_ACCOUNT_OPEN,
        EXTERNAL_ACCOUNTS_SHOWING,
        CONTENTS_AUTHS,
        CAPTCHA
    }

    private final Name name;
    private final String startValue;
    private final String previousValue;
    private final String value;

    public StatFieldItem(Name name, String startValue, String previousValue, String value) {
        this.name = name;
        this.startValue = startValue;
        this.previousValue = previousValue;
        this.value = value;
    }

    public Name getName() {
        return name;
    }

    public String getStartValue() {
        return startValue;
    }

    public String getPreviousValue() {
        return previousValue;
    }

    public String getValue() {
        return value;
    }
}
