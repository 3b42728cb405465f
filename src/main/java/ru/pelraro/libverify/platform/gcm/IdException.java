/*
 * Checked exception with no message or cause; its only constructor takes no arguments.
 */
package ru.pelraro.libverify.platform.gcm;

public class IdException extends Exception {

    public IdException() {
    }

}
