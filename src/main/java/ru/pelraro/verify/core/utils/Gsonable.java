package ru.pelraro.verify.core.utils;

/**
 * Marks a class whose instances are written to and read from JSON.
 */
public interface Gsonable {
}
