/*
 * Validates, rate-limits and stores analytics events, tells subscribed listeners about each
 * accepted event, and schedules their upload. Accepted events go to StorageApi under the current
 * session id. Storage later sends EVENT_STORAGE_EVENTS_COLLECTED, which makes scheduleReport
 * either post a delayed CHECK message or upload at once. Two preference keys carry timing between
 * runs: the time of the last report, and a marker for a pending immediate event that cuts the
 * report interval to ten seconds. A successful events response removes the sent rows, and
 * API_RESET cancels the periodic alarm, drops both keys and clears storage.
 */
package app.session2;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import storage.DeviceParams;
import app.device.Scheduler;
import g60.DispatcherProvider;
import notifycore.AlarmReceiverFactory;
import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import logging.ErrorLogger;
import logging.Logger2;
import app.log.RateLimiter;
import app.notify.NotifyPreferences;
import javax.inject.Provider;
import app.settings.SettingsUpdater;
import storage.StorageApi;
import notify.internal.NotifyCore;
import ru.pelraro.libnotify.requests.EventsApiRequest;
import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.libnotify.storage.eventsdb.EventsListener;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.AlarmReceiver;

public final class EventManager implements MessageHandler, EventRouter {
  private static final String LOGGER_TAG = "EventManager";

  /**
   * Preference key holding the wall-clock millis of the last upload attempt or confirmed upload.
   * scheduleReport measures the wait from it and treats its absence as the first report.
   */
  private static final String REPORT_LAST_REPORT = "events_last_report";

  /**
   * Preference key set to the event counter of the latest immediate event. Only its presence is
   * tested, and while it is present the report interval drops to ten seconds.
   */
  private static final String REPORT_HAS_IMMEDIATE = "events_has_immediate";

  /**
   * Handler what codes are the enum ordinals, so removeMessages and sendEmptyMessageDelayed below
   * refer to the same two report messages.
   */
  private static final int MESSAGE_CHECK = AppEventType.EVENT_MANAGER_CHECK_REPORT.ordinal();
  private static final int MESSAGE_FIRST = AppEventType.EVENT_MANAGER_FIRST_REPORT.ordinal();
  /**
   * All durations are in milliseconds: 60000, 600000, 10000 and 20000.
   */
  private static final int MINUTE = (int) TimeUnit.MINUTES.toMillis(1);
  private static final int TEN_MINUTE = MINUTE * 10;
  private static final int TEN_SECONDS = (int) TimeUnit.SECONDS.toMillis(10);
  private static final int FIRST_REPORT = (int) TimeUnit.SECONDS.toMillis(20);
  /**
   * Passed to the RateLimiter constructor. isSendingTooFast reads the limiter's limit and
   * timestamp list.
   */
  private static final int RATE_PER_SECOND = 100;

  /**
   * Maps an event name to its subscribed listeners. subscribe and unsubscribe edit the lists, and
   * notifyListeners reads them.
   */
  public final ListenerRegistry listeners = new ListenerRegistry();
  /**
   * Shared window of recent event times. isSendingTooFast synchronizes on this object while it
   * reads and edits it.
   */
  public final RateLimiter rateLimiter = new RateLimiter(RATE_PER_SECOND);
  @NonNull public final MessageRouter eventBus;
  @NonNull public final Provider<AlarmReceiverFactory> alarmProvider;
  @NonNull public final Provider<RequestExecutor> requestProvider;
  @NonNull public final Provider<StorageApi> storageProvider;
  @NonNull public final Provider<DeviceParams> preferences;
  @NonNull public final DispatcherProvider handlerProvider;
  @NonNull public final AppSessionProvider sessionProvider;
  @NonNull public final Provider<NotifyPreferences> settings;
  @NonNull public final Provider<DeviceIdentity2> clientInfo;
  @NonNull public final NotifyCore.LibraryState config;
  @NonNull public final Provider<Scheduler> scheduler;

  /**
   * Events handed to storage but not yet reported as collected. onEventsAdded raises it;
   * EVENT_STORAGE_EVENTS_COLLECTED lowers it and floors it at 0.
   */
  public int pendingEventCount = 0;

