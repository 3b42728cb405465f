/*
 * Handles the web app's join-group request. It validates the group id and asks the groups API
 * whether the current session user already belongs to the group, answering with success at once if
 * so. Otherwise it loads the group, refuses closed groups and hands a join event to the UI router.
 * The join request itself goes out only when dispatchGroup is called later. Each Rx subscription
 * is kept in compositeDisposable, and every failure path ends in an error or report on JOIN_GROUP.
 */
package app.bridge3

import androidx.fragment.app.Fragment
import errors.ApiErrors.ApiErrorCode
import app.superapp.api.AppServices
import app.superapp.api.WebAppEvent
import app.webview.BridgeMethod
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.api.dto.group.WebGroup
import org.json.JSONException
import org.json.JSONObject

class JoinGroupHandler(fragment: Fragment) : BaseBridgeFeature() {

    override fun handleParams(params: String?) {
        try {
            // Malformed JSON, and a group_id that is not a number, throw JSONException and end in
            // INVALID_PARAMS via the catch below.
            val json = JSONObject(params)

            if (!json.has("group_id")) {
                bridge?.sendError(BridgeMethod.JOIN_GROUP, ApiErrorCode.MISSING_PARAMS)

                return
            }

            val groupId = json.getLong("group_id")

            // Only negative ids are rejected; an id of 0 goes on to the membership check.
            if (groupId < 0) {
                bridge?.sendError(BridgeMethod.JOIN_GROUP, ApiErrorCode.INVALID_PARAMS)

                return
            }

            checkMembership(groupId = groupId)
        } catch (exception: JSONException) {
            bridge?.sendError(BridgeMethod.JOIN_GROUP, ApiErrorCode.INVALID_PARAMS)
        }
    }

    private fun checkMembership(groupId: Long) {
        // Membership is checked for the user of the current auth session, not for any user id sent
        // by the web app.
        val userId = AppServices.getAuth().session.userId

        compositeDisposable?.add(
            AppServices.getApi().groupsApi.checkGroupMembership(
                groupId,
                userId
            )
                .subscribe(
                    { response -> onMembershipChecked(groupId, response) },
                    { error -> onJoinFailure(error) }
                )
        )
    }

    private fun onMembershipChecked(groupId: Long, isMember: Boolean) {
        // An existing member gets the success result straight away, with no join sheet and no join
        // request.
        if (isMember) {
            sendSuccess()
        } else {
            fetchGroup(groupId)
        }
    }

    private fun fetchGroup(groupId: Long) {
        compositeDisposable?.add(
            AppServices.getApi().groupsApi.getGroupInfo(
                groupId
            )
                .subscribe(
                    { group -> onGroupFetched(group) },
                    { error -> reportGroupError(error) }
                )
        )
    }

    private fun onJoinFailure(error: Throwable) {
        // API error 15 from the membership check becomes INVALID_PARAMS; every other failure,
        // including non-API errors, is reported as it is.
        if (error is VKApiExecutionException) {
            val errorCode = error.s()
            if (errorCode == 15) {
                bridge?.sendError(BridgeMethod.JOIN_GROUP, ApiErrorCode.INVALID_PARAMS)

                return
            }
        }

        reportJoinError(error)
    }

    private fun onGroupFetched(group: WebGroup) {
        // When group.isClosed holds, the join is refused before any event reaches the web app bridge.
        if (group.isClosed) {
            bridge?.sendError(BridgeMethod.JOIN_GROUP, ApiErrorCode.INVALID_PARAMS)

            return
        }

        // The join sheet is shown through the router, and JoinGroupCallback is given this handler
        // and the group so that the join can be dispatched afterwards.
        AppServices.getUiRouter().handleAction(
            WebAppEvent.GroupJoin(group), JoinGroupCallback(this, group)
        )

        tracker?.track("join_group", "show")
    }

    private fun joinGroup(group: WebGroup) {
        // hideLoader runs for each emitted response before onJoinSuccess, so the view is updated
        // before the result reaches the web app.
        compositeDisposable?.add(
            AppServices.getApi().groupsApi.joinGroup(
                group.id,
                false, null, 0, 0, null
            )
                .doOnNext(::hideLoader)
                .subscribe(
                    { response -> onJoinSuccess(response) },
                    { error -> reportJoinError(error) }
                )
        )
    }

    private fun hideLoader(unused: Boolean) {
        bridge?.presenter?.view?.denyNotifications()
    }

    /**
     * The Boolean from the API is not inspected; any emitted response yields the same payload as
     * the already-member path.
     */
    private fun onJoinSuccess(response: Boolean) {
        sendSuccess()
    }

    private fun sendSuccess() {
        val json = JSONObject()
        json.put("result", true)

        bridge?.sendResult(BridgeMethod.JOIN_GROUP, json)
    }

    private fun reportGroupError(error: Throwable) {
        bridge?.reportError(BridgeMethod.JOIN_GROUP, error)
    }

    private fun reportJoinError(error: Throwable) {
        bridge?.reportError(BridgeMethod.JOIN_GROUP, error)
    }

    companion object {
        /** The user agreed in the join sheet: the join request goes out. */
        @JvmStatic
        fun dispatchGroup(handler: JoinGroupHandler, group: WebGroup) {
            // joinGroup is private, so this static function is how code outside the class starts
            // the join for a given handler.
            handler.joinGroup(group)
        }
    }
}
