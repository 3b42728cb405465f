/*
 * Grammatical cases. Each case is bound to the short code that Gson reads and writes for it and
 * that getValue returns. PREPOSITIONAL uses the code "abl".
 */
package app.friends;

import com.google.gson.annotations.SerializedName;

public enum GrammaticalCase {
    @SerializedName("nom") NOMINATIVE("nom"),
    @SerializedName("gen") GENITIVE("gen"),
    @SerializedName("dat") DATIVE("dat"),
    @SerializedName("acc") ACCUSATIVE("acc"),
    @SerializedName("ins") INSTRUMENTAL("ins"),
    @SerializedName("abl") PREPOSITIONAL("abl");

    private final String value;

    private GrammaticalCase(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
