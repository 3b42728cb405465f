package app.model2;

import app.log.Logger;

/**
 * Idle state: every callback only logs, and onTick ignores msTime.
 */
public class IdleModel implements Model{
    @Override
    public void onEnter() {
        Logger.log("IdleModel","current model is idle,do nothing");
    }

    @Override
    public void onTick(long msTime) {
        Logger.log("IdleModel","current model is idle,do nothing");

    }

    @Override
    public void onExit() {
        Logger.log("IdleModel","current model is idle,do nothing");
    }
}
