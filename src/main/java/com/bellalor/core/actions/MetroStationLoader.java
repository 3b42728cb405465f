/*
 * Loads the metro stations near a coordinate or in a named city and reports progress through a
 * LoadState callback as LOADING, then LOADED or ERROR. loadMetroStations either reports an empty
 * LOADED result at once or starts a request, skipping it when it duplicates the pending one and
 * cancelling the pending one otherwise. On success, groupStationsByLine flattens the first
 * response entry into one MetroStation per transliterated name and marks those the caller had
 * selected. The resulting list replaces the stations field. The stations field and pendingCall are
 * shared state: reset empties the first and cancels and drops the second.
 */
package com.bellalor.core.actions;

import app.callback.Consumer;
import app.callback.ValueCallback2;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.jsonapi.metro.MetroResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import maps.wrapper.LatLng;
import retrofit2.Call;

public class MetroStationLoader extends LoadStates {

    /**
     * Public list that every LOADED state carries as its data. A successful load replaces it with
     * a new list; reset, or a request that supersedes a different pending one, clears it in place.
     */
    public List<MetroStation> stations = new ArrayList<>();

    /**
     * Request in flight or last started. It is compared against each new request to detect
     * duplicates, and reset and loadMetroStations cancel it.
     */
    Call<List<MetroResponse>> pendingCall;

    /**
     * Builds one station per distinct transliteratedName, ordered by first appearance. For
     * example, station A on a red line and a blue line gives a single entry with two
     * StationColors, checked once if A is selected. A null response gives both consumers empty
     * lists, and a null consumer is skipped.
     */
    private static void groupStationsByLine(MetroResponse metroResponse, List<String> selectedMetroTransliteratedNames,
                                            Consumer<List<MetroStation>> allMetroStationsRunnable,
                                            Consumer<List<MetroStation>> selectedMetroStationsRunnable) {

        List<MetroStation> selectedMetroStations = new ArrayList<>();
        List<MetroStation> allMetroStations = new ArrayList<>();

        if (metroResponse != null) {

            // A station served by several lines is kept once and collects the colors of each line
            HashMap<String, MetroStation> hashMap = new HashMap<>();
            for (MetroResponse.Line line : metroResponse.getLines()) {
                for (MetroResponse.Line.Station s : line.getStations()) {
                    MetroStation metroStation = MetroStation.fromStation(s);

                    MetroStation p = hashMap.get(metroStation.transliteratedName);
                    if (p == null) {
                        metroStation.cityName = metroResponse.name;

                        // Makes sure the colors list exists so that later lines serving this
                        // station can append to it.
                        if (metroStation.colors == null) {
                            metroStation.colors = new ArrayList<>();
                        }
                        metroStation.colors.add(new MetroStation.StationColors(line.color, line.borderColor));

                        allMetroStations.add(metroStation);
                        // Linear scan over the selected names. The break keeps a name listed twice
                        // in the selection from adding the station twice.
                        for (String name : selectedMetroTransliteratedNames) {
                            if (name.equals(metroStation.transliteratedName)) {
                                metroStation.checked = true;
                                selectedMetroStations.add(metroStation);
                                break;
                            }
                        }

                        hashMap.put(metroStation.transliteratedName, metroStation);
                    } else {
                        // The colors list exists here because the station's first occurrence
                        // created it when it was null.
                        p.colors.add(new MetroStation.StationColors(line.color, line.borderColor));
                    }
                }
            }
        }

        if (allMetroStationsRunnable != null) {
            allMetroStationsRunnable.accept(allMetroStations);
        }
        if (selectedMetroStationsRunnable != null) {
            selectedMetroStationsRunnable.accept(selectedMetroStations);
        }
    }

    /**
     * eventRunnable is called directly, so callers must pass a non-null callback.
     */
    private void notifyState(LoadState state, ValueCallback2<LoadState> eventRunnable) {
        eventRunnable.accept(state);
    }

    /**
     * Empties stations and forgets the pending call. The call is cancelled unless it is already
     * cancelled.
     */
    public void reset() {
        stations.clear();
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
        pendingCall = null;
    }

