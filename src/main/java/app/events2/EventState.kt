/*
 * Tracks the id and timestamp of the newest event (current) and of the newest session event
 * (last). Mapped events read these as their reference ids and then overwrite them through update,
 * while new ids are chained on the current id.
 */
package app.events2

import app.bridge2.StateWrapper

class EventState {

  /** Current state.  New events should apply this state */
  private var current: State? = null

  /** State of the last session event */
  private var last: State? = null

  private val idGenerator = IdGenerator()

  /**
   * nextId stores nothing; the id advances only after update records the new current state, and
   * with no current state a random start plus one is used.
   */
  fun nextId(): Int = idGenerator.nextId(current?.id)
  fun currentId(): Int = current?.id ?: 0
  fun lastId(): Int = last?.id ?: 0
  fun lastTimestamp(): String = last?.timestamp ?: ""

  fun setCurrent(state: State?) {
    this.current = state
  }

  fun setLast(state: State?) {
    this.last = state
  }

  /**
   * Session events also become last, so that later events point back to them through lastId.
   */
  fun update(next: State, session: Boolean = false) {
    current = next
    if (session) {
      last = next
    }
  }

  /**
   * Equality and hash use only the two states, not the id generator.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as EventState

    if (current != other.current) return false
    if (last != other.last) return false

    return true
  }

  override fun hashCode(): Int {
    var result = current?.hashCode() ?: 0
    result = 31 * result + (last?.hashCode() ?: 0)
    return result
  }

  internal fun asPair(): StateWrapper {
    return StateWrapper(current, last)
  }

  class State(val id: Int, val timestamp: String) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as State

      if (id != other.id) return false
      if (timestamp != other.timestamp) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id
      result = 31 * result + timestamp.hashCode()
      return result
    }
  }
}
