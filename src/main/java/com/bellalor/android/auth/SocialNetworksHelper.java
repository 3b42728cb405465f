/*
 * Fetches a user's profile from one of two social-network SDKs and turns the JSON reply into a
 * parcelable User. Each loader fills missing fields with defaults and passes the result to an
 * optional UserCallback. loadVkUser goes through SdkInitializer.execute, while fetchUserAsync
 * starts a new thread that issues the OK request. The static currentUser field holds a User for
 * other code, and nothing here assigns it.
 */
package com.bellalor.android.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bellalor.core.util.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.core.SdkInitializer;
import vkapi.VkResponseCallback;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;

import org.json.JSONException;
import org.json.JSONObject;

import vkrequest.VkRequest;

public class SocialNetworksHelper {

    public static User currentUser;

    /**
     * Returns at once, and results arrive only through userCallback.
     */
    public static void fetchUserAsync(UserCallback userCallback) {
        new Thread(() -> loadOkUser(userCallback)).start();
    }

    /**
     * Asks for one user's sex, birthday, photo and contacts. parse reads only the first element of
     * the response array.
     */
    public static void loadVkUser(long userId, SocialNetworksHelper.UserCallback userCallback) {
        // Выполняем запрос данных юзера
        final VkRequest<User> user = new VkRequest<User>("users.get", SdkInitializer.apiVersion()) {
            @Override
            public User parse(JSONObject json) throws Exception {
                final JSONObject jsUser = json.getJSONArray("response").optJSONObject(0);
                final JSONObject jsCountry = jsUser.optJSONObject("country");
                final JSONObject jsCity = jsUser.optJSONObject("city");
                long bDate = 0;
                try {
                    // Tries a full date first, then falls back to day and month only. For example,
                    // "12.05" parses with year 1970 in the default time zone. If both parses fail,
                    // including on the empty default, birthday stays 0.
                    bDate = new SimpleDateFormat("dd.MM.yyyy").parse(jsUser.optString("bdate", "")).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    try {
                        bDate = new SimpleDateFormat("dd.MM").parse(jsUser.optString("bdate", "")).getTime();
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
                // A sex value of 1 gives male=false, while 0 and 2 both give true, so an unset sex
                // counts as male. This source always leaves email empty.
                final User result = new User(
                        jsUser.optString("id", ""),
                        jsUser.optString("first_name", ""),
                        jsUser.optString("last_name", ""),
                        bDate,
                        jsUser.optInt("sex", 0) != 1,
                        jsUser.optString("photo_200", ""),
                        ""
                );
                result.phone = jsUser.optString("mobile_phone", "");
                // Country and city stay null when their objects are missing, but getString throws
                // JSONException if an object is present without "title".
                result.country = jsCountry != null ? jsCountry.getString("title") : null;
                result.city = jsCity != null ? jsCity.getString("title") : null;
                return result;
            }
        };
        user.addLongParam("user_ids", userId);
        user.addStringParam("fields", "sex, bdate, photo_200, contacts");
        // Both outcomes reach userCallback only when it is non-null. Failures are also logged with
        // the exception text.
        SdkInitializer.execute(user, new VkResponseCallback<User>() {
            @Override
            public void onFailure(Exception e) {
                Logger2.error("SocialNetworksHelper", "VK error: " + e);
                if (userCallback != null) {
                    userCallback.onError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onSuccess(User result) {
                if (userCallback != null) {
                    userCallback.onUserLoaded(result);
                }
            }
        });
    }

    /**
     * Requests the current user with no parameters. Missing fields become empty strings, except
     * gender, which stays null.
     */
    private static void loadOkUser(UserCallback userCallback) {
        Odnoklassniki.getInstance().request("users.getCurrentUser", null, new OkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Logger2.info("odnoklassniki", "onSuccess " + jsonObject);
                try {
                    String uId = jsonObject.has("uid") ? jsonObject.getString("uid") : "";
                    String firstName = jsonObject.has("first_name") ? jsonObject.getString("first_name") : "";
                    String lastName = jsonObject.has("last_name") ? jsonObject.getString("last_name") : "";
                    String bDay = jsonObject.has("birthday") ? jsonObject.getString("birthday") : "";
                    String gender = jsonObject.has("gender") ? jsonObject.getString("gender") : null;
                    String email = jsonObject.has("email") ? jsonObject.getString("email") : "";
                    String pic = jsonObject.has("pic_2") ? jsonObject.getString("pic_2") : "";

                    long bDate = 0;
                    try {
                        // An empty birthday is skipped rather than parsed. A malformed one is
                        // printed and leaves bDate at 0.
                        if (!TextUtils.isEmpty(bDay))
                            bDate = new SimpleDateFormat("yyyy-MM-dd").parse(bDay).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // male is true only when gender is present and isn't "female", so a null or
                    // "female" gender both give false.
                    User result = new User(uId, firstName, lastName, bDate, gender != null && !gender.equals("female"), pic, email);
                    // location is optional, but when it is present both "city" and "country" are
                    // read with getString, which throws if either is absent.
                    final JSONObject jsCity = jsonObject.has("location") ? jsonObject.getJSONObject("location") : null;
                    if (jsCity != null) {
                        result.city = jsCity.getString("city");
                        result.country = jsCity.getString("country");
                    }
                    if (userCallback != null) {
                        userCallback.onUserLoaded(result);
                    }
                } catch (JSONException e) {
                    // On a JSONException the error is only logged, and userCallback receives
                    // neither a user nor an error.
                    Logger2.logException(e);
                }
            }

            @Override
            public void onError(String s) {
                Logger2.error("odnoklassniki", "onError " + s);
                if (userCallback != null) {
                    userCallback.onError(s);
                }
            }
        });
    }

    /**
     * onError gets the exception's localized message from the VK path and the raw error string
     * from the OK path.
     */
    public interface UserCallback {
        void onUserLoaded(User user);
        void onError(String error);
    }

    /**
     * A mutable profile filled by both loaders. phone, country and city are set after construction
     * and may be null.
     */
    public static class User implements Parcelable {

        public String socialId, firstName, lastName, image, email, phone, country, city;
        public long birthday;
        public boolean male;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel is read by position, so this write order must match the Parcel constructor
            // exactly. male is written as one byte, 1 or 0.
            dest.writeString(this.socialId);
            dest.writeString(this.firstName);
            dest.writeString(this.lastName);
            dest.writeLong(this.birthday);
            dest.writeByte(this.male ? (byte) 1 : (byte) 0);
            dest.writeString(this.image);
            dest.writeString(this.email);
            dest.writeString(this.phone);
            dest.writeString(this.country);
            dest.writeString(this.city);
        }

        /**
         * Reads fields in writeToParcel's order, and any non-zero byte counts as male.
         */
        protected User(Parcel in) {
            this.socialId = in.readString();
            this.firstName = in.readString();
            this.lastName = in.readString();
            this.birthday = in.readLong();
            this.male = in.readByte() != 0;
            this.image = in.readString();
            this.email = in.readString();
            this.phone = in.readString();
            this.country = in.readString();
            this.city = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild User objects and arrays from a Parcel through the
         * protected constructor.
         */
        public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }
}
