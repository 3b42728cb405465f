package app.auth2

import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.LoginSource
import com.vk.jalsavel.JalsaVelInfo

interface JalsaVelStrategy {

    /**
     * Получает access token по данным тихой авторизации.
     *
     * @param info первичная информация о пользователе.
     * @param user изменённые данные пользователя, может отсутствовать.
     * @param source источник авторизации.
     */
    fun authenticate(info: JalsaVelInfo, user: VkFastLoginModifiedUser?, source: LoginSource): JalsaVelResult

    sealed class JalsaVelResult {
        /**
         * silentTokenWasUsed defaults to true, so an Error built without it reports the silent
         * token as used.
         */
        data class Error(val cause: Throwable?, val message: String?, val silentTokenWasUsed: Boolean = true) : JalsaVelResult()
        data class Success(val accessToken: String, val uid: Long) : JalsaVelResult()
    }

    companion object {
        /**
         * Never succeeds. Every call returns Error with a NotImplementedError cause and
         * silentTokenWasUsed left true.
         */
        val Unsupported = object : JalsaVelStrategy {
            override fun authenticate(
                info: JalsaVelInfo,
                user: VkFastLoginModifiedUser?,
                source: LoginSource
            ): JalsaVelResult = JalsaVelResult.Error(NotImplementedError(), "silent tokens are not supported!")
        }
    }
}
