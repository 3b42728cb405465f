/*
 * Models operation outcomes as a sealed hierarchy: a parsed JSON response, an authorization result
 * or a boolean flag.
 */
package navigation

import com.vk.auth.api.models.AuthResult
import org.json.JSONObject

sealed class Outcome {

    /**
     * Ответ, разобранный из [jsonData]
     */
    class ParsedResponse(jsonData: JSONObject) : Outcome() {
        /**
         * optString returns a fallback instead of throwing when the key is absent, so a partial
         * object still parses.
         */
        val text: String = jsonData.optString("text")
        val status: String = jsonData.optString("status")

        init {
            jsonData.optJSONObject("payload")?.toString()
            jsonData.optString("request_id")
        }

        companion object {
            /**
             * Builds a response from an empty JSONObject, so text and status both take optString's
             * fallback.
             */
            fun createEmpty() = ParsedResponse(JSONObject())
        }

    }

    /**
     * Авторизовали пользователя [authResult]
     */
    class Authorized(val authResult: AuthResult) : Outcome()

    /**
     * Вернули флаг [flag]
     */
    class Flagged(val flag: Boolean) : Outcome()
}
