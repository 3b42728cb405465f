package com.vk.auth.email;

/** One slot of the e-mail screen's domain suggestions: its domain, whether it is the chosen one, and what a tap on it does. */
public final class SlotStateUtils {
    private final String domain;
    private final boolean chosen;
    private final Runnable onClick;

    public SlotStateUtils(String domain, boolean chosen, Runnable onClick) {
        this.domain = domain;
        this.chosen = chosen;
        this.onClick = onClick;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void click() {
        onClick.run();
    }
}
