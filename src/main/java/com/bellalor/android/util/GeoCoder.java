/*
 * Turns a map point into a display address, city and street. getAddressFromLatLng queries the
 * platform Geocoder synchronously and builds an AddressData from buildAddressString, then from
 * joinAddressLines when that yields nothing, then picks a city per candidate.
 * decodeCoordinatesToAddress runs that lookup on App's executor, then tries the site search
 * service and the backend geocoder while the address text is still empty. It posts the outcome to
 * the caller's callback through the ApiManager's RefreshTask. Callers first receive an all-null
 * callback before any lookup starts.
 */
package com.bellalor.android.util;

import android.location.Address;
import android.location.Geocoder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hms.site.api.SearchResultListener;
import com.huawei.hms.site.api.SearchService;
import com.huawei.hms.site.api.SearchServiceFactory;
import com.huawei.hms.site.api.model.DetailSearchRequest;
import com.huawei.hms.site.api.model.DetailSearchResponse;
import com.huawei.hms.site.api.model.SearchStatus;
import com.huawei.hms.site.api.model.Site;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.GeocoderData;
import com.bellalor.android.ui.base.ApiManager;
import services.config.ClientConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import maps.wrapper.LatLng;

public class GeoCoder {

    public static String joinAddressLines(Address address) {
        String addressStr1 = null;
        for (int i = address.getMaxAddressLineIndex() - 2; i >= 0; i--) {
            ErrorLogger.logDebug("GeoCoder", "AddressLine " + address.getAddressLine(i));
            if (address.getAddressLine(i) != null) {
                addressStr1 = (addressStr1 == null ? "" : addressStr1) + address.getAddressLine(i);

            }

            // The ", " separator is added after each step once text exists, except at index 0, so
            // the final line gets none.
            if (i == 0 || TextUtils.isEmpty(addressStr1)) {
                continue;

            } else {
                addressStr1 += ", ";
            }
        }

        return addressStr1;
    }

    /**
     * Joins admin area, sub-admin area and thoroughfare with commas, and with the flag also
     * sub-thoroughfare and feature name. Each later part is skipped when null or already a
     * substring of the text so far; e.g. admin "A", sub-admin "B", street "C", sub-thoroughfare
     * "7", feature "7" gives "A, B, C, 7". Never returns null.
     */
    public static String buildAddressString(Address address, boolean addStreetWithBuildingNumbers) {
        String cityStr = "";
        String formattedAddressStr = "";
        // The admin area is dropped when empty or when it is a substring of this fixed literal.
        cityStr += TextUtils.isEmpty(address.getAdminArea()) || "\u041c\u043e\u0441\u0446\u043e\u0449 \u041e\u0431\u043b\u0430\u0441\u0442".contains(address.getAdminArea()) ? "" : address.getAdminArea();
        // Sub-admin area is added when admin area is null, or when both exist and the admin area
        // text does not already contain it.
        if (address.getAdminArea() == null || (address.getAdminArea() != null && address.getSubAdminArea() != null && !address.getAdminArea().contains(address.getSubAdminArea()))) {
            cityStr += address.getSubAdminArea() == null ? "" : (TextUtils.isEmpty(cityStr) ? "" : ", ") + address.getSubAdminArea();
        }
        cityStr += address.getThoroughfare() == null ? "" : (TextUtils.isEmpty(cityStr) ? "" : ", ") + address.getThoroughfare();
        String addrFull = cityStr;
        if (addStreetWithBuildingNumbers) {
            addrFull += address.getSubThoroughfare() == null || addrFull.contains(address.getSubThoroughfare()) ? "" : (TextUtils.isEmpty(addrFull) ? "" : ", ") + address.getSubThoroughfare();
            addrFull += address.getFeatureName() == null || addrFull.contains(address.getFeatureName()) ? "" : (TextUtils.isEmpty(addrFull) ? "" : ", ") + address.getFeatureName();
        }
        formattedAddressStr = addrFull;
        return formattedAddressStr;
    }

    /**
     * decodeCoordinatesToAddress calls this with three nulls first, then with the result or with
     * three empty strings.
     */
    public interface AddressCallback {
        void onAddressResult(String formattedAddressStr, String cityStr, String streetStr);
    }

    /**
     * Mutable lookup result; the no-arg constructor leaves all three fields empty, and an empty
     * formattedAddressStr is what the lookups treat as not found.
     */
    public static class AddressData implements Parcelable {
        public String cityStr = "";
        public String streetStr = "";
        public String formattedAddressStr = "";


        public AddressData(String cityStr, String streetStr, String formattedAddressStr) {
            this.cityStr = cityStr;
            this.streetStr = streetStr;
            this.formattedAddressStr = formattedAddressStr;
        }

