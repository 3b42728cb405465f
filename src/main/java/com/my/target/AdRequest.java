package com.my.target;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One ad request as far as its measurements go: each metric id gets the milliseconds a step of
 * the request took.
 */
public class AdRequest {

    private final Map<Integer, Long> metrics = new LinkedHashMap<>();

    public synchronized void addMetric(int metricId, long durationMillis) {
        metrics.put(metricId, durationMillis);
    }

    public synchronized Map<Integer, Long> getMetrics() {
        return new LinkedHashMap<>(metrics);
    }
}
