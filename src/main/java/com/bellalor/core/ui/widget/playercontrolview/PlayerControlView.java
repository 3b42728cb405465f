package com.bellalor.core.ui.widget.playercontrolview;

import android.content.Context;
import android.widget.MediaController;

/**
 * Play/pause and seek controls shown over a VideoView. getMediaControllerWrapper gives the
 * controller that VideoView.setMediaController takes.
 */
public class PlayerControlView extends MediaController {

    public PlayerControlView(Context context) {
        super(context);
    }

    public MediaController getMediaControllerWrapper() {
        return this;
    }
}
