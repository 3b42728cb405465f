/*
 * Loads a profile from one of three social login SDKs, maps it to the parcelable User and reports
 * it through UserCallback. Each loader's handler or parse method reads JSON fields with defaults.
 * It turns the birthday text into epoch milliseconds with its own date pattern, using 0 when the
 * text is absent or unparseable, and derives male from the gender field. Some failure paths call
 * neither callback method.
 */
package com.bellalor.android.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.k_2;
import com.bellalor.android.App;

import vk.sdk.VkApi;
import vk.sdk.VkApiCallback;
import vk.sdk.requests.VkRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.b_2;
import ru.ok.android.sdk.d_2;
import ru.ok.android.sdk.e_2;

public class SocialNetworksHelper {

    public static User currentUser;

    /**
     * onSuccess may receive null from loadFacebookUser; onFailure is called only by
     * loadOdnoklassnikiUser's error handler and loadVkUser's fail handler.
     */
    public interface UserCallback {
        void onSuccess(User user);

        void onFailure();
    }

    /**
     * Every Graph response, including an error, goes to onSuccess with parseFacebookUser's result.
     * That result is null when the response is missing, carries an error or fails to parse, and
     * onFailure is never used here.
     */
    public static void loadFacebookUser(final UserCallback callback) {
        GraphRequest graphRequest = GraphRequest.x(AccessToken.c(), (object, response) -> {
            if (callback != null) {
                callback.onSuccess(parseFacebookUser(response));
            }
        });

        Bundle parameters = new Bundle();
        // parseFacebookUser reads these keys, including the nested picture.data.url and
        // location.location.
        parameters.putString("fields", "id, last_name, first_name, gender,email,picture.type(large),location{location}");
        graphRequest.D(parameters);
        graphRequest.k();
    }