  /**
   * Numbers always pass. Anything else is turned into text, which must be at most 500 characters
   * for aggregated flags or 200 otherwise; for example a 250-character string passes only when
   * Event.isAggregated(flags) is true.
   */
  public static boolean isValidValue(@NonNull Object value, int flags) {
    if (value instanceof Number) {
      return true;
    } else if (value instanceof String) {
      int limit = Event.isAggregated(flags) ? 500 : 200;
      final String stringValue = (String) value;
      if (stringValue.length() <= limit) {
        return true;
      } else {
        Logger2.warnFormat(LOGGER_TAG, "Too big value: %s", stringValue);
        return false;
      }
    } else {
      String stringValue;
      Class<?> valueClz = value.getClass();
      // Int, long and String arrays are rendered element by element, so new String[]{"a", "b"} is
      // measured as "[a, b]", 6 characters. Other arrays fall back to toString.
      if (valueClz.isArray()) {
        Class<?> arrayClass = valueClz.getComponentType();
        if (arrayClass == int.class) {
          stringValue = Arrays.toString((int[]) value);
        } else if (arrayClass == long.class) {
          stringValue = Arrays.toString((long[]) value);
        } else if (arrayClass == String.class) {
          stringValue = Arrays.toString((String[]) value);
        } else {
          stringValue = value.toString();
        }
      } else {
        stringValue = value.toString();
      }
      int limit = Event.isAggregated(flags) ? 500 : 200;
      if (stringValue.length() <= limit) {
        return true;
      } else {
        Logger2.warnFormat(LOGGER_TAG, "Too big value: %s", stringValue);
        return false;
      }
    }
  }

  /**
   * Requires a non-empty name of at most 100 characters, then checks the value and every property
   * value with isValidValue. With checkKeyName set, a name holding anything other than letters,
   * digits or '_' is reported as a warning in the log.
   */
  public static boolean isValidEvent(@NonNull final String name, @Nullable final Object value, @Nullable final Map<String, String> properties, int flags, boolean checkKeyName) {
    // The limit is 100 characters whether or not the flags are aggregated.
    if (!TextUtils.isEmpty(name) &&
        name.length() <= (Event.isAggregated(flags) ? 100 : 100)) {

      if (checkKeyName) {
        // key must consist of letters, digits and '_' only
        boolean alphanumeric = !TextUtils.isEmpty(name);
        for (int index = 0; alphanumeric && index < name.length(); index++) {
          char symbol = name.charAt(index);
          if (!Character.isLetterOrDigit(symbol) && symbol != '_') {
            alphanumeric = false;
          }
        }
        if (!alphanumeric) {
          Logger2.warnFormat(LOGGER_TAG, "Invalid key name: %s (must contain only alphanumeric symbols and '_')", name);
        }
      }
      // A bare name with no value and no properties is valid.
      if (value == null && properties == null) {
        return true;
      }
      if (value != null && !isValidValue(value, flags)) {
        return false;
      }
      if (properties != null) {
        for (Map.Entry<String, String> property : properties.entrySet()) {
          if (!isValidValue(property.getValue(), flags)) {
            return false;
          }
        }
      }
      return true;
    } else {
      Logger2.warnFormat(LOGGER_TAG, "Empty or too big key: %s", name);
      return false;
    }
  }

