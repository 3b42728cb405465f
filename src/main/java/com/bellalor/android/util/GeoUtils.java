/*
 * Turns a LatLng into an AddressData (city, street, display string) in one of two ways: through
 * the platform Geocoder, merging up to three candidate addresses, or through the Google Geocoding
 * web service, whose JSON reply is parsed from its first result. The web path uses a lazily
 * created, shared OkHttpClient whose interceptor runs every request inside
 * ApiClient.executeSafely. Both public methods catch lookup and network failures, log them, and
 * return an AddressData, so a failed lookup yields empty fields instead of an exception.
 */
package com.bellalor.android.util;

import android.location.Address;
import android.location.Geocoder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.data.remote.ApiClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoUtils {

    /**
     * Parcelable result holder; the no-argument constructor starts every field as an empty string,
     * which lets the parsers append with += without null checks.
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

        public AddressData() {
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("AddressData{");
            sb.append("cityStr='").append(city).append('\'');
            sb.append(", streetStr='").append(street).append('\'');
            sb.append(", formattedAddressStr='").append(formattedAddress).append('\'');
            sb.append('}');
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the read order in AddressData(Parcel): city, street, then
         * formattedAddress.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(city);
            parcel.writeString(street);
            parcel.writeString(formattedAddress);
        }

        protected AddressData(Parcel in) {

            city = in.readString();
            street = in.readString();
            formattedAddress = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR field; it rebuilds instances through the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<AddressData> CREATOR = new Creator<AddressData>() {

            @Override
            public AddressData createFromParcel(Parcel src) {
                return new AddressData(src);
            }

            @Override
            public AddressData[] newArray(int size) {
                return new AddressData[size];
            }
        };
    }

    public static final String TAG = GeoUtils.class.getSimpleName();

    /**
     * Built once on first use by getHttpClient and shared by every web geocoding call.
     */
    private static OkHttpClient httpClient;

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The Interceptor handed to builder.a passes each request on through chain.proceed,
        // wrapped in ApiClient.executeSafely with a null first argument.
        builder.a(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return ApiClient.executeSafely(null, new ApiClient.NetworkCall<Response>() {

                    @Override
                    public Response call() throws IOException {
                        return doRequest();
                    }

                    public Response doRequest() throws IOException {
                        return chain.proceed(chain.request());
                    }
                });
            }
        });
        return builder.build();
    }

    /**
     * Reads the field into a local, then re-reads it while holding the ApiClient.class lock, so a
     * thread that waited on the lock reuses the client another thread just built.
     */
    private static OkHttpClient getHttpClient() {
        OkHttpClient client = httpClient;
        if (client == null) {
            synchronized (ApiClient.class) {
                client = httpClient;
                if (client == null) {
                    httpClient = client = createHttpClient();
                }
            }
        }

        return client;
    }

    /**
     * Asks the Geocoder for at most three candidates; a null LatLng or a thrown exception leaves
     * addresses null, and the method then returns an AddressData with all fields empty.
     */
    public static GeoUtils.AddressData getAddressFromLocation(LatLng LatLng, boolean addStreetNumber) {
        Geocoder gcd = new Geocoder(App.getInstance());
        List<Address> addresses = null;
        try {
            if (LatLng != null)
                addresses = gcd.getFromLocation(LatLng.latitude, LatLng.longitude, 3);
        } catch (Exception e1) {
            e1.printStackTrace();
            Crashlytics.logException(e1);
        }

        GeoUtils.AddressData result = new GeoUtils.AddressData();
        // Address found
        Logger.e(TAG + " addresses " + addresses);
        if (addresses != null && !addresses.isEmpty()) {
            // Only the first address that yields a non-empty formattedAddress contributes, because
            // the next iteration then breaks; an address that leaves the string empty lets the
            // next candidate be tried.
            for (Address address : addresses) {
                if (TextUtils.isEmpty(result.formattedAddress)) {
                    // Example with addStreetNumber: admin "Region", sub-admin "District",
                    // thoroughfare "Main St", sub-thoroughfare and feature both "12" give "Region,
                    // District, Main St, 12"; the feature name is skipped because it equals the
                    // sub-thoroughfare.
                    result.formattedAddress = address.getAdminArea() == null ? "" : address.getAdminArea();

                    // A null sub-admin area becomes an empty string, which every string contains,
                    // so nothing is appended; it is also skipped when the admin area already
                    // contains it.
                    if (address.getAdminArea() != null && !address.getAdminArea().contains(address.getSubAdminArea() == null ? "" : address.getSubAdminArea())) {
                        result.formattedAddress += (address.getSubAdminArea() == null ? "" : ", " + address.getSubAdminArea());
                    }
                    // Likewise a null admin area makes the contains test true, so the thoroughfare
                    // is appended only when an admin area exists and the thoroughfare does not
                    // contain it.
                    if (address.getThoroughfare() != null && !address.getThoroughfare().contains(address.getAdminArea() == null ? "" : address.getAdminArea())) {
                        result.formattedAddress += ", " + address.getThoroughfare();
                    }
                    // Set from this address even when getThoroughfare returns null, replacing the
                    // empty default.
                    result.street = address.getThoroughfare();
                    if (addStreetNumber) {
                        if (address.getSubThoroughfare() != null && !address.getSubThoroughfare().equals(address.getThoroughfare())) {
                            result.formattedAddress += ", " + address.getSubThoroughfare();
                        }
                        if (address.getFeatureName() != null && !address.getFeatureName().equals(address.getSubThoroughfare()) && !address.getFeatureName().equals(address.getSubAdminArea())) {
                            result.formattedAddress += ", " + address.getFeatureName();
                        }
                    }
                } else
                    break;

            }
            Logger.e(TAG + " addressStr1 " + result.formattedAddress);
            // Fall back to the address lines if the first pass found nothing
            if (TextUtils.isEmpty(result.formattedAddress)) {
                AF1:
                for (Address address : addresses) {
                    if (TextUtils.isEmpty(result.formattedAddress)) {
                        for (int i = address.getMaxAddressLineIndex() - 2; i >= 0; i--) {
                            if (address.getAddressLine(i) != null)
                                result.formattedAddress += address.getAddressLine(i);

                            if (i != 0 && !TextUtils.isEmpty(result.formattedAddress))
                                result.formattedAddress += ", ";
                        }
                    } else {
                        break AF1;
                    }
                }
            }
            Logger.e(TAG + " addressStr2 " + result.formattedAddress);
            // Take the city from the first address that has a locality, sub-admin area or admin area
            AF2:
            for (Address address : addresses) {
                if (address.getLocality() != null) {
                    result.city = address.getLocality();
                    break AF2;
                } else if (address.getSubAdminArea() != null) {
                    result.city = address.getSubAdminArea();
                    break AF2;
                } else if (address.getAdminArea() != null) {
                    result.city = address.getAdminArea();
                    break AF2;
                }
            }
            Logger.e(TAG + " getFromGeocoder " + result);

            return result;
        } else {
            return result;
        }
    }

    /**
     * Reads only results[0]; each component is stored under its first type, lower-cased, with
     * short_name as the value, and a later component with the same type replaces an earlier one.
     * Any JSONException, including a missing key such as long_name, is printed and the still-empty
     * AddressData is returned, because fields are only set after the loop.
     */
    private static GeoUtils.AddressData parseGoogleGeocodeResponse(String response, boolean streetNumber) {
        GeoUtils.AddressData result = new GeoUtils.AddressData();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray results = jsonObject.getJSONArray("results");
            if (results != null && results.length() > 0) {
                JSONObject place0 = results.getJSONObject(0);
                if (place0 != null) {
                    JSONArray addressComponents = place0.getJSONArray("address_components");
                    if (addressComponents != null) {
                        Map<String, String> parsed = new HashMap<>();
                        for (int i = 0; i < addressComponents.length(); i++) {
                            JSONObject addressComponent = addressComponents.getJSONObject(i);
                            JSONArray types = addressComponent.getJSONArray("types");
                            addressComponent.getString("long_name");
                            String shortName = addressComponent.getString("short_name");
                            parsed.put(types.getString(0).toLowerCase(), shortName);
                        }
                        String adminArea1 = parsed.get("administrative_area_level_1");
                        if (adminArea1 != null) {
                            result.city = adminArea1;
                            result.formattedAddress += adminArea1;
                        }
                        String adminArea2 = parsed.get("administrative_area_level_2");
                        // Example: level 1 "R", level 2 "D", locality "C", route "Main",
                        // street_number "5", with streetNumber true, give "R, D, C, Main, 5", city
                        // "D" and street "Main"; level 2 replaces level 1 as city whenever it
                        // differs.
                        if (adminArea2 != null && !adminArea2.equals(adminArea1)) {
                            result.formattedAddress += ", " + adminArea2;
                            result.city = adminArea2;
                        }
                        String locality = parsed.get("locality");
                        if (locality != null && !locality.equals(adminArea1) && !locality.equals(adminArea2)) {
                            result.formattedAddress += ", " + locality;
                        }
                        String route = parsed.get("route");
                        String streetNumberStr = parsed.get("street_number");
                        if (route != null) {
                            result.formattedAddress += ", " + route;
                            result.street = route;
                        }
                        if (streetNumber && streetNumberStr != null) {
                            result.formattedAddress += ", " + streetNumberStr;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static GeoUtils.AddressData requestAddressFromGoogleApi(LatLng LatLng, boolean addStreetNumber, String googleApiKey) {
        GeoUtils.AddressData result = new GeoUtils.AddressData();
        try {
            // Coordinates go through %f with Locale.ENGLISH, so they use a dot and six decimals,
            // e.g. 50.45 becomes 50.450000; the key parameter is added only for a non-null key,
            // and the language parameter takes the default locale's country code. A null LatLng
            // throws here and ends in the empty result.
            Response response = getHttpClient().newCall(new Request.Builder()
                    .a(String.format(Locale.ENGLISH,
                            "https://maps.google.com/maps/api/geocode/json?sensor=true"
                                    + (googleApiKey != null ? "&key=" + googleApiKey : "")
                                    + "&latlng=%1$f,%2$f&language=" + Locale.getDefault().getCountry(),
                            LatLng.latitude, LatLng.longitude))
                    .build()).execute();
            // When response.d() is true the body is parsed; otherwise response.c() and the body
            // text go to Crashlytics.a and result stays empty.
            if (response.d()) {
                result = parseGoogleGeocodeResponse(response.body().string(), addStreetNumber);
            } else {
                try {
                    Crashlytics.a("requestAddressFromGoogleApi error " + response.c() + " " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return result;
    }
}
