/*
 * Uploads stored analytics events. prepareRequestBody pulls a batch from the EventRouter through
 * selectEvents, groups it by time interval, serializes it with buildRequestJson and shrinks the
 * batch until the JSON fits under a byte limit. pendingEvents and preparedJson cache the last
 * batch and body, so a repeat call with an unchanged batch reuses the bytes. parseResponse copies
 * pendingEvents into sentEvents only on a successful response, and sendRequest turns an empty
 * store into an OK response.
 */
package ru.pelraro.libnotify.requests;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.notify.NotifyPreferences;
import app.session2.AppInfo2;
import app.session2.EventRouter;

import device.DeviceInfo2;
import storage.DeviceParams;

import eventgroup.EventGroup;

import logging.Logger2;

import notify.internal.NotifyCore;
import notify.internal.PushService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.libnotify.requests.response.EventsApiResponse;
import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;
import ru.pelraro.libnotify.storage.eventsdb.Event;
import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.ServerException;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

public class EventsApiRequest extends NotifyApiRequestBase {
    public final AppInfo2 eventsSource;
    public final NotifyPreferences settings;
    public final EventRouter eventsStorage;

    /**
     * Events placed in the last built body; set together with preparedJson and cleared before a
     * rebuild.
     */
    public List<Event> pendingEvents;
    /**
     * Batch confirmed by a successful response; volatile, so a value written in parseResponse is
     * visible to other threads.
     */
    public volatile List<Event> sentEvents;

    /**
     * Cached body for pendingEvents, reused while storage returns the same list object.
     */
    public byte[] preparedJson;

    public EventsApiRequest(DeviceInfo2 deviceInfo2, PushService pushService,
                            AppInfo2 source, NotifyCore.LibraryState libraryState,
                            NotifyPreferences settings, EventRouter eventsStorage) {
        super(deviceInfo2, pushService, libraryState, new ConstantRequestData("events", null));

        this.eventsSource = source;
        this.settings = settings;
        this.eventsStorage = eventsStorage;
    }

