/*
 * Builds a groups.getById call for one group id, asks for a fixed list of profile and photo
 * fields, and turns the reply into a WebGroupShortInfo.
 */
package app.api.groups

import api.ApiRequest
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import org.json.JSONObject

class GroupByIdRequest(groupId: Long) : ApiRequest<WebGroupShortInfo>("groups.getById") {

    init {
        addLongParam("group_id", groupId)
        addStringParam("fields", "id,name,screen_name,is_closed,type,is_member,description,members_count,photo_50,photo_100,photo_200")
    }

    override fun parseResponse(responseJson: JSONObject): WebGroupShortInfo {
        // Only the first entry of response.groups is read; an empty array makes get(0) throw.
        return WebGroupShortInfo.CREATOR.fromJson(responseJson.getJSONObject("response").getJSONArray("groups").get(0) as JSONObject)
    }

}
