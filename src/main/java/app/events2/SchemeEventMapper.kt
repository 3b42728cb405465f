/*
 * Turns stored events into JSON EventData for the VK source, taking ids from the shared EventState
 * and writing each new event back into it. generate picks the mapping by event class and payload:
 * CouponScheme screen payloads become session events, other screen payloads become action events,
 * and dev-null and benchmark events use their own schemes. Benchmark payloads and network image
 * items are buffered per kind and emitted, merged, only on every sixteenth one. Calls in between
 * return EventData with empty JSON, as do unknown types and any thrown error.
 */
package app.events2

import app.events2.EventState.State
import app.stat.events.ScreenEvent
import app.stat.events.StatBenchmarkEvent
import app.stat.events.StatDevNullEvent
import app.stat.events.StorableEvent
import app.stat.events2.StatJsonSerializer
import com.vk.stat.scheme.BenchmarkPayload
import com.vk.stat.scheme.CouponScheme
import com.vk.stat.scheme.RefScreen
import com.vk.stat.scheme.SchemeStat
import com.vk.stat.scheme.SchemeStatBenchmark
import com.vk.stat.scheme.SchemeStatDevNull
import com.vk.stat.scheme.SchemeStatEvent

class SchemeEventMapper : EventGenerator {

  /**
   * Separate buffers keep the two payload kinds in different batches, and both buffers live as
   * long as this mapper.
   */
  private val eventBatcher = EventBatcher<BenchmarkPayload>()
  private val imageBatcher = EventBatcher<SchemeStat.TypeNetworkImagesItem>()

  override fun generate(timestampSec: Long, event: StorableEvent, state: EventState): EventData {
    return try {
      if (event is ScreenEvent) {
        val payload = event.event
        if (payload is CouponScheme) {
          mapSessionEvent(timestampSec, event.screen, payload, state)
        } else {
          mapActionEvent(timestampSec, event, state)
        }
      } else if (event is StatDevNullEvent) {
        mapDevNullEvent(timestampSec, event, state)
      } else if (event is StatBenchmarkEvent) {
        mapUiEvent(timestampSec, event, state)
      } else {
        EventData("", source = EventSource("VK"))
      }
    } catch (e: Throwable) {
      e.printStackTrace()
      EventData("", source = EventSource("VK"))
    }
  }

  /**
   * Scheme timestamps are milliseconds, so 12 s becomes 12000.
   */
  private fun toMillis(timestampSec: Long): Long = timestampSec * 1000

  private fun mapSessionEvent(
    timestampSec: Long,
    event: RefScreen,
    payload: CouponScheme,
    state: EventState
  ): EventData {
    // The session payload carries the previous session's timestamp before state moves on. For
    // example, with current id 41 and last id 30, the new event gets id 42, refId 41 and lastRefId
    // 30, and then both current and last become 42.
    val withScreen = payload.copy(lastTimestamp = state.lastTimestamp())
    val event = SchemeStatEvent.Creator.create(
      id = state.nextId(),
      timestamp = toMillis(timestampSec).toString(),
      screen = event,
      refId = state.currentId(),
      lastRefId = state.lastId(),
      payload = withScreen
    )
    state.update(State(event.id, event.timestamp), true)
    val json = StatJsonSerializer.instance.toJson(event)
    return EventData(json, source = EventSource("VK"))
  }

  private fun mapActionEvent(timestampSec: Long, event: ScreenEvent, state: EventState): EventData {
    val event = SchemeStatEvent.Creator.create(
      id = state.nextId(),
      timestamp = toMillis(timestampSec).toString(),
      screen = event.screen,
      refId = state.currentId(),
      lastRefId = state.lastId(),
      payload = event.event
    )
    state.update(State(event.id, event.timestamp))
    val json = StatJsonSerializer.instance.toJson(event)
    return EventData(json, source = EventSource("VK"))
  }

  private fun mapUiEvent(timestampSec: Long, event: StatBenchmarkEvent, state: EventState): EventData {
    val payload = event.event

    return if (payload is BenchmarkPayload) {
      flushBatch(timestampSec, payload, state, eventBatcher)
    } else if (payload is SchemeStat.TypeNetworkImagesItem) {
      flushBatch(timestampSec, payload, state, imageBatcher)
    } else {
      // Other benchmark payloads are sent alone and are not written back to state.
      val event = SchemeStatBenchmark.Creator.create(
        id = state.nextId(),
        timestamp = toMillis(timestampSec).toString(),
        event = payload
      )
      val json = StatJsonSerializer.instance.toJson(event)
      EventData(json, source = EventSource("VK"))
    }
  }

  private fun mapDevNullEvent(timestampSec: Long, event: StatDevNullEvent, state: EventState): EventData {
    val item = event.event.copy()

    val event = SchemeStatDevNull.Creator.create(
      id = state.nextId(),
      timestamp = toMillis(timestampSec).toString(),
      event = item
    )
    state.update(State(event.id, event.timestamp))
    val json = StatJsonSerializer.instance.toJson(event)
    return EventData(json, source = EventSource("VK"))
  }

  private fun <T : SchemeStatBenchmark.Payload> flushBatch(timestampSec: Long, event: T, state: EventState, batcher: EventBatcher<T>): EventData {
    // The pack keeps the seconds value, and toMillis converts it when the batch is emitted. Each
    // event chains on the one before it: with current id 500, the sixteen events get ids 501 to
    // 516 and current ends at 516.
    val batch = batcher.addAndFlush(timestampSec, event) ?: return EventData("", source = EventSource("VK"))

    val eventJsons = mutableListOf<String>()
    for (eventInBatch in batch) {
      val event = SchemeStatBenchmark.Creator.create(
        id = state.nextId(),
        timestamp = toMillis(eventInBatch.timestampMs).toString(),
        event = eventInBatch.event
      )

      eventJsons.add(StatJsonSerializer.instance.toJson(event))
      state.update(State(event.id, event.timestamp))
    }
    return EventData(StatJsonSerializer.instance.mergeJsonEvents(eventJsons), source = EventSource("VK"))
  }
}
