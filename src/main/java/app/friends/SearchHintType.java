/*
 * Search hint kinds, each carrying the string that Gson uses for it and that getValue returns.
 */
package app.friends;

import com.google.gson.annotations.SerializedName;

public enum SearchHintType {
    @SerializedName("hints") HINTS("hints"),
    @SerializedName("random") RANDOM("random"),
    @SerializedName("mobile") MOBILE("mobile"),
    @SerializedName("name") NAME("name"),
    @SerializedName("smart") SMART("smart");
    
    private final String value;

    private SearchHintType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