    public void loadMetroStations(final BaseActivity activity, final LatLng latLng, String geolocatedCity, final List<MetroStation> selectedStations, final ValueCallback2<LoadState> stateRunnable) {
        final boolean isHasLatLon = GpsLocationTracker.isValidLatLng(latLng);
        // With no valid coordinate and an empty city there is nothing to query. The pending call
        // is cancelled, stations are cleared, and LOADED is reported with the empty list without
        // any network request.
        if (!isHasLatLon && TextHelper.isEmpty2(geolocatedCity)) {
            reset();
            LoadState loaded = LoadState.LOADED;
            loaded.setData(stations);
            notifyState(loaded, stateRunnable);
        } else {
            // Invalid coordinates are sent as null latitude and longitude, so in that case only
            // the city name selects the result.
            Call<List<MetroResponse>> call = ApiServiceProvider.getService().getMetroStations(isHasLatLon ? latLng.latitude : null, isHasLatLon ? latLng.longitude : null, geolocatedCity);
            Call<List<MetroResponse>> lastCall = pendingCall;
            pendingCall = call;
            if (lastCall != null) {
                // For an identical request, the older call stays pending and the new call is
                // dropped. No LOADING is sent because the older call's listener will report the
                // result.
                if (RequestRunner.isDuplicateCall(lastCall, call)) {
                    pendingCall = lastCall;
                    return;
                } else {
                    // A different request supersedes the old one: the stale stations are cleared
                    // and the old call is cancelled.
                    stations.clear();
                    if (!lastCall.isCanceled()) {
                        lastCall.cancel();
                    }
                }
            }
            notifyState(LoadState.LOADING, stateRunnable);

            activity.executeSilently(pendingCall, new RequestRunner.ResponseListener<List<MetroResponse>>() {
                @Override
                public void onSuccess(RequestRunner.Response2<List<MetroResponse>> response) {
                    // Only the first response entry is used, and only if it has a non-empty list
                    // of lines. In every other case null is passed and the result is an empty
                    // list.
                    MetroResponse metroResponse = (response.body != null && !response.body.isEmpty() && response.body.get(0) != null && response.body.get(0).getLines() != null && !response.body.get(0).getLines().isEmpty()) ? response.body.get(0) : null;
                    List<String> selectedNames = new ArrayList<>();
                    for (MetroStation p : selectedStations) {
                        selectedNames.add(p.transliteratedName);
                    }
                    // Only the all-stations consumer is given, so the stations field receives
                    // every station. The selected stations are still flagged through their checked
                    // field.
                    buildStations(metroResponse, selectedNames, (Consumer<List>) allStations -> setStations(allStations), null);
                    LoadState loaded = LoadState.LOADED;
                    loaded.setData(stations);
                    dispatchState(MetroStationLoader.this, loaded, stateRunnable);
                }

                private void setStations(List allStations) {
                    MetroStationLoader.this.stations = allStations;
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult er, Call<List<MetroResponse>> call) {
                    // A failure cancels and forgets the call and empties stations before reporting
                    // ERROR with the ErrorResult as its data.
                    reset();
                    LoadState error = LoadState.ERROR;
                    error.setData(er);
                    dispatchState(MetroStationLoader.this, error, stateRunnable);
                }

                @Override
                public void showProgress(Object key, boolean showOrHide) {
                    RequestCallbacks.showProgressDefault(this, key, showOrHide);
                }

                @Override
                public void hideProgress(Object key, boolean cancelled) {
                    RequestCallbacks.hideProgressDefault(this, key, cancelled);
                }

                @Override
                public boolean isCanceled() {
                    return RequestCallbacks.shouldIgnore(this);
                }
            });
        }
    }

    static void dispatchState(MetroStationLoader loader, LoadState eventState, ValueCallback2<LoadState> eventRunnable) {
        loader.notifyState(eventState, eventRunnable);
    }

    static void buildStations(MetroResponse metroResponse, List selectedNames, Consumer allMetroStationsRunnable, Consumer selectedMetroStationsRunnable) {
        groupStationsByLine(metroResponse, selectedNames, allMetroStationsRunnable, selectedMetroStationsRunnable);
    }
}
