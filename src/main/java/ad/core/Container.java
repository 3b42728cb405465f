/*
 * Holds one node's display state (flags, title, frame, parent link, position index, an optional
 * listener and an ordered list of child cards) plus its own theme. Visibility comes from
 * isVisible, where a set listener overrides the stored flag.
 */
package ad.core;

import java.util.ArrayList;
import java.util.List;
import ad.ui.Border;
import ad.ui.Listener;

public class Container extends AdFormat {
    public boolean visible = true;
    public boolean expanded = false;
    public String title;
    /**
     * Final but exposed: getChildren returns this same list, so adding or removing through it
     * changes the container directly.
     */
    public final List<AdCard> children = new ArrayList<>();
    public final Theme theme = Theme.create();
    public InterstitialAd<Listener> listener;
    public int index;
    public AdFormat parent;
    public Border frame;

    public static Container create() { return new Container(); }

    // Setters
    public void setVisible(boolean v) { this.visible = v; }
    public void setTitle(String t) { this.title = t; }
    public void setFrame(Border border) { this.frame = border; }
    public void setParent(AdFormat p) { this.parent = p; }
    public void setIndex(int i) { this.index = i; }
    public void setListener(InterstitialAd<Listener> l) { this.listener = l; }
    /**
     * Appends in call order, with no check for duplicates or null.
     */
    public void addChild(AdCard c) { children.add(c); }
    public void setExpanded(boolean exp) { this.expanded = exp; }

    // Getters
    public int getIndex()   { return this.index; }
    public InterstitialAd<Listener> getListener(){ return this.listener; }
    /**
     * Example: with visible true and a listener set, this yields false; setListener(null) brings
     * back the stored flag.
     */
    public boolean isVisible() {
        if (listener != null) {
            // если установлен слушатель, контейнер не показываем
            return false;
        }
        return visible;
    }
    public boolean isExpanded() { return this.expanded; }
    public Border getFrame() { return frame; }
    public String getTitle() { return title; }
    public AdFormat getParent() { return this.parent; }
    public List<AdCard> getChildren() { return children; }
    public Theme getTheme() { return theme; }
}
