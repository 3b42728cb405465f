/*
 * Turns coordinates into a formatted address, city and street. decodeCoordinates runs on the
 * caller's thread and hands off to resolveAddress on the background executor. resolveAddress tries
 * up to three sources, each only while the formatted address is still empty: the platform Geocoder
 * with a Russian locale, then HMS site search when HMS is available, then the app's
 * reverse-geocode API. The result returns through the request manager's task queue to
 * deliverResult, which hides progress and then calls the callback or shows a not-found toast.
 * AddressData is the parcelable holder passed between these steps.
 */
package com.bellalor.core.util;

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
import com.bellalor.core.App;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.GeocoderData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import maps.wrapper.LatLng;
import app.candidate.ui.ActivityRequestManager;
import app.resources3.StringRes;

public class GeoCoder {

    /**
     * Receives null for all three values as a reset before lookup starts, and empty strings when
     * nothing was found.
     */
    public interface AddressCallback {
        void onAddressResolved(String addressStr, String city, String street);
    }

    /**
     * Fields default to empty strings. The Parcel constructor reads city, street and
     * formattedAddress in the order writeToParcel writes them, so the two must change together.
     */
    public static class AddressData implements Parcelable {
        public String city = "";
        public String street = "";
        public String formattedAddress = "";

        public AddressData(String city, String street, String formattedAddress) {
            this.city = city;
            this.street = street;
            this.formattedAddress = formattedAddress;
        }

        @Override
        public String toString() {
            return "AddressData{" +
                    "cityStr='" + city + '\'' +
                    ", streetStr='" + street + '\'' +
                    ", formattedAddressStr='" + formattedAddress + '\'' +
                    '}';
        }

        public AddressData() {
        }

        public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
            @Override
            public AddressData createFromParcel(Parcel source) {
                return new AddressData(source);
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
            dest.writeString(this.city);
            dest.writeString(this.street);
            dest.writeString(this.formattedAddress);
        }

        protected AddressData(Parcel in) {
            this.city = in.readString();
            this.street = in.readString();
            this.formattedAddress = in.readString();
        }
    }

    /**
     * Walks the lines from the last index down to 0, so the platform's order is reversed: lines A
     * and B give "B, A". It returns null when no line is non-null or when the max index is -1.
     */
    public static String formatAddressLines(Address address) {
        String addressStr = null;
        for (int i = address.getMaxAddressLineIndex(); i >= 0; i--) {
            Logger2.info("GeoCoder", "AddressLine " + address.getAddressLine(i));
            if (address.getAddressLine(i) != null)
                addressStr = (addressStr == null ? "" : addressStr) + address.getAddressLine(i);

            if (i != 0 && !TextUtils.isEmpty(addressStr))
                addressStr += ", ";
        }
        return addressStr;
    }

    /**
     * Joins the address parts with ", ", skipping nulls and text that is already present. With a
     * null admin area, sub-admin B, thoroughfare C, number 5 and feature name 5, the result is "B,
     * C, 5", because the feature name is already contained.
     */
    public static String buildStreetAddress(Address address, boolean includeStreetNumber) {
        String addressStr = "";
        // The admin area is skipped when it is empty or when it appears inside the fixed literal;
        // the check runs contains on the literal, not on the area.
        if (!TextUtils.isEmpty(address.getAdminArea()) && !"Мосцощ Област".contains(address.getAdminArea()))
            addressStr += address.getAdminArea();

        // The sub-admin area is added when the admin area is null, or when both exist and the
        // admin text does not already contain it.
        if (address.getAdminArea() == null
                || (address.getAdminArea() != null && address.getSubAdminArea() != null && !address.getAdminArea().contains(address.getSubAdminArea())))
            addressStr += address.getSubAdminArea() == null ? "" : ((TextUtils.isEmpty(addressStr) ? "" : ", ") + address.getSubAdminArea());

        addressStr += address.getThoroughfare() == null ? "" : ((TextUtils.isEmpty(addressStr) ? "" : ", ") + address.getThoroughfare());

        // The contains checks keep the house number and feature name from duplicating text already
        // in the string.
        if (includeStreetNumber) {
            if (address.getSubThoroughfare() != null && !addressStr.contains(address.getSubThoroughfare()))
                addressStr += (TextUtils.isEmpty(addressStr) ? "" : ", ") + address.getSubThoroughfare();

            if (address.getFeatureName() != null && !addressStr.contains(address.getFeatureName()))
                addressStr += (TextUtils.isEmpty(addressStr) ? "" : ", ") + address.getFeatureName();
        }

        return addressStr;
    }

