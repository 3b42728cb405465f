package com.vk.registration.funnels;

/** The sign-up funnel's tracked fields; no caller names one yet. */
public final class TrackingFields {
    private TrackingFields() {
    }

    public enum Field {
    }
}
