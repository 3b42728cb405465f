package notificationsettings.model

/**
 * The delivery channel of a settings list; key is the server's delivery_type.
 */
enum class NotificationType(val key: String) {
    EMAIL("email"),
    PUSH("push")
}
