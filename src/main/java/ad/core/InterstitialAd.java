/*
 * Holds the state and display options of a full-screen ad section: labels, playback and close
 * flags, progress, an optional image, companion ad data and a video section of type T. Count and
 * duration come from the video and are zero while no video is set. Most members are plain getters
 * and setters with no checks on their values.
 */
package ad.core;

import java.util.ArrayList;

import ad.media.Border;
import ad.media.Listener;

public final class InterstitialAd<T extends VideoSection> extends AdSection {

    public final ArrayList<AdData> companions = new ArrayList<>();

    public String closeLabel = "Close";
    /**
     * A format string with one %d integer placeholder.
     */
    public String skipMessage = "Ad can be skipped after %ds";
    public String replayLabel = "Replay";
    /**
     * skipped starts false and changes only through setSkipped, independent of the skippable flag.
     */
    public boolean skipped = false;
    public boolean playable = true;
    public boolean skippable = true;
    public boolean closeable = true;
    public boolean replayable = true;
    public boolean soundEnabled = true;
    public boolean autoPlayEnabled = true;
    public float progress = 0.0f;
    /**
     * position starts at 0 and has only a getter, so nothing in this class changes it.
     */
    public int position = 0;

    public Border image;
    public T video;

    public InterstitialAd() {
    }

    /**
     * Fixes the video type to Listener for callers that need no other section type.
     */
    public static InterstitialAd<Listener> createDefault() {
        return InterstitialAd.create();
    }

    public static <T extends VideoSection> InterstitialAd<T> create() {
        return new InterstitialAd<>();
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setVideo(T video) {
        this.video = video;
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public boolean isReplayable() {
        return replayable;
    }

    public void setReplayable(boolean replayable) {
        this.replayable = replayable;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public String getSkipMessage() {
        return skipMessage;
    }

    public String getCloseLabel() {
        return closeLabel;
    }

    public void setCloseLabel(String closeLabel) {
        this.closeLabel = closeLabel;
    }

    public T getVideo() {
        return video;
    }

    public Border getImage() {
        return image;
    }

    public void setSkipMessage(String skipMessage) {
        this.skipMessage = skipMessage;
    }

    public void setVolume(float volume) {
    }

    public void setSpeed(float speed) {
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setImage(Border image) {
        this.image = image;
    }

    public String getReplayLabel() {
        return replayLabel;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setReplayLabel(String replayLabel) {
        this.replayLabel = replayLabel;
    }

    @Override
    public int getCount() {
        // Delegates to the video, so an ad without a video reports zero.
        return (video != null) ? video.getCount() : 0;
    }

    @Override
    public int getDuration() {
        // Zero without a video; otherwise the video's own duration.
        return (video != null) ? video.getDuration() : 0;
    }

    public void addCompanion(AdData adData) {
        companions.add(adData);
    }

    /**
     * Returns a copy, so changing the result does not add companions here; the AdData objects
     * themselves are shared.
     */
    public ArrayList<AdData> getCompanions() {
        return new ArrayList<>(companions);
    }

    public float getProgress() {
        return progress;
    }

    public int getPosition() {
        return position;
    }

}
