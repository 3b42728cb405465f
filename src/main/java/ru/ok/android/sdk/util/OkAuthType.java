package ru.ok.android.sdk.util;

/** Which way an OK sign-in may go; ANY lets the SDK choose. */
public enum OkAuthType {
    ANY
}