    @Override
    public byte[] prepareRequestBody() throws ClientException {
        // A stored last error code can only raise the fetch size above 500, never lower it. For
        // example, a code of 800 gives 800, while 400 leaves 500.
        Integer lastErrorCode = settings.getLastErrorCode();
        int localEventRequestCount = 500;

        if (lastErrorCode != null) {
            localEventRequestCount = Math.max(localEventRequestCount, lastErrorCode);
        }

        // The previous batch is handed back to storage; if storage returns that very list object
        // (identity comparison) and a body exists, the cached bytes are returned without
        // rebuilding.
        List<Event> fetchedEvents = pendingEvents;

        List<Event> localEvents = selectEvents(localEventRequestCount, fetchedEvents);

        if (localEvents == fetchedEvents && preparedJson != null) {
            Logger2.verbose("EventsApiRequest", "Use already prepared json (events (size: %d) are equal)", pendingEvents.size());
            return preparedJson;
        }

        // The cache is dropped before rebuilding, so a failure below cannot leave a body paired
        // with a different batch.
        pendingEvents = null;
        preparedJson = null;

        // The body must stay under 500000 bytes, and each attempt groups at most eventsCount
        // events, 200 or a higher last error code.
        int maxBytesSize = 500000;
        int eventsCount = 200;

        if (lastErrorCode != null) {
            eventsCount = Math.max(eventsCount, lastErrorCode);
        }

        // Aggregation is enabled by the presence of a preference key; the split interval comes
        // from the stored last event time.
        final boolean needAggregation = settings.containsKey("notify_use_aggregation");
        final Long splitLimit = settings.getLastEventTime();

        // Up to 100 attempts, each with a smaller fetch size; running out throws ClientException.
        for (int adjustmentIndex = 0; adjustmentIndex < 100; adjustmentIndex++) {
            Logger2.verbose("EventsApiRequest", "Query events params (to request: %d, to upload: %d, " +
                            "split: %s, aggregation: %s)", localEventRequestCount,
                    eventsCount, splitLimit, needAggregation);

            // processed holds the events placed in groups and becomes pendingEvents on success;
            // left holds events beyond eventsCount, which are only counted for logging.
            LinkedList<Event> processed = new LinkedList<Event>();
            LinkedList<Event> left = new LinkedList<Event>();
            Collection<EventGroup> eventGroups;

            if (localEvents.isEmpty()) {
                eventGroups = Collections.emptyList();
            } else {
                int totalCount = 0;

                processed.clear();
                left.clear();

                Logger2.verbose("EventFilter", "Filter input events count: %d", localEvents.size());

                LinkedList<EventGroup> rawGroups = new LinkedList<EventGroup>();

                EventGroup currentGroup = new EventGroup();

                currentGroup.from = localEvents.get(0).timestamp;

                final long splitMillis;
                // A missing or zero split limit falls back to one day.
                if (splitLimit == null || splitLimit == 0) {
                    splitMillis = DateUtils.DAY_IN_MILLIS;
                } else {
                    splitMillis = splitLimit;
                }

                Event prev = null;

                for (Event event : localEvents) {
                    // Once eventsCount entries exist, the remaining events are left out of groups
                    // and out of pendingEvents.
                    if (totalCount >= eventsCount) {
                        left.add(event);
                        continue;
                    }
                    processed.add(event);

                    // A previous event marked intervalEnd forces the current event to open a new
                    // group.
                    boolean eventBreak = prev != null && prev.intervalEnd != null && prev.intervalEnd;

                    // events of one group have to fall into the same split interval
                    if (event.timestamp / splitMillis == currentGroup.from / splitMillis
                            && currentGroup.events.size() < 1000
                            && !eventBreak) {
                        // Without aggregation every event is a separate entry. With it, an event
                        // that the aggregated map finds equal to one already in the group is
                        // joined into that entry and does not raise totalCount. For example, three
                        // equal events in one day give one entry and a count of 1.
                        if (!needAggregation) {
                            currentGroup.events.add(event);

                            ++totalCount;
                        } else {
                            Event inGroupEvent = currentGroup.aggregated.get(event);

                            if (inGroupEvent == null) {
                                currentGroup.events.add(event);

                                ++totalCount;

                                currentGroup.aggregated.put(event, event);
                            } else {
                                inGroupEvent.join(event);
                            }
                        }
                    } else {
                        // A different split interval, a group already holding 1000 events, or an
                        // interval break closes the current group. Its to is set from its last
                        // event, and a new group starts at this event. With a one-day split, a
                        // group started on day 10 is closed by an event on day 11.
                        if (!currentGroup.events.isEmpty()) {
                            currentGroup.to = currentGroup.events.getLast().timestamp;

                            rawGroups.add(currentGroup);
                        }

                        currentGroup = new EventGroup();
                        currentGroup.from = event.timestamp;
                        currentGroup.events.add(event);

                        ++totalCount;

                        if (needAggregation) {
                            currentGroup.aggregated.put(event, event);
                        }
                    }

                    // Session ids are stored as both key and value, so each session appears once
                    // per group.
                    currentGroup.sessions.put(event.sessionId, event.sessionId);
                    prev = event;
                }

                // The last open group is flushed after the loop.
                if (!currentGroup.events.isEmpty()) {
                    currentGroup.to = currentGroup.events.getLast().timestamp;

                    rawGroups.add(currentGroup);
                }

                eventGroups = rawGroups;
                Logger2.verbose("EventFilter", "Process completed(selected: %d, rejected: %d)",
                        processed.size(), left.size());
                Logger2.verbose("EventFilter", "Filter output event groups count: %d", eventGroups.size());

                for (EventGroup group : eventGroups) {
                    Logger2.verbose("EventFilter", "Filter output event group size: %d", group.events.size());
                }
            }

            // No groups means nothing to send, which is reported as IllegalArgumentException
            // rather than ClientException.
            if (eventGroups.isEmpty()) {
                throw new IllegalArgumentException("Groups can't be empty");
            }

            try {
                byte[] jsonData = buildRequestJson(eventGroups);
                // A fitting body is cached together with its events and returned.
                if (jsonData.length < maxBytesSize) {
                    pendingEvents = processed;
                    preparedJson = jsonData;
                    return jsonData;
                }
                // An oversized body divides the fetch size by the overshoot ratio, at least
                // halving it. 1,200,000 bytes gives 2, so 500 becomes 250. 2,600,000 bytes gives
                // 5, so 500 becomes 100. 600,000 bytes gives 1, raised to 2, so the size is still
                // halved.
                localEventRequestCount = localEventRequestCount /
                        Math.max(jsonData.length / maxBytesSize, 2);
                // A count reduced to zero cannot shrink further, so the request fails.
                if (localEventRequestCount == 0) {
                    throw new ClientException("Failed to adjust json size", ClientException.ErrorType.DEFAULT);
                }

                // Refetches with the smaller count, passing null in place of a previous batch.
                localEvents = selectEvents(localEventRequestCount, null);

                Logger2.debug("EventsApiRequest", "Json data size: %d (max: %d, max count: %d)",
                        jsonData.length, maxBytesSize, localEventRequestCount);
            } catch (JSONException e) {
                // JSON errors are wrapped as ClientException; an encoding error becomes a
                // ClientException carrying its text.
                throw new ClientException(e);
            } catch (UnsupportedEncodingException e) {
                throw new ClientException(e.toString(), ClientException.ErrorType.DEFAULT);
            }
        }

        throw new ClientException("Failed to adjust json size (after all iterations)",
                ClientException.ErrorType.DEFAULT);
    }