  /**
   * Stores a map of name-value pairs in one call. Key-only flags bypass the rate limiter, and a
   * single rate check covers the whole map. Every entry must pass isValidEvent, with key-name
   * checking when config.enabled. One bad entry rejects the whole batch: the method throws when
   * config.initialized and otherwise drops the batch without notice.
   */
  @Override
  public void storeParams(
      @NonNull Map<String, Object> params,
      @Nullable String aggregate,
      int flags) {
    if (!Event.isKeyOnly(flags) && isSendingTooFast()) {
      return;
    }
    final boolean strict = config.enabled;
    boolean valid = true;
    if (params != null) {
      for (Map.Entry<String, Object> entry : params.entrySet()) {
        if (!isValidEvent(entry.getKey(), entry.getValue(), /*Values*/null, flags, strict)) {
          valid = false;
          break;
        }
      }
    } else {
      valid = false;
      Logger2.warn(LOGGER_TAG, "Null event mapping is not allowed");
    }
    if (!valid) {
      if (config.initialized) {
        throw new RuntimeException("Not valid key, value or properties for event batch");
      }
      return;
    }
    // All entries share one timestamp and one stored counter, and both listeners and storage
    // receive them.
    long timestamp = System.currentTimeMillis();
    long counter = settings.get().getStoredCounter(timestamp);
    for (Map.Entry<String, Object> entry : params.entrySet()) {
      notifyListeners(entry.getKey(), entry.getValue(), timestamp);
    }
    // Flag value 4 marks immediate delivery. The pending count grows by the map size before
    // storage is asked to collect.
    onEventsAdded((flags & 4) == 4, params.size(), counter);
    storageProvider.get().collectEventMap(
        params,
        sessionProvider.getSession().getSessionId(),
        aggregate,
        flags,
        counter);
  }

  /**
   * Subscribe listener for receive events
   */
  @Override
  public void subscribe(@NonNull List<String> events, @NonNull EventListener listener) {
    // Registering the same listener twice for an event puts it in that list twice, so it is then
    // called twice per event.
    ListenerRegistry registry = this.listeners;
    for (String event : events) {
      List<EventListener> eventListeners = registry.listeners.get(event);
      if (eventListeners == null) {
        eventListeners = new ArrayList<>();
        registry.listeners.put(event, eventListeners);
      }
      eventListeners.add(listener);
    }
  }

  /**
   * Stores one event under the caller's counter. The steps run in this order: rate check,
   * validation, listener callbacks, pending-count update, then collectEvent, so listeners hear of
   * the event before storage is called. Invalid input throws only when config.initialized;
   * otherwise the event is dropped.
   */
  public final void storeEvent(
      @NonNull String name,
      @Nullable Object object,
      @Nullable Map<String, String> nameValues,
      @Nullable String aggregate,
      long counterValue, int flags) {
    if (!Event.isKeyOnly(flags) && isSendingTooFast()) {
      return;
    }
    if (!isValidEvent(name, object, nameValues, flags, config.enabled)) {
      if (config.initialized) {
        throw new RuntimeException("Not valid key, value or properties for event " + name);
      }
      return;
    }
    long timestamp = System.currentTimeMillis();
    boolean immediate = (flags & 4) == 4;
    notifyListeners(name, object, timestamp);
    onEventsAdded(immediate, 1, counterValue);
    storageProvider.get().collectEvent(
        name,
        object,
        nameValues,
        sessionProvider.getSession().getSessionId(),
        aggregate,
        flags,
        counterValue);
  }

  /**
   * Iterates over a copy, so a listener may subscribe or unsubscribe during its own callback.
   * Values reach listeners as toString() text, or as null.
   */
  public final void notifyListeners(String name, Object object, Long timestamp) {
    List<EventListener> eventListeners = listeners.listeners.get(name);
    if (eventListeners != null) {
      Logger2.verbose("EventListenersHandlerDelegate",
          "Emit event %s (%s) to %s listeners",
          name, object, eventListeners.size());
      for (EventListener listener : new ArrayList<>(eventListeners)) {
        listener.onEvent(name, object == null ? null : object.toString(), timestamp);
      }
    }
  }

  /**
   * Unsubscribe listener events
   */
  @Override
  public void unsubscribe(@NonNull List<String> events, @NonNull EventListener listener) {
    // Removes one occurrence of the listener per event name. A name with no list, or whose list
    // lacks this listener, is logged as an error with a new RuntimeException for the stack trace,
    // and the loop moves on to the next name.
    ListenerRegistry registry = this.listeners;
    for (String event : events) {
      List<EventListener> eventListeners = registry.listeners.get(event);
      if (eventListeners != null && eventListeners.remove(listener)) {
        continue;
      }
      Logger2.errorFormat("EventListenersHandlerDelegate", new RuntimeException(),
          "Trying remove listener, but listener not register with this event (%s)", event);
    }
  }

