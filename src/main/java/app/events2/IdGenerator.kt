package app.events2

import kotlin.random.Random

/**
 * Generates the next event id: the previous id plus one, or a random start value plus one when there is no previous id.
 */
class IdGenerator {

  private val randomSource = lazy { Random(System.currentTimeMillis()) }
  fun nextId(oldId: Int?): Int {
    // Without a previous id, starts randomly in 1000..9999999, so the first id is 1001..10000000.
    val r = oldId ?: randomSource.value.nextInt(1000, 10000000)
    return r + 1
  }
}
