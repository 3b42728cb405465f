/*
 * Abstracts a millisecond clock. TimeProviderUtils.toSeconds converts any provider's reading to
 * seconds by dividing by 1000 and dropping the remainder.
 */
package time;

public interface TimeProvider {
    long currentTimeMillis();

    final class TimeProviderUtils {
        public static long toSeconds(TimeProvider timeProvider) {
            return timeProvider.currentTimeMillis() / 1000;
        }
    }
}
