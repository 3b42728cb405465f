/*
 * Records screen analytics around a dismissible dialog. onShown logs an open and keeps the
 * returned event id, and onHidden or finishTracking later log a close or an exit tied to that id.
 * The active flag starts true and is never set back, so each instance logs at most one close, and
 * an exit logged first suppresses it.
 */
package com.vk.auth.base;

import com.vk.stat.sak.scheme.StatScreen;

import common.StatsTracker;

import dialog2.DismissibleDialog;

public final class ScreenStatsTracker implements DismissibleDialog.DismissListener {

    private final StatScreen screen;
    private final boolean trackExit;
    private StatScreen eventId;
    private boolean active = true;

    public ScreenStatsTracker(StatScreen screen, boolean trackExit) {
        this.screen = screen;
        this.trackExit = trackExit;
    }

    @Override
    public void onShown() {
        eventId = StatsTracker.trackScreenOpen$default(StatsTracker.INSTANCE, eventId, screen, null, false, 8, null);
    }

    @Override
    public void onHidden() {
        if (active) {
            StatsTracker.trackScreenClose$default(StatsTracker.INSTANCE, screen, eventId, null, 4, null);
            active = false;
        }
    }

    public final void finishTracking() {
        if (trackExit) {
            StatsTracker.trackScreenExit$default(StatsTracker.INSTANCE, screen, eventId, null, 4, null);
            active = false;
        }
    }
}
