/*
 * A RecyclerView row that shows a horizontally scrolling list of MenuAction buttons, sends their
 * clicks to ItemListener and reports where some of them appear on screen so ActionsOnboarding can
 * place a hint. The outer holder builds one inner ActionsAdapter, and setItem swaps that adapter's
 * list. ActionsAdapter creates an ActionViewHolder for each visible cell. The superapp flag comes
 * from AppServices config. It is read once in the outer holder's init and again on every
 * ActionViewHolder bind. When the flag is on and the listener is not in edit mode, the row gets a
 * spreading layout manager and superapp styling.
 */
package app.menu

import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.superapp.api.AppServices
import com.vk.core.extensions.getFont
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.hide
import com.vk.core.extensions.runAfterLayout
import com.vk.core.extensions.setBottomMargin
import com.vk.core.extensions.setPaddingBottom
import com.vk.core.extensions.setSafeClickAction
import com.vk.core.extensions.setTopMargin
import com.vk.core.util.DensityUtils
import com.vk.core.view.TextViewEllipsizeEnd
import com.vk.superapp.browser.internal.ui.menu.action.DefaultWidthSpreaderLayoutManager
import com.vk.superapp.browser.internal.ui.menu.action.MenuAction
import res.ColorIds
import res.FontIds
import res.LayoutIds
import res.ResIds
import ui.RippleDrawableFactory

/**
 * Row with a horizontal list of menu actions. The superapp flag and edit mode choose both the
 * layout manager and the row styling.
 */
internal class HorizontalActionsHolder(
    listener: ItemListener,
    inflater: LayoutInflater,
    parent: ViewGroup,
    horizontalActionsOnboarding: ActionsOnboarding
) : RecyclerView.ViewHolder(
    inflater.inflate(LayoutIds.horizontalActions, parent, false)
) {

    /**
     * Created once per row and reused by every setItem call, so the listener and onboarding it
     * holds are shared by all of its cell holders.
     */
    private val adapter = ActionsAdapter(listener, horizontalActionsOnboarding)

    init {
        val recycler = itemView.findViewById<RecyclerView>(ResIds.recycler)
        // A missing config or flag gives null, which is not equal to true, so it counts as
        // disabled.
        val isSuperAppMenu = AppServices.config()?.superappMenuFlag()?.isEnabled() == true
        // Передача размеров зависящих от параметра SuperApp
        recycler.layoutManager = if (isSuperAppMenu && !listener.isEditMode()) {
            DefaultWidthSpreaderLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        } else {
            LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        }
        recycler.adapter = adapter

        // Same condition as the layout choice, applied once at construction: an 8dp ripple
        // background, a hidden separator, 12dp bottom padding and a 6dp top margin on the list.
        if (isSuperAppMenu && !listener.isEditMode()) {
            itemView.background = RippleDrawableFactory.createRipple(
                itemView.context,
                0,
                radius = DensityUtils.dpToPxFloat(8f)
            )
            val itemSeparator = itemView.findViewById<View>(ResIds.separator)
            itemSeparator.hide()
            itemView.setPaddingBottom(DensityUtils.dpToPx(12))
            recycler.setTopMargin(DensityUtils.dpToPx(6))
        }
    }

    fun setItem(item: MenuItem2.HorizontalActions) {
        // List equality compares element by element, so a new but equal list skips the full
        // rebind; notifyDataSetChanged rebinds every cell, which can schedule onboarding reports
        // again.
        if (item.actions != adapter.actions) {
            adapter.actions = item.actions
            adapter.notifyDataSetChanged()
        }
    }

    private class ActionsAdapter(
        private val listener: ItemListener,
        private val onboarding: ActionsOnboarding
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var actions: List<MenuAction> = emptyList()

        override fun getItemCount() = actions.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates ActionViewHolder, with a
            // single view type.
            holder as ActionViewHolder
            holder.bind(actions[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ActionViewHolder(listener, inflater, parent, onboarding)
        }
    }

    class ActionViewHolder(
        private val listener: ItemListener,
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val actionsOnboarding: ActionsOnboarding
    ) : RecyclerView.ViewHolder(
        inflater.inflate(LayoutIds.horizontalAction, parent, false)
    ) {

        /**
         * Last bound action, read by the click handler; while it is null, as before the first
         * bind, a click does nothing.
         */
        private var action: MenuAction? = null

        private val textView = itemView.findViewById<TextViewEllipsizeEnd>(ResIds.text)

        private val imageView = itemView.findViewById<ImageView>(ResIds.image)

        init {
            // The action is read at click time, so a recycled holder reports the action it was
            // last bound to.
            itemView.setSafeClickAction { action?.let { listener.onActionClick(it) } }

            val background = RippleDrawableFactory.createRipple(
                itemView.context,
                0,
                radius = DensityUtils.dpToPxFloat(8F)
            )
            itemView.background = background

        }

        fun bind(action: MenuAction) {
            this.action = action
            textView.setEllipsizedText(itemView.context.getString(action.titleRes()), null, false)

            imageView.setImageResource(action.iconRes())
            val isSuperAppMenu = AppServices.config()?.superappMenuFlag()?.isEnabled() == true
            // Для Superapp выставляем корректный цвет элементов
            if (isSuperAppMenu && (action == MenuAction.REMOVE_FROM_RECOMMENDATION || action == MenuAction.REMOVE_FROM_FAVORITES)) {
                imageView.setColorFilter(
                    resolveColor(
                        itemView.context,
                        ColorIds.removeIconColor
                    )
                )
                textView.setTextColor(resolveColor(itemView.context, ColorIds.removeTextColor))
            } else {
                if (isSuperAppMenu) {
                    textView.setTextColor(
                        resolveColor(
                            itemView.context,
                            ColorIds.textColor
                        )
                    )
                    imageView.setColorFilter(resolveColor(itemView.context, ColorIds.iconColor))
                } else {
                    imageView.setColorFilter(resolveColor(itemView.context, ColorIds.iconColor))
                }
            }
            // Добавляем параметры для Superapp
            if (isSuperAppMenu) {
                imageView.setPaddingBottom(0)
                imageView.setTopMargin(DensityUtils.dpToPx(10))
                imageView.background = null

                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                textView.typeface = getFont(
                    context = itemView.context,
                    fontFamily = FontIds.actionFont
                )
                textView.setTopMargin(DensityUtils.dpToPx(2))
                textView.setBottomMargin(DensityUtils.dpToPx(14))

                // Активируем показ подсказки с задержкой
                if (!listener.isEditMode() &&
                    (action == MenuAction.ADD_TO_RECOMMENDATION || action == MenuAction.REMOVE_FROM_RECOMMENDATION)
                ) {
                    itemView.runAfterLayout {
                        itemView.postDelayed({
                            // Uses this bind's action parameter, not the field, so a later rebind
                            // does not change which action this report names.
                            reportActionRect(itemView, action)
                        }, 400)
                    }
                }

            }
        }

        /**
         * getGlobalVisibleRect fills the rect with the visible part of the whole cell in root-view
         * coordinates, and that rect goes to onboarding together with the action.
         */
        private fun reportActionRect(view: View, action: MenuAction) {
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            actionsOnboarding.onActionPositioned(action, rect)
        }
    }

    companion object
}
