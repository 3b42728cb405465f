/*
 * Models a recommendation failure as JSON whose type field defaults to the failure name and whose
 * data field holds the client error.
 */
package app.bridge4

import com.google.gson.annotations.SerializedName
import rx.ClientError

data class RecommendationError(

    @SerializedName("type")
    val type: String? = "VKWebAppRecommendationFailed",

    @SerializedName("data")
    val clientError: ClientError? = null

) : RecommendationResult {

    override fun toString(): String = "Error(type=$type, clientError=$clientError)"
}
