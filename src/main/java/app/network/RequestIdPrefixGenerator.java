/*
 * Hands out the prefixes "0", "1", "2" and so on; the atomic counter keeps them distinct across
 * threads until the int wraps around to negative values.
 */
package app.network;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestIdPrefixGenerator implements PrefixProvider {
    private final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public String getPrefix() {
        int prefix = counter.getAndIncrement();
        return String.valueOf(prefix);
    }
}
