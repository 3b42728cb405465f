/*
 * Serializable icon that pairs a resource id with a tint, which is white by default.
 */
package app.ui.icon

import android.graphics.Color
import java.io.Serializable

data class Icon(
    val iconRes: Int,
    val tint: Int = Color.WHITE,
) : Serializable
