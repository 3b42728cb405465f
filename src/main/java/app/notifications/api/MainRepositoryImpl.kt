package app.notifications.api

import tracking.AnalyticsHub.AnalyticsSession
import android.util.Log
import com.bellalor.core.App
import com.bellalor.core.data.local.LocalCache
import com.bellalor.core.data.local.RecruiterSettings
import com.bellalor.core.data.local.UserSession
import com.bellalor.core.data.remote.ApiErrorResolver
import com.bellalor.core.data.remote.ApiResult
import com.bellalor.core.data.remote.ApiServiceProvider
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationRequestItem
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationsResponse
import com.bellalor.core.data.remote.model.request.NotificationRequest
import com.bellalor.core.data.remote.model.request.User
import com.bellalor.core.data.remote.model.request.UserRequest
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse
import com.bellalor.core.util.Logger2
import com.bellalor.core.util.PhoneUtils
import com.bellalor.core.util.TextHelper
import contact.ContactPm
import events.CandidateOpenedEvent
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Implements NotificationsApi with blocking execute() calls and a Room-style contact DAO. Every
 * remote method returns ApiResult.Error with a message built by ApiErrorResolver from the status
 * code and error body when the response is unsuccessful or lacks required content.
 */
class MainRepositoryImpl : NotificationsApi {
    /**
     * Exceptions thrown by execute() are not caught here, so they reach the caller of
     * getCandidatesOrRecruiters.
     */
    @Throws(IOException::class)
    private fun requestMyCandidate(request: UserRequest): ApiResult<MyCandidateOrRecruiterResponse> {
        val call = ApiServiceProvider.getService().updateUser(request)
        val response = call.execute()
        // A successful status alone is not enough, because a missing body is also reported as an
        // error.
        return if (response.isSuccessful && response.body() != null) {
            // The session is stored from the body's candidate and recruiter before the result is
            // returned, so callers see the updated UserSession as soon as they get Success.
            UserSession.saveUserSession(null, response.body()?.candidate, response.body()?.recruiter)
            ApiResult.Success(response.body() as MyCandidateOrRecruiterResponse)
        } else {
            val msg = ApiErrorResolver.INSTANCE.getErrorMessage(response.code(), response.errorBody()?.string())
            ApiResult.Error(msg)
        }
    }

    @Throws(IOException::class)
    override fun getNotifications(screenType: String): ApiResult<NotificationsResponse> {
        val notificationsRequest = ApiServiceProvider.getService().getNotifications(screenType)
        val errorResponse=notificationsRequest.execute()
        // A successful response whose body has null notificationSettings still falls into the
        // error branch.
        return if (errorResponse.isSuccessful && errorResponse.body()?.notificationSettings!=null) {
            ApiResult.Success(errorResponse.body() as NotificationsResponse)
        } else {
            val msg =
                ApiErrorResolver.INSTANCE.getErrorMessage(
                    errorResponse.code(),
                    errorResponse.errorBody()?.string()
                )
            ApiResult.Error(msg)
        }
    }

    override suspend fun getContactByNumber(number: String): ContactPm? {
        val dao = AnalyticsSession.getInstance().contactDao()
        // The same stripping is applied when updateContacts stores numbers, so lookups match
        // stored rows whatever formatting the caller passes in.
        val cleaned = PhoneUtils.stripNonDigits(number)

        val contact = dao.getByPhoneNumber(cleaned)
        // This returns null when no row matches. Null name, phone or image fields become empty
        // strings.
        return contact?.let { ContactPm(it.contactId, it.contactName ?: "", it.phoneNumber ?: "", it.imgUrl ?: "") }
    }

    override fun addContact(contact: CandidateOpenedEvent) {
        // The insert runs fire-and-forget in a new scope on each call, so the method returns
        // before the row is written. Nothing here catches a failing insert.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val dao = AnalyticsSession.getInstance().contactDao()
            dao.insert(contact)
            Logger2.debug("DETECTOR", "Added contact: $contact")
        }
    }

    override fun updateNotificationStatus(screenType: String, settings: MutableList<NotificationRequestItem>): ApiResult<NotificationsResponse> {
        val notificationsRequest = ApiServiceProvider.getService().updateNotificationSettings(NotificationRequest(screenType,settings))
        val errorResponse=notificationsRequest.execute()
        // This uses the same success rule as getNotifications: the body must carry non-null
        // notificationSettings.
        return if (errorResponse.isSuccessful && errorResponse.body()?.notificationSettings!=null) {
            ApiResult.Success(errorResponse.body() as NotificationsResponse)
        } else {
            val msg =
                ApiErrorResolver.INSTANCE.getErrorMessage(
                    errorResponse.code(),
                    errorResponse.errorBody()?.string()
                )
            ApiResult.Error(msg)
        }
    }

    @Throws(IOException::class)
    override fun getCandidatesOrRecruiters(): ApiResult<MyCandidateOrRecruiterResponse> {
        val request = UserRequest()
        val user = User()
        // The name fields come from stored registration settings, and experiences come from
        // LocalCache. Delegating to requestMyCandidate means a successful call also refreshes
        // UserSession.
        user.firstName = App.getSettings().getString("REG_USER_NAME")
        user.lastName = App.getSettings().getString("REG_USER_LAST_NAME")
        request.user = user
        request.experiences = LocalCache.getExperienceList()
        return requestMyCandidate(request)
    }

    override fun updateContacts() {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            Logger2.debug("DETECTOR", "updating started")
            // The stored id is the paging cursor. Each call asks for up to 1000 contacts after it,
            // so repeated calls resume where the last page ended.
            val lastId = RecruiterSettings.instance.lastBookContactId
            try {
                val response = ApiServiceProvider.getService().getContacts(1000, lastId).execute()

                if (response.isSuccessful) {
                    // A missing data list or missing meta.last_id ends paging quietly. These
                    // checks, an unsuccessful response, and an exception are the only ways the
                    // recursion stops.
                    if (response.body()?.data == null)
                        return@launch

                    if (response.body()?.meta?.last_id == null)
                        return@launch

                    // Each remote item is mapped with its phone reduced to digits and its first
                    // and last names joined by TextHelper. The last two constructor arguments are
                    // always null and false.
                    val contacts = mutableListOf<CandidateOpenedEvent>()
                    response.body()?.data?.forEach {
                        contacts.add(
                            CandidateOpenedEvent(
                                it.attributes.id,
                                PhoneUtils.stripNonDigits(it.attributes.candidate_phone),
                                TextHelper.formatFullName(it.attributes.candidate_first_name, it.attributes.candidate_last_name),
                                null,
                                false
                            )
                        )
                    }

                    Logger2.debug("DETECTOR", "contacts: $contacts")
                    // The cursor advances before the database writes. The later 0 fallback cannot
                    // apply, because last_id was already checked non-null.
                    RecruiterSettings.instance.setLastBookContactId(response.body()?.meta?.last_id ?: 0)

                    val dao = AnalyticsSession.getInstance().contactDao()

                    // deleteTemporary runs once per page, before that page's insert. For three
                    // pages it runs three times, and then the method calls itself in a fresh
                    // coroutine to fetch the next page.
                    dao.deleteTemporary()

                    // insert into db
                    dao.insertAll(contacts)
                    // continue with the next page
                    updateContacts()
                }
            } catch (ex: Exception) {
                // Any exception, including an IOException from execute(), is logged and stops
                // further paging.
                Log.e("MAIN_REPOSITORY", ex.toString())
            }
        }
    }

    companion object
}