        public AddressData() {
        }

        @Override
        public String toString() {
            return "AddressData{" +
                    "cityStr='" + cityStr + '\'' +
                    ", streetStr='" + streetStr + '\'' +
                    ", formattedAddressStr='" + formattedAddressStr + '\'' +
                    '}';
        }

        /**
         * Reads fields in the same order writeToParcel writes them; the two must change together.
         */
        protected AddressData(Parcel in) {
            cityStr = in.readString();
            streetStr = in.readString();
            formattedAddressStr = in.readString();
        }

        public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
            @Override
            public AddressData createFromParcel(Parcel in) {
                return new AddressData(in);
            }

            @Override
            public AddressData[] newArray(int size) {
                return new AddressData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cityStr);
            dest.writeString(this.streetStr);
            dest.writeString(this.formattedAddressStr);
        }
    }

    /**
     * Blocking lookup on the device geocoder. It returns an empty AddressData, never null, when no
     * geocoder backend exists, the point is null, the query throws, or nothing is found.
     */
    public static AddressData getAddressFromLatLng(LatLng point, boolean addStreetWithBuildingNumbers) {
        if (!Geocoder.isPresent()) {
            return new AddressData();
        }
        // Results are requested in Russian regardless of the device locale.
        Locale glocale = new Locale("ru");
        Geocoder geocoder = new Geocoder(App.getContext(), glocale);
        List<Address> addresses = null;
        try {
            if (point != null) {
                // At most 3 candidates are requested; the loops below scan them in order.
                addresses = geocoder.getFromLocation(point.c, point.d, 3);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        AddressData addressData = new AddressData();
        ErrorLogger.logDebug("GeoCoder", "addresses " + addresses);
        if (addresses == null || addresses.isEmpty()) {
            return addressData;
        }
        // Takes the first candidate whose built string is non-empty. streetStr comes from that
        // same candidate, or from the last one if none succeeds, because the check runs before
        // each assignment.
        for (Address address : addresses) {
            if (!TextUtils.isEmpty(addressData.formattedAddressStr)) {
                break;
            }
            addressData.formattedAddressStr = buildAddressString(address, addStreetWithBuildingNumbers);
            addressData.streetStr = address.getThoroughfare();
        }

        ErrorLogger.logDebug("GeoCoder", "addressStr1 " + addressData.formattedAddressStr);

        // Second pass over the same candidates using raw address lines, for when no structured
        // fields produced text.
        if (TextUtils.isEmpty(addressData.formattedAddressStr)) {
            for (Address address : addresses) {
                ErrorLogger.logDebug("GeoCoder", "getMaxAddressLineIndex " + address.getMaxAddressLineIndex());
                if (TextUtils.isEmpty(addressData.formattedAddressStr)) {
                    addressData.formattedAddressStr = joinAddressLines(address);

                } else {
                    break;
                }
            }
        }
        ErrorLogger.logDebug("GeoCoder", "addressStr2 " + addressData.formattedAddressStr);

        // City comes from the first candidate that has any of locality, sub-admin area or admin
        // area, in that priority within the candidate. Later candidates are not consulted for a
        // better field.
        for (Address address : addresses) {
            if (address.getLocality() != null) {
                addressData.cityStr = address.getLocality();
                break;
            } else if (address.getSubAdminArea() != null) {
                addressData.cityStr = address.getSubAdminArea();
                break;
            } else if (address.getAdminArea() != null) {
                addressData.cityStr = address.getAdminArea();
                break;
            }
        }
        // Prefixes the city when the address text doesn't already contain it; e.g. city "X" and
        // text "Y, Z" become "X, Y, Z".
        if (!TextUtils.isEmpty(addressData.formattedAddressStr) && !TextUtils.isEmpty(addressData.cityStr) && !addressData.formattedAddressStr.contains(addressData.cityStr)) {
            addressData.formattedAddressStr = addressData.cityStr + (TextUtils.isEmpty(addressData.cityStr) ? "" : ", ") + addressData.formattedAddressStr;
        }
        ErrorLogger.logDebug("GeoCoder", "getFromGeocoder " + addressData);
        return addressData;
    }

    /**
     * Reads apiManager.getRefreshTask() and records the caller's stack before handing work to
     * App's executor, so both come from the calling thread. Results reach callback only through
     * that RefreshTask; if it is null, the lookup still runs, but callback gets no second call and
     * a shown progress indicator is not hidden.
     */
    public void decodeCoordinatesToAddress(final ApiManager apiManager, final boolean showProgress, final LatLng point, final boolean addStreetWithBuildingNumbers, final AddressCallback callback) {
        ErrorLogger.logDebug("GeoCoder", "decodeCoordinatesToAddress");
        // Callers get this all-null call synchronously, before the point is checked, so they must
        // accept nulls.
        callback.onAddressResult(null, null, null);
        // A null point ends here with a toast; no progress is shown and no further callback
        // follows.
        if (point == null) {
            DimenUtils.showToast(App.getContext(), App.getContext().getString(R.string.toast_failed_coordinates));
            return;
        }
        if (showProgress) {
            apiManager.setLoading(null);
        }
        final RefreshTask refreshTask = apiManager.getRefreshTask();
        // Created only for its stack trace, which is attached to any worker-thread exception
        // through CrossThreadException.
        final Exception exceptionRoot = new Exception();
        App.getExecutor().execute(() -> {
            try {

                // Single-element array, so the search listener below can replace the result while
                // the reference stays effectively final.
                AddressData[] addressData = new AddressData[]{getAddressFromLatLng(point, addStreetWithBuildingNumbers)};
                // Fall back to the site search service, then to the backend geocoder
                if (TextUtils.isEmpty(addressData[0].formattedAddressStr) && NetworkHelper.isAvailable()) {
                    SearchService searchService = null;
                    try {
                        // The API key from ClientConfig is URL-encoded as UTF-8; if encoding
                        // throws, searchService stays null and this step is skipped.
                        searchService = SearchServiceFactory.create(App.getContext(), URLEncoder.encode(ClientConfig.getInstance(App.getContext()).getString("client/api_key"), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (searchService != null) {
                        DetailSearchRequest request = new DetailSearchRequest();
                        // detailSearch reports through callbacks, so the latch holds the worker
                        // thread until either listener method runs.
                        final CountDownLatch latch = new CountDownLatch(1);
                        searchService.detailSearch(request, new SearchResultListener<DetailSearchResponse>() {
                            @Override
                            public void onSearchResult(DetailSearchResponse results) {
                                Site site = results.getSite();
                                if (site != null) {
                                    // City falls back from locality to sub-admin area to admin
                                    // area, as in getAddressFromLatLng; the formatted address is
                                    // taken from the site unchanged, without a city prefix.
                                    addressData[0] = new AddressData(site.getAddress().getLocality() != null ? site.getAddress().getLocality() :
                                            site.getAddress().getSubAdminArea() != null ? site.getAddress().getSubAdminArea() : site.getAddress().getAdminArea() , site.getAddress().getThoroughfare(), site.getFormatAddress());
                                }
                                ErrorLogger.logInfo("GeoCoder", "search result is : " + results);
                                latch.countDown();
                            }

                            @Override
                            public void onSearchError(SearchStatus status) {
                                ErrorLogger.logWarning("GeoCoder", "onSearchError is: " + status.getErrorCode());
                                latch.countDown();
                            }
                        });
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            ErrorLogger.logException(e);
                        }

                    }
                }


                // Runs whenever the text is still empty, including when the network check skipped
                // the site search. execute() blocks this worker thread, and an IOException or an
                // empty body leaves the previous result.
                if (TextUtils.isEmpty(addressData[0].formattedAddressStr)) {
                    GeocoderData body = null;
                    try {
                        body = ApiClient.getService().getGeocoder(point.c, point.d).execute().body();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (body != null) {
                        // The backend response carries no street, so streetStr is null for this
                        // source.
                        addressData[0] = new AddressData(body.city, null, body.formattedAddress);
                    }
                }

                if (refreshTask != null) {
                    final AddressData addressData2 = addressData[0];
                    refreshTask.post(() -> {
                        if (showProgress) {
                            apiManager.hideProgress();
                        }
                        // An empty address text is reported as three empty strings plus a toast,
                        // never as nulls.
                        if (TextUtils.isEmpty(addressData2.formattedAddressStr)) {
                            callback.onAddressResult("", "", "");
                            DimenUtils.showToast(App.getContext(), App.getContext().getString(R.string.toast_failed_address));
                        } else {
                            callback.onAddressResult(addressData2.formattedAddressStr, addressData2.cityStr, addressData2.streetStr);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception is logged with the caller's stack, and the callback receives the
                // failure result on the refresh task.
                ErrorLogger.logException(new CrossThreadException(e, exceptionRoot.getStackTrace()));
                if (refreshTask != null) {
                    refreshTask.post(() -> {
                        if (showProgress) {
                            apiManager.hideProgress();
                        }
                        callback.onAddressResult("", "", "");
                        DimenUtils.showToast(App.getContext(), App.getContext().getString(R.string.toast_failed_address));
                    });
                }
            }
        });
    }

}
