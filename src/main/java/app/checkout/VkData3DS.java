/*
 * Serializable value holding the MD, PaReq and TermUrl strings, either passed in directly or read
 * from a JSON object under exactly those keys. Equality and hash code cover all three strings, and
 * none of them may be null.
 */
package app.checkout;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class VkData3DS implements Serializable {

    private final String md;

    private final String paReq;

    private final String termUrl;

    public VkData3DS(String md, String paReq, String termUrl) {
        Intrinsics.checkNotNullParameter(md, "md");
        Intrinsics.checkNotNullParameter(paReq, "paReq");
        Intrinsics.checkNotNullParameter(termUrl, "termUrl");
        this.md = md;
        this.paReq = paReq;
        this.termUrl = termUrl;
    }

    public final String getMd() {
        return this.md;
    }

    public final String getPaReq() {
        return this.paReq;
    }

    public final String getTermUrl() {
        return this.termUrl;
    }

    public VkData3DS(JSONObject jo) {
        // Keys are case-sensitive, and because optString is used, a missing key yields an empty
        // string instead of throwing.
        this(field(jo, "MD"), field(jo, "PaReq"), field(jo, "TermUrl"));
    }

    private static String field(JSONObject jo, String key) {
        // A null jo fails here before any key is read.
        Intrinsics.checkNotNullParameter(jo, "jo");
        String value = jo.optString(key);
        Intrinsics.checkNotNullExpressionValue(value, "jo.optString(\"" + key + "\")");
        return value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkData3DS)) {
            return false;
        }
        VkData3DS otherData = (VkData3DS) other;
        if (!Intrinsics.areEqual(this.md, otherData.md) || !Intrinsics.areEqual(this.paReq, otherData.paReq) || !Intrinsics.areEqual(this.termUrl, otherData.termUrl)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the three hashes with the usual factor of 31, as ((md * 31) + paReq) * 31 +
        // termUrl, so swapping two field values changes the result.
        return (((this.md.hashCode() * 31) + this.paReq.hashCode()) * 31) + this.termUrl.hashCode();
    }

    public String toString() {
        return "VkData3DS(md=" + this.md + ", paReq=" + this.paReq + ", termUrl=" + this.termUrl + ")";
    }
}
