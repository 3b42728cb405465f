package stat

import com.vk.stat.sak.scheme.StatScreen
import com.vk.stat.sak.scheme.TypeAction
import event.SchemeEvent
import eventbuilder.BaseEventBuilder

/**
 * Builder для [SchemeEvent] событий
 */
open class SchemeEventBuilder(autoSend: Boolean = false) : BaseEventBuilder<SchemeEvent>(autoSend) {

    private var screen: StatScreen? = null
    private var action: TypeAction? = null

    /**
     * Добавляет к событию экран и действие в этом экране
     * @param screen то место, где произошло событие
     * @param action действие в этом месте на которое система пытается отреагировать
     */
    fun withScreenAndAction(screen: StatScreen, action: TypeAction): SchemeEventBuilder {
        // Both values are set in one call so they stay paired; calling again replaces the earlier
        // pair.
        this.screen = screen
        this.action = action
        return this
    }

    /**
     * Returns null, so no event is built, when checkValue yields null for the screen or the
     * action.
     */
    override fun buildEvent(): SchemeEvent? {
        val screen = checkValue(screen) ?: return null
        val action = checkValue(action) ?: return null

        return SchemeEvent(screen, action, eventParams())
    }
}
