/*
 * Builds a vkRun.setSteps API request from step and distance values and parses the reply into a
 * VkRunStepsResponse. The init block adds every parameter: steps, distance scaled by 1000, today's
 * date as yyyy-MM-dd in the device's default time zone, and source. The manual values are added
 * only when isManual is true. parseResponse hands the response object to VkRunStepsResponse.parse,
 * which divides distance by 1000 again, so distance goes out as a whole integer and comes back as
 * a float.
 */
package com.vk.superapp.api.internal.requests.vkrun

import com.vk.core.serialize.Serializer

import sdk.internal.api.requests.base.BaseApiRequest

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class VkRunSetSteps(
    steps: Int,
    distance: Float,
    manualSteps: Int,
    manualDistance: Float,
    source: String,
    isManual: Boolean
) : BaseApiRequest<VkRunSetSteps.VkRunStepsResponse>("vkRun.setSteps"){
    init {
        val date = Date()
        // SimpleDateFormat is not thread-safe, and dateFormat is shared by every request through
        // the companion, so formatting locks on it.
        val formattedDate = synchronized(dateFormat) { dateFormat.format(date) }
        addIntParam("steps", steps)
        // The scaled value is truncated toward zero: 2.5f sends 2500, and 0.0019f sends 1 because
        // the fraction of 1.9 is dropped.
        addIntParam("distance", (distance * 1000).toInt())

        addStringParam("date", formattedDate)
        addStringParam("source", source)

        // When isManual is false, manualSteps and manualDistance are ignored and neither parameter
        // is sent.
        if(isManual){
            addIntParam("manual_steps", manualSteps)
            addIntParam("manual_distance", (manualDistance * 1000).toInt())
        }
    }

    override fun parseResponse(r: JSONObject): VkRunStepsResponse {
        // getJSONObject throws a JSONException if the reply has no response object.
        val response = r.getJSONObject("response")
        return VkRunStepsResponse.parse(response)
    }

    class VkRunStepsResponse(
        val steps: Int,
        val distanceKm: Float,
    ): Serializer.StreamParcelableAdapter(){
        override fun serializeTo(s: Serializer) {
            s.writeInt(steps)
            s.writeFloat(distanceKm)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VkRunStepsResponse) return false

            if (steps != other.steps) return false
            if (distanceKm != other.distanceKm) return false

            return true
        }

        override fun hashCode(): Int {
            var result = steps
            result = 31 * result + distanceKm.hashCode()
            return result
        }

        override fun toString(): String {
            return "VkRunStepsResponse(steps=$steps, distanceKm=$distanceKm)"
        }

        companion object {

            @JvmField
            val CREATOR = object : Serializer.Creator<VkRunStepsResponse> {
                override fun createFromSerializer(s: Serializer): VkRunStepsResponse {
                    // Reads the int and then the float, matching the order in serializeTo.
                    return VkRunStepsResponse(s.readInt(), s.readFloat())
                }

                override fun newArray(size: Int): Array<VkRunStepsResponse?> {
                    return arrayOfNulls(size)
                }
            }

            fun parse(json: JSONObject) : VkRunStepsResponse {
                val steps = json.optInt("steps", 0)
                // Missing fields default to 0. Distance arrives as an integer and is divided by
                // 1000, so 4200 becomes 4.2 in distanceKm.
                val distance = json.optInt("distance", 0).toFloat() / 1000.0f

                return VkRunStepsResponse(steps, distance)
            }
        }
    }

    companion object{
        /**
         * Locale.US keeps the formatted digits ASCII whatever the device locale is.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
