/*
 * Holds a full card entry (pan, expiry, cvv and whether to add the card) with equality over all
 * four fields, and turns it into a JSONObject through the companion's toJson.
 */
package app.checkout

import org.json.JSONException
import org.json.JSONObject

class VkFullCardData(
        val cvv: String,
        val expirationDate: String,
        val pan: String,
        val addCard: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkFullCardData) return false

        if (cvv != other.cvv) return false
        if (expirationDate != other.expirationDate) return false
        if (pan != other.pan) return false
        if (addCard != other.addCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cvv.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + pan.hashCode()
        // The Boolean adds 1 or 0, so two instances that differ only in addCard have hashes
        // exactly one apart.
        result = 31 * result + (if (addCard) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VkFullCardData(cvv=$cvv, expirationDate=$expirationDate, pan=$pan, addCard=$addCard)"
    }

    companion object {
        @Throws(JSONException::class)
        fun toJson(d: VkFullCardData): JSONObject {
            val json = JSONObject()
            json.put("cvv", d.cvv)
            json.put("exp_date", d.expirationDate)
            json.put("pan", d.pan)
            json.put("add_card", d.addCard)
            return json
        }
    }

}
