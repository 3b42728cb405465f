/*
 * Requests permission scopes for a mini app on behalf of either the user or a group. With no group
 * id it reuses one cached ScopeRequestFlow with a user title. With a group id it first fetches the
 * group asynchronously, then reuses one cached flow with a group title. A failed group fetch is
 * passed to the caller's BanCallback.
 */
package superapp.browser.scopes

import android.annotation.SuppressLint
import android.content.Context
import app.ban.BanCallback
import app.superapp.api.AppServices
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroup
import superapp.scopes.GroupTitle
import superapp.scopes.UserTitle

class SuperappScopesLoader(private val context: Context) {

    private var appFlow: ScopeRequestFlow? = null
    private var groupFlow: ScopeRequestFlow? = null

    fun requestScopes(scopesList: List<String>, groupId: Long?, app: WebApiApplication, callback: BanCallback){
        groupId.let {
            if(it == null){
                // The flow is created once, so later calls keep the app and title from the first
                // call.
                if(appFlow == null){
                    appFlow = ScopeRequestFlow(context, app, UserTitle(app.title))
                }
                appFlow?.start(context, scopesList, callback)
            } else {
                loadGroupScopes(scopesList, app, it, callback)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadGroupScopes(scopesList: List<String>, app: WebApiApplication, groupId: Long, callback: BanCallback) {
        AppServices.getApi().getGroupsApi().getGroupInfo(groupId).subscribe({ group ->
            onGroupLoaded(scopesList, app, callback, group)
        }, { e ->
            onGroupError(e, callback)
        })
    }

    private fun onGroupError(e: Throwable, callback: BanCallback) {
        callback.onFailure(e)
    }

    private fun onGroupLoaded(scopesList: List<String>, app: WebApiApplication, callback: BanCallback, group: WebGroup) {
        // The cast holds only while getScopeType returns the GroupTitle the flow was built with;
        // updating the name lets one flow serve different groups.
        if(groupFlow == null){
            groupFlow = ScopeRequestFlow(context, app, GroupTitle(group.name))
        } else{
            (groupFlow!!.getScopeType() as GroupTitle).setGroupName(group.name)
        }
        groupFlow?.start(context, scopesList, callback)
    }

}