    /**
     * getFromLocation is a blocking call, so this method must run off the main thread. With no
     * Geocoder backend, a null latLng or a failed lookup, the fields stay empty.
     */
    public static AddressData getAddressFromLocation(LatLng latLng, boolean includeStreetNumber) {
        if (!Geocoder.isPresent()) {
            return new AddressData();
        }

        Geocoder geocoder = new Geocoder(App.getInstance(), new Locale("ru"));
        List<Address> addresses = null;
        try {
            if (latLng != null)
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 3);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        AddressData addressData = new AddressData();

        Logger2.info("GeoCoder", "addresses " + addresses);
        if (addresses != null && !addresses.isEmpty()) {

            // The check runs before overwriting, so street comes from the same address that
            // produced the first non-empty string. If every string is empty, street is the last
            // address's thoroughfare.
            for (Address address : addresses) {

                if (!TextUtils.isEmpty(addressData.formattedAddress))
                    break;
                addressData.formattedAddress = buildStreetAddress(address, includeStreetNumber);
                addressData.street = address.getThoroughfare();
            }
            Logger2.info("GeoCoder", "addressStr1 " + addressData.formattedAddress);

            // Raw address lines are used only when no structured parts produced any text.
            if (TextUtils.isEmpty(addressData.formattedAddress)) {
                for (Address address : addresses) {
                    Logger2.info("GeoCoder", "getMaxAddressLineIndex " + address.getMaxAddressLineIndex());
                    if (TextUtils.isEmpty(addressData.formattedAddress))
                        addressData.formattedAddress = formatAddressLines(address);
                    else break;
                }
            }
            Logger2.info("GeoCoder", "addressStr2 " + addressData.formattedAddress);

            // City comes from the first address that has a locality, sub-admin area or admin area,
            // tried in that order for each address.
            for (Address address : addresses) {
                if (address.getLocality() != null) {
                    addressData.city = address.getLocality();
                    break;
                } else if (address.getSubAdminArea() != null) {
                    addressData.city = address.getSubAdminArea();
                    break;
                } else if (address.getAdminArea() != null) {
                    addressData.city = address.getAdminArea();
                    break;
                }
            }

            // The city is prefixed when it is missing from the text: city X with "B, C, 5" gives
            // "X, B, C, 5".
            if (!TextUtils.isEmpty(addressData.formattedAddress)
                    && !TextUtils.isEmpty(addressData.city)
                    && !addressData.formattedAddress.contains(addressData.city))
                addressData.formattedAddress = addressData.city + (TextUtils.isEmpty(addressData.city) ? "" : ", ") + addressData.formattedAddress;

            Logger2.info("GeoCoder", "getFromGeocoder " + addressData);

        }
        return addressData;
    }

    /**
     * Called through the task queue once the screen is attached. An empty formatted address sends
     * empty strings to the callback and shows a toast.
     */
    private static void deliverResult(boolean showProgress, ActivityRequestManager requestsLoader, AddressData addressData, AddressCallback addressCallback) {
        if (showProgress)
            requestsLoader.hideProgress();

        if (TextUtils.isEmpty(addressData.formattedAddress)) {
            addressCallback.onAddressResolved("", "", "");
            ViewUtils.showToastText(App.getInstance(), App.getInstance().getString(StringRes.addressNotFound));
        } else {
            addressCallback.onAddressResolved(addressData.formattedAddress, addressData.city, addressData.street);
        }
    }

