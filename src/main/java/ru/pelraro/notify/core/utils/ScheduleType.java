/*
 * Whether a schedule runs only once or repeats periodically.
 */
package ru.pelraro.notify.core.utils;

public enum ScheduleType {
    ONCE,
    PERIODIC,
}