    /**
     * Writes base parameters plus a groups array. Each group carries its distinct sessions and
     * their count, a from/to interval, and its events with optional value, properties, aggregates,
     * session and metadata.
     */
    public final byte[] buildRequestJson(Collection<EventGroup> groups)
            throws JSONException, UnsupportedEncodingException {
        JSONObject rootWrapper = new JSONObject();
        // Typed identity fields are used only in debug mode and when stored params exist.
        DeviceParams token2 = state.getDeviceParams();

        if (state.debugMode && token2 != null) {
            InstanceRequest.putStoredBaseParams(rootWrapper, appComponent, settings, eventsSource, token2);
        } else {
            InstanceRequest.putBaseParams(rootWrapper, appComponent, settings, eventsSource);
        }

        JSONArray groupWrapper = new JSONArray();

        // The array is attached before it is filled; org.json keeps the reference, so later
        // additions still appear in the output.
        rootWrapper.put("groups", groupWrapper);

        for (EventGroup group : groups) {
            JSONObject serializedGroup = new JSONObject();
            groupWrapper.put(serializedGroup);

            JSONArray groupSessions = new JSONArray();

            for (String gid : group.sessions.values()) {
                groupSessions.put(gid);
            }

            serializedGroup.put("sessions", groupSessions);
            serializedGroup.put("session_count", group.sessions.size());

            JSONObject groupInterval = new JSONObject();
            serializedGroup.put("interval", groupInterval);
            groupInterval.put("from", group.from);
            groupInterval.put("to", group.to);

            JSONArray eventsWrapper = new JSONArray();
            serializedGroup.put("events", eventsWrapper);

            for (Event event : group.events) {
                JSONObject inGroupEvent = new JSONObject();
                eventsWrapper.put(inGroupEvent);

                inGroupEvent.put("name", event.key);
                if (event.value != null) {
                    inGroupEvent.put("value", event.value);
                }

                if (event.properties != null && !event.properties.isEmpty()) {
                    JSONArray propertyWrapper = new JSONArray();

                    for (Event.Property property : event.properties) {
                        JSONObject eventProperty = new JSONObject();

                        if (property.name != null) {
                            eventProperty.put("name", property.name);
                        }

                        if (property.value != null) {
                            eventProperty.put("value", property.value);
                        }

                        propertyWrapper.put(eventProperty);
                    }

                    inGroupEvent.put("properties", propertyWrapper);
                }

                // Flags decide two labels: aggregated events are typed internal and others user,
                // and key-only events go to property storage and others to event storage.
                inGroupEvent.put("type", Event.isAggregated(event.flags) ? "internal" : "user");
                inGroupEvent.put("storage", Event.isKeyOnly(event.flags) ? "property" : "event");

                // last_ts is written only for positive timestamps; count is always written.
                if (event.timestamp > 0) {
                    inGroupEvent.put("last_ts", event.timestamp);
                }

                inGroupEvent.put("count", event.count);

                if (event.sumValue != null) {
                    inGroupEvent.put("sum", event.sumValue);
                }

                if (event.maxValue != null) {
                    inGroupEvent.put("max", event.maxValue);
                }

                if (event.minValue != null) {
                    inGroupEvent.put("min", event.minValue);
                }

                if (!TextUtils.isEmpty(event.sessionId)) {
                    inGroupEvent.put("last_session", event.sessionId);
                }

                // Empty metadata is omitted. Metadata that parses as a JSON object is embedded as
                // an object; anything else is sent as the raw string.
                String metadata = event.metadata;
                if (TextUtils.isEmpty(metadata)) {
                    continue;
                }

                try {
                    JSONObject jsonMetadata = new JSONObject(metadata);
                    inGroupEvent.put("metadata", jsonMetadata);
                } catch (JSONException e) {
                    inGroupEvent.put("metadata", metadata);
                }
            }
        }

        // The size limit in prepareRequestBody is checked against this UTF-8 byte length.
        return rootWrapper.toString().getBytes("UTF-8");
    }