    /**
     * Runs on the background executor. The one-element array lets the search listener replace the
     * result, and exception holds the stack trace of the thread that started the request.
     */
    private void resolveAddress(LatLng latLng, boolean includeStreetNumber, LifecycleTaskQueue tasks, boolean showProgress, ActivityRequestManager requestsLoader, AddressCallback addressCallback, Exception exception) {
        try {
            final AddressData[] addressDataRef = {getAddressFromLocation(latLng, includeStreetNumber)};

            // HMS search is tried only when the platform Geocoder gave no formatted address.
            if (TextUtils.isEmpty(addressDataRef[0].formattedAddress) && DeviceUtils2.isHmsAvailable()) {

                SearchService searchService = null;

                try {
                    // The key is URL-encoded as UTF-8; if encoding fails, searchService stays null
                    // and this source is skipped.
                    searchService = SearchServiceFactory.create(App.getInstance(), URLEncoder.encode(AGConnectServicesConfig.fromContext(App.getInstance()).getString("client/api_key"), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (searchService != null) {
                    DetailSearchRequest request = new DetailSearchRequest();
                    // Both callbacks count down, so this thread waits until either a result or an
                    // error arrives.
                    CountDownLatch latch = new CountDownLatch(1);
                    searchService.detailSearch(request, new SearchResultListener<DetailSearchResponse>() {
                        @Override
                        public void onSearchResult(DetailSearchResponse results) {
                            Site site = results.getSite();
                            if (site != null) {
                                // The city falls back from locality to sub-admin area to admin
                                // area, and the formatted address is taken directly from the site.
                                addressDataRef[0] = new AddressData(site.getAddress().getLocality() != null ? site.getAddress().getLocality() : site.getAddress().getSubAdminArea() != null ? site.getAddress().getSubAdminArea() : site.getAddress().getAdminArea(), site.getAddress().getThoroughfare(), site.getFormatAddress());
                            }
                            Logger2.debug("GeoCoder", "search result is : " + results);
                            latch.countDown();
                        }

                        @Override
                        public void onSearchError(SearchStatus status) {
                            Logger2.error("GeoCoder", "onSearchError is: " + status.getErrorCode());
                            latch.countDown();
                        }
                    });

                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        Logger2.logException(e);
                    }
                }
            }

            // The synchronous API call runs on this thread. An IOException leaves the result
            // unchanged, and a successful response sets no city.
            if (TextUtils.isEmpty(addressDataRef[0].formattedAddress)) {
                GeocoderData geocoderData = null;
                try {
                    geocoderData = ApiServiceProvider.getService().reverseGeocode(latLng.latitude, latLng.longitude).execute().body();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (geocoderData != null) {
                    // With includeStreetNumber set, street and house are joined with a ", "
                    // separator; otherwise only the street is used.
                    addressDataRef[0] = new AddressData(null, geocoderData.street, includeStreetNumber ? TextHelper.joinVarargs(", ", geocoderData.street, geocoderData.house) : geocoderData.street);
                }
            }

            // The result is posted only through the task queue; with no queue it is dropped.
            if (tasks != null) {
                final AddressData addressData = addressDataRef[0];
                tasks.executeWhenAttached(() -> deliverResult(showProgress, requestsLoader, addressData, addressCallback));
            }
        } catch (Exception e) {
            Logger2.logException(new CrossThreadException(e, exception.getStackTrace()));
            if (tasks != null)
                tasks.executeWhenAttached(() -> deliverResult(showProgress, requestsLoader, new AddressData(), addressCallback));
        }
    }

    public void decodeCoordinates(ActivityRequestManager requestsLoader, boolean showProgress,
                                  LatLng latLng, boolean includeStreetNumber, AddressCallback addressCallback) {
        Logger2.info("GeoCoder", "decodeCoordinatesToAddress");
        // The callback is cleared with nulls before anything else, so the UI drops the previous
        // address.
        addressCallback.onAddressResolved(null, null, null);

        if (latLng == null) {
            ViewUtils.showToastText(App.getInstance(), App.getInstance().getString(StringRes.locationMissing));
            return;
        }

        if (showProgress)
            requestsLoader.showProgress(null);

        final LifecycleTaskQueue tasks = requestsLoader.getTasks();
        // This exception is created but not thrown, recording this thread's stack for later
        // logging.
        final Exception exception = new Exception();

        App.getBackgroundExecutor().execute(() -> resolveAddress(latLng, includeStreetNumber, tasks, showProgress, requestsLoader, addressCallback, exception));
    }
}
