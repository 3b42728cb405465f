/*
 * Contract for a video player view: its Android view plus colour, visibility, current-time and
 * maximum-time setters.
 */
package ad.core;

import android.view.View;

public interface VideoPlayerView {
    View getView();

    void setColor(int color);

    void setVisible(boolean visible);

    void setTimeChanged(float timeChanged);

    void setMaxTime(float maxTime);
}
