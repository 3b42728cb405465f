/*
 * Languages for the API. Gson reads and writes each constant as its SerializedName code, such as
 * ru-RU.
 */
package app.route;

import com.google.gson.annotations.SerializedName;

public enum ApiLanguage {
    @SerializedName("ru-RU")
    RU,
    @SerializedName("en-EN")
    EN
}
