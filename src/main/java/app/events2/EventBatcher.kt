package app.events2

/**
 * Batch of 16 event packs, each pack has timestamp and event data.
 */
class EventBatcher<T> {
  /**
   * Holds packs until 16 are collected; always empty right after a flush.
   */
  private val buffer = mutableListOf<Pack<T>>()

  data class Pack<T>(val timestampMs: Long, val event: T)

  /**
   * Add event with timestamp.
   *
   * @return the buffered packs once 16 of them are collected, otherwise null
   */
  fun addAndFlush(timestampMs: Long, event: T): ArrayList<Pack<T>>? {
    buffer.add(Pack(timestampMs, event))
    return if (buffer.size >= 16) {
      // Copied before clearing, so the returned list keeps all 16 packs while the buffer is
      // reused.
      val result = ArrayList<Pack<T>>()
      result.addAll(buffer)
      buffer.clear()
      return result
    } else {
      null
    }
  }
}
