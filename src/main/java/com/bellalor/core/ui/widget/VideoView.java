/*
 * A TextureView that drives one MediaPlayer through a set of boolean flags. Preparation needs both
 * a data source and a surface, and these can arrive in either order: setDataSource and
 * onSurfaceTextureAvailable each call prepareIfReady, so whichever comes second starts
 * prepareAsync. onPrepared then reports the video size and plays if start() was already called.
 * The start, prepare, prepared and surface paths check released, so the player is not started or
 * prepared after release().
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.bellalor.core.util.Logger2;

import java.util.concurrent.Callable;

/**
 * Plays one video on a TextureView. The player is prepared once both the data source and the
 * surface are there; start() before that starts playback as soon as it is ready. The callback
 * set with setMyFuncIn runs when the video's size is known.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private Callable<?> onVideoSize;
    private Surface surface;
    /**
     * preparing and prepared together keep prepareAsync from running a second time, including when
     * a new surface arrives while preparation is under way.
     */
    private boolean hasSource, preparing, prepared, startRequested, released;

    public VideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
        // Registered in the constructor so the listener is in place before any prepareAsync can
        // finish.
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> notifyVideoSize());
    }

    public void setDataSource(Context context, Uri uri) {
        try {
            mediaPlayer.setDataSource(context, uri);
            hasSource = true;
            // Prepares at once if the surface already exists; otherwise onSurfaceTextureAvailable
            // does it later.
            prepareIfReady();
        } catch (Exception e) {
            // If setDataSource throws, hasSource stays false, so the player is never prepared.
            Logger2.logException(e);
        }
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void mute() {
        mediaPlayer.setVolume(0f, 0f);
    }

    public void start() {
        // The flag is kept even when the player is not prepared yet, so onPrepared can start
        // playback later.
        startRequested = true;
        if (prepared && !released) {
            mediaPlayer.start();
        }
    }

    public void setMyFuncIn(Callable<?> onVideoSize) {
        this.onVideoSize = onVideoSize;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void release() {
        if (released) return;
        released = true;
        mediaPlayer.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void prepareIfReady() {
        if (hasSource && surface != null && !preparing && !prepared && !released) {
            preparing = true;
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        }
    }

    private void onPrepared() {
        preparing = false;
        prepared = true;
        // Preparation can finish after release(); this returns before the released player is
        // touched.
        if (released) return;
        notifyVideoSize();
        if (startRequested) {
            mediaPlayer.start();
        }
    }

    private void notifyVideoSize() {
        // A width or height of 0 means the size is not known yet, so the callback waits for the
        // size-changed listener.
        if (onVideoSize == null || released || mediaPlayer.getVideoWidth() == 0 || mediaPlayer.getVideoHeight() == 0) return;
        try {
            onVideoSize.call();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (released) return;
        surface = new Surface(texture);
        // A surface that comes back after being destroyed is only reattached to a player that is
        // prepared or preparing, because preparing it again would be rejected.
        if (prepared || preparing) {
            mediaPlayer.setSurface(surface);
        } else {
            prepareIfReady();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (!released) {
            // Detaches the player from the surface before that surface is released below.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
