/*
 * Immutable account description parsed from one JSON string; when the JSON names an action, it
 * also holds a ready-made Intent for opening the account's inbox.
 */
package ru.pelraro.mailapp.service.oauth;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthAccountInfo {
    private final String email;
    private final String name;
    private final String surname;
    private final String avatarUrl;
    private final int monthlyEntranceCount;
    private final int unreadMessagesCount;
    private final Date dateOfBirth;
    private final String phone;
    private final Intent inboxFolderIntent;

    OAuthAccountInfo(String email, String name, String surname, String avatarUrl, int monthlyEntranceCount, int unreadMessagesCount, Date dateOfBirth, String phone, String inboxFolderIntentAction) {
        this.email = email;
        this.name = name;
        this.surname = surname;
        this.avatarUrl = avatarUrl;
        this.monthlyEntranceCount = monthlyEntranceCount;
        this.unreadMessagesCount = unreadMessagesCount;
        this.dateOfBirth = dateOfBirth;
        this.phone = phone;

        // An empty or absent action leaves the intent null; otherwise the intent carries the email
        // under account_login.
        if (!TextUtils.isEmpty(inboxFolderIntentAction)) {
            inboxFolderIntent = new Intent(inboxFolderIntentAction);
            inboxFolderIntent.putExtra("account_login", email);
        } else {
            inboxFolderIntent = null;
        }
    }

    /**
     * Returns null instead of throwing when the text is not a JSON object or lacks email,
     * avatar_url or an integer entrance_count; all other keys are optional.
     */
    static OAuthAccountInfo fromJson(String rawJson) {
        try {
            JSONObject object = new JSONObject(rawJson);
            Date dateOfBirth = null;
            // -1 marks an absent birth date, so a stored value of -1 also gives null; any other
            // value becomes a Date that many milliseconds after the epoch.
            long date = object.optLong("date_of_birth", -1);
            if (date != -1) {
                dateOfBirth = new Date(date);
            }

            // Example: {"email":"x","avatar_url":"y","entrance_count":3} gives a null name,
            // surname and phone, an unread count of -1, no birth date and no inbox intent.
            return new OAuthAccountInfo(object.getString("email"), object.optString("name", null), object.optString("surname", null),
                    object.getString("avatar_url"), object.getInt("entrance_count"), object.optInt("unread_messages_count", -1),
                    dateOfBirth, object.optString("phone", null), object.optString("inbox_intent_action", null));
        } catch (JSONException e) {
            // The parse error is only logged at debug level; callers see just the null.
            Log.d(OAuthAccountInfo.class.getSimpleName(), "Error while deserializing account ", e);
        }
        return null;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSurname() {
        return surname;
    }

    /**
     * Includes every field, email and phone among them, in the text.
     */
    @Override
    public String toString() {
        return "OAuthAccountInfo{" +
                "mEmail='" + email + '\'' +
                ", mName='" + name + '\'' +
                ", mSurname='" + surname + '\'' +
                ", mAvatarUrl='" + avatarUrl + '\'' +
                ", mMonthlyEntranceCount=" + monthlyEntranceCount +
                ", mUnreadMessagesCount=" + unreadMessagesCount +
                ", mDateOfBirth=" + dateOfBirth +
                ", mPhone='" + phone + '\'' +
                ", mInboxFolderIntent=" + inboxFolderIntent +
                '}';
    }
}
