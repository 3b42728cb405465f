package sheets

import com.vk.superapp.api.dto.app.WebApiApplication

/** Asks to add the app to the user's profile; the source tells where the request came from. */
class AppProfileRequest(val app: WebApiApplication, val source: Int)
