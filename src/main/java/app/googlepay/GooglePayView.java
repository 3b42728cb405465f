/*
 * View contract that declares nothing beyond what TrackListView already has.
 */
package app.googlepay;

import listing.TrackListView;

public interface GooglePayView extends TrackListView {
}
