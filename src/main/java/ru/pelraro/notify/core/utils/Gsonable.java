package ru.pelraro.notify.core.utils;

/**
 * Marks a class whose instances are written to and read from JSON by JsonParser.
 */
public interface Gsonable {
}
