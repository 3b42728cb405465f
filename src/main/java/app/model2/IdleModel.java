/*
 * A Model whose three lifecycle callbacks do nothing except log the same idle message under the
 * IdleModel tag; onTick ignores its time.
 */
package app.model2;

import logging.Logger2;

public class IdleModel implements Model{
    @Override
    public void onEnter() {
        Logger2.log("IdleModel","current model is idle,do nothing");
    }

    @Override
    public void onTick(long msTime) {
        Logger2.log("IdleModel","current model is idle,do nothing");

    }

    @Override
    public void onExit() {
        Logger2.log("IdleModel","current model is idle,do nothing");
    }
}