    @Override
    public ResponseBase parseResponse(String rawResponse) throws JsonParseException {
        EventsApiResponse response = JsonParser.fromJson(rawResponse, EventsApiResponse.class);

        // sentEvents moves only on success; a failed response leaves it unchanged and
        // pendingEvents still cached for a retry.
        if (response.isSuccessful()) {
            sentEvents = pendingEvents;
        }

        return response;
    }

    @Override
    public String getRequestName() {
        return "events";
    }

    @Override
    public String getUrlPath() {
        // Produces a path of the form instance/<component id>/events.
        return String.format("%s/%s/%s", "instance", appComponent.getId(), "events");
    }

    @Override
    public ResponseBase sendRequest() throws NoSuchAlgorithmException, IllegalArgumentException,
            ClientException, ServerException, IOException {
        try {
            return super.sendRequest();
        } catch (EmptyEventsException e) {
            EventsApiResponse response = new EventsApiResponse();
            response.status = NotifyApiResponseBase.Status.OK;
            response.request = this;
            return response;
        }
    }

    public final List<Event> selectEvents(int localEventRequestCount, List<Event> fetchedEvents)
            throws EmptyEventsException {
        final List<Event> localEvents = eventsStorage.fetchEvents(localEventRequestCount,
                fetchedEvents);

        // An empty result throws EmptyEventsException instead of returning an empty list, so
        // callers never group zero events.
        if (localEvents.isEmpty()) {
            Logger2.info("EventsApiRequest", "There are no available events for upload");
            throw new EmptyEventsException();
        }

        return localEvents;
    }

    /**
     * Extends ClientException, so callers that do not catch it specifically treat an empty store
     * as a client error.
     */
    public static class EmptyEventsException extends ClientException {
        public EmptyEventsException() {
            super("No data for events request provided", ClientException.ErrorType.DEFAULT);
        }
    }
}
