/*
 * Login screen states: the starting state or a possibly null message.
 */
package app.auth2

sealed class LoginState {
    object Initial : LoginState()
    class Message(val message: String?) : LoginState()
}
