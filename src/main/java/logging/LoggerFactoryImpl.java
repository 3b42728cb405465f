/*
 * Hands out one AndroidLogger per abbreviated tag and caches each in a concurrent map. Repeated or
 * concurrent requests for names that shorten to the same tag therefore share one instance.
 */
package logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import logapi.Logger;
import logapi.LoggerFactory;

class LoggerFactoryImpl implements LoggerFactory {
    private final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap();

    // Keeps the last name segment if it fits, otherwise the tail of the name after a '*'.
    private static String abbreviateTail(String name) {
        int limit = 23;
        int length = name.length();
        int dotIdx = name.lastIndexOf(46);
        // Example: a 30-character name with no dot gives '*' plus its last 22 characters, 23 in
        // all. A long dotted name whose last segment is 23 characters or fewer gives just that
        // segment.
        return dotIdx != -1 && length - (dotIdx + 1) <= limit ? name.substring(dotIdx + 1) : '*' + name.substring(length - limit + 1);
    }

    // Shortens a dotted name to at most 23 characters for use as a log tag.
    static String abbreviateTag(String abbreviableTag) {
        if (abbreviableTag == null) {
            // A null name maps to the literal tag "null".
            return "null";
        } else {
            int namelen = abbreviableTag.length();
            if (namelen <= 23) {
                return abbreviableTag;
            } else {
                StringBuilder buf = new StringBuilder(26);
                int charINext = 0;
                int dotPos = 0;

                // Each leading segment shrinks to its first letter plus '*' and a dot; a
                // one-character segment gets no '*'. Example:
                // com.example.notify.internal.NotifyCore (38 characters) builds c*.e*.n*.i*. here.
                while ((dotPos = abbreviableTag.indexOf('.', charINext)) != -1) {
                    char c = abbreviableTag.charAt(charINext);
                    buf.append(c);
                    if (dotPos - charINext > 1) {
                        buf.append('*');
                    }

                    buf.append('.');
                    charINext = dotPos + 1;
                    // Stops as soon as the shortened prefixes alone exceed 23 characters.
                    if (buf.length() > 23) {
                        return abbreviateTail(abbreviableTag);
                    }
                }

                // Continuing the example, 12 prefix characters plus the 10-character last segment
                // make 22, giving c*.e*.n*.i*.NotifyCore. A name with no dot leaves buf empty and
                // goes to abbreviateTail.
                if (buf.length() != 0 && buf.length() + namelen - charINext <= 23) {
                    buf.append(abbreviableTag, charINext, namelen);
                    return buf.toString();
                } else {
                    return abbreviateTail(abbreviableTag);
                }
            }
        }
    }

    @Override
    public Logger getLogger(String abbreviableTag) {
        String tag = abbreviateTag(abbreviableTag);
        Logger log = (Logger) this.loggers.get(tag);
        if (log == null) {
            log = new AndroidLogger(tag);
            // putIfAbsent settles a race: if another thread stored a logger for this tag first,
            // that logger is returned and the new one is discarded.
            Logger concurrentLog = (Logger) this.loggers.putIfAbsent(tag, log);
            if (concurrentLog != null) {
                log = concurrentLog;
            }
        }

        return (Logger) log;
    }
}