  @Override
  public void report(
      @NonNull String type,
      @NonNull String aggregationKey,
      @NonNull EventsListener eventsListener) {
    // Delegates straight to storage; the result arrives on the given listener.
    storageProvider.get().requestPermEvents(type, aggregationKey, eventsListener);
  }

  /**
   * Blocks the calling thread for up to two minutes (2 * 60000 ms) while storage answers
   * asynchronously. A timeout, a storage error and an interrupt all end with an empty list instead
   * of an exception, so the caller sees them the same as having no events.
   */
  @Override
  public List<Event> fetchEvents(int count, List<Event> exceptEvents) {
    if (count <= 0) {
      throw new IllegalArgumentException("Count must be greater than 0");
    }
    // The holder is final so the anonymous callback can write into it. The latch's countDown and
    // await order that write before the read below.
    final ResultHolder holder = new ResultHolder();
    final CountDownLatch latch = new CountDownLatch(1);
    storageProvider.get().requestTempEvents(count, exceptEvents, new EventsListener() {
      @Override
      public void onEvents(long timestamp, List<Event> events) {
        holder.events = events;
        Logger2.verbose(LOGGER_TAG, "Storage request completed (count = %d)", events.size());
        latch.countDown();
      }

      @Override
      public void onError(Exception e) {
        // Counting down on error lets the waiting thread resume at once instead of waiting out the
        // timeout.
        latch.countDown();
        ErrorLogger.error(LOGGER_TAG, "Storage request failed", e);
      }
    });
    try {
      boolean success = latch.await(2 * MINUTE, TimeUnit.MILLISECONDS);
      if (!success) {
        final String text = "Timeout to storage request expired";
        ErrorLogger.error(LOGGER_TAG, text, new IllegalStateException(text));
      }
    } catch (InterruptedException e) {
      Logger2.error(LOGGER_TAG, "Failed to wait for storage", e);
    }
    final List<Event> result = holder.events;
    return result != null ? result : new ArrayList<Event>();
  }

  @Override
  public void dispatch(
      @NonNull String type,
      @NonNull Object value,
      @Nullable Map<String, String> properties,
      @Nullable String agregationKey,
      int delivery) {
    // Stamps the event with the stored counter for the current time, then runs it through all of
    // storeEvent's checks, with delivery as its flags.
    long counter = settings.get().getStoredCounter(System.currentTimeMillis());
    storeEvent(type, value, properties, agregationKey, counter, delivery);
  }

  @Override
  public void initialize() {
    // Subscribes to the message types that handleMessage switches on: report timers, storage
    // collection notices, app state changes, server responses and API resets.
    eventBus.register(Arrays.asList(
        AppEventType.EVENT_MANAGER_PERIODIC_REPORT,
        AppEventType.EVENT_MANAGER_CHECK_REPORT,
        AppEventType.EVENT_MANAGER_FIRST_REPORT,
        AppEventType.EVENT_STORAGE_EVENTS_COLLECTED,
        AppEventType.APP_STATE_TRACKER_STATE_CHANGED,
        AppEventType.SERVER_ACTION_RESULT,
        AppEventType.API_RESET
    ), this);
    Logger2.info(LOGGER_TAG, "Check unreported events");
    // Initial events schedule
    // 12 hour for work interval
    AlarmReceiver.AlarmBuilder alarm = alarmProvider.get().newAlarm();
    alarm.intent.setAction(AppEventType.EVENT_MANAGER_PERIODIC_REPORT.name());
    alarm.repeating = true;
    alarm.withInterval(TimeUnit.HOURS.toMillis(12)).start();
    // Events left unsent from an earlier run trigger a CHECK_REPORT, so reporting resumes without
    // waiting for a new event.
    storageProvider.get().requestTempEventsCount(new EventsListener() {
      @Override
      public void onEvents(long count, List<Event> events) {
        Logger2.debug(LOGGER_TAG, "Unreported events on start count: %d", count);
        if (count > 0) {
          eventBus.dispatch(EventMessages.create(AppEventType.EVENT_MANAGER_CHECK_REPORT, null));
        }
      }

      @Override
      public void onError(Exception e) {
        ErrorLogger.error(LOGGER_TAG, "Failed to check events count", e);
      }
    });
  }

