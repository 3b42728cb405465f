/*
 * A RecyclerView row for a single ProfileAction, showing its title and a tinted icon and sending
 * clicks to listener.onProfileClick. When the bound item asks for a hint and the action is
 * ADD_TO_PROFILE, the holder waits for layout and then 400 ms more. It then passes the icon's
 * visible rect to Onboarding. The pending flag limits this to one report per holder instance.
 */
package app.menu

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.superapp.api.AppServices
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.runAfterLayout
import com.vk.core.extensions.setPaddingTop
import com.vk.core.extensions.setSafeClickAction
import com.vk.core.util.DensityUtils
import com.vk.superapp.browser.internal.ui.menu.action.ProfileAction
import res.LayoutIds
import res.ResIds
import ui.RippleDrawableFactory

internal class ProfileActionHolder(
    private val listener: ItemListener,
    private val onboarding: Onboarding,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(LayoutIds.profileAction, parent, false)
) {

    /**
     * Null until the first bind, and clicks before that are ignored.
     */
    private var action: ProfileAction? = null

    private val textView = itemView.findViewById<TextView>(ResIds.text)

    private val imageView = itemView.findViewById<ImageView>(ResIds.image)

    /**
     * Set once and never cleared, so even after many binds or recycling this holder schedules at
     * most one hint report.
     */
    private var pending = false

    init {
        itemView.setSafeClickAction {
            action?.let { listener.onProfileClick(it) }
        }

        val background = RippleDrawableFactory.createRipple(
            itemView.context,
            0,
            radius = DensityUtils.dpToPxFloat(8F)
        )
        itemView.background = background

        // Добавляем параметры Superapp
        if (AppServices.config()?.superappMenuFlag()?.isEnabled() == true && !listener.isEditMode()) {
            itemView.setPaddingTop(DensityUtils.dpToPx(4))
        }
    }

    fun bind(actions: MenuItem2.OtherActions) {
        val action = actions.action
        // The delayed callback uses the local action, so scheduling it before the fields are
        // updated is harmless. It measures only the icon, not the whole row.
        if (actions.showHint && action == ProfileAction.ADD_TO_PROFILE) {
            itemView.runAfterLayout {
                if (!pending) {
                    pending = true
                    itemView.postDelayed({
                        reportActionRect(imageView, action)
                    }, 400)
                }
            }
        }

        this.action = action
        textView.setText(action.titleRes())
        imageView.setImageResource(action.iconRes())
        // The tint comes from the action's own color attribute, resolved against the row's theme.
        imageView.setColorFilter(resolveColor(itemView.context, action.iconColorAttr()))
    }

    private fun reportActionRect(view: View, action: ProfileAction) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        onboarding.onProfilePositioned(action, rect)
    }

    companion object
}
