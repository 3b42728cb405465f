package app.superapp.api

import com.bellalor.android.R

/** A request the kit's UI asks the user about. */
sealed class DialogRequest {

    /** Access to a piece of the user's data; titleRes is the question the dialog asks. */
    sealed class Permission(val titleRes: Int) : DialogRequest() {
        object Email : Permission(R.string.vk_apps_email_access_title)
        object Geo : Permission(R.string.vk_apps_geo_access_title)
        object Notifications : Permission(R.string.vk_apps_notifications_access_title)
    }
}
