/*
 * Section holding an ordered list of VideoTrack entries, plus a player, a state, an observer and a
 * status text that defaults to "Try to play". Tracks are appended in call order, and getTracks
 * returns a new list, so changes to that list leave the section unchanged. The other fields are
 * plain references.
 */
package ad.core;

import java.util.ArrayList;
import java.util.List;

public class VideoSection2 extends AdSection {
    public final List<VideoTrack> tracks = new ArrayList();
    public InterstitialAd<ad.media.Listener> observer;
    public ad.media.Border state;
    public PlayerHost player;
    public String statusText = "Try to play";

    public static VideoSection2 create() {
        return new VideoSection2();
    }

    /**
     * Appends without checks, so duplicates and null tracks are kept.
     */
    public void addTrack(VideoTrack track) {
        this.tracks.add(track);
    }

    public PlayerHost getPlayer() {
        return this.player;
    }

    public ad.media.Border getState() {
        return this.state;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public List<VideoTrack> getTracks() {
        return new ArrayList(this.tracks);
    }

    public InterstitialAd<ad.media.Listener> getObserver() {
        return this.observer;
    }

    public void setPlayer(PlayerHost player) {
        this.player = player;
    }

    public void setState(ad.media.Border state) {
        this.state = state;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setObserver(InterstitialAd<ad.media.Listener> observer) {
        this.observer = observer;
    }
}
