/*
 * Fetches the scopes of a given type through apps.getScopes and returns them as a map from scope
 * name to title. Items that carry neither a name nor a title are dropped.
 */
package app.api

import api.ApiRequest
import org.json.JSONObject

class ScopesRequest(type: String) : ApiRequest<Map<String, String>>("apps.getScopes") {

    init {
        addParam("type", type)
    }

    override fun parseResponse(responseJson: JSONObject): Map<String, String> {
        val items = responseJson.getJSONObject("response").getJSONArray("items")
        return List(items.length()) { index ->
            val jsonObject = items.getJSONObject(index)
            Scope.parse(jsonObject)
        }.filterNotNull().associateBy(Scope::name, Scope::title)
    }

    class Scope(val name: String, val title: String) {
        companion object {
            // Entries without both name and title are skipped
            fun parse(json: JSONObject): Scope? {
                val name = json.optString("name")
                val title = json.optString("title")
                if (name.isEmpty() && title.isEmpty()) return null
                return Scope(name, title)
            }
        }
    }
}
