/*
 * Models a recommendation result as JSON whose nested data carries a boolean outcome and an
 * optional request id.
 */
package app.bridge4

import com.google.gson.annotations.SerializedName

data class RecommendationResponse(

    @SerializedName("type")
    val type: String = "VKWebAppRecommendResult",

    @SerializedName("data")
    val data: ResponseData

) : ChainableStringSetter {

    data class ResponseData(

        @SerializedName("result")
        val result: Boolean,

        @SerializedName("request_id")
        val requestId: String? = null
    ) {

        override fun toString(): String = "Data(result=$result, requestId=$requestId)"
    }

    /**
     * Returns a new copy with only the nested request id replaced, so the receiver and its data
     * stay unchanged.
     */
    override fun withValue(requestId: String): ChainableStringSetter =
        copy(data = data.copy(requestId = requestId))

    override fun toString(): String = "Response(type=$type, data=$data)"
}
