package com.vk.auth;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.registration.funnels.TrackingElement;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * The sign-in SDK's host activity for the auth screens. AuthActivityTracker counts it as an auth
 * activity.
 */
public class DefaultAuthActivity extends AppCompatActivity {

    /** The fields the host tracks for the funnel: none, its screens track their own. */
    public List<Pair<TrackingElement, Function0<String>>> getFunnelPairs() {
        return null;
    }
}
