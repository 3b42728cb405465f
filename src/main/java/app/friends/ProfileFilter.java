/*
 * Profile filters, each tied to the string that Gson reads and writes for it and that getValue
 * returns.
 */
package app.friends;

import com.google.gson.annotations.SerializedName;

public enum ProfileFilter {
    @SerializedName("adult") ADULT("adult"),
    @SerializedName("no_access") NO_ACCESS("no_access"),
    @SerializedName("blacklists") BLACKLISTS("blacklists");
    
    private final String value;

    private ProfileFilter(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
