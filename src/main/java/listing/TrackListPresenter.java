/*
 * Lets a presenter bound to a TrackListView subtype receive a new list of tracks.
 */
package listing;

import ui.lifecycle.ContextProvider;

import listadapter.Item;

import java.util.List;

public interface TrackListPresenter<P extends TrackListView> extends ContextProvider<P> {
    void setTracks(List<? extends Item> list);
}
