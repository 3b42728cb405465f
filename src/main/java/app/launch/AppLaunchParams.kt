/*
 * Wraps a raw JSON object, unchanged, as launch parameters.
 */
package app.launch

import org.json.JSONObject

data class AppLaunchParams(val json: JSONObject) {

    companion object {

        fun create(json: JSONObject) = AppLaunchParams(json)
    }
}
