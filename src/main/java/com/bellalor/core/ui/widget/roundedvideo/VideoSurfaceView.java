/*
 * A GLSurfaceView subclass that keeps a MediaPlayer reference given through setMediaPlayer and
 * offers setters for corner radii and the video aspect ratio.
 */
package com.bellalor.core.ui.widget.roundedvideo;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

public class VideoSurfaceView extends GLSurfaceView {

    MediaPlayer mediaPlayer;

    protected VideoSurfaceView() {
        super(null);
    }

    private void resumeRendering() {
    }

    @Override
    public void onResume() {
        // queueEvent runs the call on the GL render thread, and it is queued before the superclass
        // resumes that thread.
        queueEvent(this::resumeRendering);
        super.onResume();
    }

    public void setCornerRadius(float cornerRadius) {
        // One radius is passed to all four corners, in the order top left, top right, bottom
        // right, bottom left.
        setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    public void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        throw new Error();
    }

    public void setVideoAspectRatio(float aspectRatio) {
        throw new Error();
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
