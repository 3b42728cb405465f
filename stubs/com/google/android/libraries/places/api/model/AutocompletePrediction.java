package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/*
 * Stand-in for the Google Places SDK: the served 6.1.0 needs a Java 21 runtime class
 * (java.lang.MatchException) that the JVM 17 host lacks. There is no Places service on this
 * device, so every lookup fails as offline and the address search falls back to its other sources.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;

    public AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(fullText);
    }
}