    public static void loadOdnoklassnikiUser(final UserCallback callback) {
        // The SDK call is started from a new thread rather than the caller's.
        new Thread(() -> {
            b_2.b.e(App.getContext()).k("users.getCurrentUser", null, e_2.a(), new d_2() {

                @Override
                public void a(JSONObject jsonObject) {
                    ErrorLogger.logDebug("odnoklassniki", "onSuccess " + jsonObject);
                    try {
                        // Missing keys default to empty strings, except gender, which stays null
                        // and so counts as not male.
                        String uid = jsonObject.has("uid") ? jsonObject.getString("uid") : "";
                        String firstName = jsonObject.has("first_name") ? jsonObject.getString("first_name") : "";
                        String lastName = jsonObject.has("last_name") ? jsonObject.getString("last_name") : "";
                        String birthday = jsonObject.has("birthday") ? jsonObject.getString("birthday") : "";
                        String gender = jsonObject.has("gender") ? jsonObject.getString("gender") : null;
                        String email = jsonObject.has("email") ? jsonObject.getString("email") : "";
                        String image = jsonObject.has("pic_2") ? jsonObject.getString("pic_2") : "";

                        long birthdayMillis = 0;
                        if (!TextUtils.isEmpty(birthday)) {
                            try {
                                // Expects year-month-day text in the default time zone; a parse
                                // failure leaves birthdayMillis at 0.
                                birthdayMillis = new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                        // male is true for any present gender other than "female", and false when
                        // gender is absent.
                        User user = new User(uid, firstName, lastName, birthdayMillis, gender != null && !gender.equals("female"), image, email);
                        JSONObject location = jsonObject.has("location") ? jsonObject.getJSONObject("location") : null;
                        // When location is present, city and country are both required. A missing
                        // one throws JSONException, which is logged below and leaves the callback
                        // with no call at all.
                        if (location != null) {
                            user.city = location.getString("city");
                            user.country = location.getString("country");
                        }
                        if (callback != null) {
                            callback.onSuccess(user);
                        }
                    } catch (JSONException e) {
                        ErrorLogger.logException(e);
                    }

                }

                @Override
                public void onError(String error) {
                    ErrorLogger.logWarning("odnoklassniki", "onError " + error);
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        }).start();
    }

    /**
     * Requests one user's fields through users.get; parse maps the response JSON to the User that
     * success then receives.
     */
    public static void loadVkUser(int userId, UserCallback callback) {
        VkRequest<User> request = new VkRequest<User>("users.get", VkApi.getApiVersion()) {
            @Override
            public User parse(JSONObject response) throws Exception {
                // Only the first entry of the response array is used.
                JSONArray jsonArray = response.getJSONArray("response");
                JSONObject data = jsonArray.optJSONObject(0);

                JSONObject country = data.optJSONObject("country");
                JSONObject city = data.optJSONObject("city");

                long birthday = 0;
                try {
                    // Tries day.month.year first, then day.month alone. With the year missing,
                    // SimpleDateFormat defaults it to 1970, so "5.3" becomes 5 March 1970 in the
                    // default time zone. If both fail, including for an absent bdate, birthday
                    // stays 0.
                    birthday = new SimpleDateFormat("dd.MM.yyyy").parse(data.optString("bdate", "")).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    try {
                        birthday = new SimpleDateFormat("dd.MM").parse(data.optString("bdate", "")).getTime();
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
                // Any sex value other than 1 counts as male, so a missing sex (default 0) gives
                // male = true.
                final User user = new User(data.optString("id",""), data.optString("first_name",""),
                        data.optString("last_name", ""),birthday, data.optInt("sex", 0) != 1,
                        data.optString("photo_200", ""), "");
                user.phone = data.optString("mobile_phone", "");
                // Country and city are objects whose title is used; if one is present without a
                // title, getString throws out of parse.
                user.country =  country != null ? country.getString("title") : null;
                user.city = city != null ? city.getString("title") : null;

                return user;
            }
        };
        request.addParam("user_ids", userId);
        request.addParam("fields", "sex, bdate, photo_200, contacts");

        VkApi.execute(request, new VkApiCallback<User>() {
            @Override
            public void fail(final Exception e) {
                ErrorLogger.logWarning("SocialNetworksHelper", "VK error: " + e);
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void success(final User model) {
                if (callback != null) {
                    callback.onSuccess(model);
                }
            }
        });
    }

    /**
     * Returns null after logging when the response is null, when b() is non-null, when c() is
     * null, or when reading the JSON throws.
     */
    private static User parseFacebookUser(k_2 response) {
        if (response != null) {
            if (response.b() == null) {
                try {
                    JSONObject data = response.c();
                    if (data != null) {
                        // The user id comes from AccessToken rather than from the response data.
                        final String userId = AccessToken.c().m();
                        final String firstName = data.has("first_name") ? data.getString("first_name") : "";
                        final String lastName = data.has("last_name") ? data.getString("last_name") : "";
                        final String birthday = data.has("birthday") ? data.getString("birthday") : "";
                        final String gender = data.has("gender") ? data.getString("gender") : null;
                        final String email = data.has("email") ? data.getString("email") : "";
                        // Default picture URL built from the id. It is replaced by
                        // picture.data.url when that object exists, and becomes null if the object
                        // lacks a url.
                        String photo = "http://graph.facebook.com/" + userId + "/picture?type=large";
                        final JSONObject picture = data.has("picture") ? data.getJSONObject("picture") : null;
                        if (picture != null) {
                            JSONObject pictureData = picture.has("data") ? picture.getJSONObject("data") : null;
                            if (pictureData != null) {
                                photo = pictureData.has("url") ? pictureData.getString("url") : null;
                            }
                        }
                        long birthdayMillis = 0;
                        if (!TextUtils.isEmpty(birthday)) {
                            try {
                                // Birthday text is read as day/month/year; a failure leaves 0.
                                birthdayMillis = new SimpleDateFormat("dd/MM/yyyy").parse(birthday).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        User user = new User(userId, firstName, lastName, birthdayMillis, gender != null && !gender.equals("female"), photo, email);
                        // City and country sit one level down under location.location. When
                        // location is present, both are required; otherwise JSONException makes
                        // the method return null.
                        JSONObject location = data.has("location") ? data.getJSONObject("location").getJSONObject("location") : null;
                        if (location != null) {
                            user.city = location.getString("city");
                            user.country = location.getString("country");
                        }
                        ErrorLogger.logDebug("SocialNetworksHelper", "Update user data form FB is complete " + data.toString());
                        return user;
                    }
                } catch (JSONException e) {
                    ErrorLogger.logException(e);
                }
            } else {
                ErrorLogger.logError("SocialNetworksHelper", "parseFBUserInfo error " + response.b());
            }
        } else {
            ErrorLogger.logError("SocialNetworksHelper", "parseFBUserInfo response == null");
        }
        return null;
    }

    /**
     * Profile passed between components as a Parcelable; phone, country and city are set after
     * construction and may stay null.
     */
    public static class User implements Parcelable {
        public String socialId;
        public String firstName;
        public String lastName;
        public long birthday;
        public boolean male;
        public String image;
        public String email;
        public String phone;
        public String country;
        public String city;

        public User(String socialId, String firstName, String lastName, long birthday, boolean male, String image, String email) {
            this.socialId = socialId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.birthday = birthday;
            this.male = male;
            this.image = image;
            this.email = email;
        }

        @Override
        public String toString() {
            return "User{" +
                    "socialId='" + socialId + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", lastName='" + lastName + '\'' +
                    ", birthday=" + birthday +
                    ", male=" + male +
                    ", image='" + image + '\'' +
                    ", email='" + email + '\'' +
                    ", phone='" + phone + '\'' +
                    ", country='" + country + '\'' +
                    ", city='" + city + '\'' +
                    '}';
        }

        /**
         * Reads in exactly the order writeToParcel writes; male travels as one byte, with nonzero
         * meaning true.
         */
        protected User(Parcel in) {
            socialId = in.readString();
            firstName = in.readString();
            lastName = in.readString();
            birthday = in.readLong();
            male = in.readByte() != 0;
            image = in.readString();
            email = in.readString();
            phone = in.readString();
            country = in.readString();
            city = in.readString();
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(socialId);
            dest.writeString(firstName);
            dest.writeString(lastName);
            dest.writeLong(birthday);
            dest.writeByte((byte) (male ? 1 : 0));
            dest.writeString(image);
            dest.writeString(email);
            dest.writeString(phone);
            dest.writeString(country);
            dest.writeString(city);
        }
    }
}
