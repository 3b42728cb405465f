/*
 * Wraps two optional event states so Gson can serialize them, and turns them back into an
 * EventState; one Gson instance in the companion serves both directions.
 */
package app.bridge2

import app.events2.EventState
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.m_2

/**
 * ### Обёртка для дополнительной сериализации состояний
 */
internal data class StateWrapper(
    private val lastState: EventState.State? = null,
    private val lastNavState: EventState.State? = null
) {

    /**
     * lastState becomes current and lastNavState becomes last.
     */
    fun toNavigationState(): EventState {
        return EventState().apply {
            this.current = lastState
            this.last = lastNavState
        }
    }

    companion object Serializer2 {
        private val gson = Gson()

        init {
            m_2()
        }

        /**
         * A null element yields a wrapper with both states null instead of calling Gson.
         */
        fun fromJson(json: JsonElement?): StateWrapper {
            if (json == null) {
                return StateWrapper()
            }
            return gson.fromJson(json, StateWrapper::class.java)
        }

        fun toJson(stateWrapper: StateWrapper): String {
            return gson.toJson(stateWrapper)
        }

    }
}