  /**
   * Returns 10000 ms while an immediate event is marked. Otherwise it uses getFirstRunTime as the
   * interval, raised to at least 60000 ms when config.enabled or 600000 ms when not. For example,
   * null gives 600000 with config.enabled false, and 900000 stays 900000.
   */
  public final long getReportInterval() {
    // if immediate event now or inside already scheduled
    if (preferences.get().getLong(REPORT_HAS_IMMEDIATE, null) != null) {
      return TEN_SECONDS;
    } else {
      Long interval = settings.get().getFirstRunTime();
      final int timeout;
      if (config.enabled) {
        timeout = MINUTE;
      } else {
        timeout = TEN_MINUTE;
      }
      if (interval == null || interval <= 0 || interval < timeout) {
        interval = (long) timeout;
      }
      return interval;
    }
  }

  /**
   * Sliding-window limiter that returns true when the current event should be dropped. Below the
   * limit, the current nanoTime is appended and the event passes. At the limit, entries older than
   * RateLimiter.INTERVAL_NANOS are dropped from the front. If the window is still full, the oldest
   * entry is replaced by now and the event is refused, so refused calls also keep the window full.
   */
  public final boolean isSendingTooFast() {
    boolean allowed = false;
    synchronized (rateLimiter) {
      if (rateLimiter.limit > 0) {
        long now = System.nanoTime();
        LinkedList<Long> timestamps = rateLimiter.timestamps;
        allowed = true;
        if (!timestamps.isEmpty() && timestamps.size() >= rateLimiter.limit) {
          // drop timestamps that are out of the interval
          boolean clockChanged = false;
          while (!timestamps.isEmpty()) {
            Long first = timestamps.peekFirst();
            if (first != null) {
              long elapsed = now - first;
              if (elapsed < 0L) {
                // clock went backwards, start counting again
                timestamps.clear();
                clockChanged = true;
                break;
              }
              if (elapsed <= RateLimiter.INTERVAL_NANOS) {
                break;
              }
            }
            timestamps.removeFirst();
          }
          // After a backward jump the list is empty, and this call is allowed without being
          // recorded.
          if (!clockChanged) {
            if (timestamps.size() >= rateLimiter.limit) {
              timestamps.removeFirst();
              timestamps.addLast(now);
              allowed = false;
            } else {
              timestamps.addLast(now);
            }
          }
        } else {
          timestamps.addLast(now);
        }
      }
    }
    boolean result = !allowed;
    if (result) {
      Logger2.warn(LOGGER_TAG, "Too fast event sending detected (discard current)");
    }
    return result;
  }

  /**
   * Decides when the next upload happens and always returns true. With no stored last-report time
   * it records now and posts a FIRST message after min(20000, getReportInterval()): 10000 ms when
   * an immediate event is marked, 20000 ms otherwise. With a stored time it passes the rest of the
   * interval to scheduleCheckReport, or 0 when the interval has passed or the clock moved back.
   */
  public final boolean scheduleReport() {
    String row = REPORT_LAST_REPORT;
    Long lastReportTime = preferences.get().getLong(row, null);
    final long time = System.currentTimeMillis();
    if (lastReportTime == null) {
      // on first report
      Logger2.info(LOGGER_TAG, "First event report for instance scheduled");
      preferences.get().putLong(row, time).commit();
      final long firstInterval = Math.min(FIRST_REPORT, getReportInterval());
      Logger2.debug(LOGGER_TAG, "Schedule first report in %d", firstInterval);
      // Both pending report messages are cleared, so only the new FIRST message stays queued.
      handlerProvider.getDispatcher().removeMessages(MESSAGE_CHECK);
      handlerProvider.getDispatcher().removeMessages(MESSAGE_FIRST);
      if (firstInterval == 0) {
        uploadEvents();
      } else {
        handlerProvider.getDispatcher().sendEmptyMessageDelayed(MESSAGE_FIRST, firstInterval);
      }
    } else {
      long passed = time - lastReportTime;
      // passed >= 0 for correct handling on time changed
      if (passed < 0 || passed > getReportInterval()) {
        scheduleCheckReport(0);
      } else {
        // Example: an interval of 60000 with the last report 45000 ms ago schedules a check in
        // 15000 ms.
        scheduleCheckReport(getReportInterval() - passed);
      }
    }
    return true;
  }

