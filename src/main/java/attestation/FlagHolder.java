/*
 * Holds one shared AtomicBoolean, starting false, for atomic test-and-set across threads.
 */
package attestation;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlagHolder {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