  /**
   * Removes any queued CHECK message, so repeated calls leave a single timer, the latest. Zero
   * uploads on the calling thread. Otherwise the CHECK message later runs scheduleReport again,
   * which recomputes the wait from REPORT_LAST_REPORT, so an upload in between pushes the next one
   * back.
   */
  public final void scheduleCheckReport(long interval) {
    Logger2.debug(LOGGER_TAG, "Schedule report in %d", interval);
    handlerProvider.getDispatcher().removeMessages(MESSAGE_CHECK);
    if (interval == 0) {
      uploadEvents();
    } else {
      handlerProvider.getDispatcher().sendEmptyMessageDelayed(MESSAGE_CHECK, interval);
    }
  }

  /**
   * An immediate event stores its counter under REPORT_HAS_IMMEDIATE, which shortens the report
   * interval, and asks the Scheduler for immediate work. EVENT_STORAGE_EVENTS_COLLECTED cancels
   * that work once the pending count is back to 0.
   */
  public final void onEventsAdded(boolean immediate, int count, long counter) {
    if (immediate) {
      preferences.get().putLong(REPORT_HAS_IMMEDIATE, counter).commit();
      scheduler.get().scheduleImmediate(this, false, 0);
    }
    pendingEventCount += count;
  }

  /**
   * Uploads only when the settings hold the notify_upload_events key. The last-report time is
   * written before the request is sent, so the next interval counts from the attempt. When the key
   * is missing, nothing is written and the method returns false.
   */
  public final boolean uploadEvents() {
    Logger2.info(LOGGER_TAG, "Start upload event request");
    if (settings.get().containsKey("notify_upload_events")) {
      preferences.get().putLong(REPORT_LAST_REPORT, System.currentTimeMillis()).commit();
      SettingsUpdater.update(LOGGER_TAG, requestProvider.get(), clientInfo.get().createEventsRequest());
      return true;
    }
    return false;
  }

  @Override
  public boolean handleMessage(@NonNull Message msg) {
    @Nullable Object payload;
    // Message logging is extended when config.enabled and off otherwise.
    AppEventType event = EventMessages.getType(msg, LOGGER_TAG,
        (config.enabled ? EventMessages.Level.EXTENDED : EventMessages.Level.NONE));
    switch (event) {
      // Periodic alarms and check timers both re-run the scheduling logic instead of uploading
      // directly; only the first-report message uploads at once.
      case EVENT_MANAGER_PERIODIC_REPORT:
        return scheduleReport();
      case EVENT_MANAGER_CHECK_REPORT:
        return scheduleReport();
      case EVENT_MANAGER_FIRST_REPORT:
        return uploadEvents();
      // Records how long the session that just changed state lasted, as a ForegroundTimePerSession
      // or BackgroundTimePerSession event with flag 0x1. The event goes to storage directly, so it
      // skips validation and listeners. It still counts against the rate limit and the pending
      // count, and it carries the payload session's id.
      case APP_STATE_TRACKER_STATE_CHANGED:
        payload = EventMessages.getData(msg);
        AppSession session = (AppSession) payload;
        if (!isSendingTooFast()) {
          long counterValue = settings.get().getStoredCounter(System.currentTimeMillis());
          onEventsAdded(false, 1, counterValue);
          storageProvider.get().collectEvent(
              session.foreground ?
                  "ForegroundTimePerSession" :
                  "BackgroundTimePerSession",
              session.getDuration(),
              /*NameValues*/null,
              session.getSessionId(),
              /*Aggregated*/null,
              /*Flag*/0x1,
              counterValue);
        }
        return true;
      case EVENT_STORAGE_EVENTS_COLLECTED:
        payload = EventMessages.getData(msg);
        Integer count = ((Integer) payload);
        // Example: 3 pending and a notice of 5 collected gives -2, which is stored as 0.
        pendingEventCount -= count;
        if (pendingEventCount < 0) {
          pendingEventCount = 0;
        }
        if (config.enabled) {
          Logger2.debug(LOGGER_TAG, "Uncollected event count: %d", pendingEventCount);
        }
        // With everything collected, the immediate scheduler work is cancelled. The marker itself
        // stays until ImmediateFlagCallback or API_RESET removes it.
        if (pendingEventCount == 0 &&
            preferences.get().getLong(REPORT_HAS_IMMEDIATE, null) != null) {
          scheduler.get().cancelImmediate(this);
        }
        scheduleReport();
        return true;
      // Only successful responses to an EventsApiRequest are handled, and they return true; all
      // others return false. The sent events are removed from storage and the report time is
      // refreshed. If an immediate event is still marked, a new count query lets
      // ImmediateFlagCallback either clear the marker or ask for another report.
      case SERVER_ACTION_RESULT:
        payload = EventMessages.getData(msg);
        ResponseBase response = (ResponseBase) payload;
        Logger2.debug(LOGGER_TAG, "Handle action response: %s", response);
        if (response.isSuccessful()) {
          Request request = response.request;
          if (request instanceof EventsApiRequest) {
            List<Event> events = ((EventsApiRequest) request).sentEvents;
            Logger2.debug(LOGGER_TAG, "Uploaded events count: %s", events != null ? events.size() : null);
            if (events != null) {
              Logger2.verbose(LOGGER_TAG, "Remove uploaded events count: %d", events.size());
              // also save last event report
              preferences.get().putLong(REPORT_LAST_REPORT, System.currentTimeMillis()).commit();
              storageProvider.get().removeEvents(events);
            }
            Long immediateCounter = preferences.get().getLong(REPORT_HAS_IMMEDIATE, null);
            if (immediateCounter != null) {
              Logger2.debug(LOGGER_TAG, "Check unsent events due to immediate event flag (timestamp: %s)", immediateCounter);
              storageProvider.get().requestTempEventsCount(new ImmediateFlagCallback(this));
            }
            return true;
          }
        }
        return false;
      case API_RESET:
        Logger2.info(LOGGER_TAG, "reset state and events");
        // The alarm is rebuilt with the same action as in initialize, so that alarm is the one
        // cancelled.
        AlarmReceiver.AlarmBuilder alarm = alarmProvider.get().newAlarm();
        alarm.intent.setAction(AppEventType.EVENT_MANAGER_PERIODIC_REPORT.name());
        alarm.cancel();
        // With REPORT_LAST_REPORT gone, the next scheduleReport is treated as a first report
        // again.
        preferences.get()
            .remove(REPORT_HAS_IMMEDIATE)
            .remove(REPORT_LAST_REPORT)
            .commit();
        storageProvider.get().clearEvents();
        return true;
      default:
        return false;
    }
  }

  /**
   * Only stores the dependencies; nothing is registered or scheduled until initialize is called.
   */
  public EventManager(
      @NonNull MessageRouter eventBus,
      @NonNull DispatcherProvider handlerProvider,
      @NonNull AppSessionProvider sessionProvider,
      @NonNull NotifyCore.LibraryState config,
      @NonNull Provider<AlarmReceiverFactory> alarmProvider,
      @NonNull Provider<RequestExecutor> requestProvider,
      @NonNull Provider<DeviceParams> preferences,
      @NonNull Provider<StorageApi> storageProvider,
      @NonNull Provider<NotifyPreferences> settings,
      @NonNull Provider<DeviceIdentity2> clientInfo,
      @NonNull Provider<Scheduler> scheduler) {
    this.config = config;
    this.alarmProvider = alarmProvider;
    this.requestProvider = requestProvider;
    this.storageProvider = storageProvider;
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.handlerProvider = handlerProvider;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
    this.clientInfo = clientInfo;
    this.scheduler = scheduler;
  }

  /**
   * Mutable box that lets fetchEvents' anonymous callback pass its list back. It stays null when
   * no answer arrived.
   */
  public static class ResultHolder {
    public List<Event> events;
  }
}
